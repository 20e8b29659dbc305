/*
 * Shows the payment page for an order passed in as JSON, lists its fees, and sends the user
 * through one of several payment routes. init parses the "json" extra twice: fastjson keeps the
 * raw "param" object as paramStr, and Gson builds mOrderPayModel, which drives the header, the
 * traveller list and the fee rows. onResume reloads wallet balances into shared fields, and
 * showPayDialog needs them before it will open. Paying either calls payW directly or opens a
 * chooser whose callbacks post paramStr with a payType and then hand off to the Alipay SDK, the
 * WeChat pay screen or a second wallet request, ending on success or failure screens.
 */
package com.velnoza.travel.ui.my.chain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.tool.ButtonUtils;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.alipay.AuthResult;
import com.velnoza.travel.tool.alipay.PayResult;
import com.velnoza.travel.ui.my.adapter.OrderFeeDetailAdapter;
import com.velnoza.travel.ui.my.adapter.OrderTripPeopleAdapter;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.OrderPayModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.WalletInfoModel;
import com.velnoza.travel.widget.PayAndBankSelectDialog3;
import com.velnoza.travel.wxapi.WXPayEntryActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 支付页
 */

public class OrderPayActivity extends BaseAct {
    private static final String TAG = "OrderPayActivity";
    private TextView mTvProductName, mTvTimeDes, tv_start_date, mTvOrderMoney, mTvSure;
    private RecyclerView mRvTripPeople;
    private OrderFeeDetailAdapter mOrderFeeDetailAdapter;
    private OrderTripPeopleAdapter mOrderTripPeopleAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private String json;
    private String blance_play_card, blance_buniness_card, blance_totle_card;
    private int mType;

    private LinearLayout ll_container;
    private OrderPayModel mOrderPayModel;
    private WalletInfoModel mGiftCardList;
    private String paramStr, orderNum;
    private WalletInfoModel.DataBean.GiftInfoBean giftCardListBean;

