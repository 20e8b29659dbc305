/*
 * Base for each payment channel: it holds the PayMgrModel that PayFactory passes in, and
 * subclasses implement pay to start the payment from the given activity.
 */
package com.velnoza.travel.manager;

import android.app.Activity;
import android.content.Intent;

import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.model.PayMgrModel;

public abstract class BasePayHelper {
    protected PayMgrModel mPayMgrModel;

    public BasePayHelper(PayMgrModel payMgrModel) {
        this.mPayMgrModel = payMgrModel;
    }

    /**
     * 支付、支付结果回调
     *
     * @param aty
     */
    public abstract void pay(BaseAct aty);

    /**
     * 启动一个activity
     *
     * @param aty
     * @param it
     */
    protected void showActivity(Activity aty, Intent it) {
        aty.startActivity(it);
    }
}
