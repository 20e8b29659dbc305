/*
 * Base receiver for the result broadcast: static helpers register or unregister a subclass
 * instance for ACTION and send a bare ACTION broadcast, while subclasses such as ReceiverPaySuc
 * supply onReceive.
 */
package com.dranoren.yunpay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 云付通集分宝广播
 */
public abstract class PaySucOrderOtherReceiver extends BroadcastReceiver {

    public static final String ACTION = ConstantsOther.ACTION_OTHER;

    public static void registerReceiver(Context context, PaySucOrderOtherReceiver receiver) {
        try {
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(ACTION);
            // Registration and unregistration both use the application context, so they pair up;
            // any exception, such as unregistering twice, is swallowed.
            context.getApplicationContext().registerReceiver(receiver, myIntentFilter);
        } catch (Exception e) {

        }
    }

    public static void unregisterReceiver(Context context, PaySucOrderOtherReceiver paySucReceiver) {
        try {
            context.getApplicationContext().unregisterReceiver(paySucReceiver);
        } catch (Exception e) {

        }
    }

    public static void sendBroadCastAction(Context context) {
        // The intent has no extras, so ReceiverPaySuc reads its defaults: type RETURN_TYPE_PAY and
        // status 0.
        Intent mIntent = new Intent(ACTION);
        context.getApplicationContext().sendBroadcast(mIntent);
    }

    @Override
    public abstract void onReceive(Context context, Intent intent);
}
