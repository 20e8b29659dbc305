/*
 * Read-only order summary whose fields are exposed only through getters; price, date and day-count
 * values are strings, and getParam returns the nested OrderGuideInfo object itself.
 */
package com.velnoza.travel.model;


public class OrderGuideModel {
    public OrderGuideInfo getParam() { return param;}
    private OrderGuideInfo param;
    private String price;
    private String sellDate;
    private String tripDaysNumber;
    private String comboName;
    private int comboId;
    private String theme;
    /**
     * Held as a String here, while the nested OrderGuideInfo keeps its totalPrice as a BigDecimal.
     */
    private String totalPrice;

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getSellDate() {
        return sellDate;
    }

    public String getTripDaysNumber() {
        return tripDaysNumber;
    }

    public String getComboName() {
        return comboName;
    }

    public int getComboId() {
        return comboId;
    }

    public String getTheme() {
        return theme;
    }
}
