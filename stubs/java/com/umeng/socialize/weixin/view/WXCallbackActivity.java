// Stand-in for the UMeng share SDK's WeChat callback screen (service not served here): the stand-in
// share and sign-in never call WeChat, so no answer arrives and the screen closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
