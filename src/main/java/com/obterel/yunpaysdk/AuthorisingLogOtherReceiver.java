/*
 * Base receiver for a broadcast whose action is the app's own package name followed by ACTION, so
 * the action string differs per app. Registering and unregistering go through the application
 * context and swallow any exception; sendBroadCastAction fires that same action with no extras.
 */
package com.obterel.yunpaysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class AuthorisingLogOtherReceiver extends BroadcastReceiver {
    public static final String ACTION = ConstantsOther.ACTION_OTHER;

    public static void registerReceiver(Context context, AuthorisingLogOtherReceiver receiver) {
        try {
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction(context.getPackageName() + ACTION);
            // Registering on the application context keeps the receiver alive past the calling
            // component, so the same receiver must later be unregistered.
            context.getApplicationContext().registerReceiver(receiver, myIntentFilter);
        } catch (Exception e) {

        }
    }


    public static void unregisterReceiver(Context context, AuthorisingLogOtherReceiver receiver) {
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * The intent carries no extras, so a subclass reading them gets default values.
     */
    public static void sendBroadCastAction(Context context) {
        Intent mIntent = new Intent(context.getPackageName() + ACTION);
        context.getApplicationContext().sendBroadcast(mIntent);
    }

    @Override
    public abstract void onReceive(Context context, Intent intent);
}
