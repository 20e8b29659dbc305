/*
 * Shows one gift-card order, loaded by the order id in the launching intent, and lets an unpaid
 * order be paid again. init binds the views and then sends two requests: one for the order detail
 * and one for the user's gift-card balances. When the detail arrives, the views are filled
 * according to the order status, and unpaid orders get a countdown to their deadline. The
 * continue-pay button opens a payment dialog that needs both responses; the method chosen there is
 * sent to a repay request for WeChat, Alipay or YunPay. Alipay runs on a worker thread and hands
 * its result to a main-thread handler, which opens a result screen and closes this one.
 */
package com.velnoza.travel.ui.my.chain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.alipay.AuthResult;
import com.velnoza.travel.tool.alipay.PayResult;
import com.velnoza.travel.ui.home.chain.AdvanceH5Activity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.model.OrderGiftDetailModel;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.GiftCardList;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.PayAndBankSelectDialog2;
import com.velnoza.travel.wxapi.WXPayEntryActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class GiftOrderDetailActivity extends BaseAct {
    private static final String TAG = "GiftOrderDetailActivity";
    /**
     * Created only for orders in status 1, and restarted each time the detail is rendered.
     * onDestroy cancels it so its ticks stop writing to the views once the screen is gone.
     */
    private CountDownTimer timer;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_re_pay)
    TextView mTvRePay;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.iv_card_type)
    ImageView mIvCardType;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_card_money)
    TextView mTvCardMoney;
    @BindView(R.id.tv_com_person)
    TextView mTvComPerson;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.rl_status)
    RelativeLayout mRlStatus;
    @BindView(R.id.ll_fee_detail)
    LinearLayout mLlFeeDetail;
    @BindView(R.id.lv_wait_go)
    LinearLayout mLvWaitGo;
    private Unbinder mUnbinder;
    /**
     * Read from the intent in init, then replaced in setViewData by the server's order id turned
     * into a string.
     */
    private String orderId;
    /**
     * Set only when the detail response has code 1. The invoice link, startPay and all three repay
     * methods read it, so they depend on the detail having loaded.
     */
    private OrderGiftDetailModel mData;
    /**
     * Filled from the detail response and appended to the gift-card detail URL when the product
     * name is tapped.
     */
    private String giftId;
    @BindView(R.id.tv_detail_name)
    TextView mTvDetailName;
    @BindView(R.id.ll_send_money)
    LinearLayout ll_send_money;
    @BindView(R.id.tv_look_invoice)
    TextView mTvLookInvoice;
    @BindView(R.id.tv_no_invoice)
    TextView mTvNoInvoice;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.ll_invoice_money)
    LinearLayout llInvoiceMoney;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_continue_pay)
    TextView mTvContinuePay;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gift_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to happen before anything touches the views, including the network callbacks
        // that fill them later.
        mUnbinder = ButterKnife.bind(this);
        setTitle("订单详情");
        setHasBack();
        orderId = getIntent().getStringExtra("orderId");
        // With no orderId in the intent the detail is never requested, so mData stays null and the
        // status area keeps its layout defaults.
        if (orderId != null) {
            getGiftOrderDetail();
        }
        // Requested separately from the order; startPay returns early until this response has
        // arrived.
        giftCardIndex();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. This override adds only the toolbar right icon,
        // which opens a customer-service chat page at Constants.askService.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_custom_toolbar_right:
                Intent intentAsk = new Intent(aty, AdvanceH5Activity.class);
                intentAsk.putExtra("title", "客服聊天");
                intentAsk.putExtra("url", Constants.askService);
                showActivity(aty, intentAsk);
                break;
        }
    }

    @OnClick({2131231288, R.id.tv_re_pay, R.id.tv_detail_name, R.id.tv_look_invoice,R.id.tv_continue_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_continue_pay:
                startPay();
                break;
            case R.id.tv_re_pay:
                // Opens the gift-card list and closes this screen, so going back skips the
                // finished or cancelled order.
                GiftListActivity.instance(this);
                goBack();
                break;
            case R.id.tv_detail_name:
                Html5Activity.newIntent(this, "礼品卡详情", Constants.Api.giftcard_detail_t + giftId, true);
                break;
            case R.id.tv_look_invoice:
                Intent intent = new Intent(aty, InvoiceInfoActivity.class);
                // The invoice object from the loaded detail is passed on. The link that leads here
                // is visible only when isOpenInvoice is not 1.
                intent.putExtra("data", mData.getData().getInvoice());
                showActivity(aty, intent);
                break;
        }
    }

    /**
     * Sends the saved token (an empty string if none is saved) and the order id. Only a code 1
     * response is kept and rendered; any other code leaves the screen unchanged.
     */
    public void getGiftOrderDetail() {
        HashMap<String, String> params = new HashMap<>();

        params.put("token", SPCache.getString("token", ""));
        params.put("orderId", orderId);


        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getGiftOrderDetail(params), new CallBack<OrderGiftDetailModel>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(OrderGiftDetailModel data) {
                if (data.getCode() == 1) {
                    mData = data;
                    setViewData(data.getData());
                }
            }
        });

    }

    private void setViewData(OrderGiftDetailModel.DataBean data) {
        // The status picks the label, its colour and which action row appears. Statuses 3, 5 and 6
        // change only the label. Every value outside 1 to 6 is shown as cancelled, with a button
        // to pick a gift card.
        switch (data.getOrderStatus()) {
            case 1:
                mTvState.setText("待付款");
                mTvState.setTextColor(getResources().getColor(R.color.color_FF3F12));
                mLvWaitGo.setVisibility(View.VISIBLE);
                try {
                    // The deadline is read from mData rather than from the parameter; both are the
                    // same object because the callback sets mData before calling here.
                    long timeStmp = DateUtil.dateToStamp(mData.getData().getOverTime());
                    Log.d(TAG, "judgeStatue: " + timeStmp);   //转为时间戳毫秒数
                    long current = System.currentTimeMillis();
                    Log.d(TAG, "judgeStatue: " + current);
                    // Remaining time is the deadline minus now. For example, a deadline of
                    // 10:30:00 checked at 10:20:00 gives 600000 ms, which counts down in 1000 ms
                    // ticks.
                    long time = timeStmp - current;
                    Log.d(TAG, "judgeStatue: " + time);
                    // If the deadline has already passed, time is zero or negative and
                    // CountDownTimer goes straight to onFinish, so the label reads 00:00:00.
                    timer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mTvPayTime.setText(DateUtil.cownTimeFormat(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            mTvPayTime.setText("00:00:00");
                        }
                    };
                    timer.start();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mTvContinuePay.setVisibility(View.VISIBLE);
                mRlStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvState.setText("已完成");
                mTvRePay.setText("再次购买");
                mTvRePay.setVisibility(View.VISIBLE);
                mRlStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvState.setText("退款中");
                break;
            case 4:
                mTvState.setText("已退款");
                mTvRePay.setText("挑选礼品卡");
                mTvRePay.setVisibility(View.VISIBLE);
                mRlStatus.setVisibility(View.VISIBLE);
                break;
            case 5:
                mTvState.setText("退款失败");
                break;
            case 6:
                mTvState.setText("支付失败");
                break;
            default:
                mTvState.setText("已取消");
                mTvRePay.setText("挑选礼品卡");
                mTvRePay.setVisibility(View.VISIBLE);
                mRlStatus.setVisibility(View.VISIBLE);
                break;
        }
        mTvTime.setText(String.format("%s预定", data.getCreateTime()));
        mTvOrderNo.setText(String.format("订单号：%s", data.getOrderNum()));
        // The same total goes through DoubleUtils.deal100SaveTwo here and again for the card
        // amount below, where a ¥ prefix is added.
        mTvMoney.setText(DoubleUtils.deal100SaveTwo(String.valueOf(data.getTotalMoney())));
        mTvProductName.setText(data.getGiftCardName());
        GlideUtils.DrawableTransformCop(aty, mIvCardType, Constants.Api.ossPicPre + data.getGiftCardCover(), 8, true, true, true, true);
        // Overwrites the intent's id with the server's, so later requests use whatever the server
        // returned.
        orderId = data.getOrderId() + "";
        giftId = data.getGiftCardId() + "";
        mTvCardType.setText(data.getTypeName());
        mTvCardMoney.setText(String.format("¥%s", DoubleUtils.deal100SaveTwo(String.valueOf(data.getTotalMoney()))));
        mTvComPerson.setText(data.getRealName());
        // mTvEmail actually shows the id-card value, passed through RegexUtils.startIdNo with 6
        // and 2.
        mTvEmail.setText(RegexUtils.startIdNo(data.getIdCard(), 6, 2));

        // Only a recharge of 0 hides the row; any other value leaves the layout's default
        // visibility.
        if (data.getRecharge() == 0) {
            ll_send_money.setVisibility(View.GONE);
        }
        if (data.getIsOpenInvoice()==1){//没有开发票
            mTvLookInvoice.setVisibility(View.GONE);
            mTvNoInvoice.setVisibility(View.VISIBLE);
            llInvoiceMoney.setVisibility(View.GONE);
        }else {
            mTvLookInvoice.setVisibility(View.VISIBLE);
            mTvNoInvoice.setVisibility(View.GONE);
            llInvoiceMoney.setVisibility(View.VISIBLE);
            // Type 1 hides the invoice amount. Every other type is labelled as a paper invoice and
            // shows the amount.
            if (data.getInvoice().getType()==1){
                tvInvoiceType.setText("电子发票");
                tvInvoiceMoney.setVisibility(View.GONE);
            }else {
                tvInvoiceType.setText("纸质发票");
                tvInvoiceMoney.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set by giftCardIndex and passed to the payment dialog. Each one stays null if that response
     * has not come back or has no card with the matching type name.
     */
    private String blance_play_card;
    private String blance_buniness_card;
    private String blance_totle_card;

    /**
     * Returns without feedback until the balance list has loaded. The three dialog rows are plain
     * BankCardListModel items that hold only a name: wallet, WeChat and Alipay, in that order.
     */
    public void startPay() {
        if (mGiftCardList == null) {
            return;
        }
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


        PayAndBankSelectDialog2 payAndBankSelectDialog2 = new PayAndBankSelectDialog2(aty, bankCardListModel);
        payAndBankSelectDialog2.setSupportGiftCard(true);
        // Passing the loaded gift-card list lets the dialog offer cards, since setSupportGiftCard
        // was turned on above.
        payAndBankSelectDialog2.setDataBean(mGiftCardList.getData());

        // Needs a UserInfo row already stored in LitePal, because its pay password is read
        // straight from the first row.
        UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        payAndBankSelectDialog2.setPws(dataBean.getPayPassword());
        // The amount comes from mData, so the order detail must have loaded as well as the
        // balances.
        payAndBankSelectDialog2.setPaymoney("" + DoubleUtils.deal100SaveTwo(String.valueOf(mData.getData().getTotalMoney())));
        payAndBankSelectDialog2.setPlay_card_money(blance_play_card);
        payAndBankSelectDialog2.setBussness_card_money(blance_buniness_card);
        payAndBankSelectDialog2.setTotle_card_money(blance_totle_card);
        // Each payment route is guarded by ButtonUtils.isFastDoubleClick, so a quick second tap
        // does not send a second repay request. giftPay does nothing here.
        payAndBankSelectDialog2.setMakeOrder(new PayAndBankSelectDialog2.MakeOrder() {
            @Override
            public void yunPay() {
                //ButtonUtils.isFastDoubleClick()用来防止按钮快速连续点击
                if (!ButtonUtils.isFastDoubleClick()) {
                    YunPay();

                }
                // This toast runs on every yunPay callback, including when the guard skipped the
                // request.
                Toast.makeText(aty, "MyFragment__yunPay", Toast.LENGTH_SHORT).show();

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
            public void giftPay(GiftCardList.DataBean.GiftCardListBean adapter) {
            }

            @Override
            public void canclePay() {
                Toast.makeText(aty, "取消支付", Toast.LENGTH_SHORT).show();

            }
        });
        // All settings and the MakeOrder callback are set before init, which comes last.
        payAndBankSelectDialog2.init();
    }

    /**
     * Repays with payType 1 and always toasts the server's message. On code 1 it passes the
     * PayModel to WXPayEntryActivity with typs "3" and closes this screen; on other codes the
     * screen stays open.
     */
    public void weipay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("payType", "1");
        params.put("token", SPCache.getString("token", ""));
        params.put("orderNum", mData.getData().getOrderNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().giftOrderRepayW(params), new CallBack<PayModel>() {
            @Override
            public void onResponse(PayModel data) {
                Toast.makeText(aty, data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    //跳到专门的微信支付页面
                    Intent intent = new Intent(aty, WXPayEntryActivity.class);
                    intent.putExtra("payModel", data);
                    intent.putExtra("typs", "3");
                    showActivity(aty, intent);
                    goBack();

                }
            }
        });
    }



    /*支付宝支付*/
    public void AliPay() {
        // Repays with payType 2. A code 1 response carries the order string that is passed to
        // PayTask.payV2.
        HashMap<String, String> params = new HashMap<>();
        params.put("payType", "2");
        params.put("token", SPCache.getString("token", ""));
        params.put("orderNum", mData.getData().getOrderNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().giftOrderRepayAli(params), new CallBack<ComModel>() {
            @Override
            public void onResponse(final ComModel data) {

                if (data.getCode() == 1) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow finishes, which is why this code
                            // runs on its own thread.
                            PayTask alipay = new PayTask(aty);
                            Map<String, String> result = alipay.payV2(data.getData(), true);
                            Log.i("msp", result.toString());

                            // The result map is posted with SDK_PAY_FLAG so that the toasts and
                            // screen changes happen on the main thread in mHandler.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }


    /*云闪付支付*/
    public void YunPay() {
        // Repays with payType 3. The server code alone decides between the success and failure
        // screens, and this screen is closed in both cases.
        HashMap<String, String> params = new HashMap<>();
        params.put("payType", "3");
        params.put("token", SPCache.getString("token", ""));
        params.put("orderNum", mData.getData().getOrderNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().giftOrderRepayYun(params), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    showActivity(aty, OrderPaySuccessActivity.class);
                } else showActivity(aty, OrderPayFailActivity.class);
                goBack();
            }
        });
    }


    /**
     * Values of Message.what that choose a branch in mHandler.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 in AliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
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
                    goBack();
                    break;
                }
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
    };

    // 调用支付宝沙箱环境
    {
        // This initializer runs when the activity is constructed, before init. When
        // Constants.openShaXiang is set, it switches the Alipay SDK to its sandbox environment
        // before any PayTask is created.
        if (Constants.openShaXiang) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick calls from writing to mTvPayTime after the views are
        // unbound below.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Null only if init never ran. Unbinding clears the view references bound in init.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
    /**
     * Stays null until giftCardIndex gets a code 1 response; startPay checks it as its readiness
     * signal.
     */
    private GiftCardList mGiftCardList;

    /**
     * Sends only the saved token. On code 1 it keeps the whole list and pulls the balances the
     * dialog shows.
     */
    public void giftCardIndex() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().giftcardindex(params), new CallBack<GiftCardList>() {
            @Override
            public void onResponse(GiftCardList data) {
                if (data.getCode() == 1) {
                    mGiftCardList = data;
                    // Card types are matched by their display names. If two cards share a name,
                    // the later one's balance wins.
                    for (int i = 0; i < data.getData().getGiftCardList().size(); i++) {
                        if ("畅游卡".equals(data.getData().getGiftCardList().get(i).getCardTypeName())) {
                            blance_play_card = data.getData().getGiftCardList().get(i).getBalance();
                            String cardTypeId = "" + data.getData().getGiftCardList().get(i).getCardTypeId();
                        } else if ("商旅卡".equals(data.getData().getGiftCardList().get(i).getCardTypeName())) {
                            blance_buniness_card = data.getData().getGiftCardList().get(i).getBalance();
                        }
                        // The total is reassigned on every pass with the same value. With an empty
                        // card list the loop body never runs, so blance_totle_card stays null.
                        blance_totle_card = "" + data.getData().getTotalBalance();
                    }
                }
            }
        });
    }
}
