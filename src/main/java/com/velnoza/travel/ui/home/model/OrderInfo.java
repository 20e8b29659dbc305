/*
 * Plain bean for one order row. The creation time, out date and total are strings, and the status
 * is an int; there is no logic beyond field access.
 */
package com.velnoza.travel.ui.home.model;

public class OrderInfo {

    private String createTime;
    private String destinationName;
    private String orderNum;
    /**
     * orderStatus is a raw int and nothing here limits it to OrderDataModel's constants. An unset
     * status reads 0, which matches none of them.
     */
    private int orderStatus;
    private String outDate;
    /**
     * total is kept as a String, so any arithmetic requires the caller to parse it and to handle
     * bad or empty text.
     */
    private String total;


    /**
     * Getters return the stored values unchanged; the string fields are null until set.
     */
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

    public String getTotal() {
        return total;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
