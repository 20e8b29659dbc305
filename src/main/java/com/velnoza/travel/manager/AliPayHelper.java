/*
 * Runs an Alipay payment for the order held in the PayMgrModel and broadcasts the outcome over
 * EventBus. pay blocks a worker thread on the SDK's payV2 call, then hands the raw result map to a
 * Handler bound to the main looper. That Handler turns the map into a PayResultEvent carrying a
 * code, a message and the order's pay manager id. pay returns at once, so callers must be
 * subscribed to PayResultEvent to learn the result.
 */
package com.velnoza.travel.manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.model.PayMgrModel;
import com.velnoza.travel.model.event.PayResultEvent;
import com.velnoza.travel.tool.alipay.PayResult;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPayHelper extends BasePayHelper {

    private static final String TAG = "AliPayHelper";

    private BaseAct aty;

    public AliPayHelper(PayMgrModel payMgrModel) {
        super(payMgrModel);
    }

    @Override
    public void pay(BaseAct aty) {
        this.aty = aty;
        // payV2 waits for the user to finish in the Alipay screen, so it must not run on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AliPayHelper.this.aty);
                Map<String, String> result = alipay.payV2(mPayMgrModel.getAliPayParam(), true);
                Log.i(TAG, result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * A constant so it can serve as the case label in handleMessage.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent = new Intent();
                    int code;
                    String msgAli;
                    // Any other status, including null, is reported with code 0 and a failure
                    // message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        code = 9999;
                        msgAli = "支付成功";
                    } else {
                        code = 0;
                        msgAli = "支付失败";
                    }
                    EventBus.getDefault().post(new PayResultEvent(code, msgAli, mPayMgrModel.getPayMgrId()));
                    break;
                }
                default:
                    break;
            }
        }
    };
}
