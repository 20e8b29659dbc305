/*
 * The payload is one DataBean holding the total balance and a list of per-card entries. Balances
 * are Strings in cents, so "5000" means 50.00. Card entries have setters and an isselect flag, so
 * a list can gain entries in code and track which one is picked.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 礼品卡首页：各礼品卡余额和总余额，金额单位为分
 */
public class GiftCardList extends BaseModel<GiftCardList.DataBean> {

    public static class DataBean {
        private String totalBalance;
        private List<GiftCardListBean> giftCardList;

        public String getTotalBalance() {
            return totalBalance;
        }

        public List<GiftCardListBean> getGiftCardList() {
            return giftCardList;
        }

        /**
         * 一种礼品卡；cardTypeId 为 -1 的是支付弹窗加入的现金一项
         */
        public static class GiftCardListBean {
            private String cardTypeName;
            private String balance;
            private int cardTypeId;
            /**
             * Defaults to false and holds selection state for the list.
             */
            private boolean isselect;

            public String getCardTypeName() {
                return cardTypeName;
            }

            public void setCardTypeName(String cardTypeName) {
                this.cardTypeName = cardTypeName;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public int getCardTypeId() {
                return cardTypeId;
            }

            public void setCardTypeId(int cardTypeId) {
                this.cardTypeId = cardTypeId;
            }

            public boolean isselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }
        }
    }
}
