/*
 * Groups an order's contact details, travel day, timing, discount and price totals, promotion
 * text, special needs and combo and trip identifiers.
 */
package com.velnoza.travel.model;

import java.math.BigDecimal;

public class OrderGuideInfo {

    private int travelDay;
    private String contactName;
    private String contactTel;
    private String weChat;
    private String outTime;
    private BigDecimal totalDiscount;
    private BigDecimal totalPrice;
    private String promotionInfo;
    private int comboId;
    private String tripId;
    private String specialNeed;
}
