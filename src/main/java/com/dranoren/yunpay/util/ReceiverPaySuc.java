/*
 * Handles the result broadcast in a way chosen by the RETURN_TYPE extra. For RETURN_TYPE_LOGIN it
 * parses the DATA JSON and, if the order id in it matches the one stored by setOrderId, relaunches
 * payment through YunPayUtils. For the two payment-result types it passes data, order id and
 * status to the PayResultBack callback. A login broadcast can only act after setOrderId has been
 * called with a non-empty id.
 */
package com.dranoren.yunpay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受支付结果
 */
public class ReceiverPaySuc extends PaySucOrderOtherReceiver {
    private Activity activity;
    private PayResultBack payResultBack;
    /**
     * Order id of the payment in progress, set by YunPayUtils.toPay or toPayIntegral before
     * launching; while it is null or empty, login broadcasts are ignored.
     */
    private String orderId;

    public ReceiverPaySuc(Activity activity, PayResultBack payResultBack) {
        this.activity = activity;
        this.payResultBack = payResultBack;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public interface PayResultBack {
        void payResult(String data, String orderId, int resultStatus);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(ConstantsOther.RETURN_TYPE, ConstantsOther.RETURN_TYPE_PAY);
        if (type == ConstantsOther.RETURN_TYPE_LOGIN) {//集分宝登录
            String data = intent.getStringExtra(ConstantsOther.DATA);
            try {
                // getString throws JSONException for any missing key, so a payload lacking even
                // one of these fifteen fields is dropped with only a stack trace.
                JSONObject jsonObject = new JSONObject(data);
                String joMoney = jsonObject.getString(ConstantsOther.AMOUNT);
                String joOrderId = jsonObject.getString(ConstantsOther.ORDERID);
                String joClientId = jsonObject.getString(ConstantsOther.CLIENT_ID);
                String joMerchantLoginName = jsonObject.getString(ConstantsOther.MERCHANT_LOGIN_NAME);
                String joTradeTime = jsonObject.getString(ConstantsOther.TRADE_TIME);
                String joTimeoutTime = jsonObject.getString(ConstantsOther.TIME_OUT_TIME);
                String joOrderDesc = jsonObject.getString(ConstantsOther.ORDER_DESC);
                String joExtData = jsonObject.getString(ConstantsOther.EXT_DATA);
                String joSign = jsonObject.getString(ConstantsOther.SIGN);
                String joAct = jsonObject.getString(ConstantsOther.ACT);
                String joVersionName = jsonObject.getString(ConstantsOther.VERSIONNAME);
                String encryptType = jsonObject.getString(ConstantsOther.ENCRYPTTYPE);
                String prepayId = jsonObject.getString(ConstantsOther.PREPAYID);
                String openId = jsonObject.getString(ConstantsOther.OPENID);
                String tradeCode = jsonObject.getString(ConstantsOther.TRADECODE);

                // An empty tradeCode selects the URI_INTENT_INTEGRAL launch, otherwise URI_INTENT
                // with the trade code; both calls use the overloads without a receiver, so the
                // sign is passed on unchanged.
                if(TextUtils.isEmpty(tradeCode)) {
                    if (!TextUtils.isEmpty(orderId) && orderId.equals(joOrderId)) { //直接使用集分宝支付
                        YunPayUtils.toIntegralPay(activity, joMerchantLoginName, joMoney, joOrderId, joTradeTime, joTimeoutTime, joOrderDesc, joExtData, joSign, joClientId, joAct, joVersionName, prepayId, openId, encryptType);
                    }
                }else{
                    if (!TextUtils.isEmpty(orderId) && orderId.equals(joOrderId)) { //登录云付通登录
                        YunPayUtils.toPay(activity, joMerchantLoginName, joMoney, joOrderId, joTradeTime, joTimeoutTime, joOrderDesc, joExtData, joSign, joClientId, joAct, joVersionName, prepayId, openId, encryptType, tradeCode);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == ConstantsOther.RETURN_TYPE_PAY) {//支付成功回调
            String data = intent.getStringExtra(ConstantsOther.DATA);
            Log.e("data", data);
            String payOrderId = intent.getStringExtra(ConstantsOther.ORDERID);
            // A missing status reads as 0; ConstantsOther.RESULT_STATUS_CODE_SUCC (1000) marks
            // success, and the callback receives every status to judge for itself.
            int payResultStatus = intent.getIntExtra(ConstantsOther.RESULT_STATUS, 0);
            payResultBack.payResult(data, payOrderId, payResultStatus);
        } else if (type == ConstantsOther.RETURN_TYPE_INTEGRAL_PAY) {//集分宝终端付款成功回调
            // Same handling as RETURN_TYPE_PAY; the callback cannot tell the two result types
            // apart.
            String data = intent.getStringExtra(ConstantsOther.DATA);
            Log.e("data", data);
            String payOrderId = intent.getStringExtra(ConstantsOther.ORDERID);
            int payResultStatus = intent.getIntExtra(ConstantsOther.RESULT_STATUS, 0);
            payResultBack.payResult(data, payOrderId, payResultStatus);
        }
    }
}
