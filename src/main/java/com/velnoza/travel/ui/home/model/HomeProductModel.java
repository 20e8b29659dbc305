/*
 * Wraps a list of recommended products in BaseModel; each DataBean carries display text, a shape
 * code, a start city, price, labels, a photo, a numeric category id and the product code.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 首页推荐商品列表；productShape 为产品形态编码（"1"、"2"），价格单位为分
 */
public class HomeProductModel extends BaseModel<List<HomeProductModel.DataBean>> {

    public static class DataBean {
        private String sellerProductName;
        /**
         * The shape code is a String, so compare it with equals against String constants.
         */
        private String productShape;
        private String startCity;
        private String sellPrice;
        private String productThemeRemark;
        /**
         * One String per tag; stays null if the payload omits the list.
         */
        private List<String> productLable;
        private String productPhoto;
        /**
         * The only numeric field here; an absent value reads as 0.
         */
        private int productCatId;
        private String productCode;

        public String getSellerProductName() {
            return sellerProductName;
        }

        public String getProductShape() {
            return productShape;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getProductThemeRemark() {
            return productThemeRemark;
        }

        public List<String> getProductLable() {
            return productLable;
        }

        public String getProductPhoto() {
            return productPhoto;
        }

        public int getProductCatId() {
            return productCatId;
        }

        public String getProductCode() {
            return productCode;
        }
    }
}
