/*
 * Base RxJava subscriber that hands each response to onResponse and marks an optional
 * ResponseState target as successful, but diverts to the login screen when a BaseModel response
 * asks for it. Any stream error goes through onfail, which pings the network to choose between a
 * local-network message and a server-error message.
 */
package com.velnoza.travel.api;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.base.NiubaiApp;
import com.velnoza.travel.protocol.ResponseState;
import com.velnoza.travel.tool.NetworkUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.chain.LoginActivity2;

import rx.Subscriber;

public abstract class CallBack<T> extends Subscriber<T> {
    private final String TAG = CallBack.class.getSimpleName();


    /**
     * Optional target; while null, no status is set.
     */
    private ResponseState state;

    public void setTarget(ResponseState state) {
        this.state = state;
    }

    @Override
    public void onCompleted() {
    }

    BaseModel baseModel;

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("cccc", "发生错误啦" + e.getMessage());
        onfail();
    }

    @Override

    public void onNext(T t) {
        if (t instanceof BaseModel) {
            baseModel = (BaseModel) t;
            // 10086: login required, send the user to the login screen
            if (baseModel.getCode() == 10086) {
                if (state instanceof Activity) {
                    LoginActivity2.instance((Activity) state, "10086");
                    // Returning skips the success status and onResponse, so subclasses never
                    // receive this response.
                    return;
                }
                if (state instanceof Fragment) {
                    LoginActivity2.instance(((Fragment) state).getActivity(), "10086");
                    return;
                }
                // With no Activity or Fragment target, only the message is shown, and the code
                // still falls through to success and onResponse.
                ToastUtils.showShort(baseModel.getMsg());
            }
        }

        if (state != null)
            state.setState(Constants.ResponseStatus.STATE_SUCCESS);
        onResponse(t);
    }

    public abstract void onResponse(T t);

    public void onfail() {
        // A failed ping is reported as a local network error; otherwise the server is blamed.
        if (!NetworkUtils.isAvailableByPing()) {
            ToastUtils.showShort(NiubaiApp.getInstance().getString(R.string.native_net_error));
            if (state != null)
                state.setState(Constants.ResponseStatus.STATE_ERROR);
        } else {
            ToastUtils.showShort(NiubaiApp.getInstance().getString(R.string.server_net_error));
            if (state != null)
                state.setState(3);
        }
    }
}
