/*
 * Immutable event that carries the number of the cancelled order, set once in the constructor and
 * read through its only getter.
 */
package com.velnoza.travel.ui.home.model.event;

/**
 * 游客取消了需求单：需求单列表按单号移除这一行
 */

public class GuideNeedOrderCancelEvent {

    private final String orderNumber;

    public GuideNeedOrderCancelEvent(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
