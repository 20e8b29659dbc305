/*
 * Response model whose BaseModel payload is a list of OrderInfo rows. It also declares named int
 * constants 1 to 5 for order status values.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

public class OrderDataModel extends BaseModel<List<OrderInfo>> {

    public static final int STATUS_PAY_WAIT = 1;
    public static final int STATUS_PAY_SUCCESS = 2;
    public static final int STATUS_PAY_FAIL = 3;
    public static final int STATUS_CANCEL = 4;
    public static final int STATUS_COMPLETE = 5;
}
