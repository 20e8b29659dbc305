/*
 * Wraps a list of refund and supplementary payment records in BaseModel. DataBean implements
 * Serializable, so one record, which holds only Strings and ints, can be passed whole through a
 * Serializable container with all its fields intact.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 退款/补款单列表。retreatingType 1 退款、2 补款；financeAudit 1 待审核、2 通过、3 失败；
 * payStatus 1 待付款、2 已付款、3 失败、4 过期；金额单位为分。
 * 整条记录作为 Intent 的 Serializable 交给详情页
 */
public class OrderRefundModel extends BaseModel<List<OrderRefundModel.DataBean>> {

    public static class DataBean implements Serializable {
        private String retreatingNum;
        /**
         * The three int codes, retreatingType, financeAudit and payStatus, each read as 0 when
         * absent from the payload.
         */
        private int retreatingType;
        private int financeAudit;
        private int payStatus;
        /**
         * overTime, createTime, refundDay and outDate are all Strings, with no date parsing here.
         */
        private String overTime;
        /**
         * The amount stays a String, so sums need explicit parsing.
         */
        private String amount;
        private String createTime;
        private String refundDay;
        private String reason;
        private String remark;
        private String orderNum;
        private String productName;
        private String outDate;

        public String getRetreatingNum() {
            return retreatingNum;
        }

        public int getRetreatingType() {
            return retreatingType;
        }

        public int getFinanceAudit() {
            return financeAudit;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getOverTime() {
            return overTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRefundDay() {
            return refundDay;
        }

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getProductName() {
            return productName;
        }

        public String getOutDate() {
            return outDate;
        }
    }
}
