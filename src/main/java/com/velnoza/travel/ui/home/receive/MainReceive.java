/*
 * Wraps LocalBroadcastManager so that senders and listeners share one action string. Subclasses
 * supply onReceive and register and unregister through the static helpers. sendBroadcast reaches
 * every instance registered in this app's process.
 */
package com.velnoza.travel.ui.home.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.velnoza.travel.base.Constants;

/**
 * 主界面广播（切换城市、启动时发出）：收到后各页面按当前城市重新加载
 */
public abstract class MainReceive extends BroadcastReceiver {

    public static void registerReceiver(Context context, MainReceive receiver) {
        // A registration lasts until unregisterReceiver is called with the same instance, so each
        // register needs a matching unregister.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(Constants.Receiver.INTENT_ACTION_MIAN));
    }

    public static void unregisterReceiver(Context context, MainReceive receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void sendBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constants.Receiver.INTENT_ACTION_MIAN));
    }

    @Override
    public abstract void onReceive(Context context, Intent intent);
}
