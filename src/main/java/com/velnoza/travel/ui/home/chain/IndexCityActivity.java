package com.velnoza.travel.ui.home.chain;

/**
 * 城市选择（旧名，DestinationCityViewHolder 用），即 IndexCityQuickActivity
 */
public class IndexCityActivity extends IndexCityQuickActivity {
}
