/*
 * Shows one refund or supplementary-payment slip passed in through the intent, and lets the user
 * pay a supplement that is still outstanding. init fills the views from the serializable "data"
 * extra, starts a countdown to the payment deadline when a supplement is unpaid, and requests
 * wallet info whose balances are kept in fields for later. Tapping continue-pay builds a selection
 * dialog from that wallet data. The chosen channel then sends one of three server requests keyed
 * by the slip number, and the gift/wallet path chains into a second signed request. Alipay results
 * come back from a worker thread through a Handler onto the main thread, and onDestroy stops the
 * timer and unbinds the views.
 */
package com.velnoza.travel.ui.home.chain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.tool.ButtonUtils;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.alipay.AuthResult;
import com.velnoza.travel.tool.alipay.PayResult;
import com.velnoza.travel.ui.home.model.OrderRefundModel;
import com.velnoza.travel.ui.my.chain.OrderPayFailActivity;
import com.velnoza.travel.ui.my.chain.OrderPaySuccessActivity;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.WalletInfoModel;
import com.velnoza.travel.widget.PayAndBankSelectDialog3;
import com.velnoza.travel.wxapi.WXPayEntryActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Relies on BaseAct for the content layout, the loading page view that the views bind to, the
 * shared click dispatch, aty, showActivity and goBack.
 */
public class OrderRefundDetailActivity extends BaseAct {