    {
        if (Constants.openShaXiang) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX); // 使用沙箱
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extra must be present and parse as a JSON object. paramStr holds the nested "param"
        // object as text so the wallet, Alipay and WeChat requests can resend it with extra keys,
        // while payW serialises the Gson-parsed ParamBean instead.
        json = getIntent().getStringExtra("json");
        paramStr = JSON.parseObject(json).getString("param");
        Type type = new TypeToken<OrderPayModel>() {
        }.getType();
        mOrderPayModel = new Gson().fromJson(json, type);
        mTvProductName = (TextView) $(R.id.tv_order_product_name);
        mTvTimeDes = (TextView) $(R.id.tv_time_des);
        tv_start_date = (TextView) $(R.id.tv_start_date);
        mTvOrderMoney = (TextView) $(R.id.tv_order_money);
        ll_container = (LinearLayout) $(R.id.ll_container);
        mRvTripPeople = (RecyclerView) $(R.id.rv_trip_people);
        mTvSure = (TextView) $(R.id.tv_go_pay);
        mTvSure.setOnClickListener(this);
        setHasBack();
        setTitle("订单支付");
        mOrderFeeDetailAdapter = new OrderFeeDetailAdapter();
        mRvTripPeople.setLayoutManager(new LinearLayoutManager(aty));
        // Nested scrolling is turned off so the traveller list moves with the enclosing page
        // instead of scrolling on its own.
        mRvTripPeople.setNestedScrollingEnabled(false);
        mRvTripPeople.hasFixedSize();
        mOrderTripPeopleAdapter = new OrderTripPeopleAdapter();
        mRvTripPeople.setAdapter(mOrderTripPeopleAdapter);
        mOrderTripPeopleAdapter.addData(mOrderPayModel.getUserItems());
        mTvProductName.setText(mOrderPayModel.getSellerProductName() + "");
        // latestPayHour is inserted as-is, so "2" reads 剩余支付时间2小时，逾期将自动取消订单.
        mTvTimeDes.setText(String.format("剩余支付时间%s小时，逾期将自动取消订单", mOrderPayModel.getLatestPayHour()));
        tv_start_date.setText(mOrderPayModel.getStartDate() + "");
        // Every price on this page, and the amount given to the dialog, goes through the same
        // DoubleUtils.deal100SaveTwo conversion before display.
        mTvOrderMoney.setText(DoubleUtils.deal100SaveTwo(mOrderPayModel.getAllPrice()));
        addFeeDetailViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances are fetched on every resume, so returning from another screen refreshes them. A
        // logged-out user gets no request, which leaves mGiftCardList null and makes showPayDialog
        // show the loading toast.
        boolean iflogin = SPCache.getBoolean("islogin", false);
        if (iflogin) {
            walletInfo();
        }
    }

    /**
     * Appends one row per positive amount to ll_container in a fixed order: adults, children,
     * transport, room difference and postage, then headed groups for extra services and discounts.
     * Counts and prices arrive as strings and go through Integer.parseInt, so each must hold an
     * integer, and a zero or negative value skips its row. Rows are never cleared first, so this
     * runs once, from init.
     */
    private void addFeeDetailViews() {
        // 成人
        if (Integer.parseInt(mOrderPayModel.getAdultNum()) > 0) {
            addFeeItem("成人", String.format("¥%s/人×%s", DoubleUtils.deal100SaveTwo(mOrderPayModel.getAdultSellPrice()), mOrderPayModel.getAdultNum()));
        }
        // 儿童
        if (Integer.parseInt(mOrderPayModel.getChildNum()) > 0) {
            addFeeItem("儿童", String.format("¥%s/人×%s", DoubleUtils.deal100SaveTwo(mOrderPayModel.getChildrenSellPrice()), mOrderPayModel.getChildNum()));
        }
        // 联运费
        if (Integer.parseInt(mOrderPayModel.getTransportPrice()) > 0) {
            // The transport row multiplies the per-person price by transprotCount. For example, a
            // count of "2" renders as the formatted price followed by "/人×2".
            addFeeItem("联运费用", String.format("¥%s/人×%s", DoubleUtils.deal100SaveTwo(mOrderPayModel.getTransportPrice()), mOrderPayModel.getTransprotCount()));
        }
        // 房差
        if (Integer.parseInt(mOrderPayModel.getRoomNumber()) > 0) {
            // The row is shown only when roomNumber is positive, and it pairs repairSellPrice with
            // that room count.
            addFeeItem("房差价", String.format("¥%s/人×%s", DoubleUtils.deal100SaveTwo(mOrderPayModel.getRepairSellPrice()), mOrderPayModel.getRoomNumber()));
        }
        // 邮寄费用
        if (Integer.parseInt(mOrderPayModel.getPostage()) > 0) {
            // Postage is a single amount with no per-person multiplier.
            addFeeItem("邮费", String.format("¥%s", DoubleUtils.deal100SaveTwo(mOrderPayModel.getPostage())));
        }
        // 附加服务费用
        if (mOrderPayModel.getOtherServiceCostList().size() > 0) {
            addFeeItemType("附加服务费用");
            for (int i = 0; i < mOrderPayModel.getOtherServiceCostList().size(); i++) {
                OrderPayModel.OtherServiceCostListBean bean = mOrderPayModel.getOtherServiceCostList().get(i);
                // Each extra service is shown against the order's total headcount sumNum, not a
                // count of its own.
                addFeeItem(bean.getServiceName(), String.format("¥%s/人×%s", DoubleUtils.deal100SaveTwo(bean.getSellPrice()), mOrderPayModel.getSumNum()));
            }
        }
        // 优惠费用
        if (mOrderPayModel.getDiscountCostList().size() > 0) {
            addFeeItemType("优惠费用");
            for (int i = 0; i < mOrderPayModel.getDiscountCostList().size(); i++) {
                OrderPayModel.DiscountCostListBean bean = mOrderPayModel.getDiscountCostList().get(i);
                // Discount rows show the server's detail text unchanged instead of a formatted
                // price.
                addFeeItem(bean.getPromotionName(), bean.getDetail());
            }
        }
    }

    private void addFeeItem(String type, String value) {
        // Inflating with a null parent drops the item root's layout_* attributes, so addView gives
        // the row the container's default layout params.
        View view = LayoutInflater.from(aty).inflate(R.layout.item_fee_detail_layout, null);
        TextView des_price_tv = (TextView) view.findViewById(R.id.des_price_tv);
        TextView des_people_type_tv = (TextView) view.findViewById(R.id.des_people_type_tv);
        des_price_tv.setText(value);
        des_people_type_tv.setText(type);
        ll_container.addView(view);
    }

    private void addFeeItemType(String type) {
        // Heading row placed above a group of service or discount rows.
        View view = LayoutInflater.from(aty).inflate(R.layout.item_fee_detail_des_layout, null);
        TextView des_type_tv = (TextView) view.findViewById(R.id.des_type_tv);
        des_type_tv.setText(type);
        ll_container.addView(view);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_go_pay://去付款
                // The fast-click guard stops rapid taps from starting two payments. A sureType of
                // "1" bypasses the chooser and settles through payW; any other value opens the
                // dialog.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_go_pay)) {
                if (mOrderPayModel.getSureType().equals("1")){
                    payW();
                }else{
                    showPayDialog();
                }
                }
                break;
        }
    }

    /**
     * Posts the token. On code 1 it keeps the whole response as mGiftCardList and matches gift
     * cards by display name: the 畅游卡 balance goes to blance_play_card, the 商旅卡 balance to
     * blance_buniness_card, and the cash total to blance_totle_card. Other names are ignored, and
     * if a name appears twice the later entry wins. Any other code leaves earlier values in place.
     */
    public void walletInfo() {

        Map<String, String> mapData = new HashMap<>();
        mapData.put("token", SPCache.getString("token", ""));

        HttpUtils.invoke(OrderPayActivity.this, OrderPayActivity.this, InsuranceApiFactory
                .getmHomeApi().walletInfo(mapData), new CallBack<WalletInfoModel>() {
            @Override
            public void onResponse(WalletInfoModel data) {
                if (data.getCode() == 1) {
                    mGiftCardList = data;//礼品卡列表

                    for (int i = 0; i < data.getData().getGiftInfo().size(); i++) {
                        String cardTypeName = data.getData().getGiftInfo().get(i).getCardTypeName();
                        if ("畅游卡".equals(cardTypeName)) {
                            blance_play_card = data.getData().getGiftInfo().get(i).getBalance();//畅游卡余额
                            int cardtypeid = data.getData().getGiftInfo().get(i).getCardTypeId();
                        } else if ("商旅卡".equals(cardTypeName)) {
                            blance_buniness_card = data.getData().getGiftInfo().get(i).getBalance();//商旅卡
                        }
                    }
                    blance_totle_card = data.getData().getCash() + "";//用户可提取现金总额
                }
            }
        });


    }

    /**
     * Offers three fixed choices in order (wallet, WeChat, Alipay) as a BankCardListModel. It
     * fills the dialog with the locally stored pay password, the card balances and the formatted
     * total, registers the MakeOrder callbacks, and calls init() only after all of these setters.
     */
    public void showPayDialog() {
        if (mGiftCardList == null) {
            Toast.makeText(aty, "数据加载中，请稍后再试", Toast.LENGTH_SHORT).show();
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
        PayAndBankSelectDialog3 payAndBankSelectDialog = new PayAndBankSelectDialog3(OrderPayActivity.this, bankCardListModel);

        // The pay password comes from the first locally stored UserInfo row. With no row stored,
        // no password is set on the dialog.
        UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        if (dataBean != null) {
            payAndBankSelectDialog.setPws(dataBean.getPayPassword());
        }

        payAndBankSelectDialog.setDataBean(mGiftCardList.getData());//礼品卡
        payAndBankSelectDialog.setSupportGiftCard(true);//是否支持礼品卡支付
        payAndBankSelectDialog.setPaymoney("" + DoubleUtils.deal100SaveTwo(mOrderPayModel.getAllPrice()));
        payAndBankSelectDialog.setPlay_card_money(blance_play_card);//畅游卡
        payAndBankSelectDialog.setBussness_card_money(blance_buniness_card);//商旅卡
        payAndBankSelectDialog.setTotle_card_money(blance_totle_card);//可提现金
        payAndBankSelectDialog.setMakeOrder(new PayAndBankSelectDialog3.MakeOrder() {
            @Override
            public void yunPay() {


                // This route sends no request and only shows a toast.
                Toast.makeText(OrderPayActivity.this, "MyFragment__yunPay", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void aliPay() {

                if (!ButtonUtils.isFastDoubleClick()) {
                    aliPayW();
                }

            }

            @Override
            public void weixinPay() {
                // WeChat is checked before any request, so no order call is made when the app is
                // missing.
                boolean weixinaviable = isWeixinAvilible();
                if (weixinaviable) {
                    if (!ButtonUtils.isFastDoubleClick()) {
                        weixinPayW();
                    }

                } else {
                    Toast.makeText(aty, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void giftPay(WalletInfoModel.DataBean.GiftInfoBean bean) {

                // The chosen card is stored before the request because walletPay reads
                // giftCardListBean later, after the first response arrives.
                giftCardListBean = bean;
                if (!ButtonUtils.isFastDoubleClick()) {
                    giftPayW();
                }

            }


            @Override
            public void canclePay() {
                Toast.makeText(OrderPayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
            }
        });
        payAndBankSelectDialog.init();
    }

    /**
     * Copies the param JSON, adds the token and payType "2", and posts it to payAil. On code 1,
     * data.getData() is the order string handed to PayTask.payV2. That call runs on a new thread,
     * and its result map goes back through mHandler as SDK_PAY_FLAG, so the toasts and screen
     * changes happen on the main thread. Any other code shows the server message.
     */
    public void aliPayW() {
        JSONObject jasonObject = JSONObject.parseObject(paramStr);
        jasonObject.put("token", SPCache.getString("token", ""));

        jasonObject.put("payType", "2");//1 微信 2 支付宝

        Log.d(TAG, "pay: -->" + jasonObject);
        // fastjson's JSONObject implements Map<String, Object>, so it can be passed directly as
        // the request map.
        Map<String, Object> map = jasonObject;
        HttpUtils.invoke(OrderPayActivity.this, OrderPayActivity.this, InsuranceApiFactory
                .getmHomeApi().payAil(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(final ComModel data) {
                if (data.getCode() == 1) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderPayActivity.this.aty);
                            Map<String, String> result = alipay.payV2(data.getData(), true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    /**
     * Sends the same param body with payType "1" to payWeixin. The server message is toasted
     * whatever the code. On code 1 the PayModel goes to WXPayEntryActivity with "typs" set to "3"
     * and this page closes; otherwise the page stays.
     */
    public void weixinPayW() {
        JSONObject jasonObject = JSONObject.parseObject(paramStr);
        jasonObject.put("token", SPCache.getString("token", ""));

        jasonObject.put("payType", "1");//1 微信 2 支付宝

        Log.d(TAG, "pay: -->" + jasonObject);
        Map<String, Object> map = jasonObject;
        HttpUtils.invoke(OrderPayActivity.this, OrderPayActivity.this, InsuranceApiFactory
                .getmHomeApi().payWeixin(map), new CallBack<PayModel>() {
            @Override
            public void onResponse(PayModel data) {
                Toast.makeText(aty, data.getMsg(), Toast.LENGTH_SHORT).show();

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
     * Uses the Gson-parsed ParamBean rather than paramStr and writes the token into it, which
     * changes mOrderPayModel's param in place. It is serialised with fastjson and parsed back into
     * a map. On code 1 the wait screen receives the product name, start date and formatted total,
     * and this page closes.
     */
    public void payW() {
        OrderPayModel.ParamBean paramBean = mOrderPayModel.getParam();
        paramBean.setToken(SPCache.getString("token", ""));
        String jsonObj = JSON.toJSONString(paramBean);
        Log.d(TAG, "pay: " + jsonObj);
        JSONObject jasonObject = JSONObject.parseObject(jsonObj);
        Map<String, Object> map = jasonObject;
        HttpUtils.invoke(OrderPayActivity.this, OrderPayActivity.this, InsuranceApiFactory
                .getmHomeApi().payW(map), new CallBack<PayModel>() {
            @Override
            public void onResponse(PayModel data) {
                if (data.getCode() == 1) {
                    Intent intent = new Intent(aty, MyOrderStateWaitActivity.class);
                    intent.putExtra("name", mOrderPayModel.getSellerProductName());
                    intent.putExtra("time", mOrderPayModel.getStartDate());
                    intent.putExtra("num", DoubleUtils.deal100SaveTwo((mOrderPayModel.getAllPrice())));
                    showActivity(aty, intent);
                    goBack();
                } else {
                    Toast.makeText(aty, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 判断微信是否安装
     */

    public boolean isWeixinAvilible() {
        // Scans every installed package for the exact name com.tencent.mm. Flags of 0 request no
        // extra package details.
        final PackageManager packageManager = getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    //支付宝
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();//结果状态码
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderPayActivity.this, "支付处理中...", Toast.LENGTH_SHORT).show();
                        OrderPayActivity.this.showActivity(OrderPayActivity.this.aty, OrderPaySuccessActivity.class);
                        OrderPayActivity.this.goBack();
                    } else {
                        Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        OrderPayActivity.this.showActivity(OrderPayActivity.this.aty, OrderPayFailActivity.class);
                        return;
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderPayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OrderPayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /*礼品卡支付*/
    public void giftPayW() {
        JSONObject jasonObject = JSONObject.parseObject(paramStr);
        jasonObject.put("token", SPCache.getString("token", ""));
        jasonObject.put("payType", "3");//1 微信 2 支付宝 3 钱包
        Log.d(TAG, "pay: -->" + jasonObject);
        Map<String, Object> map = jasonObject;
        HttpUtils.invoke(OrderPayActivity.this, OrderPayActivity.this, InsuranceApiFactory
                .getmHomeApi().payAil(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(final ComModel data) {
                if (data.getCode() == 1) {
                    orderNum = data.getData();
                    walletPay();
                } else {
                    Toast.makeText(aty, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*礼品卡支付*/
    public void walletPay() {
        // The login name comes from the first stored UserInfo row, or stays an empty string when
        // none exists, and it is still sent and signed.
        String loginName = "";
        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            loginName = DataSupport.findFirst(UserInfo.DataBean.class).getLoginName();
        }
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("token", SPCache.getString("token", ""));
        mapData.put("orderNum", orderNum);
        mapData.put("loginName", loginName);
        mapData.put("cardTypeId", giftCardListBean.getCardTypeId() + "");
        // A card type id of -1 marks the cash option. An id of -1 sends useCash "1"; any other id,
        // such as 3, sends "2".
        mapData.put("useCash", giftCardListBean.getCardTypeId() == -1 ? "1" : "2");
        // The signature is Md5Utils.encryptH over orderNum, loginName and a fixed suffix joined in
        // that order. Changing the order or the fields changes the value the server receives.
        mapData.put("signValue", Md5Utils.encryptH(orderNum + loginName + "YOUR_SIGN_KEY"));

        HttpUtils.invoke(OrderPayActivity.this, OrderPayActivity.this, InsuranceApiFactory
                .getmHomeApi().walletPay(mapData), new CallBack<PayModel>() {
            @Override
            public void onResponse(PayModel data) {
                // Unlike the Alipay route, this page stays open beneath the result screen after
                // success or failure.
                if (data.getCode() == 1) {
                    OrderPayActivity.this.showActivity(OrderPayActivity.this.aty, OrderPaySuccessActivity.class);
                } else {
                    OrderPayActivity.this.showActivity(OrderPayActivity.this.aty, OrderPayFailActivity.class);
                }
            }
        });
    }

}
