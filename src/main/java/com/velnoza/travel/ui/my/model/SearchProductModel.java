/*
 * Wraps search hits that mix two kinds of item in one list, told apart by types; each DataBean
 * carries the fields of both kinds, so a caller reads types first and then only the fields for
 * that kind.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 搜索结果：线路（types 1）和景点（types 2）
 */
public class SearchProductModel extends BaseModel<List<SearchProductModel.DataBean>> {

    /**
     * code：线路的产品编号；number：景点 id；price：价格（分）；labelName：标签
     */
    public static class DataBean {
        /**
         * Branch on this first; a value other than 1 or 2 matches neither kind in the class note.
         */
        private int types;
        private String name;
        private String code;
        private String number;
        private String category;
        private String destinationCity;
        private String address;
        private String review;
        private int saleCount;
        private String startCity;
        private String price;
        /**
         * Null when the JSON has no labels key, since Gson leaves absent fields unset; guard
         * before taking elements.
         */
        private List<String> labelName;
        private String image;

        public int getTypes() {
            return types;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getNumber() {
            return number;
        }

        public String getCategory() {
            return category;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public String getAddress() {
            return address;
        }

        public String getReview() {
            return review;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getLabelName() {
            return labelName;
        }

        public String getImage() {
            return image;
        }
    }
}
