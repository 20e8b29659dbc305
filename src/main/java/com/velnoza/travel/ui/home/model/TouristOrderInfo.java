package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.ui.my.model.LineOrderDetailModel;

import java.util.List;

/**
 * Holds one tourist order's details: contact, destination, dates, total, status and discount list.
 * It declares no setters, so this class only reads its fields. The three int switches
 * isShowEvaluate, isShowSure and isDiscount are exposed both raw and as booleans that test for
 * exactly 1.
 */
public class TouristOrderInfo {

    //========= 订单预约状态相关
    public static final int ORDER_STATUS_WAIT_PAY = 1;
    public static final int ORDER_STATUS_PAY_SUCCESS = 2;
    public static final int ORDER_STATUS_PAY_FAIL = 3;
    public static final int ORDER_STATUS_PAY_CANCEL = 4;
    public static final int ORDER_STATUS_COMPLETE = 5;
    //===============================

    private String comboName;
    private String contactName;
    private String contactTel;
    private String createTime;
    private String destinationName;
    private String orderNum;
    /**
     * Expected to hold one of the ORDER_STATUS constants, 1 through 5. An order whose status was
     * never assigned reads 0, which matches none of them.
     */
    private int orderStatus;
    private String outDate;
    private String returnDate;
    private String overTime;
    private String specialNeed;
    private String total;
    private int travelDay;
    private String wechat;

    private int isShowEvaluate;
    private int isShowSure;
    private int isDiscount;
    /**
     * The entry type comes from LineOrderDetailModel's nested bean, so changing that class changes
     * the shape of this list.
     */
    private List<LineOrderDetailModel.DataBean.DiscountListBean> discountList;

    private String tripTheme;

    public String getTripTheme() {
        return tripTheme;
    }

    /**
     * Returns true only when isShowEvaluate is 1. A value of 0, 2 or anything else gives false,
     * and isShowSurePay and isDiscount follow the same exact-1 rule.
     */
    public boolean isShowComment() {
        return isShowEvaluate == 1;
    }

    public boolean isShowSurePay() {
        return isShowSure == 1;
    }

    public boolean isDiscount() {
        return isDiscount == 1;
    }

    public String getComboName() {
        return comboName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getSpecialNeed() {
        return specialNeed;
    }

    public String getTotal() {
        return total;
    }

    public int getTravelDay() {
        return travelDay;
    }

    public String getWechat() {
        return wechat;
    }

    public int getIsShowEvaluate() {
        return isShowEvaluate;
    }

    public int getIsShowSure() {
        return isShowSure;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public List<LineOrderDetailModel.DataBean.DiscountListBean> getDiscountList() {
        return discountList;
    }
}
