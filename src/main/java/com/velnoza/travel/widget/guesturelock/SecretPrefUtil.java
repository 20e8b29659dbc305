/*
 * Saves and reads one secret string in a private shared-preferences file whose file name and entry
 * key are the same constant.
 */
package com.velnoza.travel.widget.guesturelock;

import android.content.Context;
import android.content.SharedPreferences;

public class SecretPrefUtil {

    private final static String SECRET_KEY = "sovnem.lock.key";


    /**
     * Returns an empty string when nothing has been saved.
     */
    public static String getSecretString(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(SECRET_KEY,
                Context.MODE_PRIVATE);
        String secret = sp.getString(SECRET_KEY, "");
        return secret;
    }

    public static void saveSecret(String secret, Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(SECRET_KEY,
                Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, so the value is stored when
        // saveSecret returns.
        sp.edit().putString(SECRET_KEY, secret).commit();
    }

}
