/*
 * Wraps a list of reward rows for referred members; each DataBean is a read-only record filled by
 * the JSON parser.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 推荐会员的奖励明细
 */
public class MemberDetailModel extends BaseModel<List<MemberDetailModel.DataBean>> {

    /**
     * amount：奖励金额（分）
     */
    public static class DataBean {
        private String createTime;
        private String cashRemark;
        /**
         * Text in fen, so parse it before doing arithmetic or formatting it as yuan.
         */
        private String amount;

        public String getCreateTime() {
            return createTime;
        }

        public String getCashRemark() {
            return cashRemark;
        }

        public String getAmount() {
            return amount;
        }
    }
}
