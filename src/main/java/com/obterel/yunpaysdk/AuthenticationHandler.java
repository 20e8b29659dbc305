/*
 * Reads the string extra stored under the DATA key from an incoming intent and passes it to the
 * callback, skipping null intents and missing or empty data.
 */
package com.obterel.yunpaysdk;

import android.content.Intent;
import android.text.TextUtils;

public class AuthenticationHandler {

    /**
     * 第三方应用获取登录授权方法Handler
     * @param intent
     * @param iAuthenticationHandler
     */
    public static void onHandler(Intent intent, IAuthenticationHandler iAuthenticationHandler){
        if (intent != null){
            String data = intent.getStringExtra(ConstantsOther.DATA);
            if (!TextUtils.isEmpty(data)){
                iAuthenticationHandler.onResponse(data);
            }
        }
    }
}
