/*
 * Wraps a list of areas in BaseModel, each DataBean holding only an area id and name as read-only
 * Strings.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 热门城市（国内/国外）
 */
public class HotCityModel extends BaseModel<List<HotCityModel.DataBean>> {

    public static class DataBean {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
