package com.velnoza.travel.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Weixin Callback Activity.
 * <p/>
 * 微信分享的回调
 **/
public class WXEntryActivity extends WXCallbackActivity {

}
