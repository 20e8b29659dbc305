/*
 * Response model listing coupons that can be received: an ArrayList of DataBean entries, each with
 * limits, amount, validity window, discount information and receive-state flags. All fields are
 * strings kept as delivered, and every getter returns null for an unset field. The only mapping
 * rule is that the JSON key "code" fills codeX.
 */
package com.velnoza.travel.ui.my.model;

import com.google.gson.annotations.SerializedName;
import com.velnoza.travel.base.BaseModel;

import java.util.ArrayList;

/**
 * Typed as ArrayList rather than List, so the payload can be passed wherever an ArrayList is
 * required without copying.
 */
public class ReceiveCouponModel extends BaseModel<ArrayList<ReceiveCouponModel.DataBean>> {


    /**
     * One receivable coupon. No field has a default.
     */
    public static class DataBean {
        private String id;
        private String couponName;
        private String limitType;
        private String limitAmount;
        private String amount;
        private String discountName;
        /**
         * startTime and endTime sit beside templateStartTime and templateEndTime. Nothing here
         * checks which pair is filled or that a start comes before its end.
         */
        private String startTime;
        private String endTime;
        private String effectiveType;
        private String effectiveDay;
        private String couponReceiveRemark;
        /**
         * isReceive and isReceiveOver are flag strings. Call equals on a literal when comparing
         * them, so that a null field simply gives false.
         */
        private String isReceive;
        private String isReceiveOver;
        /**
         * discountType and discountName describe a discount alongside the coupon amount. They are
         * plain strings, and nothing links them to each other.
         */
        private String discountType;
        /**
         * Gson fills codeX from the JSON key "code" and writes it back under that key. Renaming
         * the Java field keeps this mapping. Dropping the annotation makes Gson use the key
         * "codeX" instead, which leaves this field null for responses.
         */
        @SerializedName("code")
        private String codeX;
        private String templateType;
        private String templateStartTime;
        private String templateEndTime;

        public String getEffectiveDay() {
            return effectiveDay;
        }

        public void setEffectiveDay(String effectiveDay) {
            this.effectiveDay = effectiveDay;
        }

        public String getIsReceiveOver() {
            return isReceiveOver;
        }

        public void setIsReceiveOver(String isReceiveOver) {
            this.isReceiveOver = isReceiveOver;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponReceiveRemark() {
            return couponReceiveRemark;
        }

        public void setCouponReceiveRemark(String couponReceiveRemark) {
            this.couponReceiveRemark = couponReceiveRemark;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public String getEffectiveType() {
            return effectiveType;
        }

        public void setEffectiveType(String effectiveType) {
            this.effectiveType = effectiveType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(String isReceive) {
            this.isReceive = isReceive;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

        public String getLimitAmount() {
            // Returns null when unset, unlike CouponModel.DataBean.getLimitAmount, which
            // substitutes "".
            return limitAmount;
        }

        public void setLimitAmount(String limitAmount) {
            this.limitAmount = limitAmount;
        }
    }


}
