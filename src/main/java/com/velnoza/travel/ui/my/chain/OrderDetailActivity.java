/*
 * Shows one travel-line order fetched by its id and lets the user pay again for an unpaid order.
 * init binds the views and starts two independent requests: the order detail, which is stored in
 * datas and rendered through updataData and judgeStatue, and the wallet info, which fills
 * mGiftCardList and the card balances. startPay needs both responses before it opens a payment
 * picker, whose callbacks route to the WeChat, Alipay or wallet flow. Each flow asks the server to
 * re-pay by order number, then opens a result screen and closes this one. Alipay results arrive on
 * a worker thread and reach the UI through mHandler, and onDestroy stops the pay countdown and
 * releases the view bindings.
 */
package com.velnoza.travel.ui.my.chain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.velnoza.travel.ui.home.chain.AdvanceH5Activity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.chain.LineCommentActivity;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.LineOrderDetailModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.WalletInfoModel;
import com.velnoza.travel.widget.OrderFeeDialog;
import com.velnoza.travel.widget.PayAndBankSelectDialog3;
import com.velnoza.travel.wxapi.WXPayEntryActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class OrderDetailActivity extends BaseAct {


    private static final String TAG = "OrderDetailActivity";
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.rl_status)
    RelativeLayout mRlStatus;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.lv_wait_go)
    LinearLayout mLvWaitGo;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_buy_nums_adult)
    TextView mTvBuyNumsAdult;
    @BindView(R.id.tv_buy_nums_children)
    TextView mTvBuyNumsChildren;
    @BindView(R.id.rv_travelers)
    RecyclerView mRvTravelers;
    @BindView(R.id.tv_com_person)
    TextView mTvComPerson;
    @BindView(R.id.tv_com_phone)
    TextView mTvComPhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.tv_goback)
    TextView mTvGoback;
    @BindView(R.id.tv_continue_pay)
    TextView mTvContinuePay;
    @BindView(R.id.tv_re_pay)
    TextView mTvRePay;
    @BindView(R.id.tv_go_time)
    TextView mTvGoTime;
    @BindView(R.id.tv_statue_date)
    TextView mTvStatueDate;

    @BindView(R.id.lv_data)
    LinearLayout mLvData;
    @BindView(R.id.tv_start_city)
    TextView mTvStartCity;
    @BindView(R.id.tv_transpoart_money)
    TextView mTvTranspoartMoney;
    @BindView(R.id.move_info_tv)
    TextView mTvMoveInfo;
    @BindView(R.id.ll_other_start)
    LinearLayout ll_other_start;

    //发票
    @BindView(R.id.ll_has_invoice)
    LinearLayout ll_has_invoice;//发票布局
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;//发票抬头类型
    @BindView(R.id.ll_tax)
    LinearLayout mLlTax;     //发票税号布局
    @BindView(R.id.ll_invoice_money)
    LinearLayout ll_invoice_money;   //发票金额布局
    @BindView(R.id.tv_invoice_head)
    TextView tv_invoice_head;//发票抬头
    @BindView(R.id.tv_invoice_phone)
    TextView tv_invoice_phone;//发票电话
    @BindView(R.id.tv_invoice_type_receive)
    TextView tv_invoice_type_receive;//发票邮寄方式
    @BindView(R.id.tv_invoice_address)
    TextView tv_invoice_address;//发票邮寄地址/邮箱
    @BindView(R.id.tv_invoice_content)
    TextView tv_invoice_content;//发票内容
    @BindView(R.id.tv_invoice_tax)
    TextView tv_invoice_tax;//发票税号
    @BindView(R.id.tv_invoice_way)
    TextView tv_invoice_way;//发票发放方式
    @BindView(R.id.tv_no_invoice)
    TextView tv_no_invoice;//无发票

    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;

    @BindView(R.id.ll_add_service)
    LinearLayout ll_add_service;
    @BindView(R.id.rv_addservel)
    RecyclerView rvAddservel;
    private AddOrderServel addOrderServel;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
    @BindView(R.id.rv_discount)
    RecyclerView rv_discount;
    private AddCoupon addCoupon;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.tv_key_paymoney)
    TextView mTvKeyPaymoney;
    @BindView(R.id.tv_room_money)
    TextView mTvRoomMoney;
    @BindView(R.id.discount_ll)
    LinearLayout mDiscountLl;
    @BindView(R.id.ll_fee_detail)
    LinearLayout mLvFeeDetail;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Whole wallet response, kept for the payment dialog; while it is null, startPay refuses to
     * open the dialog because the wallet request has not answered yet.
     */
    private WalletInfoModel mGiftCardList;
    /**
     * Card chosen in the dialog's gift-pay callback; walletPay reads it after two network round
     * trips, so it must be set before WalletPay starts.
     */
    private WalletInfoModel.DataBean.GiftInfoBean giftCardListBean;


    /**
     * Balance strings copied from the wallet response by card type name; a type missing from the
     * response leaves its field null, and that null is passed on to the dialog as is.
     */
    private String blance_play_card;
    private String blance_buniness_card;
    private String blance_totle_card;
    private Unbinder mUnbinder;

    /**
     * Points the Alipay SDK at its sandbox when the Constants flag is on; doing it at construction
     * means it is set before any PayTask in this screen can run.
     */
    public OrderDetailActivity() {
        if (Constants.openShaXiang) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
    }


    /**
     * The id travels as the "orderid" string extra that getdata reads back; string concatenation
     * turns a null argument into the text "null" instead of a missing extra.
     */
    public static void instance(Context context, String statue) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderid", "" + statue);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    /**
     * Countdown created only for unpaid orders in judgeStatue; onDestroy cancels it so ticks stop
     * writing to views after the screen is gone.
     */
    private CountDownTimer timer;
    /**
     * Latest successful order response; every pay method and several click cases read the order
     * number and totals from it.
     */
    private LineOrderDetailModel datas;

    /**
     * Both requests start here, and their answers may arrive in either order; startPay checks for
     * both before it lets the user pay.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are bound against loadingPageView rather than the activity, so the ids must live
        // in the layout that BaseAct inflates into that view from getContentLayout.
        mUnbinder = ButterKnife.bind(this, loadingPageView);
        setBarLeftIcon(R.mipmap.login_back);
        setBarRighticon(R.mipmap.ic_guide_service_bg);
        setTitle("订单详情");
        orderDetail = new OrderDetail();
        orderDetail.setOnItemContentListener(mItemTravelsContentListener);

        mRvTravelers.setLayoutManager(new LinearLayoutManager(this));
        mRvTravelers.setAdapter(orderDetail);

        // This adapter is replaced in updataData when the order has add-on services, so the list
        // only shows items from that response.
        addOrderServel = new AddOrderServel();
        rvAddservel.setLayoutManager(new LinearLayoutManager(this));
        rvAddservel.setAdapter(addOrderServel);
        getdata();
        walletInfo();
    }


    /**
     * Handles the toolbar's right icon, which opens a web chat page titled for customer service at
     * Constants.askService.
     */
    @Override
    public void onClick(View view) {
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

    /**
     * Clicks on ll_has_invoice and ll_discount are bound here, but they fall through the switch
     * without doing anything.
     */
    @OnClick({R.id.ll_fee_detail, R.id.tv_comment, R.id.tv_continue_pay, R.id.tv_re_pay, R.id.ll_has_invoice,
            R.id.ll_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hands the whole order response to the fee dialog, which lays out the price breakdown
            // itself.
            case R.id.ll_fee_detail:
                OrderFeeDialog orderFeeDialog = new OrderFeeDialog(aty, datas);
                orderFeeDialog.show();
                break;
            case R.id.tv_comment:
                Intent in = new Intent(aty, LineCommentActivity.class);
                in.putExtra("orderNum", datas.getData().getOrderNum());
                showActivity(aty, in);
                break;
            // Re-buying opens the product's H5 line-detail page, built from the product code, and
            // closes this screen; nothing happens until the order has loaded.
            case R.id.tv_re_pay:
                //重新购买跳线路详情
                if (datas != null) {
                    Html5Activity.newIntent(aty, "" + datas.getData().getProductName(), "http://app.travel-site.example/fdly/#/lineDetails?productCode=" + datas.getData().getProductCode(), true);
                    goBack();
                }
                break;
            case R.id.tv_continue_pay:
                //继续支付
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_continue_pay)) {
                    startPay();
                }
                break;
        }

    }

    /**
     * Sends the saved login token and the order id from the intent; on code 1 the response is
     * stored before rendering, because judgeStatue reads the over time back from datas.
     */
    public void getdata() {
        String orderid = getIntent().getStringExtra("orderid");
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", SPCache.getString("token", ""));
        stringStringHashMap.put("orderId", orderid);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getLineOrderDetail(stringStringHashMap), new CallBack<LineOrderDetailModel>() {

            @Override
            public void onResponse(LineOrderDetailModel data) {
                if (data.getCode() == 1) {
                    // datas must be assigned before updataData runs, since the unpaid branch of
                    // judgeStatue calls datas.getData().
                    datas = data;
                    updataData(data.getData());
                } else {
                    // Any other code only shows the server message, so the screen stays with its
                    // unfilled views.
                    Toast.makeText(OrderDetailActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Maps the order status code to its label and decides which bottom actions to show; codes
     * outside 1 to 7 leave the label and buttons untouched.
     */
    public void judgeStatue(int statue) {
        switch (statue) {

            case 1://待确认
                mTvState.setText("待确认");
                break;
            // Unpaid orders get a red label, the countdown row and the continue-pay button.
            case 2://待付款
                mTvState.setText("待付款");
                mTvState.setTextColor(getResources().getColor(R.color.color_FF3F12));
                mLvWaitGo.setVisibility(View.VISIBLE);
                try {
                    long timeStmp = DateUtil.dateToStamp(datas.getData().getOverTime());
                    Log.d(TAG, "judgeStatue: " + timeStmp);
                    long current = System.currentTimeMillis();
                    Log.d(TAG, "judgeStatue: " + current);
                    // Remaining time until the pay deadline; for example, an over time 30 minutes
                    // ahead gives 1,800,000 ms, so the timer ticks each second from there down to
                    // zero.
                    long time = timeStmp - current;
                    Log.d(TAG, "judgeStatue: " + time);
                    timer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long l) {
                            mTvPayTime.setText(DateUtil.cownTimeFormat(l));
                        }

                        @Override
                        public void onFinish() {
                            // The tick at zero may never come, so the finish callback writes the
                            // zero display itself.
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
            case 3://待出行
                mTvState.setText("待出行");
                break;
            // Cancelled, group-not-formed and completed orders all offer re-buying; only completed
            // orders also show the comment button.
            case 4://已取消
                mTvState.setText("已取消");
                mTvRePay.setText("重新购买");
                mRlStatus.setVisibility(View.VISIBLE);
                mTvRePay.setVisibility(View.VISIBLE);
                break;
            case 5://已出行
                mTvState.setText("已出行");
                break;
            case 6://不成团关闭
                mTvState.setText("不成团关闭");
                mTvRePay.setText("重新购买");
                mTvRePay.setVisibility(View.VISIBLE);
                mRlStatus.setVisibility(View.VISIBLE);
                break;
            case 7://已完成
                mTvState.setText("已完成");
                mTvRePay.setText("重新购买");
                mTvRePay.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.VISIBLE);
                mRlStatus.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Fills every section from one order bean; status goes first so that the action buttons are in
     * place even if a later section has no data.
     */
    public void updataData(LineOrderDetailModel.DataBean data) {
        judgeStatue(data.getOrderStatus());
        mTvMoney.setText("" + DoubleUtils.deal100SaveTwo(data.getTotal()));
        mTvOrderNo.setText("订单号：" + data.getOrderNum());
        mTvTime.setText(String.format("%s预定", data.getCreateTime()));
        mTvProductName.setText(data.getProductName());
        mTvStartDate.setText(data.getOutDate());

        // The adult and child rows stay hidden when their counts are zero, so an order for adults
        // only shows no child line.
        if (data.getAdultNum() > 0) {
            mTvBuyNumsAdult.setVisibility(View.VISIBLE);
            // Price and count are joined as "price×count份" followed by the traveller kind; the
            // amount is formatted through DoubleUtils.deal100SaveTwo.
            mTvBuyNumsAdult.setText(DoubleUtils.deal100SaveTwo(data.getAdultPrice()) + "×" + data.getAdultNum() + "份" +
                    "  " +
                    "成人");
        }
        if (data.getChildrenNum() > 0) {
            mTvBuyNumsChildren.setVisibility(View.VISIBLE);
            mTvBuyNumsChildren.setText(DoubleUtils.deal100SaveTwo(data.getChildrenPrice()) + "×" + data.getChildrenNum() + "份" + "  儿童");
        }


        // addData appends, so the traveller rows build up from this single call made per loaded
        // order.
        orderDetail.addData(data.getPassengerList());
        mTvComPerson.setText(data.getContactName());
        mTvComPhone.setText(data.getContactTel());
        mTvEmail.setText(data.getContactMail());
        // The transport row shows only when isOtherStart is 1, giving the start city and the
        // transport price times its count.
        if (data.getIsOtherStart() == 1) {
            ll_other_start.setVisibility(View.VISIBLE);
            mTvStartCity.setText(data.getLineTransport().getStartCityName());
            mTvTranspoartMoney.setText("¥" + DoubleUtils.deal100SaveTwo(data.getLineTransport().getPrice()) + "×" + data.getLineTransport().getCount());
        }
        //发票
        Log.e("66666", "发票信息:" + data.getIsOpenInvoice());
        // Only isOpenInvoice equal to 2 shows invoice details; any other value shows the
        // no-invoice text.
        if (data.getIsOpenInvoice() == 2) {//开发票
            ll_has_invoice.setVisibility(View.VISIBLE);
            tv_invoice_type.setText(switchType(data.getInvoice().getInvoiceType()) + "");
            // A header type of 1 hides the tax-number row, and any other type shows it.
            mLlTax.setVisibility(data.getInvoice().getInvoiceType() == 1 ? View.GONE : View.VISIBLE);
            // Invoice type 1 is sent by email, so the money row is hidden and the address line
            // shows the email; any other type shows the postal address.
            ll_invoice_money.setVisibility(data.getInvoice().getType() == 1 ? View.GONE : View.VISIBLE);
            tv_invoice_head.setText(data.getInvoice().getTitle());
            tv_invoice_phone.setText(data.getInvoice().getPhone());
            if (data.getInvoice().getType() == 1) {
                tv_invoice_type_receive.setText("电子邮箱");
                tv_invoice_address.setText(data.getInvoice().getEmail());
            } else {
                tv_invoice_type_receive.setText("邮寄地址");
                tv_invoice_address.setText(data.getInvoice().getReceivingAddress());
            }
            tv_invoice_tax.setText(data.getInvoice().getNumber());
            tv_invoice_content.setText(data.getInvoice().getContent());
            tv_invoice_way.setText(switchWay(data.getInvoice().getType()) + "");
        } else {
            tv_no_invoice.setVisibility(View.VISIBLE);
        }


        //订单增值服务列表
        if (data.getIsAddService() == 1) {
            // A fresh layout manager and adapter replace the ones from init, so the list holds
            // only this response's services.
            ll_add_service.setVisibility(View.VISIBLE);
            rvAddservel.setLayoutManager(new LinearLayoutManager(aty));
            addOrderServel = new AddOrderServel();
            rvAddservel.setAdapter(addOrderServel);
            addOrderServel.addData(data.getAddServiceList());
        }

        //优惠券
        if (data.getIsDiscount() == 1) {
            // Discounts use their own adapter on a separate list, built the same way as the
            // services list.
            ll_discount.setVisibility(View.VISIBLE);
            rv_discount.setLayoutManager(new LinearLayoutManager(aty));
            addCoupon = new AddCoupon();
            rv_discount.setAdapter(addCoupon);
            addCoupon.addData(data.getDiscountList());
        }
        //房间信息

        if (data.getRoomNum() >= 1) {
            // Shown when at least one room is booked; the room price is multiplied by getTotalNum,
            // not by the room count.
            ll_room.setVisibility(View.VISIBLE);
            tvRoomNum.setText(String.format("%s间", data.getRoomNum()));
            mTvRoomMoney.setText("¥" + DoubleUtils.deal100SaveTwo(data.getRoomPrice()) + "×" + data.getTotalNum());
        }


    }

    /**
     * 发票抬头类型
     */
    private String switchType(int invoiceType) {
        // Header types 1 and 2 map to personal and company; any other value gives an empty label.
        String str = "";
        switch (invoiceType) {
            case 1:
                str = "个人";
                break;
            case 2:
                str = "企业";
                break;
        }
        return str;
    }

    /**
     * 发票发放方式
     */
    private String switchWay(int invoiceType) {
        // Types 1 and 2 map to electronic and paper invoices; any other value gives an empty
        // label.
        String str = "";
        switch (invoiceType) {
            case 1:
                str = "电子发票";
                break;
            case 2:
                str = "纸质发票";
                break;
        }
        return str;
    }

    /**
     * Traveller list adapter; it is created in init and its item-click listener is set before the
     * list is attached.
     */
    private OrderDetail orderDetail;
    @BindView(R.id.ll_room)
    LinearLayout ll_room;

    /**
     * Each row shows a passenger's name and phone and keeps the passenger bean as the name view's
     * tag, so a click can hand it on without looking up positions.
     */
    class OrderDetail extends BaseQuickAdapter<LineOrderDetailModel.DataBean.PassengerListBean, BaseViewHolder> {

        public OrderDetail() {
            super(R.layout.item_travels_details);
        }


        @Override
        protected void convert(BaseViewHolder helper, LineOrderDetailModel.DataBean.PassengerListBean item) {
            helper.setText(R.id.tv_name, "" + item.getName());
            helper.setText(R.id.tv_phone, "" + item.getPhone());
            helper.setTag(R.id.tv_name, item);
            // Every row shares one internal listener that forwards to whatever outer listener is
            // set, so a click does nothing when none is set.
            helper.getView(R.id.tv_name).setOnClickListener(mItemContentListener);
        }

        public View.OnClickListener getOnItemContentListener() {
            return onItemContentListener;
        }

        public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
            this.onItemContentListener = onItemContentListener;
        }

        private View.OnClickListener onItemContentListener;
        private View.OnClickListener mItemContentListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemContentListener() != null) {
                    getOnItemContentListener().onClick(view);
                }
            }
        };
    }


    /**
     * Reads back the bean that convert put on the clicked view's tag and opens the traveller info
     * screen with it as the "data" extra.
     */
    private View.OnClickListener mItemTravelsContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LineOrderDetailModel.DataBean.PassengerListBean item = (LineOrderDetailModel.DataBean.PassengerListBean) view.getTag();
            if (item != null) {
                Intent intent = new Intent(aty, TravellerInfoActivity.class);
                intent.putExtra("data", item);
                showActivity(aty, intent);
            }
        }
    };

    /*开始支付*/

    public void startPay() {
        // Both the wallet and the order responses are needed: the dialog shows the card balances
        // and the amount to pay.
        if (mGiftCardList == null || datas == null) {
            Toast.makeText(aty, "数据加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker gets three fixed entries, in the order wallet, WeChat and Alipay, wrapped in
        // a card-list model instead of real bank cards.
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
        PayAndBankSelectDialog3 payAndBankSelectDialog = new PayAndBankSelectDialog3(this, bankCardListModel);
        payAndBankSelectDialog.setSupportGiftCard(true);
        payAndBankSelectDialog.setDataBean(mGiftCardList.getData());
        // Reads the first locally stored user from LitePal for the pay password the dialog checks
        // against.
        UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        payAndBankSelectDialog.setPws(dataBean.getPayPassword());
        // The amount shown to pay is the order total, formatted the same way as the header money.
        payAndBankSelectDialog.setPaymoney("" + DoubleUtils.deal100SaveTwo(datas.getData().getTotal()));
        payAndBankSelectDialog.setPlay_card_money(blance_play_card);
        payAndBankSelectDialog.setBussness_card_money(blance_buniness_card);
        payAndBankSelectDialog.setTotle_card_money(blance_totle_card);
        // Each callback routes the chosen method to its own server request; the time-based
        // double-click guard keeps a quick second tap from sending the pay request twice.
        payAndBankSelectDialog.setMakeOrder(new PayAndBankSelectDialog3.MakeOrder() {
            @Override
            public void yunPay() {
                Toast.makeText(OrderDetailActivity.this, "MyFragment__yunPay", Toast.LENGTH_SHORT).show();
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
                // The card is stored before the guard, so walletPay can read it later when the
                // server answers.
                giftCardListBean = bean;
                if (!ButtonUtils.isFastDoubleClick()) {
                    WalletPay();
                }
            }

            @Override
            public void canclePay() {
                Toast.makeText(aty, "取消支付", Toast.LENGTH_SHORT).show();
            }
        });
        // init is called only after every setter, so the dialog builds itself from the values set
        // above.
        payAndBankSelectDialog.init();

    }


    /**
     * Caches the wallet response and pulls out the two card balances by their type names, plus the
     * cash amount as the total.
     */
    public void walletInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().walletInfo(hashMap), new CallBack<WalletInfoModel>() {
            @Override
            public void onResponse(WalletInfoModel data) {
                if (data.getCode() == 1) {
                    mGiftCardList = data;
                    // Matching is by exact card type name, so a card whose name differs from both
                    // strings is skipped.
                    for (int i = 0; i < data.getData().getGiftInfo().size(); i++) {
                        if ("畅游卡".equals(data.getData().getGiftInfo().get(i).getCardTypeName())) {
                            blance_play_card = data.getData().getGiftInfo().get(i).getBalance();
                            int giftinfoid = data.getData().getGiftInfo().get(i).getCardTypeId();
                        } else if ("商旅卡".equals(data.getData().getGiftInfo().get(i).getCardTypeName())) {
                            blance_buniness_card = data.getData().getGiftInfo().get(i).getBalance();
                        }
                    }
                    // Cash is turned into a string with concatenation, so the dialog receives it
                    // in the same text form as the card balances.
                    blance_totle_card = "" + data.getData().getCash();

                }
            }
        });
    }


    /**
     * Re-pays with payType 1 through lineOrderRepay; the server message is shown whatever the
     * result code.
     */
    public void weipay() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payType", "1");
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("orderNum", datas.getData().getOrderNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().lineOrderRepay(hashMap), new CallBack<PayModel>() {
            @Override
            public void onResponse(PayModel data) {
                Toast.makeText(aty, data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    // On success the pay model is passed to the WeChat entry screen with "typs"
                    // set to 3, and this screen closes.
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
     * Message codes that tell mHandler whether a map came from a payment or from an authorisation.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;

    /**
     * Re-pays with payType 2; on code 1, getData holds the order string that is handed to the
     * Alipay SDK unchanged.
     */
    public void AliPay() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payType", "2");
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("orderNum", datas.getData().getOrderNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().lineOrderRepayAli(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(final ComModel data) {
                if (data.getCode() == 1) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 is given the order string and true, and its result map is
                            // posted to mHandler, since only the main thread may touch views.
                            PayTask alipay = new PayTask(aty);
                            Map<String, String> result = alipay.payV2(data.getData(), true);
                            Log.i("msp", result.toString());

                            // The whole result map travels in msg.obj and is unpacked by PayResult
                            // in the handler.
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

    /**
     * Created with the no-argument constructor while the activity is being built, so it runs
     * messages on the main thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // Only a result status of "9000" opens the success screen; any other status,
                    // cancelling included, opens the fail screen, and both paths close this
                    // screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderDetailActivity.this, "支付处理中...", Toast.LENGTH_SHORT).show();
                        showActivity(aty, OrderPaySuccessActivity.class);
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showActivity(aty, OrderPayFailActivity.class);
                    }
                    goBack();
                    break;
                }
                // Authorisation results are judged on both the status "9000" and the result code
                // "200", and only a toast is shown; no screen changes.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderDetailActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Wallet payment takes two steps: lineOrderRepayGift with payType 3 returns a string in
     * getData, and walletPay then pays it with the chosen card.
     */
    public void WalletPay() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payType", "3");
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("orderNum", datas.getData().getOrderNum());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().lineOrderRepayGift(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    // The string from the first step is used as the order number of the second
                    // request and also goes into its signature.
                    walletPay(data.getData());
                } else {
                    Toast.makeText(aty, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Builds the signed wallet request; the login name comes from the first stored user and stays
     * empty when no user is stored.
     */
    public void walletPay(String orderNum) {
        String loginName = "";
        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            loginName = DataSupport.findFirst(UserInfo.DataBean.class).getLoginName();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("orderNum", orderNum);
        hashMap.put("loginName", loginName);
        // The chosen card's type id is sent, and an id of -1 sets useCash to "1"; for example, id
        // 5 gives "2".
        hashMap.put("cardTypeId", giftCardListBean.getCardTypeId() + "");
        hashMap.put("useCash", giftCardListBean.getCardTypeId() == -1 ? "1" : "2");
        // The signature is an MD5 of the order number, then the login name, then a fixed string,
        // so the server can check those two fields.
        hashMap.put("signValue", Md5Utils.encryptH(orderNum + loginName + "<SIGN_SALT>"));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().walletPay(hashMap), new CallBack<PayModel>() {
            @Override
            public void onResponse(PayModel data) {
                // Success and failure each open their result screen, and this screen closes either
                // way.
                if (data.getCode() == 1) {
                    showActivity(aty, OrderPaySuccessActivity.class);
                } else {
                    showActivity(aty, OrderPayFailActivity.class);
                }
                goBack();
            }
        });
    }

    /**
     * Add-on service rows show the service name and "¥price×count".
     */
    class AddOrderServel extends BaseQuickAdapter<LineOrderDetailModel.DataBean.AddServiceListBean, BaseViewHolder> {

        public AddOrderServel() {
            super(R.layout.item_travels_add_servels);
        }

        @Override
        protected void convert(BaseViewHolder helper, LineOrderDetailModel.DataBean.AddServiceListBean item) {
            helper.setText(R.id.tv_servel_name, "" + item.getServiceName());
            helper.setText(R.id.tv_service_money2, "¥" + DoubleUtils.deal100SaveTwo(item.getSellPrice()) + "×" + item.getCount());

        }
    }


    /**
     * Discount rows reuse the service row layout and show the amount with a minus sign.
     */
    class AddCoupon extends BaseQuickAdapter<LineOrderDetailModel.DataBean.DiscountListBean, BaseViewHolder> {

        public AddCoupon() {
            super(R.layout.item_travels_add_servels);
        }

        @Override
        protected void convert(BaseViewHolder helper, LineOrderDetailModel.DataBean.DiscountListBean item) {
            helper.setText(R.id.tv_servel_name, "" + item.getDiscountName());
            // An empty discount leaves the amount view as the layout set it instead of writing
            // "－¥".
            if (!TextUtils.isEmpty(item.getDiscount())) {
                helper.setText(R.id.tv_service_money2, "－¥" + DoubleUtils.deal100SaveTwo(item.getDiscount()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating mTvPayTime, and clearing the field lets the
        // timer be collected.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Unbinding releases the ButterKnife view references made in init; the null check covers a
        // destroy that comes before init has run.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
