/*
 * Wraps a list of flash-sale products in BaseModel; each DataBean exposes read-only String fields
 * for product identity, image, category, price, discount and end time.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 限时抢购（首页和各频道的两张抢购卡片）；价格单位为分，overTime 为结束时间
 */
public class FlashSaleModel extends BaseModel<List<FlashSaleModel.DataBean>> {

    public static class DataBean {
        private String productCode;
        private String productName;
        private String productImg;
        private String productCatName;
        /**
         * Price, discount and overTime are all Strings, so display code must parse them before
         * comparing values or counting down.
         */
        private String productPrice;
        private String discount;
        private String overTime;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductCatName() {
            return productCatName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public String getOverTime() {
            return overTime;
        }
    }
}
