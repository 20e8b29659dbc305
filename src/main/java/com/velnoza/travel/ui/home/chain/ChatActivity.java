/*
 * Hosts an EaseUI chat fragment for the one conversation named by the "userId" extra. init
 * installs this activity's profile provider in EaseUI, loads the locally stored user record,
 * parses the peer from the "extra_user" JSON and adds the fragment with the same extras. The
 * provider returns the peer user for the peer's name, and a user built from the stored record for
 * any other name. onDestroy removes the provider only while it is still the installed one.
 * imInfoModel can fetch the peer's profile from the server and replace that peer user.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.common.utils.GsonUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.model.ImInfoModel;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * consult conversation page
 */
public class ChatActivity extends BaseAct {
    private static final String TAG="ChatActivity";
    private EaseChatFragment chatFragment;
    private String toChatUsername;

    private EaseUser user;
    private UserInfo.DataBean dataBean;
    private EaseUser currentUser;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    protected InputMethodManager inputMethodManager;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EaseUI.getInstance().setUserProfileProvider(null);
        EaseUI.getInstance().setUserProfileProvider(mEaseUserProfileProvider);
        hideOrShowToolbar(true);

        dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        Bundle bundle = getIntent().getExtras();
        user = GsonUtils.parseObjectEntity(bundle.getString("extra_user",""), EaseUser.class);
        toChatUsername = bundle.getString("userId");
        Log.d(TAG, "getUser: "+toChatUsername.hashCode());
        chatFragment = new EaseChatFragment();
        chatFragment.hideTitleBar();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, chatFragment).commit();

        // close when launched from the launcher on top of an existing task
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(intent.CATEGORY_LAUNCHER) && action.equals(intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mHandler.sendEmptyMessageDelayed(1, 998);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing only when the installed provider is this instance's means a newer ChatActivity
        // that installed its own provider keeps it.
        if (EaseUI.getInstance().getUserProfileProvider() == mEaseUserProfileProvider) {
            EaseUI.getInstance().setUserProfileProvider(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // a different conversation restarts the activity
        String username = intent.getStringExtra("userId");
        // Any other id, including a missing one (equals(null) is false), finishes this instance
        // and starts a fresh one with the new intent.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().getNotifier().reset();
    }

    protected void hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's own super call is skipped, so the fragment alone decides whether the page
        // closes.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    //获取对方信息
    public void imInfoModel(String loginName) {
        // Sends the stored token plus LoginNames only when a name is given. Only a response with
        // code 1 and a non-empty list changes anything, and then only its first entry replaces
        // user.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        if (!TextUtils.isEmpty(loginName)) {
            params.put("LoginNames", loginName);
        }

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getIMInfo(params), new CallBack<ImInfoModel>() {
            @Override
            public void onResponse(ImInfoModel data) {
                if (data != null && data.getCode() == 1) {
                    if (data.getData().size()>0) {
                        setUserData(data.getData().get(0));
                    }
                }
            }
        });
    }

    /**
     * Builds a new EaseUser keyed by the login name, with its avatar URL formed by appending the
     * head picture path to Constants.Api.ossPicPre.
     */
    private EaseUser setUserData(ImInfoModel.DataBean data) {
        String headImg = Constants.Api.ossPicPre + data.getHeadPic();
        String imName = data.getNickName();
        user = new EaseUser(data.getLoginName());
        user.setAvatar(headImg);
        user.setNickname(imName);
        return user;
    }

    //设置当前用户数据
    private EaseUser setCurrentUser() {
        // Rebuilds currentUser on every call while a stored record exists. Without one, the
        // previous currentUser is returned, which stays null if none was ever built.
        if (dataBean != null) {
            String img =Constants.Api.ossPicPre+dataBean.getHeadPic();
            String imName = dataBean.getNickName();
            currentUser = new EaseUser(dataBean.getLoginName());
            currentUser.setAvatar(img);
            currentUser.setNickname(imName);
        }
        return currentUser;
    }

    private EaseUI.EaseUserProfileProvider mEaseUserProfileProvider = new EaseUI.EaseUserProfileProvider() {
        @Override
        public EaseUser getUser(String username) {
            Log.d(TAG, "getUser: "+toChatUsername.hashCode());
            Log.d(TAG, "getUser: "+toChatUsername.hashCode());

            // The peer's name maps to user; every other name, such as the local login, gets the
            // stored user's profile.
            return !username.equals(toChatUsername) ? setCurrentUser() : user;
        }
    };
}
