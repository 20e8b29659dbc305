/*
 * Shows one tourist order, loaded by the order number passed in the intent, and offers actions
 * that depend on the order's status. init binds the views, then requests the order detail, then
 * registers this activity for EventBus. A successful detail response stores mOrderInfo and calls
 * judgeStatue, which fills the bottom bar and, for unpaid orders, starts a countdown to the
 * order's over time. The bottom buttons read mOrderInfo to choose between cancelling, paying,
 * commenting and confirming payment. A successful cancel or payment posts GuideOrderListEvent
 * before finishing, and onDestroy releases the pay manager, the timer and the EventBus
 * registration.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnoza.travel.R;
import com.velnoza.travel.api.ApiInterface;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.manager.PayManager;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.OfferAdapter;
import com.velnoza.travel.ui.home.model.TouristOrderInfo;
import com.velnoza.travel.ui.home.model.TouristOrderModel;
import com.velnoza.travel.ui.home.model.event.GuideOrderCommentEvent;
import com.velnoza.travel.ui.home.model.event.GuideOrderListEvent;
import com.velnoza.travel.ui.my.model.LineOrderDetailModel;
import com.velnoza.travel.widget.CustomDialogBuilder;

import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class TouristOrderDetailActivity extends BaseAct {

    /**
     * Intent extra key: actionStart writes it and initializeIntent reads it back, so both must use
     * this same constant.
     */
    private static final String EXTRA_ORDER_NUMBER = "extra_order_number";

    private TextView mTvOrderStatus, mTvTotalMoney, mTvOrderNumber, mTvCreateDate, mTvTourismTitle;
    private TextView mTvTourismName, mTvLeaveDate, mTvTourismDayNum, mTvName, mTvMobile, mTvWeChatNumber;
    private ConstraintLayout mClOffer;
    private TextView mTvSpecialNeed;
    private TextView mTvLeft, mTvRight, mTvLastTimeTip, mTvLastTime;
    private View mLlBottom;
    private String mOrderNumber;
    /**
     * Assigned only when the detail request returns code 1 and stays null until then; onClick,
     * judgeStatue and startCountdown all read it.
     */
    private TouristOrderInfo mOrderInfo;
    private ApiInterface mApi;

    private CustomDialogBuilder mSurePayDialog, mCancelDialog;
    private PayManager mPayManager;
    /**
     * Created only for status 1 orders and kept so onDestroy can cancel the countdown when the
     * screen closes.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tourist_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // 初始化Intent参数
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, mOrderNumber stays null, and the detail and cancel requests are
            // sent with that null order number.
            initializeIntent(intent);
        }

        // 初始化控件
        initializeView();

        // 初始化数据
        initializeData();

        // EventBus rejects a second registration of the same subscriber, hence the check; the
        // registration is what delivers onGuideCommentEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化Intent参数
     *
     * @param intent Intent参数
     */
    private void initializeIntent(@NonNull Intent intent) {
        mOrderNumber = intent.getStringExtra(EXTRA_ORDER_NUMBER);
    }

    /**
     * 初始化控件
     */
    private void initializeView() {
        setTitle("订单详情");
        setBarLeftIcon(R.mipmap.login_back);

        mTvOrderStatus = (TextView) findViewById(R.id.tv_status_tourist_order_ac);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_money_tourist_order_ac);
        mTvOrderNumber = (TextView) findViewById(R.id.tv_order_num_tourist_order_ac);
        mTvCreateDate = (TextView) findViewById(R.id.tv_create_date_tourist_order_ac);
        mTvTourismTitle = (TextView) findViewById(R.id.tv_title_tourist_order_ac);
        mTvTourismName = (TextView) findViewById(R.id.tv_tourism_name_tourist_order_ac);
        mTvLeaveDate = (TextView) findViewById(R.id.tv_leave_date_tourist_order_ac);
        mTvTourismDayNum = (TextView) findViewById(R.id.tv_day_number_tourist_order_ac);
        mTvName = (TextView) findViewById(R.id.tv_name_tourist_order_ac);
        mTvMobile = (TextView) findViewById(R.id.tv_mobile_tourist_order_ac);
        mTvWeChatNumber = (TextView) findViewById(R.id.tv_wx_tourist_order_ac);
        mClOffer = (ConstraintLayout) findViewById(R.id.cl_offer_tourist_order_a);
        // The discount block stays hidden until a loaded order reports isDiscount.
        mClOffer.setVisibility(View.GONE);
        mTvSpecialNeed = (TextView) findViewById(R.id.tv_special_need_tourist_order_ac);

        mLlBottom = findViewById(R.id.ll_bottom_tourist_order_ac);
        // Only judgeStatue shows the action bar, and only for status 1 or 5.
        mLlBottom.setVisibility(View.GONE);
        mTvLastTimeTip = (TextView) findViewById(R.id.tv_last_time_tip_tourist_order_ac);
        // INVISIBLE rather than GONE keeps the countdown row's space in the layout; startCountdown
        // reveals both views.
        mTvLastTimeTip.setVisibility(View.INVISIBLE);
        mTvLastTime = (TextView) findViewById(R.id.tv_last_time_tourist_order_ac);
        mTvLastTime.setVisibility(View.INVISIBLE);
        mTvLeft = (TextView) findViewById(R.id.tv_left_tourist_order_ac);
        mTvRight = (TextView) findViewById(R.id.tv_right_tourist_order_ac);

        // Both buttons go to this activity's onClick, which picks the action from the current
        // order status rather than from the button text.
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initializeData() {
        // mApi must be assigned before getOrderData, which uses it immediately; cancelOrder and
        // surePay reuse the same instance.
        mApi = InsuranceApiFactory.getmHomeApi();

        // 获取数据
        getOrderData();

        // On a successful payment, order lists are told to refresh and this screen closes; payment
        // errors and cancellations leave the screen as it is.
        mPayManager = PayManager.newInstance(this, this, this);
        mPayManager.setOnPayResultCallback(new PayManager.OnPayResultCallback() {
            @Override
            public void onPaySuccess() {
                EventBus.getDefault().post(new GuideOrderListEvent());
                finish();
            }

            @Override
            public void onPayError(int error_code, String message) {

            }

            @Override
            public void onPayCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPayManager.destroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_left_tourist_order_ac:
                // Left button: status 1 (unpaid) asks for confirmation and then cancels, status 5
                // (completed) opens the comment screen for this order, and any other status does
                // nothing.
                if (mOrderInfo.getOrderStatus() == 1) {
                    mCancelDialog = new CustomDialogBuilder(this)
                            .isCancelableOnTouchOutside(false)
                            .withTitle("温馨提示")
                            .withMessage("确定要取消订单吗？")
                            .withCancelText("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCancelDialog.dismiss();
                                }
                            })
                            .withComfirmText("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCancelDialog.dismiss();
                                    cancelOrder();
                                }
                            });
                    mCancelDialog.show();

                } else if (mOrderInfo.getOrderStatus() == 5) {
                    GuideCommentActivity.actionStart(this, mOrderInfo.getOrderNum());
                }
                break;

            case R.id.tv_right_tourist_order_ac:
                if (mOrderInfo.getOrderStatus() == 1) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The pay dialog gets extra data as a JSON object holding only the order
                        // number, e.g. {"orderNum":"A1"}; the total is passed unformatted, unlike
                        // the displayed amount, which goes through deal100SaveTwo.
                        String jsonStr = jsonObject.put("orderNum", mOrderInfo.getOrderNum()).toString();
                        mPayManager.showPayDialog(mOrderInfo.getTotal(), jsonStr, 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (mOrderInfo.getOrderStatus() == 5) {
                    mSurePayDialog = new CustomDialogBuilder(this)
                            .isCancelableOnTouchOutside(false)
                            .withTitle("温馨提示")
                            .withMessage("是否确认付款")
                            .withCancelText("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSurePayDialog.dismiss();
                                }
                            })
                            .withComfirmText("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSurePayDialog.dismiss();
                                    surePay();
                                }
                            });
                    mSurePayDialog.show();

                }
                break;

            default:
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The wait dialog is closed at the start of onResponse, before the result code is checked.
        showWaitDialog();
        HttpUtils.invoke(this, this, mApi.cancelOrder(SPCache.getString("token", ""), mOrderNumber),
                new CallBack<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel data) {
                        hideWaitDialog();
                        // Only code 1 refreshes the order lists and closes the screen; with any
                        // other code the screen stays open. The server message is toasted in both
                        // cases.
                        if (data.getCode() == 1) {
                            EventBus.getDefault().post(new GuideOrderListEvent());
                            finish();
                        }
                        Toast.makeText(TouristOrderDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 确认支付
     */
    private void surePay() {
        // Unlike cancelOrder, no wait dialog is shown, and the order number comes from the loaded
        // mOrderInfo rather than from the intent value.
        HttpUtils.invoke(this, this, mApi.guideOrderSurePay(SPCache.getString("token", ""), mOrderInfo.getOrderNum()),
                new CallBack<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel data) {
                        if (data != null) {
                            // On code 1 the confirm-payment button is hidden so it is not offered
                            // again; the screen stays open.
                            if (data.getCode() == 1) {
                                mTvRight.setVisibility(View.GONE);
                            }
                            Toast.makeText(TouristOrderDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 获取订单详情信息
     */
    private void getOrderData() {
        Observable<TouristOrderModel> observable = mApi.getOrderDetailByTourist(SPCache.getString("token", ""), mOrderNumber);
        HttpUtils.invoke(this, this, observable,
                new CallBack<TouristOrderModel>() {
                    @Override
                    public void onResponse(TouristOrderModel data) {
                        // If the code is not 1, nothing is filled in, mOrderInfo stays null and
                        // the action bar remains hidden.
                        if (data.getCode() == 1) {
                            mOrderInfo = data.getData();

                            // mOrderInfo must be assigned first, because judgeStatue and the
                            // countdown it starts for status 1 both read it.
                            judgeStatue(mOrderInfo.getOrderStatus());

                            String money = DoubleUtils.deal100SaveTwo(mOrderInfo.getTotal());
                            mTvTotalMoney.setText(String.valueOf(money));
                            mTvOrderNumber.setText(String.format("订单号: %s", mOrderInfo.getOrderNum()));
                            mTvCreateDate.setText(mOrderInfo.getCreateTime());
                            mTvTourismTitle.setText(mOrderInfo.getTripTheme());
                            mTvTourismName.setText(mOrderInfo.getComboName());
                            mTvLeaveDate.setText(String.format("%s出发", mOrderInfo.getOutDate()));
                            mTvTourismDayNum.setText(String.format("行程%s天", String.valueOf(mOrderInfo.getTravelDay())));
                            mTvName.setText(mOrderInfo.getContactName());
                            mTvMobile.setText(mOrderInfo.getContactTel());
                            mTvWeChatNumber.setText(mOrderInfo.getWechat());
                            // The discount list is bound only when isDiscount is true; otherwise
                            // the block is hidden again, which also clears it if the detail is
                            // loaded a second time.
                            if (mOrderInfo.isDiscount()) {
                                mClOffer.setVisibility(View.VISIBLE);
                                initOfferRv(mOrderInfo.getDiscountList());
                            } else {
                                mClOffer.setVisibility(View.GONE);
                            }

                            String specialNeed = mOrderInfo.getSpecialNeed();
                            // A null or empty special requirement is shown as "无" instead of a
                            // blank field.
                            mTvSpecialNeed.setText(TextUtils.isEmpty(specialNeed) ? "无" : specialNeed);
                        }
                    }
                });
    }

    /**
     * 初始化优惠列表
     *
     * @param discountList 优惠列表
     */
    private void initOfferRv(List<LineOrderDetailModel.DataBean.DiscountListBean> discountList) {
        // Creates a fresh layout manager and OfferAdapter on every call; getOrderData calls it
        // once for each successful load that has discounts.
        RecyclerView rvOffer = (RecyclerView) findViewById(R.id.rv_offer_tourist_order_ac);
        rvOffer.setLayoutManager(new LinearLayoutManager(this));
        rvOffer.setAdapter(new OfferAdapter(discountList));
    }

    /**
     * 根据订单状态，显示对应的界面
     *
     * @param statue 订单状态
     */
    private void judgeStatue(int statue) {
        // Status 1 (unpaid) shows cancel and pay plus a countdown. Status 2 (awaiting travel)
        // hides the bar. Status 5 (completed) shows comment and confirm-payment, each only when
        // the matching server flag is set. Any other status changes nothing, so the bar keeps its
        // earlier state, which is hidden after initializeView.
        switch (statue) {
            case 1:
                mLlBottom.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("待付款");
                mTvLeft.setText("取消订单");
                mTvRight.setText("去支付");
                startCountdown();
                break;
            case 2:
                mLlBottom.setVisibility(View.GONE);
                mTvOrderStatus.setText("待出行");
                break;
            case 5:
                mLlBottom.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("已完成");
                mTvLeft.setText("订单点评");
                mTvRight.setText("确认付款");
                mTvLeft.setVisibility(mOrderInfo.isShowComment() ? View.VISIBLE : View.GONE);
                mTvRight.setVisibility(mOrderInfo.isShowSurePay() ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        mTvLastTimeTip.setVisibility(View.VISIBLE);
        mTvLastTime.setVisibility(View.VISIBLE);
        if (mOrderInfo != null) {
            try {
                // The remaining time is the deadline minus now; e.g. an over time 90 000 ms ahead
                // gives a 90 s timer that ticks every 1000 ms. If the deadline has already passed,
                // the duration is zero or negative and Android's CountDownTimer calls onFinish
                // straight away.
                long timeStmp = DateUtil.dateToStamp(mOrderInfo.getOverTime());
                long current = System.currentTimeMillis();
                long time = timeStmp - current;
                CountDownTimer timer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining milliseconds are formatted with the pattern "dd天 HH:mm:ss"
                        // by DateUtil.timeStamp2Date.
                        String time = DateUtil.timeStamp2Date(millisUntilFinished, "dd天 HH:mm:ss");
                        mTvLastTime.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        // When the timer ends, the label is set to all zeros rather than left at
                        // the last tick.
                        mTvLastTime.setText("00天 00:00:00");
                    }
                };
                timer.start();
                // If the over time fails to parse, no timer is created and the countdown label
                // keeps its layout text, even though it is now visible.
                mTimer = timer;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动游客订单详情
     *
     * @param context     上下文
     * @param orderNumber 订单号
     */
    public static void actionStart(Context context, String orderNumber) {
        // The order number is the only extra the screen needs; init reads it back through
        // EXTRA_ORDER_NUMBER.
        Intent intent = new Intent(context, TouristOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_NUMBER, orderNumber);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread; when a GuideOrderCommentEvent arrives, the comment button is
     * hidden so commenting is not offered again from this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideCommentEvent(GuideOrderCommentEvent event) {
        mTvLeft.setVisibility(View.GONE);
    }
}
