/*
 * Response model carrying the fields of one payment order: amount, ids, trade code and times,
 * signature and encryption type, prepay id and extra data. Every field is a String with a plain
 * getter and setter, so values reach callers exactly as received, null included.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

public class YUnPaymModel extends BaseModel<YUnPaymModel.DataBean> {

    /**
     * Payment order data. No getter transforms or validates anything, so each getter returns
     * exactly the stored text.
     */
    public static class DataBean {
        /**
         * amount is text. Parse it before any arithmetic, for example with BigDecimal, and expect
         * NumberFormatException for empty or non-numeric values.
         */
        private String amount;
        private String clientId;
        private String orderId;
        private String openId;
        private String tradeCode;
        /**
         * sign is kept as a plain string alongside encryptType. This class neither computes it nor
         * verifies it.
         */
        private String sign;
        private String merchantLoginName;
        private String versionName;
        /**
         * tradeTime and timeoutTime are unparsed strings. Nothing here compares them or checks for
         * expiry.
         */
        private String tradeTime;
        private String timeoutTime;
        private String act;
        /**
         * extData is opaque text passed through as received.
         */
        private String extData;
        /**
         * prepayId, like every field here, is null until set, and its getter returns null rather
         * than "".
         */
        private String prepayId;
        private String encryptType;
        private String orderDesc;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTradeCode() {
            return tradeCode;
        }

        public void setTradeCode(String tradeCode) {
            this.tradeCode = tradeCode;
        }

        public String getMerchantLoginName() {
            return merchantLoginName;
        }

        public void setMerchantLoginName(String merchantLoginName) {
            this.merchantLoginName = merchantLoginName;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getTimeoutTime() {
            return timeoutTime;
        }

        public void setTimeoutTime(String timeoutTime) {
            this.timeoutTime = timeoutTime;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getExtData() {
            return extData;
        }

        public void setExtData(String extData) {
            this.extData = extData;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getEncryptType() {
            return encryptType;
        }

        public void setEncryptType(String encryptType) {
            this.encryptType = encryptType;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }
    }
}