    private static final String TAG = "OrderRefundDetailActivi";
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_last_date)
    TextView mTvLastDate;
    @BindView(R.id.tv_resson)
    TextView mTvResson;
    @BindView(R.id.tv_bote)
    TextView mTvBote;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.lv_data)
    LinearLayout mLvData;
    @BindView(R.id.tv_bind_num)
    TextView mTvBindNum;
    @BindView(R.id.tv_bind_name)
    TextView mTvBindName;
    @BindView(R.id.tv_bind_date)
    TextView mTvBindDate;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.tv_continue_pay)
    TextView mTvContinuePay;
    private Unbinder mUnbinder;
    /**
     * Slip being shown, read once in init; every pay request reads its retreating number, so those
     * requests assume it was present.
     */
    private OrderRefundModel.DataBean mDataBean;
    @BindView(R.id.apply_ll)
    LinearLayout mApplyLl;
    /**
     * Countdown to the payment deadline, created only for an unpaid supplement and cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;
    @BindView(R.id.lv_wait_go)
    LinearLayout lv_wait_go;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    /**
     * Wallet response saved by walletInfo; startPay returns without showing the dialog while this
     * is still null, so continue-pay does nothing until that request has succeeded.
     */
    private WalletInfoModel mGiftCardList;
    /**
     * Card chosen in the dialog's gift callback; walletPay reads its type id, so it must be set
     * before retreatingPayGift gets its response.
     */
    private WalletInfoModel.DataBean.GiftInfoBean giftCardListBean;
    /**
     * Balance strings picked from the wallet response by card type name, plus the cash amount,
     * handed to the dialog; each stays null if no matching entry is returned.
     */
    private String blance_play_card;
    private String blance_buniness_card;
    private String blance_totle_card;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_refund_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are bound against loadingPageView rather than the window, so the layout from
        // getContentLayout is expected to sit inside it.
        mUnbinder = ButterKnife.bind(this, loadingPageView);
        setHasBack();
        setTitle("订单详情");
        setBarRighticon(R.mipmap.ic_guide_service_bg);

        // A missing extra leaves every field at its layout default and attaches no click listener
        // for continue-pay, but wallet info is still fetched below.
        mDataBean = (OrderRefundModel.DataBean) getIntent().getSerializableExtra("data");
        if (mDataBean != null) {

            // Type 1 is a refund and type 2 a supplementary payment; any other type fills only the
            // shared fields below and leaves the slip number and state unset.
            if (mDataBean.getRetreatingType() == 1) {// 退款
                mTvOrderNo.setText(String.format("退款单号：%s", mDataBean.getRetreatingNum()));
                lv_wait_go.setVisibility(View.GONE);
                // Refund state follows the finance audit code; codes other than 1 to 3 leave the
                // state text unchanged.
                switch (mDataBean.getFinanceAudit()) {
                    case 1://待审核
                        mTvState.setText("待审核");
                        break;
                    case 2://通过
                        mTvState.setText("审核通过");
                        break;
                    case 3://失败
                        mTvState.setText("失败");
                        break;
                }
            } else if (mDataBean.getRetreatingType() == 2) {//补款
                mTvOrderNo.setText(String.format("补款单号：%s",  mDataBean.getRetreatingNum()));
                // The row is hidden first and shown again only for payStatus 1, so only an unpaid
                // supplement shows the countdown.
                lv_wait_go.setVisibility(View.GONE);
                mApplyLl.setVisibility(View.GONE);
                switch (mDataBean.getPayStatus()) {
                    case 1:
                        mTvState.setText("待付款");
                        mTvState.setTextColor(getResources().getColor(R.color.color_FF3F12));
                        lv_wait_go.setVisibility(View.VISIBLE);
                        try {
                            if (mDataBean.getOverTime() != null) {
                                long timeStmp = DateUtil.dateToStamp(mDataBean.getOverTime());
                                Log.d(TAG, "judgeStatue: " + timeStmp);
                                long current = System.currentTimeMillis();
                                Log.d(TAG, "judgeStatue: " + current);
                                // Remaining time in milliseconds; for example, a deadline ten
                                // minutes ahead gives about 600000, counted down once per second.
                                // A deadline already passed gives zero or less, and CountDownTimer
                                // then goes straight to onFinish, which shows 00:00:00.
                                long time = timeStmp - current;
                                Log.d(TAG, "judgeStatue: " + time);
                                timer = new CountDownTimer(time, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        tv_pay_money.setText(DateUtil.cownTimeFormat(millisUntilFinished));
                                    }

                                    @Override
                                    public void onFinish() {
                                        tv_pay_money.setText("00:00:00");
                                    }
                                };
                                timer.start();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        mTvState.setText("已付款");
                        break;
                    case 3:
                        mTvState.setText("支付失败");
                        break;
                    case 4:
                        mTvState.setText("已过期");
                        break;
                }
            }
            // The same formatted amount is shown twice, the second time with a yuan sign.
            mTvMoney.setText(DoubleUtils.deal100SaveTwo(mDataBean.getAmount()));
            mTvTime.setText(String.format("%s预定", mDataBean.getCreateTime()));
            mTvStartDate.setText(String.format("¥%s", DoubleUtils.deal100SaveTwo(mDataBean.getAmount())));
            mTvOrderType.setText(switchType(mDataBean.getRetreatingType()));
            // The refund days line keeps its layout default when the server sends no value.
            if (mDataBean.getRefundDay() != null) {
                mTvLastDate.setText(String.format("%s个工作日", mDataBean.getRefundDay()));
            }
            mTvResson.setText(mDataBean.getReason());
            mTvBote.setText(mDataBean.getRemark());
            mTvBindNum.setText(mDataBean.getOrderNum());
            mTvBindName.setText(mDataBean.getProductName());
            mTvBindDate.setText(mDataBean.getOutDate());

            mTvContinuePay.setOnClickListener(this);
        }
        // Runs on every open so the dialog has balances ready by the time the user taps
        // continue-pay.
        walletInfo();
    }

    /**
     * Maps the retreating type to its label; unknown types yield an empty string.
     */
    private String switchType(int invoiceType) {
        String str = "";
        switch (invoiceType) {
            case 1:
                str = "退款单";
                break;
            case 2:
                str = "补款单";

                break;
        }
        return str;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The toolbar right icon set in init opens the customer service page in a web
            // activity.
            case R.id.iv_custom_toolbar_right://客服聊天
                Intent intentAsk = new Intent(aty, AdvanceH5Activity.class);
                intentAsk.putExtra("title", "客服聊天");
                intentAsk.putExtra("url", Constants.askService);
                showActivity(aty, intentAsk);
                break;
            case R.id.tv_continue_pay:
                startPay();
                break;
        }
    }

    /**
     * Builds the payment sheet with three fixed options in this order: wallet, WeChat, Alipay. The
     * dialog object is built before the wallet check, but its init is reached only when wallet
     * info has arrived.
     */
    public void startPay() {
        BankCardListModel.DataBean dataBean1 = new BankCardListModel.DataBean();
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
        PayAndBankSelectDialog3 payAndBankSelectDialog2 = new PayAndBankSelectDialog3(aty,
                bankCardListModel);
        payAndBankSelectDialog2.setSupportGiftCard(true);
        if (mGiftCardList == null) {
            return;
        }
        payAndBankSelectDialog2.setDataBean(mGiftCardList.getData());
        // The pay password comes from the first locally stored user record and is handed to the
        // dialog.
        UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        payAndBankSelectDialog2.setPws(dataBean.getPayPassword());
        payAndBankSelectDialog2.setPaymoney("" + DoubleUtils.deal100SaveTwo(mDataBean.getAmount()));
        payAndBankSelectDialog2.setPlay_card_money(blance_play_card);
        payAndBankSelectDialog2.setBussness_card_money(blance_buniness_card);
        payAndBankSelectDialog2.setTotle_card_money(blance_totle_card);
        // Each real channel is guarded by ButtonUtils.isFastDoubleClick, so a rapid second tap
        // does not send a second pay request.
        payAndBankSelectDialog2.setMakeOrder(new PayAndBankSelectDialog3.MakeOrder() {


            @Override
            public void yunPay() {
                Toast.makeText(aty, "MyFragment__yunPay", Toast.LENGTH_SHORT).show();
                return;
            }

            @Override
            public void aliPay() {
                if (!ButtonUtils.isFastDoubleClick()) {
                    AliPay();
                }
            }

            @Override
            public void weixinPay() {
                if (!ButtonUtils.isFastDoubleClick()) {
                    weipay();
                }
            }

            @Override
            public void giftPay(WalletInfoModel.DataBean.GiftInfoBean bean) {
                giftCardListBean = bean;
                if (!ButtonUtils.isFastDoubleClick()) {
                    retreatingPayGift();
                }
            }

            @Override
            public void canclePay() {
                Toast.makeText(aty, "取消支付", Toast.LENGTH_SHORT).show();
                return;
            }
        });
        payAndBankSelectDialog2.init();
    }

    /**
     * Requests WeChat pay parameters with payType 1 for this slip and shows the server message for
     * every response. On code 1 it hands the PayModel to WXPayEntryActivity with typs 3 and closes
     * this screen.
     */
    public void weipay() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payType", "1");
        hashMap.put("token", SPCache.getString("token",""));
        hashMap.put("retreatingNum", mDataBean.getRetreatingNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                .retreatingPayW(hashMap), new CallBack<PayModel>() {

            @Override
            public void onResponse(PayModel data) {
                Toast.makeText(aty,data.getMsg(),Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    Intent intent = new Intent(aty, WXPayEntryActivity.class);
                    intent.putExtra("payModel", data);
                    intent.putExtra("typs", "3");
                    showActivity(aty, intent);
                    goBack();
                }
            }
        });
    }

    /**
     * Requests an Alipay order string with payType 2. PayTask.payV2 blocks until the Alipay flow
     * ends, so it runs on a new thread, and the result map is posted to mHandler to be handled on
     * the main thread.
     */
    public void AliPay() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payType", "2");
        hashMap.put("token", SPCache.getString("token",""));
        hashMap.put("retreatingNum", mDataBean.getRetreatingNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                .retreatingPayAli(hashMap), new CallBack<ComModel>() {

            @Override
            public void onResponse(final ComModel data) {
                if (data.getCode() == 1) {
                    // 订单信息由服务端返回，在子线程中调起支付宝
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(aty);
                            Map<String, String> result = alipay.payV2(data.getData(), true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }

    /**
     * Step one of the gift card and wallet path: payType 3 returns an order number in data, which
     * walletPay then signs and settles. Nothing further happens when the code is not 1.
     */
    public void retreatingPayGift() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payType","3");
        hashMap.put("token",SPCache.getString("token",""));
        hashMap.put("retreatingNum", mDataBean.getRetreatingNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                .retreatingPayGift(hashMap), new CallBack<ComModel>() {

            @Override
            public void onResponse( ComModel data) {
                if (data.getCode() == 1) {
                    walletPay(data.getData());
                }

            }
        });
    }

    /**
     * Step two of the wallet path: the signature is Md5Utils.encryptH over the order number, the
     * login name and a fixed suffix, so orderNum must be exactly the value the server returned.
     * loginName falls back to an empty string when no user is stored.
     */
    public void walletPay(String orderNum) {
        String loginName = "";
        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            loginName = DataSupport.findFirst(UserInfo.DataBean.class).getLoginName();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token",""));
        hashMap.put("retreatingNum", mDataBean.getRetreatingNum());
        hashMap.put("loginName", loginName);
        hashMap.put("cardTypeId", giftCardListBean.getCardTypeId() + "");
        // Type id -1 sends useCash 1 and every other card type sends 2; for example, id 3 gives
        // cardTypeId 3 and useCash 2.
        hashMap.put("useCash", (giftCardListBean.getCardTypeId() == -1 ? 1 : 2) + "");
        hashMap.put("signValue", Md5Utils.encryptH(orderNum + loginName + "SIGN_SALT_PLACEHOLDER"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                .retreatingWalletPay(hashMap), new CallBack<PayModel>() {

            @Override
            public void onResponse(PayModel data) {
                // Success and failure each open their own result screen, and this screen stays
                // open underneath.
                if (data.getCode() == 1) {
                    showActivity(aty, OrderPaySuccessActivity.class);
                } else {
                    showActivity(aty, OrderPayFailActivity.class);
                }
            }
        });
    }

    /**
     * Loads wallet balances for the pay dialog; only a code 1 response stores anything.
     */
    public void walletInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                .walletInfo(hashMap), new CallBack<WalletInfoModel>() {
            @Override
            public void onResponse(WalletInfoModel data) {
                if (data.getCode() == 1) {
                    mGiftCardList = data;

                    // Balances are matched by card type name: if two cards share a name the later
                    // one wins, and cards with other names are skipped.
                    for (int i = 0; i < data.getData().getGiftInfo().size(); i++) {
                        if ("畅游卡".equals(data.getData().getGiftInfo().get(i).getCardTypeName())) {
                            blance_play_card = data.getData().getGiftInfo().get(i).getBalance();
                            int cardTypeId = data.getData().getGiftInfo().get(i).getCardTypeId();

                        } else if ("商旅卡".equals(data.getData().getGiftInfo().get(i).getCardTypeName())) {
                            blance_buniness_card = data.getData().getGiftInfo().get(i).getBalance();
                        }

                    }
                    // The total field holds the cash amount as text.
                    blance_totle_card = "" + data.getData().getCash();
                }
            }
        });
    }

    // 开启沙箱环境时使用支付宝沙箱
    {
        // This instance initializer runs at construction, before any PayTask is created, so the
        // sandbox setting applies to every Alipay payment from this screen.
        if (Constants.openShaXiang) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The case labels compile because SDK_PAY_FLAG and SDK_AUTH_FLAG are final ints
                // with constant initializers, even though they are declared further down.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status 9000 opens the success screen and any other status opens the failure
                    // screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(aty, "支付处理中...", Toast.LENGTH_SHORT).show();
                        showActivity(aty, OrderPaySuccessActivity.class);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(aty, "支付失败", Toast.LENGTH_SHORT).show();
                        showActivity(aty, OrderPayFailActivity.class);
                    }


                    // Closes this screen after either result screen has been opened.
                    goBack();
                    break;
                }
                // An auth result counts as success only with status 9000 and result code 200; both
                // branches just show a toast with the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(aty,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(aty,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no later tick writes to tv_pay_money after the views are
        // unbound; the null checks cover screens where init never created the timer or binder.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }
}
