/*
 * Opens a chat screen with another user through the Hyphenate IM SDK and reports success or
 * failure to an optional callback. chat first asks for storage and camera permissions, and only
 * when they are granted does start run. start logs out of IM, logs in again as the locally stored
 * user, fetches the contact's profile from the app's backend and launches ChatActivity. Some paths
 * end without calling the callback: an empty profile list, the 10086 code and any other unexpected
 * response code.
 */
package com.velnoza.travel.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.common.utils.GsonUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.chain.ChatActivity;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.home.model.ImInfoModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//环信SDK
public class EMClientManager {
    private static final String TAG = "EMClientManager";

    /**
     * Main-looper handler used for the login failure Toast, so the Toast is shown from the main
     * thread whatever thread the SDK's callback arrives on.
     */
    private static Handler mHanlder = new Handler(Looper.getMainLooper());

    public interface OnClientResultCallback {
        void onResult(boolean result);
    }

    /**
     * 启动聊天页面
     *
     * @param context              上下文
     * @param contactImLoginName   目标imLoginName
     * @param onClientResultCallback 结果回调
     */
    public static void chat(final Context context, final String contactImLoginName, final OnClientResultCallback onClientResultCallback) {
        String[] mPermissionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        // Only the no-argument onPermissionGranted leads on to start; the varargs overload only
        // logs, and a denial or a rationale prompt reports false.
        PermissionUtil.getInstance().request(mPermissionList, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                start(context, contactImLoginName, onClientResultCallback);
            }

            @Override
            public void onPermissionGranted(String... permissions) {
                Log.d(TAG, "onPermissionGranted: " + permissions);
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                Log.d(TAG, "onPermissionDenied: " + permissions);
                if (onClientResultCallback != null) {
                    onClientResultCallback.onResult(false);
                }
            }

            @Override
            public void onRationalShow(String... permissions) {
                Log.d(TAG, "onRationalShow: " + permissions);
                if (onClientResultCallback != null) {
                    onClientResultCallback.onResult(false);
                }
            }
        });
    }

    private static void start(final Context context, final String contactImLoginName, final OnClientResultCallback onClientResultCallback) {
        // Ends any current IM session before logging in, so the chat always runs under the account
        // stored in the local database.
        EMClient.getInstance().logout(true);
        // Reads the first saved UserInfo.DataBean row; if none is stored, dataBean is null and
        // getLoginName throws.
        final UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        EMClient.getInstance().login(
                dataBean.getLoginName(),
                Constants.Api.Em_LoginName, new EMCallBack() {
            @Override
            public void onSuccess() {
                HashMap<String, String> hashMap = new HashMap<>();
                // The backend call needs the saved session token; when contactImLoginName is empty
                // the LoginNames parameter is left out.
                hashMap.put("token", SPCache.getString("token", ""));
                if (!TextUtils.isEmpty(contactImLoginName)) {
                    hashMap.put("LoginNames", contactImLoginName);
                }
                InsuranceApiFactory.getmHomeApi().getIMInfo(hashMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ImInfoModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "getIMInfo onError: ", e);
                                if (onClientResultCallback != null) {
                                    onClientResultCallback.onResult(false);
                                }
                            }

                            @Override
                            public void onNext(ImInfoModel data) {
                                // Code 1 with at least one entry opens the chat using the first
                                // entry's profile; code 1 with an empty list does nothing, and
                                // neither does any code other than 1 or 10086.
                                if (data.getCode() == 1) {
                                    if (data.getData().size() > 0) {
                                        EaseUser user = setUserData(data.getData().get(0));
                                        Bundle bundle = new Bundle();
                                        // The EaseUser is passed as JSON text and the contact's
                                        // login name as userId; the "" + turns a null name into
                                        // the text "null".
                                        bundle.putString("extra_user", GsonUtils.toJson(user));
                                        bundle.putString("userId", "" + contactImLoginName);
                                        Intent intent = new Intent(context, ChatActivity.class);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);

                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        if (onClientResultCallback != null) {
                                            onClientResultCallback.onResult(true);
                                        }
                                    }
                                } else if (data.getCode() == 10086) {
                                    LoginActivity2.instance(context, "10086");
                                    ToastUtils.showShort(data.getMsg());
                                }
                            }
                        });

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(final int i, final String s) {
                // Login failure shows the SDK's error text in a Toast on the main thread; the
                // callback itself runs on whatever thread delivered onError.
                mHanlder.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "login failed " + s, Toast.LENGTH_SHORT).show();
                    }
                });
                if (onClientResultCallback != null) {
                    onClientResultCallback.onResult(false);
                }
            }
        }
        );
    }

    private static EaseUser setUserData(ImInfoModel.DataBean dataBean) {
        // The head picture path is relative, so the image prefix is added before it becomes the
        // avatar.
        String avatar = Constants.Api.ossPicPre + dataBean.getHeadPic();
        String nickName = dataBean.getNickName();
        EaseUser user = new EaseUser(dataBean.getLoginName());
        user.setAvatar(avatar);
        user.setNickname(nickName);
        return user;
    }

    private static void logout() {
        // 退出聊天
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort("退出成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort("" + message);
            }
        });
    }

}
