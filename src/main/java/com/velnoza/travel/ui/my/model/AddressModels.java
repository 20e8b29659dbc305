/*
 * Response shape for a region tree. Each province is a DataBean whose children are cities, and
 * each city's children are districts. Walking three levels down reaches the districts.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * assets/citys.json 中的省市区：省、市、区三级都是 DataBean，下级在 children 中
 */
public class AddressModels extends BaseModel<List<AddressModels.DataBean>> {

    public static class DataBean {
        private String code;
        private String fullName;
        /**
         * Same type as the parent, so one routine can walk every level.
         */
        private List<DataBean> children;

        public String getCode() {
            return code;
        }

        public String getFullName() {
            return fullName;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
