/*
 * Holds the response for the line list of one theme. BaseModel's payload is a list of DataBean,
 * one per line product. Each holds its code, names, destination city, shape, price and photo as
 * raw strings.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 按主题查的线路列表（分页，热门季节页）
 */
public class ThemdIdmodel extends BaseModel<List<ThemdIdmodel.DataBean>> {

    /**
     * There are no setters, so the JSON parser fills every field, and a key that is absent leaves
     * its field null.
     */
    public static class DataBean {
        private String productCode;
        private String sellerProductName;
        private String productThemeRemark;
        private String destinationCity;
        private String productShape;
        /**
         * sellPrice is a String as sent; it is neither parsed nor scaled here.
         */
        private String sellPrice;
        private String productPhoto;

        public String getProductCode() {
            return productCode;
        }

        public String getSellerProductName() {
            return sellerProductName;
        }

        public String getProductThemeRemark() {
            return productThemeRemark;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public String getProductShape() {
            return productShape;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getProductPhoto() {
            return productPhoto;
        }
    }
}
