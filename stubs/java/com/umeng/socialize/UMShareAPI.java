// Stand-in for the UMeng share SDK (sign-in service, not served here): doOauthVerify answers at once
// with the user id held in the system property stub.oauth.uid (map keys uid and openid), or
// cancels when the property is unset.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int ACTION_AUTHORIZE = 0;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = System.getProperty("stub.oauth.uid");
        if (TextUtils.isEmpty(uid)) {
            listener.onCancel(platform, ACTION_AUTHORIZE);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        listener.onComplete(platform, ACTION_AUTHORIZE, data);
    }

    // No platform app is started, so no result comes back to take.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
