/*
 * The payload is a list of withdrawal records. cash arrives as a String in cents, so "1050" means
 * 10.50 and must be converted before display.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 提现记录；createTime 形如 yyyy-MM-dd HH:mm，cash 单位为分，
 * status 1 申请成功、2 处理中、3 已到账（即提现结果页的 process）
 */
public class CarryRecordModel extends BaseModel<List<CarryRecordModel.DataBean>> {

    public static class DataBean {
        private String createTime;
        private String cash;
        private String bankName;
        private String bankNum;
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public String getCash() {
            return cash;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public int getStatus() {
            return status;
        }
    }
}
