/*
 * Holds a list of line orders as DataBean rows under BaseModel; each row is a read-only record
 * whose fields are filled by the JSON parser and only read through getters.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 线路订单列表
 */
public class LineOrderListModels extends BaseModel<List<LineOrderListModels.DataBean>> {

    /**
     * orderStatus：1 待确认，2 待付款，3 待出行，4 已取消，5 已出行，6 不成团，7 已完成；totalMoney 单位为分
     */
    public static class DataBean {
        private String orderId;
        private String orderNum;
        private String createTime;
        private String productName;
        private String outDate;
        /**
         * Kept as text, and per the class note it is in fen, so a caller must parse it and divide
         * by 100 to show yuan.
         */
        private String totalMoney;
        private int orderStatus;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProductName() {
            return productName;
        }

        public String getOutDate() {
            return outDate;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public int getOrderStatus() {
            return orderStatus;
        }
    }
}
