/*
 * Maps an order type to the backend payment request for it and returns the Rx Observable without
 * subscribing to it; an unknown type is logged and gives null.
 */
package com.velnoza.travel.manager;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.velnoza.travel.api.InsuranceApiFactory;

import java.util.Map;

import rx.Observable;

public class PayHelper {
    /**
     * Values passed as index to createObservable: 0 and 2 go to the guide order calls, and 1 goes
     * to payAil.
     */
    public final static int ORDER_TYPE_RECOMMEN_GUIDE_TRIP = 0;
    public final static int ORDER_TYPE_LINE_TRIP = 1; //线路
    public final static int ORDER_TYPE_RECOMMEN_GUIDE_TRIP_WAIT = 2;
    private static final String TAG = "PayHelper";

    public static Observable createObservable(int index, JSONObject orderObj) {
        Observable observable = null;
        switch (index) {
            case ORDER_TYPE_RECOMMEN_GUIDE_TRIP:
                // The fastjson JSONObject is cast through a raw Map to Map<String, String>; the
                // cast is unchecked, so values are not converted to strings.
                observable = InsuranceApiFactory.getmHomeApi().createGuideOrderPay((Map<String, String>) (Map) orderObj);
                break;
            case ORDER_TYPE_LINE_TRIP:
                observable = InsuranceApiFactory.getmHomeApi().payAil((Map<String, String>) (Map) orderObj);
                break;
            case ORDER_TYPE_RECOMMEN_GUIDE_TRIP_WAIT:
                observable = InsuranceApiFactory.getmHomeApi().payGuideOrderWait((Map<String, String>) (Map) orderObj);
                break;
            default:
                Log.w(TAG, "createObservable: 未知订单类型");
                break;
        }
        return observable;
    }

}
