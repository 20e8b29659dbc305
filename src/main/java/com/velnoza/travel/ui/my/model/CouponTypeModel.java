/*
 * One row of a coupon category picker. The name is fixed at construction, and the selected flag is
 * toggled afterwards.
 */
package com.velnoza.travel.ui.my.model;

/**
 * 优惠券分类弹窗中的一项：分类名和是否选中
 */
public class CouponTypeModel {

    private String typename;
    /**
     * Starts false, so a new row is unselected.
     */
    private boolean select;

    public CouponTypeModel(String typename) {
        this.typename = typename;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
