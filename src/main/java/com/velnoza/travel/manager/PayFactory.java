/*
 * Chooses the payment helper for an order. processPayMgrModel first copies the channel-specific
 * data from the server response into the PayMgrModel, then createPayHelper builds the WeChat,
 * Alipay or wallet helper that matches the pay type. An unknown pay type marks the model as
 * failed, so no helper is created and null is returned; callers must check for null before calling
 * pay.
 */
package com.velnoza.travel.manager;

import android.util.Log;

import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.common.utils.GsonUtils;
import com.velnoza.travel.model.PayMgrModel;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.ui.my.model.ComModel;

public class PayFactory {
    private final static String TAG = "PayFactory";

    public static BasePayHelper createPayHelper(PayMgrModel payMgrModel, BaseModel data) {

        // Must run first, since AliPayHelper, for one, reads the Alipay parameter stored here.
        processPayMgrModel(payMgrModel, data);

        BasePayHelper helper = null;
        // Known pay types do not set success in processPayMgrModel, so a model whose success flag
        // is already false still yields null.
        if (!payMgrModel.isSuccess()) {
            Log.w(TAG, "BasePayHelper: 加工支付结构体异常");
        } else {
            // 1: 微信 2: 支付宝 3: 钱包
            switch (payMgrModel.getPayType()) {
                case PayManager.PAY_TYPE_WECHAT:
                    helper = new WeChatPayHelper(payMgrModel);
                    break;
                case PayManager.PAY_TYPE_ALIPAY:
                    helper = new AliPayHelper(payMgrModel);
                    break;
                case PayManager.PAY_TYPE_WALLET:
                    helper = new WalletPayHelper(payMgrModel);
                    break;
            }
        }

        return helper;
    }

    private static void processPayMgrModel(PayMgrModel payMgrModel, BaseModel data) {
        PayModel modelWeChat;
        ComModel modelAli;
        ComModel modelWallet;
        switch (payMgrModel.getPayType()) {
            case PayManager.PAY_TYPE_WECHAT:
                // Serialising data to JSON and parsing it back converts the generic BaseModel into
                // the concrete response class for that channel.
                modelWeChat = GsonUtils.parseObjectEntity(GsonUtils.toJson(data), PayModel.class);
                payMgrModel.setWechatPayModel(modelWeChat);
                break;
            case PayManager.PAY_TYPE_ALIPAY:
                modelAli = GsonUtils.parseObjectEntity(GsonUtils.toJson(data), ComModel.class);
                payMgrModel.setAliPayParam(modelAli.getData());
                break;
            case PayManager.PAY_TYPE_WALLET:
                modelWallet = GsonUtils.parseObjectEntity(GsonUtils.toJson(data), ComModel.class);
                payMgrModel.setWalletPayParam(modelWallet.getData());
                break;
            default:
                payMgrModel.setSuccess(false);
                break;

        }
    }
}
