/*
 * Response carrying a list of read-only records. money stays a String, so callers must parse it
 * before converting cents to yuan; for example "1250" becomes 12.50.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 钱包收支记录；tradeDate 形如 yyyy-MM-dd，type 1 支出、其它为收入，金额单位为分
 */
public class CashRecordModel extends BaseModel<List<CashRecordModel.DataBean>> {

    public static class DataBean {
        private String tradeDate;
        private int tradeType;
        private int type;
        private String money;

        public String getTradeDate() {
            return tradeDate;
        }

        public int getTradeType() {
            return tradeType;
        }

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}
