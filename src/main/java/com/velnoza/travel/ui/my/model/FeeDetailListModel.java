/*
 * The payload is a list of fee lines, and each exposes only a product name.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 订单费用明细
 */
public class FeeDetailListModel extends BaseModel<List<FeeDetailListModel.DataBean>> {

    public static class DataBean {
        private String sellerProductName;

        public String getSellerProductName() {
            return sellerProductName;
        }
    }
}
