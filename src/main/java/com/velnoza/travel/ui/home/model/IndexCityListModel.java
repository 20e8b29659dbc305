/*
 * Wraps a list of areas with their pinyin and first letter in BaseModel. Both the outer model and
 * DataBean implement Serializable, so the whole response can be written to a cache as one object.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表（按首字母排好序），会整份存进 ACache，所以是 Serializable
 */
public class IndexCityListModel extends BaseModel<List<IndexCityListModel.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {
        private String areaId;
        private String areaName;
        private String pinyin;
        private String firstLetter;

        public String getAreaId() {
            return areaId;
        }

        /**
         * Setters let entries be built or edited locally, unlike the read-only pinyin and
         * firstLetter.
         */
        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFirstLetter() {
            return firstLetter;
        }
    }
}
