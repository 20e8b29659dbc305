/*
 * Starts a WeChat payment and routes its result. onCreate reads a PayModel, an optional
 * PayMgrModel and a type string from the launching intent. pay builds a PayReq from the model's
 * data and sends it through the SDK. WeChat returns through onNewIntent, which hands the intent to
 * the same api so onResp runs. onResp then opens a result screen or posts a PayResultEvent, chosen
 * by error code and type, and finishes.
 */
package com.velnoza.travel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnoza.travel.model.PayMgrModel;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.model.event.PayResultEvent;
import com.velnoza.travel.ui.my.chain.GiftResultActivity;
import com.velnoza.travel.ui.my.chain.MyrecomentResultActivity;
import com.velnoza.travel.ui.my.chain.OrderPayFailActivity;
import com.velnoza.travel.ui.my.chain.OrderPaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String EXTRA_PAY_MODEL = "extra_pay_model";
    /**
     * Intent extra key; onCreate reads the manager model under this name.
     */
    public static final String EXTRA_PAY_MGR_MODEL = "extra_pay_mgr_model";
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Created in pay and reused by onNewIntent to dispatch the returned result back to this
     * activity.
     */
    private IWXAPI api;

    private PayModel mPayModel;

    /**
     * Routing key checked by onResp: null, "2", "3" or "4".
     */
    private String types;

    /**
     * Set only for management-site payments; its id travels in every PayResultEvent posted.
     */
    private PayMgrModel mPayMgrModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPayMgrModel = (PayMgrModel) getIntent().getSerializableExtra(EXTRA_PAY_MGR_MODEL);
        mPayModel = (PayModel) getIntent().getSerializableExtra("payModel");
        types = getIntent().getStringExtra("typs");

        // Without a payment model there is nothing to send, so the activity closes at once.
        if (mPayModel != null) {
            // A manager model overrides the incoming type, e.g. "typs" = "3" plus a manager model
            // still routes as "4".
            if(mPayMgrModel!=null){
                types = "4";
            }
            pay(mPayModel);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent current with the result WeChat returned.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void pay(PayModel dataBean) {

        // The app id comes from the server's prepay data; handleIntent on the launching intent
        // lets any result already in it reach onResp.
        api = WXAPIFactory.createWXAPI(this, dataBean.getData().getAppid(), false);
        api.registerApp(dataBean.getData().getAppid());
        api.handleIntent(getIntent(), this);

        PayReq req = new PayReq();

        req.appId = dataBean.getData().getAppid();
        req.partnerId = dataBean.getData().getPartnerid();
        req.prepayId = dataBean.getData().getPrepayid();
        req.packageValue = dataBean.getData().getPackageX();
        req.nonceStr = dataBean.getData().getNoncestr();
        req.timeStamp = dataBean.getData().getTimestamp();
        req.sign = dataBean.getData().getSign();

        // Hands off to WeChat; the outcome arrives later through onNewIntent and onResp, not here.
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // WeChat codes: 0 success, -1 failure, -2 user cancel; any other code shows nothing but
        // still finishes.
        if (baseResp.errCode == 0) {

            //自动关闭后跳转
            if (types == null) {
                // With no type, the recommendation result screen gets 1 for success and 0 for
                // failure.
                MyrecomentResultActivity.instance(this, 1);
            } else {
                if (types.equals("2")) {
                    //跳转礼包码购买结果界面
                    GiftResultActivity.instance(this, GiftResultActivity.PAYSUCCESS);
                } else if (types.equals("3")) {
                    OrderPaySuccessActivity.instance(this);
                } else if (TextUtils.equals(types, "4")) {
                    //管理站
                    EventBus.getDefault().post(new PayResultEvent(9999, "支付成功", mPayMgrModel.getPayMgrId()));
                }
            }
        } else if (baseResp.errCode == -1) {
            //自动关闭后跳转
            if (types == null) {
                MyrecomentResultActivity.instance(this, 0);
            } else {
                if (types.equals("2")) {
                    //跳转礼包码购买结果界面
                    GiftResultActivity.instance(this, GiftResultActivity.PAYFAILD);
                } else if (types.equals("3")) {
                    OrderPayFailActivity.instance(this);
                } else if (TextUtils.equals(types, "4")) {
                    //管理站
                    EventBus.getDefault().post(new PayResultEvent(0, "支付失败", mPayMgrModel.getPayMgrId()));
                }
            }
        } else if (baseResp.errCode == -2) {
            //取消支付
            if(TextUtils.equals(types, "4")){
                //管理站
                EventBus.getDefault().post(new PayResultEvent(0, "支付失败", mPayMgrModel.getPayMgrId()));
            }else{
                // Any type other than "4", including null, shows the pay-failed screen on cancel.
                Intent intent = new Intent(this, OrderPayFailActivity.class);
                startActivity(intent);
            }
        }

        // Runs after every response so the activity never stays on screen once a result is
        // handled.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // With a payment model the activity is kept alive while WeChat is in front, so its result
        // can still arrive.
        if (mPayModel == null) {
            finish();
        }
    }
}
