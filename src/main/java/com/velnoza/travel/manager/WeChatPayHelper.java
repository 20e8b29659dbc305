/*
 * Starts the WeChat payment by opening WXPayEntryActivity with the PayMgrModel and the WeChat pay
 * parameters as intent extras, then hides the soft keyboard.
 */
package com.velnoza.travel.manager;

import android.content.Intent;

import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.model.PayMgrModel;
import com.velnoza.travel.tool.KeyboardUtils;
import com.velnoza.travel.wxapi.WXPayEntryActivity;

/**
 * 微信支付
 */
public class WeChatPayHelper extends BasePayHelper {

    public WeChatPayHelper(PayMgrModel payMgrModel) {
        super(payMgrModel);
    }

    @Override
    public void pay(BaseAct aty) {
        Intent intent = new Intent(aty, WXPayEntryActivity.class);
        // These extra keys, including "typs", must match the ones WXPayEntryActivity reads.
        intent.putExtra("extra_pay_mgr_model", mPayMgrModel);
        intent.putExtra("payModel", mPayMgrModel.getWeChatPayParam());
        intent.putExtra("typs", "4");
        showActivity(aty, intent);
        KeyboardUtils.hideSoftInput(aty);
    }
}
