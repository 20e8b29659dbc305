/*
 * Base activity that listens for the authorisation result broadcast from creation to destruction
 * and forwards each result to payResult, which subclasses override; the default does nothing.
 */
package com.obterel.yunpaysdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class YunPayBaseActivity extends AppCompatActivity {

    /**
     * Created with the instance, so the same receiver object is registered in onCreate and
     * unregistered in onDestroy.
     */
    ReceiverAuthorisingLogSuc authResultReceiver = new ReceiverAuthorisingLogSuc(this, new ReceiverAuthorisingLogSuc.AuLogResultBack() {

        @Override
        public void payResult(String data, boolean isSucess) {
            YunPayBaseActivity.this.payResult(data, isSucess);
        }

    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册全局获取支付回调的广播
        AuthorisingLogOtherReceiver.registerReceiver(this, authResultReceiver);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        AuthorisingLogOtherReceiver.unregisterReceiver(this, authResultReceiver);
    }


    public void payResult(String data, boolean isSucess) {
    }
}
