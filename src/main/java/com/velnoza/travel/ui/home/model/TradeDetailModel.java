/*
 * Holds the gift-card trade history response. Its payload is a list of DataBean records, each with
 * an order type, card type name, trade date, type flag and amount.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 礼品卡交易记录；type 1 支出、其它为收入，金额单位为分
 */
public class TradeDetailModel extends BaseModel<List<TradeDetailModel.DataBean>> {

    public static class DataBean {
        private int orderType;
        private String cardTypeName;
        private String tradeDate;
        private int type;
        /**
         * money stays a String, so any conversion from cents to a display amount is done by the
         * caller.
         */
        private String money;

        public int getOrderType() {
            return orderType;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}
