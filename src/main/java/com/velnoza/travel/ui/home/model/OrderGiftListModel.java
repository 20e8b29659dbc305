/*
 * Wraps a page of gift card orders in BaseModel; each DataBean is a read-only summary with ids,
 * creation time, card name and type, amount, an int status and a card number, all Strings except
 * the status.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 礼品卡订单列表；orderStatus 同 OrderGiftDetailModel，金额单位为分
 */
public class OrderGiftListModel extends BaseModel<List<OrderGiftListModel.DataBean>> {

    public static class DataBean {
        private String orderId;
        private String orderNum;
        private String createTime;
        private String giftCardName;
        private String typeName;
        private String totalMoney;
        /**
         * Same name and type as the status in the detail model; an absent value reads as 0.
         */
        private int orderStatus;
        private String giftCardNum;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGiftCardName() {
            return giftCardName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getGiftCardNum() {
            return giftCardNum;
        }
    }
}
