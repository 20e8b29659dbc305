package com.velnoza.travel.ui.home.fragment;

/**
 * 国外城市列表页（IndexCityQuickActivity 的国外 tab），与国内页相同
 */
public class InternationCityFragment extends CityFragment {
}
