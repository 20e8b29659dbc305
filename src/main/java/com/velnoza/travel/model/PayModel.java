/*
 * Response model for placing an order: one data object holds two field sets, and Gson fills
 * whichever keys the reply contains, leaving the others null.
 */
package com.velnoza.travel.model;

import com.google.gson.annotations.SerializedName;
import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;

/**
 * 下单/支付接口的返回：微信支付参数（appid、partnerid、prepayid、package、noncestr、timestamp、sign），
 * 云支付下单参数（prepayId、orderId、openId、amount、tradeTime、timeoutTime、orderDesc）。
 * 通过 Intent 交给 WXPayEntryActivity，所以是 Serializable
 */
public class PayModel extends BaseModel<PayModel.DataBean> implements Serializable {

    /**
     * Must be Serializable too, since serializing PayModel writes this object as well; otherwise
     * passing it through an Intent fails with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a string, exactly as the server sent it.
         */
        private String timestamp;
        private String sign;
        /**
         * prepayId differs from prepayid only in case; JSON keys are case-sensitive, so each maps
         * to its own field.
         */
        private String prepayId;
        private String orderId;
        private String openId;
        private String amount;
        private String tradeTime;
        private String timeoutTime;
        private String orderDesc;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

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
