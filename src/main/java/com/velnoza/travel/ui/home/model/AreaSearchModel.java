/*
 * Each search hit is an id and display-name pair in DataBean, with plain getters and setters; the
 * outer class carries no fields of its own.
 */
package com.velnoza.travel.ui.home.model;

/**
 * 城市搜索结果（由本地城市列表按名称/拼音筛出）
 */
public class AreaSearchModel {

    public static class DataBean {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
