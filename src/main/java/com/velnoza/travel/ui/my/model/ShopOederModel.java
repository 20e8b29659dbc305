/*
 * Holds one prepay record rather than a list; each field is a string read through its getter, so
 * values such as amount and the two times keep exactly the form the server sent and are never
 * parsed here.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 云付通预下单的返回，各项原样传给下单接口
 */
public class ShopOederModel extends BaseModel<ShopOederModel.DataBean> {

    public static class DataBean {
        private String prepayId;
        private String orderId;
        private String openId;
        private String amount;
        private String tradeTime;
        private String timeoutTime;
        private String orderDesc;

        public String getPrepayId() {
            return prepayId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOpenId() {
            return openId;
        }

        public String getAmount() {
            return amount;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getTimeoutTime() {
            return timeoutTime;
        }

        public String getOrderDesc() {
            return orderDesc;
        }
    }
}
