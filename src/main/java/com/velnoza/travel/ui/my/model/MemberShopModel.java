/*
 * Wraps a list of referred accounts; each DataBean is a read-only record of id, phone and join
 * time.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 我推荐的会员或分销商
 */
public class MemberShopModel extends BaseModel<List<MemberShopModel.DataBean>> {

    /**
     * createTime："yyyy-MM-dd ..."
     */
    public static class DataBean {
        private int accountId;
        private String phone;
        /**
         * Per the class note the string starts with yyyy-MM-dd, so its first ten characters give
         * the day alone.
         */
        private String createTime;

        public int getAccountId() {
            return accountId;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
