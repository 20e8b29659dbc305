/*
 * Response model for one account's balances: a cash balance and a gift card balance, tagged with
 * the account id and login name.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

public class PicketBlance extends BaseModel<PicketBlance.DataBean> {

    public static class DataBean {
        private String accountId;
        /**
         * Both balances are strings as received. Arithmetic or comparison needs parsing first, for
         * example with BigDecimal to keep decimal amounts exact. A null balance stays null,
         * because no getter substitutes a default.
         */
        private String cashBalance;
        private String giftCardBalance;
        private String loginName;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getCashBalance() {
            return cashBalance;
        }

        public void setCashBalance(String cashBalance) {
            this.cashBalance = cashBalance;
        }

        public String getGiftCardBalance() {
            return giftCardBalance;
        }

        public void setGiftCardBalance(String giftCardBalance) {
            this.giftCardBalance = giftCardBalance;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }
}
