/*
 * Response model carrying a list of category entries, each a numeric id paired with a display
 * name.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 用户端--优惠券与折扣分类
 */
public class CouponTypeTitleModel extends BaseModel<List<CouponTypeTitleModel.DataBean>> {

    public static class DataBean {
        /**
         * Holds 0 until set, unlike the String name, which holds null.
         */
        private int frontCatId;
        private String frontCatName;

        public int getFrontCatId() {
            return frontCatId;
        }

        public void setFrontCatId(int frontCatId) {
            this.frontCatId = frontCatId;
        }

        public String getFrontCatName() {
            return frontCatName;
        }

        public void setFrontCatName(String frontCatName) {
            this.frontCatName = frontCatName;
        }
    }
}
