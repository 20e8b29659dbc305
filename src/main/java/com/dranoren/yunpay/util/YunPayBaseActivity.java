package com.dranoren.yunpay.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 需要使用云付通的类可以继承该类使用，提高效率
 */
public class YunPayBaseActivity extends AppCompatActivity {
    ReceiverPaySuc receiverPaySuc = new ReceiverPaySuc(this, new ReceiverPaySuc.PayResultBack() {
        @Override
        public void payResult(String data, String orderId, int resultStatus) {
            YunPayBaseActivity.this.payResult(data, orderId,resultStatus);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaySucOrderOtherReceiver.registerReceiver(this, receiverPaySuc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PaySucOrderOtherReceiver.unregisterReceiver(this, receiverPaySuc);
    }

    /**
     * 支付结果回调，需要使用的子类重写该方法接收，resultStatus为1000支付成功
     *
     * @param data
     * @param orderId
     * @param resultStatus
     */
    public void payResult(String data, String orderId, int resultStatus) {

    }

    /**
     * 使用云付通跳转支付
     * @param context
     * @param putFrom
     * @param putMerchantLoginName
     * @param putMoney
     * @param putOrderId
     * @param putTradeTime
     * @param putTimeoutTime
     * @param putOrderDesc
     * @param putExtData
     * @param putSign
     * @param clientId
     * @param act
     * @param versionName
     */
    public void pay(Context context, String putFrom, String putMerchantLoginName, String putMoney, String putOrderId, String putTradeTime, String putTimeoutTime, String putOrderDesc, String putExtData, String putSign, String clientId, String act, String versionName) {

    }
}
