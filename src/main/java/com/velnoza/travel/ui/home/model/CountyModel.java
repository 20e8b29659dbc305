/*
 * Response whose payload is a list of DataBean entries, each exposing only a read-only area name
 * filled by deserialization.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 城市下属的区县
 */
public class CountyModel extends BaseModel<List<CountyModel.DataBean>> {

    public static class DataBean {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }
    }
}
