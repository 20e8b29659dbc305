/*
 * Response whose data is a list of groups; each group nests its products, and every field stays a
 * String as sent by the server.
 */
package com.velnoza.travel.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 示例列表（MVC/MVP 示例页）：每组有标题、价格、题图和最多三个商品
 */
public class HomeDrawDetailModel extends BaseModel<List<HomeDrawDetailModel.DataBean>> {

    public static class DataBean {
        private String styleId;
        private String name;
        private String englishName;
        /**
         * The amount is kept as text, so any arithmetic needs parsing by the caller.
         */
        private String amount;
        private String path;
        /**
         * Gson leaves this null when the key is missing, so callers check before iterating.
         */
        private List<ProductListBean> productList;

        public String getStyleId() {
            return styleId;
        }

        public String getName() {
            return name;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getAmount() {
            return amount;
        }

        public String getPath() {
            return path;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Nested static class so Gson can instantiate it without an outer instance.
         */
        public static class ProductListBean {
            private String productId;
            private String productName;
            private String logo;
            /**
             * The price is text too, as received.
             */
            private String price;

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getLogo() {
                return logo;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
