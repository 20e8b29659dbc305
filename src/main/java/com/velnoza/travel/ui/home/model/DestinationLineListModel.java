/*
 * Holds one page of destination product lines as a list of DataBean entries inside the shared
 * BaseModel wrapper, whose type parameter fixes the payload to that list.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 目的地线路列表（分页）
 */
public class DestinationLineListModel extends BaseModel<List<DestinationLineListModel.DataBean>> {

    /**
     * One product line with no setters or constructor, so its fields stay null unless a reflective
     * deserializer fills them.
     */
    public static class DataBean {
        private String productCode;
        private String sellerProductName;
        private List<String> productLable;
        private String productThemeRemark;
        /**
         * Price is kept as a String, so any arithmetic on it needs parsing first.
         */
        private String sellPrice;
        private String productPhoto;

        public String getProductCode() {
            return productCode;
        }

        public String getSellerProductName() {
            return sellerProductName;
        }

        public List<String> getProductLable() {
            return productLable;
        }

        public String getProductThemeRemark() {
            return productThemeRemark;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getProductPhoto() {
            return productPhoto;
        }
    }
}
