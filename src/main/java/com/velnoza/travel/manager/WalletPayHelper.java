/*
 * Pays an order from the wallet. It builds a request from the token, the order number from
 * getWalletPayParam, the stored login name, the chosen card type, a cash flag and a signature. The
 * order type picks the endpoint. The outcome is posted as a PayResultEvent carrying getPayMgrId,
 * which PayManager.payResult checks against its own instance.
 */
package com.velnoza.travel.manager;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.model.PayMgrModel;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.model.event.PayResultEvent;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.Observable;

/**
 * 钱包支付
 */
public class WalletPayHelper extends BasePayHelper {
    private static final String TAG = "WalletPayHelper";

    public WalletPayHelper(PayMgrModel payMgrModel) {
        super(payMgrModel);
    }

    @Override
    public void pay(final BaseAct aty) {
        // Stays empty when no user is stored, and the empty name is then used in both the request
        // and the signature.
        String loginName = "";
        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            loginName = DataSupport.findFirst(UserInfo.DataBean.class).getLoginName();
        }
        String paramValue = mPayMgrModel.getWalletPayParam();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("orderNum", paramValue);
        hashMap.put("loginName", loginName);
        hashMap.put("cardTypeId", mPayMgrModel.getCardTypeId() + "");
        // -1 marks the cash choice: -1 gives "1", and any real card id gives "2".
        hashMap.put("useCash", mPayMgrModel.getCardTypeId() == -1 ? "1" : "2");
        // The signature hashes order number, then login name, then a fixed suffix, in that order;
        // changing the order changes the value sent.
        hashMap.put("signValue", Md5Utils.encryptH(paramValue + loginName + "SIGN_SALT_PLACEHOLDER"));
        Observable observable = null;
        // Types 0 and 2 share one endpoint and 1 uses another; any other type leaves observable
        // null and no request is sent.
        switch (mPayMgrModel.getOrderType()) {
            case 0:
            case 2:
                observable = InsuranceApiFactory.getmHomeApi().guideOrderPayByWallet(hashMap);
                break;
            case 1:
                observable = InsuranceApiFactory.getmHomeApi().walletPay(hashMap);
                break;
        }
        if (observable == null) {
            Log.w(TAG, "pay: 无此订单类型");
            Toast.makeText(aty, "无此订单类型", Toast.LENGTH_SHORT).show();
        } else {
            // The activity is passed as both the lifecycle and the response-state argument.
            HttpUtils.invoke(aty, aty, observable, new CallBack<PayModel>() {
                @Override
                public void onResponse(PayModel data) {
                    Intent intent = new Intent();
                    String msg;
                    // Starts as success (9999); any server code other than 1 turns it into 0, and
                    // PayManager then shows the failure page.
                    int resultCode = 9999;
                    if (data.getCode() == 1) {
                        msg = "支付成功";
                    } else {
                        msg = "支付失败";
                        resultCode = 0;
                    }
                    EventBus.getDefault().post(new PayResultEvent(resultCode, msg,
                            mPayMgrModel.getPayMgrId()));
                }
            });
        }
    }
}
