/*
 * The payload is a list of bound bank cards. Only bankName and bankLogo have setters, so an entry
 * built in code carries just those two. Its id stays 0 and its number and photo stay null.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 已绑定的银行卡列表；支付弹窗也用它列出支付方式（我的钱包、微信、支付宝、云付通），此时只有 bankName
 */
public class BankCardListModel extends BaseModel<List<BankCardListModel.DataBean>> {

    public static class DataBean {
        /**
         * Has no setter, so it stays 0 on entries made in code.
         */
        private int id;
        private String bankName;
        private String bankNum;
        private String bankLogo;
        private String bankPhoto;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        /**
         * Lets a locally built entry carry an icon alongside its name.
         */
        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public String getBankPhoto() {
            return bankPhoto;
        }
    }
}
