package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 按城市查目的地：data 就是目的地 id
 */
public class DestinationInfoModel extends BaseModel<String> {
}
