/*
 * Describes a list of coupons in a response. BaseModel carries the list, and each DataBean entry
 * holds one coupon's account, template, limit, amount and time fields. Every value is kept as a
 * String, exactly as received, so callers parse amounts, flags and times themselves. Getters
 * return the stored value, null included, except getLimitAmount.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponModel extends BaseModel<List<CouponModel.DataBean>> {

    /**
     * One coupon entry. No field has a default, so any value missing from the source stays null
     * until its setter is called.
     */
    public static class DataBean {
        private String loginName;
        private String accountId;
        private String id;
        private String templateType;
        /**
         * effectiveType and effectiveDay are stored side by side. Nothing here checks which of
         * them, or which of the time fields below, is filled.
         */
        private String effectiveType;
        private String effectiveDay;
        private String limitType;
        private String limitAmount;
        private String amount;
        private String receiveTime;
        /**
         * isUse, isOver and isReceiveOver are flag strings, not booleans. Checks must compare the
         * text, for example with equals, rather than test a boolean.
         */
        private String isUse;
        private String isOver;
        private String couponName;
        /**
         * The template start and end times and the coupon endTime are unparsed strings. Any
         * ordering or expiry check has to convert them first.
         */
        private String templateEndTime;
        private String templateStartTime;
        private String endTime;
        private String receiveRemark;
        private String isReceiveOver;

        public String getIsReceiveOver() {
            return isReceiveOver;
        }

        public void setIsReceiveOver(String isReceiveOver) {
            this.isReceiveOver = isReceiveOver;
        }

        public String getReceiveRemark() {
            return receiveRemark;
        }

        public void setReceiveRemark(String receiveRemark) {
            this.receiveRemark = receiveRemark;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        /**
         * The only getter here that swaps null for "", so callers may read its length or
         * concatenate it without a null check. The other getters can return null.
         */
        public String getLimitAmount() {
            return limitAmount == null ? "" : limitAmount;
        }

        public void setLimitAmount(String limitAmount) {
            this.limitAmount = limitAmount;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        /**
         * amount, like limitAmount, is text. Numeric comparison needs parsing, which throws
         * NumberFormatException on "" or on non-numeric text.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getEffectiveDay() {
            return effectiveDay;
        }

        public void setEffectiveDay(String effectiveDay) {
            this.effectiveDay = effectiveDay;
        }

        public String getEffectiveType() {
            return effectiveType;
        }

        public void setEffectiveType(String effectiveType) {
            this.effectiveType = effectiveType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsOver() {
            return isOver;
        }

        public void setIsOver(String isOver) {
            this.isOver = isOver;
        }

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getTemplateEndTime() {
            return templateEndTime;
        }

        public void setTemplateEndTime(String templateEndTime) {
            this.templateEndTime = templateEndTime;
        }

        public String getTemplateStartTime() {
            return templateStartTime;
        }

        public void setTemplateStartTime(String templateStartTime) {
            this.templateStartTime = templateStartTime;
        }

        public String getTemplateType() {
            return templateType;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }
    }
}
