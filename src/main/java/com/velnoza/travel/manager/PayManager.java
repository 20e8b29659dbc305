/*
 * Shows a payment chooser for an order and carries the user's choice through to a payment. The
 * constructor starts an asynchronous wallet fetch that fills mGiftCardList and the balance
 * strings, and it registers on EventBus. showPayDialog shows the dialog at once if that data
 * exists, or fetches it first. A choice in the dialog calls createOrder, which sends an order
 * request built by PayHelper and passes a successful response to the helper that PayFactory picks.
 * Results come back as PayResultEvent on EventBus and are matched to this instance. Callers must
 * call destroy when done so the EventBus registration is released.
 */
package com.velnoza.travel.manager;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.EnvUtils;
import com.velnoza.travel.api.ApiInterface;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.common.utils.NBAppUtils;
import com.velnoza.travel.model.PayMgrModel;
import com.velnoza.travel.model.event.PayResultEvent;
import com.velnoza.travel.protocol.LifeSubscription;
import com.velnoza.travel.protocol.ResponseState;
import com.velnoza.travel.tool.ButtonUtils;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.my.chain.ComPayFailActivity;
import com.velnoza.travel.ui.my.chain.OrderPaySuccessActivity;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.WalletInfoModel;
import com.velnoza.travel.widget.PayAndBankSelectDialog3;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import rx.Observable;

/**
 * 功能：支付管理
 */
public class PayManager {
    /**
     * 微信支付
     */
    public static final int PAY_TYPE_WECHAT = 1;
    /**
     * 支付宝支付
     */
    public static final int PAY_TYPE_ALIPAY = 2;
    /**
     * 钱包支付
     */
    public static final int PAY_TYPE_WALLET = 3;

    private static final String TAG = "PayManager";

    /**
     * Optional listener called from payResult: success for code 9999, error for code 0 and cancel
     * for code 10000.
     */
    public interface OnPayResultCallback {
        void onPaySuccess();

        void onPayError(int errorCode, String errorInfo);

        void onPayCancel();
    }

    private BaseAct mActivity;
    private LifeSubscription mLifecycle;
    private ResponseState mResponseState;
    private final ApiInterface mApi;
    private OnPayResultCallback mOnPayResultCallback;
    /**
     * Last wallet response whose code was 1; it stays null until one arrives, and while it is null
     * showPayDialog fetches before showing.
     */
    private WalletInfoModel mGiftCardList;
    //play_card:畅游卡  buniness_card:商旅卡  totle_card：钱包现金
    private String blance_play_card;  //畅游卡余额
    private String blance_buniness_card; //商旅卡余额
    private String blance_totle_card; //钱包现金余额


    /**
     * 初始化操作
     *
     * @param context       上下文
     * @param lifecycle     生命周期
     * @param responseState 响应状态接口
     * @return PayManager
     */
    public static PayManager newInstance(BaseAct context, LifeSubscription lifecycle,
                                         ResponseState responseState) {
        return new PayManager(context, lifecycle, responseState);
    }

