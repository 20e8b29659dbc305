/*
 * Turns the result broadcast into a callback: it reads the data string and the resultStatus extra
 * and reports success only when the status equals RESULT_STATUS_CODE_SUCC.
 */
package com.obterel.yunpaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReceiverAuthorisingLogSuc extends AuthorisingLogOtherReceiver {
    private Activity activity;

    // 授权结果回调接口
    public interface AuLogResultBack {
        void payResult(String data, boolean isSucess);
    }

    public ReceiverAuthorisingLogSuc(Activity activity, AuLogResultBack resultBack) {
        this.activity = activity;
        this.resultBack = resultBack;
    }

    private AuLogResultBack resultBack;
    private String orderId;


    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra(ConstantsOther.DATA);
        Log.e("data", "" + data);
        // A missing status defaults to 0, which is reported as failure.
        int resultStatus = intent.getIntExtra(ConstantsOther.RESULT_STATUS, 0);
        boolean isSucess = false;

        if (resultStatus == ConstantsOther.RESULT_STATUS_CODE_SUCC) {
            isSucess = true;
        }


        // data is null when the broadcast has no DATA extra and is passed on as is.
        resultBack.payResult(data, isSucess);

    }

}
