/*
 * Holds the wallet: a cash figure and a list of gift card entries. Unlike the other beans, entries
 * have setters, so code can add a cash entry of its own or change a card's selection state while
 * the user picks how to pay.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 钱包信息：各礼品卡余额和可用现金，金额单位为分
 */
public class WalletInfoModel extends BaseModel<WalletInfoModel.DataBean> {

    public static class DataBean {
        private String cash;
        private List<GiftInfoBean> giftInfo;

        public String getCash() {
            return cash;
        }

        public List<GiftInfoBean> getGiftInfo() {
            return giftInfo;
        }

        /**
         * 一种礼品卡；cardTypeId 为 -1 的是支付弹窗加入的现金一项
         */
        public static class GiftInfoBean {
            private String cardTypeName;
            private String balance;
            private int cardTypeId;
            /**
             * False after parsing unless the JSON sets it; the setter changes it as selections are
             * made.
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

            public boolean isIsselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }
        }
    }
}