    /**
     * Fires an asynchronous wallet fetch with orderType -1 and registers on EventBus, so every
     * instance must be released with destroy.
     */
    private PayManager(BaseAct context, LifeSubscription lifecycle,
                       ResponseState responseState) {
        //设置支付宝沙箱环境
        if (Constants.openShaXiang) {
            // EnvUtils.setEnv is a static call, so the sandbox setting applies beyond this
            // instance.
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
        mActivity = context;
        mLifecycle = lifecycle;
        mResponseState = responseState;
        mApi = InsuranceApiFactory.getmHomeApi();
        // Prefetch only: getWalletInfo shows the dialog only when orderType >= 0, so -1 fills the
        // cache without opening anything.
        getWalletInfo(null, null, -1);
        attach();
    }

    private void attach() {
        // EventBus throws if the same subscriber registers twice, so the check keeps attach safe
        // to call again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void destroy() {
        // Without this the default EventBus keeps a reference to this manager and goes on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示支付Dialog页面
     *
     * @param orderTitle 金额
     * @param jsonValue  参数
     * @param orderType  订单类型
     */
    public void showPayDialog(String orderTitle, String jsonValue, int orderType) {
        orderTitle = DoubleUtils.deal100SaveTwo(orderTitle);
        // Covers both a prefetch that has not finished and one that failed; getWalletInfo then
        // opens the dialog itself once a code-1 response arrives.
        if (mGiftCardList == null) {
            getWalletInfo(orderTitle, jsonValue, orderType);
        } else {
            show(orderTitle, jsonValue, orderType);
        }
    }

    /**
     * 支付数据构造
     *
     * @param money     支付金额
     * @param paramJson 支付参数
     */
    private void show(String money, String paramJson, int orderType) {
        //钱包，微信，支付宝
        BankCardListModel.DataBean dataBean1 = new BankCardListModel.DataBean();
        // Three fixed entries with only a bank name set; the dialog receives them as
        // bankCardListModel.
        dataBean1.setBankName("我的钱包");
        BankCardListModel.DataBean dataBean2 = new BankCardListModel.DataBean();
        dataBean2.setBankName("微信");
        BankCardListModel.DataBean dataBean3 = new BankCardListModel.DataBean();
        dataBean3.setBankName("支付宝");
        ArrayList<BankCardListModel.DataBean> dataBeanArrayList = new ArrayList<>();
        dataBeanArrayList.add(dataBean1);
        dataBeanArrayList.add(dataBean2);
        dataBeanArrayList.add(dataBean3);
        BankCardListModel bankCardListModel = new BankCardListModel();
        bankCardListModel.setData(dataBeanArrayList);

        PayAndBankSelectDialog3 payAndBankSelectDialog = new PayAndBankSelectDialog3(mActivity,
                bankCardListModel);
        payAndBankSelectDialog.setSupportGiftCard(true);
        payAndBankSelectDialog.setDataBean(mGiftCardList.getData());

        //支付密码
        UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        // The stored pay password goes to the dialog, which gets it from the first UserInfo row in
        // the local database.
        payAndBankSelectDialog.setPws(dataBean.getPayPassword());
        payAndBankSelectDialog.setPaymoney(money);
        //赋值畅游卡余额
        payAndBankSelectDialog.setPlay_card_money(blance_play_card);
        //赋值商旅卡余额
        payAndBankSelectDialog.setBussness_card_money(blance_buniness_card);
        //赋值钱包现金余额
        payAndBankSelectDialog.setTotle_card_money(blance_totle_card);
        // One model shared by every button below; each choice overwrites payType before
        // createOrder. The hashCode identifies this manager, and wallet results are posted with
        // getPayMgrId() and checked by verificationEvent(this).
        final PayMgrModel payMgrModel = new PayMgrModel(orderType, hashCode());
        payAndBankSelectDialog.setMakeOrder(new PayAndBankSelectDialog3.MakeOrder() {
            @Override
            public void yunPay() {
                Toast.makeText(mActivity, "MyFragment__yunPay", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void aliPay() {
                // Rapid repeat taps are dropped so the same order request is not sent twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    payMgrModel.setPayType(PAY_TYPE_ALIPAY);
                    createOrder(paramJson, payMgrModel);
                }
            }

            @Override
            public void weixinPay() {
                if (!ButtonUtils.isFastDoubleClick()) {
                    // Checks by package name that the WeChat app is installed; if it is not, no
                    // order is created and only a toast is shown.
                    boolean hasApp = NBAppUtils
                            .hasAppByPackageName(mActivity, "com.tencent.mm");
                    if (hasApp) {
                        payMgrModel.setPayType(PAY_TYPE_WECHAT);
                        createOrder(paramJson, payMgrModel);
                    } else {
                        Toast.makeText(mActivity, "请先安装微信", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void giftPay(WalletInfoModel.DataBean.GiftInfoBean giftCardInfo) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    payMgrModel.setPayType(PAY_TYPE_WALLET);
                    // A cardTypeId of -1 makes WalletPayHelper send useCash "1", so the wallet's
                    // cash is used instead of a gift card.
                    payMgrModel.setCardTypeId(giftCardInfo.getCardTypeId());
                    createOrder(paramJson, payMgrModel);
                }
            }

            @Override
            public void canclePay() {
                // Only a toast is shown; onPayCancel is reached only through a code 10000 event in
                // payResult.
                Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
            }
        });
        payAndBankSelectDialog.init();
    }

    /**
     * 创建订单
     *
     * @param jsonValue   支付数据Json字符串
     * @param payMgrModel 订单类型及支付方式
     */
    private void createOrder(String jsonValue, PayMgrModel payMgrModel) {
        //订单操作类型
        int orderType = payMgrModel.getOrderType();
        //支付方式
        int payType = payMgrModel.getPayType();
        // put replaces any existing "token" or "payType" key in the caller's JSON, so these two
        // values always come from here.
        JSONObject jsonObject = JSONObject.parseObject(jsonValue);
        jsonObject.put("token", SPCache.getString("token", ""));
        jsonObject.put("payType", payType);
        Log.d(TAG, "pay: -->" + jsonObject);
        //生成下单请求的Observable
        Observable observable = PayHelper
                .createObservable(orderType, jsonObject);
        // PayHelper returns no observable for an order type it does not handle; in that case
        // nothing is sent.
        if (observable == null) {
            Toast.makeText(mActivity, "无此订单类型，停止支付", Toast.LENGTH_SHORT).show();
        } else {
            HttpUtils.invoke(mLifecycle, mResponseState, observable, new CallBack<BaseModel>() {
                @Override
                public void onResponse(BaseModel data) {
                    if (data != null) {
                        // Code 1 means the order was created, and the response data then sets up
                        // the payment for the chosen pay type. Any other code shows the server's
                        // message, and a null response is ignored without a message.
                        if (data.getCode() == 1) {
                            BasePayHelper payHelper = PayFactory
                                    .createPayHelper(payMgrModel, data);
                            if (payHelper != null) {
                                payHelper.pay(mActivity);
                            } else {
                                Log.w(TAG, "createOrder: payHelper is null");
                                Toast.makeText(mActivity, "支付异常", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mActivity, data.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取礼品卡余额信息
     */
    private void getWalletInfo(final String money, final String paramJson, final int orderType) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The token comes from SPCache; an empty string is sent if none is stored.
        hashMap.put("token", SPCache.getString("token", ""));
        Observable<WalletInfoModel> observable = InsuranceApiFactory.getmHomeApi()
                .walletInfo(hashMap);
        HttpUtils
                .invoke(mLifecycle, mResponseState, observable, new CallBack<WalletInfoModel>() {
                    @Override
                    public void onResponse(WalletInfoModel data) {
                        // Only a code-1 response replaces the cache and balances; otherwise the
                        // earlier values stay.
                        if (data.getCode() == 1) {
                            mGiftCardList = data;
                            //遍历获取，取出对应余额。
                            for (int i = 0; i < data.getData().getGiftInfo().size(); i++) {
                                // Balances are matched by card type name, so a card whose name
                                // matches neither leaves its field unchanged.
                                if ("畅游卡".equals(data.getData().getGiftInfo().get(i)
                                        .getCardTypeName())) {
                                    blance_play_card = data.getData().getGiftInfo().get(i)
                                            .getBalance();
                                    data.getData().getGiftInfo().get(i)
                                            .getCardTypeId();   //畅游卡id
                                } else if ("商旅卡".equals(data.getData().getGiftInfo().get(i)
                                        .getCardTypeName())) {
                                    blance_buniness_card = data.getData().getGiftInfo().get(i)
                                            .getBalance();
                                }

                            }
                            //获取钱包现金金额
                            blance_totle_card = data.getData().getCash() + "";
                        }
                        // Example: showPayDialog with orderType 1 after a failed first fetch and a
                        // code-1 reply here opens the dialog. The constructor's -1, or a second
                        // failure while mGiftCardList is still null, opens nothing.
                        if (orderType >= 0 && mGiftCardList != null) {
                            show(money, paramJson, orderType);
                        }
                    }
                });
    }


    /**
     * 设置支付的回调函数
     *
     * @param onPayResultCallback 支付结果回调
     */
    public void setOnPayResultCallback(OnPayResultCallback onPayResultCallback) {
        // May be left unset; every callback use in payResult checks for null.
        mOnPayResultCallback = onPayResultCallback;
    }

    /**
     * Delivered on the main thread, so the toasts and activity launches below run on the UI thread
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent event) {
        // Events posted for another PayManager instance fail this check and are ignored.
        if (event.verificationEvent(this)) {
            switch (event.getCode()) {
                // 9999 is what WalletPayHelper posts when the server code is 1; the success page
                // opens after the callback runs.
                case 9999:
                    if (mOnPayResultCallback != null) {
                        mOnPayResultCallback.onPaySuccess();
                    }
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intentSuc = new Intent(mActivity, OrderPaySuccessActivity.class);
                    mActivity.showActivity(mActivity, intentSuc);
                    break;
                // 0 is posted on a failed wallet payment; the callback gets that code and the
                // event message before the failure page opens.
                case 0:
                    if (mOnPayResultCallback != null) {
                        mOnPayResultCallback.onPayError(event.getCode(), event.getMsg());
                    }
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    Intent intentErr = new Intent(mActivity, ComPayFailActivity.class);
                    mActivity.showActivity(mActivity, intentErr);
                    break;
                case 10000:
                    if (mOnPayResultCallback != null) {
                        mOnPayResultCallback.onPayCancel();
                    }
                    Toast.makeText(mActivity, "支付取消", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    }

}
