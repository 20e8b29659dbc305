/*
 * Gift-card checkout screen: it shows the card passed in by instance, lets the user pick one of
 * three payment checkboxes and accept the agreement, optionally collects invoice details from
 * BillingActivity, then submits an order request. Choice 2 goes through gotoAliaPay, whose
 * response string is handed to the Alipay PayTask on a worker thread and reported back through
 * mHandler. Choices 1 and 3 go through gotoPay, then either open WXPayEntryActivity or place a
 * second order and call YunPayUtils.toPay. PayType and billingModel are the shared state both
 * request builders read, and the yunpay outcome arrives through a receiver registered in init and
 * removed in onDestroy.
 */
package com.velnoza.travel.ui.my.chain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoren.yunpay.util.ConstantsOther;
import com.dranoren.yunpay.util.PaySucOrderOtherReceiver;
import com.dranoren.yunpay.util.ReceiverPaySuc;
import com.dranoren.yunpay.util.YunPayUtils;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.tool.ButtonUtils;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.alipay.AuthResult;
import com.velnoza.travel.tool.alipay.PayResult;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.my.model.BillingModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.GiftDetailMoldels;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.YUnPaymModel;
import com.velnoza.travel.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class OrderFormActivity extends BaseAct {


    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
    @BindView(R.id.ck_yunpay)
    AppCompatCheckBox ckYunpay;
    @BindView(R.id.ck_alipay)
    AppCompatCheckBox ckAlipay;
    @BindView(R.id.ck_weixinpay)
    AppCompatCheckBox ckWeixinpay;
    @BindView(R.id.ck_order)
    AppCompatCheckBox ckOrder;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    /**
     * Selected payment method, set only by checkedChangeListener: 0 means none yet, 1 is the
     * ck_weixinpay box, 2 the ck_alipay box and 3 the ck_yunpay box. onViewClicked routes on it,
     * and both request builders send it as payType.
     */
    int PayType = 0;
    GiftDetailMoldels   giftDetailMoldels;
    private LinearLayout linearLayout;
    private UserInfo.DataBean user;
    @BindView(R.id.lv_realname)
    LinearLayout lvRealname;
    @BindView(R.id.lv_buyperson_info)
    LinearLayout lvBuypersonInfo;
    @BindView(R.id.tv_idno)
    TextView tvIdno;
    @BindView(R.id.tv_real_names)
    TextView tvRealNames;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pager)
    TextView tvPager;

    @BindView(R.id.tv_real_name)
    TextView tvRealName;

    @BindView(R.id.tv_paperstatue)
    TextView tvPaperstatue;

    @BindView(R.id.line_invoice_order_form_ac)
    View mLineInvoice;
    @BindView(R.id.ll_invoice_order_form_ac)
    LinearLayout mLlInvoice;

    /**
     *   post_ll 邮费  10元；
     */
    @BindView(R.id.post_ll)
    LinearLayout post_ll;

    /**
     * msg.what value that tells handleMessage which result map the message carries; getAliPayInfo
     * posts SDK_PAY_FLAG.
     */
    private final int SDK_PAY_FLAG = 1;
    private final int SDK_AUTH_FLAG = 2;
    /**
     * Created on the main thread during activity construction, so messages posted from the pay
     * thread in getAliPayInfo are handled on the UI thread, where toasts and starting activities
     * are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; PayResult wraps it so the status field
                    // can be read.
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();
                    // Only the exact status string "9000" leads to the success result screen and
                    // finishes this activity. Any other status opens the failure screen but leaves
                    // this form open so the user can try again.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(OrderFormActivity.this, "支付处理中...", Toast.LENGTH_SHORT).show();
                        GiftResultActivity.instance(OrderFormActivity.this, GiftResultActivity.PAYSUCCESS);
                        finish();
                    } else {
                        Toast.makeText(OrderFormActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        GiftResultActivity.instance(OrderFormActivity.this, GiftResultActivity.PAYFAILD);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map) msg.obj, true);
                    if (TextUtils.equals(authResult.getResultStatus(), "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderFormActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderFormActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_form;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // When the constant flag is on, the Alipay SDK is switched to its sandbox environment
        // before any PayTask is created.
        if (Constants.openShaXiang) {
            //沙箱环境
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
        setstatueColor(R.color.white);
        setTitle("订单填写");
        // The user comes from the first row of the local LitePal table, so the real-name checks
        // below depend on what was stored locally; onResume later replaces it with a fresh server
        // copy.
        user = DataSupport.findFirst(UserInfo.DataBean.class);
        setBarLeftIcon(R.mipmap.login_back);
        // The tag container is looked up inside loadingPageView rather than bound by ButterKnife;
        // addtab fills it.
        linearLayout = (LinearLayout) loadingPageView.findViewById(R.id.lv_tab);
        // Precondition: the card must have been passed under the "data" key, as instance does,
        // because every following line reads from it.
        giftDetailMoldels = getIntent().getParcelableExtra("data");
        GlideUtils.DrawableTransformCop(this, imgHead,
                Constants.Api.ossPicPre + giftDetailMoldels.getCover(), 8f, false,
                true, false, true);

        tvCardName.setText(giftDetailMoldels.getName());
        tvCardType.setText(giftDetailMoldels.getTypeName());
        tvCardMoney.setText("" + giftDetailMoldels.getPrice());
        tvPayMoney.setText("" + giftDetailMoldels.getPrice());
        // The same listener serves all four boxes; for ck_order it only reaches checkStatue.
        ckYunpay.setOnCheckedChangeListener(checkedChangeListener);
        ckAlipay.setOnCheckedChangeListener(checkedChangeListener);
        ckWeixinpay.setOnCheckedChangeListener(checkedChangeListener);
        ckOrder.setOnCheckedChangeListener(checkedChangeListener);
        // Registers the yunpay result receiver here, so it is already listening before
        // makenextOrder can start a payment.
        initYunPay();

        // The invoice section and postage row stay hidden until BillingActivity returns a result
        // in onActivityResult.
        showInvoice(false, false);

        // Real-name status "2" shows the buyer's name and the ID number as formatted by
        // RegexUtils.startIdNo with 6 and 2. Any other status shows the entry to
        // RealNameCheckActivity and the tip instead.
        if (user.getRealNameStatus().equals("2")) {
            lvBuypersonInfo.setVisibility(View.VISIBLE);
            lvRealname.setVisibility(View.GONE);
            tvIdno.setText(RegexUtils.startIdNo(user.getIdCard(), 6, 2));
            tvRealNames.setText(user.getRealName());
            tvTip.setVisibility(View.GONE);
        } else {
            lvBuypersonInfo.setVisibility(View.GONE);
            lvRealname.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);

        }

        lvRealname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameCheckActivity.instance(OrderFormActivity.this);
            }
        });

        // The agreement link opens in Html5Activity with the given title.
        loadingPageView.findViewById(R.id.tv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.newIntent(OrderFormActivity.this, "礼品卡条约", "http://app.travel-portal.example/lpk/#/rule", false);
            }
        });

        addtab();

    }

    /**
     * isShow toggles the invoice row and its divider together, while isPaper separately toggles
     * the postage row, so only the paper-invoice case shows postage.
     */
    private void showInvoice(boolean isShow, boolean isPaper) {
        mLlInvoice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLineInvoice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        post_ll.setVisibility(isPaper ? View.VISIBLE : View.GONE);
    }

    public void addtab() {

        // Labels arrive as one comma-separated string. For "a,,b" the split gives three entries
        // and the empty middle one is skipped; trailing empties are already dropped by split
        // itself.
        String[] strings = giftDetailMoldels.getLabelNames().split(",");
        for (int i = 0; i < strings.length; i++) {
            /**
             *  循环创建View控件，加入linearLayout
             */

            TextView textView = new TextView(this);
            if (!TextUtils.isEmpty(strings[i])) {


                textView.setText(strings[i]);
                // Padding and margins are raw pixel values, not dp, so the spacing of the tags
                // changes with screen density.
                textView.setPadding(20, 5, 20, 5);
                textView.setTextColor(Color.parseColor("#F39700"));
                textView.setTextSize(12);
                textView.setBackgroundResource(R.drawable.button_sign_mycenter);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 0, 10, 0);//4个参数按顺序分别是左上右下
                textView.setLayoutParams(layoutParams);
                linearLayout.addView(textView);

            }


        }
    }


    /**
     * Entry point for this screen; the card is stored under "data", the key init reads back.
     */
    public static void instance(Context context, GiftDetailMoldels giftDetailMoldels) {

        Intent intent = new Intent(context, OrderFormActivity.class);
        intent.putExtra("data", giftDetailMoldels);
        context.startActivity(intent);
    }


    /**
     * Keeps the three payment boxes mutually exclusive and stops the selected one from being
     * cleared. Example: with alipay selected (PayType 2), tapping yunpay sets PayType to 3 and
     * unchecks alipay. That nested callback sees isChecked false, but PayType is no longer 2, so
     * nothing is re-checked. Tapping the already-checked alipay instead unchecks it, finds PayType
     * still 2 and checks it again.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            switch (buttonView.getId()) {
                case R.id.ck_yunpay:

                    // PayType must be set before the other boxes are unchecked, because their
                    // nested callbacks compare against it. With the old value still in place they
                    // would re-check the box being cleared.
                    if (isChecked) {

                        PayType = 3;
                        ckAlipay.setChecked(false);
                        ckWeixinpay.setChecked(false);

                    } else {
                        if (PayType == 3) {
                            // Re-checking fires this listener again with isChecked true, which
                            // restores the same state and also runs checkStatue.
                            ckYunpay.setChecked(true);
                            ckAlipay.setChecked(false);
                            ckWeixinpay.setChecked(false);
                        }

                    }

                    break;

                case R.id.ck_alipay:
                    if (isChecked) {
                        PayType = 2;
                        ckYunpay.setChecked(false);
                        ckWeixinpay.setChecked(false);
                    } else {
                        if (PayType == 2) {
                            ckAlipay.setChecked(true);
                            ckYunpay.setChecked(false);
                            ckWeixinpay.setChecked(false);
                        }

                    }

                    break;

                case R.id.ck_weixinpay:

                    if (isChecked) {
                        PayType = 1;
                        ckYunpay.setChecked(false);
                        ckAlipay.setChecked(false);
                    } else {
                        if (PayType == 1) {
                            ckWeixinpay.setChecked(true);
                            ckYunpay.setChecked(false);
                            ckAlipay.setChecked(false);
                        }

                    }

                    break;

                default:
                    break;

            }

            // Runs after every change, including the nested ones, so the pay button always follows
            // the latest PayType and agreement box.
            checkStatue();

        }

    };

    /**
     * The pay button is enabled only when a method is chosen and the agreement box is ticked;
     * gotoPay and gotoAliaPay repeat these checks before sending.
     */
    public void checkStatue() {
        if (PayType != 0 && ckOrder.isChecked()) {
            tvGotoPay.setEnabled(true);
        } else {
            tvGotoPay.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_goto_pay, R.id.tv_pager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_pay:
                // ButtonUtils.isFastDoubleClick swallows a quick repeat tap so the same order is
                // not submitted twice.
                if (ButtonUtils.isFastDoubleClick(R.id.tv_goto_pay)) {
                    break;
                }

                // Methods 1 and 3 share the giftcardOrderPay request and differ only in what is
                // done with its response; method 2 uses a separate request and the Alipay SDK.
                if (PayType == 1 || PayType == 3) {
                    gotoPay();
                } else if (PayType == 2) {
                    gotoAliaPay();
                } else {
                    Toast.makeText(aty, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_pager:
                // Passes the current billingModel, null on the first visit, so BillingActivity can
                // show earlier invoice details; its result comes back through onActivityResult.
                BillingActivity.instance(this, billingModel);
                break;
                default:
                    break;
        }
    }

    /**
     * Invoice choice from BillingActivity. Null means the user never confirmed one, which both
     * request builders treat the same as no invoice.
     */
    private BillingModel billingModel = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only result code 3 with data is handled; any other return leaves the previous
            // billingModel and the displayed total unchanged.
            if (resultCode == 3) {
                billingModel = data.getParcelableExtra("billingModel");
                // Three cases are handled here. No invoice and an electronic invoice (type "1")
                // show the card price plus "0". Any other type is treated as paper and shows the
                // price plus "10" along with the postage row; for example, a price of 50 is passed
                // to DoubleUtils.addAmount with "10".
                if (!billingModel.isIsneedbill()) {
                    tvPaperstatue.setText("不开具发票");
                    tvPayMoney.setText(DoubleUtils.addAmount(giftDetailMoldels.getPrice(), "0"));
                    showInvoice(true, false);

                } else {
                    if ("1".equals(billingModel.getType())) {
                        tvPaperstatue.setText("需要发票：电子发票");
                        tvPayMoney.setText(DoubleUtils.addAmount(giftDetailMoldels.getPrice(), "0"));
                        showInvoice(true, false);
                    } else {
                        tvPaperstatue.setText("需要发票：纸质发票");
                        tvPayMoney.setText(DoubleUtils.addAmount(giftDetailMoldels.getPrice(), "10"));
                        post_ll.setVisibility(View.VISIBLE);
                        showInvoice(true, true);
                    }
                }
                // The status text becomes visible only once a billing result exists.
                tvPaperstatue.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds and sends the order for methods 1 and 3. Its preconditions repeat checkStatue's
     * rules, and unlike gotoAliaPay it does not require real-name status "2".
     */
    public void gotoPay() {


        if (PayType == 0) {
            Toast.makeText(aty, "请选择支付方式", Toast.LENGTH_SHORT).show();

        } else if (!ckOrder.isChecked()) {
            Toast.makeText(aty, "请勾选协议", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", SPCache.getString("token", ""));
            hashMap.put("giftCardId", "" + giftDetailMoldels.getGiftCardId());
            hashMap.put("typeId", "" + giftDetailMoldels.getGiftCardTypeId());
            // Amount fields go through DoubleUtils.multiplyAmount rather than the raw price; the
            // same converted value is sent as recharge and, when there is no postage, as total.
            hashMap.put("recharge", "" + DoubleUtils.multiplyAmount("" + giftDetailMoldels.getPrice()));

            if (billingModel != null) {
                if (billingModel.isIsneedbill()) {
                    // The loginName written in this branch is later replaced by the user's login
                    // name, since HashMap.put overwrites an existing key.
                    if (billingModel.isInvoiceType()) {
                        hashMap.put("invoiceType", "1");
                        hashMap.put("loginName", billingModel.getTitle());
                    } else {
                        hashMap.put("invoiceType", "2");
                        hashMap.put("loginName", "");
                    }
                    hashMap.put("isOpenInvoice", "2");//是否开具发票1：否 2：是
                    hashMap.put("title", "" + billingModel.getTitle());
                    hashMap.put("number", "" + billingModel.getNumber());
                    hashMap.put("content", "" + billingModel.getContent());
                    hashMap.put("phone", "" + billingModel.getPhone());
                    hashMap.put("type", "" + billingModel.getType());//发票方式：1：电子发票 2：纸质发票
                    hashMap.put("email", "" + billingModel.getEmail());
                    hashMap.put("receivingName", "" + billingModel.getReceivingName());
                    hashMap.put("receivingAddress", "" + billingModel.getReceivingAddress());

//					如果是发票是纸质发票就需要十块钱邮费
                    if ("2".equals(billingModel.getType())) {
                        // For a paper invoice, total is the converted price plus "1000", the same
                        // figure sent as postage below. The displayed total instead added "10" to
                        // the unconverted price.
                        String money = DoubleUtils.addAmount(DoubleUtils.multiplyAmount(giftDetailMoldels.getPrice()), "1000");
                        hashMap.put("total", money);
                    } else {
                        hashMap.put("total", DoubleUtils.multiplyAmount("" + giftDetailMoldels.getPrice()));
                    }

                } else {
                    hashMap.put("isOpenInvoice", "1");   // 是否开具发票1：否 2：是
                    hashMap.put("total", "" + DoubleUtils.multiplyAmount("" + giftDetailMoldels.getPrice()));
                }
            } else {
                hashMap.put("isOpenInvoice", "1");
                hashMap.put("total", "" + DoubleUtils.multiplyAmount("" + giftDetailMoldels.getPrice()));
            }

            // Postage is sent only when an invoice is wanted and its type is exactly "2"; a null
            // billingModel short-circuits before getType is read.
            if (billingModel != null && billingModel.isIsneedbill() && billingModel.getType().equals("2")) {
                hashMap.put("postage", "1000");
            }

            hashMap.put("payType", "" + PayType);
            // Put last, so this is the loginName value the request carries.
            hashMap.put("loginName", user.getLoginName());


            // HttpUtils.invoke runs the request with this activity and delivers the parsed
            // PayModel to onResponse. Only code 1 counts as success; otherwise the server message
            // is toasted.
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().giftcardOrderPay(hashMap), new CallBack<PayModel>() {
                @Override
                public void onResponse(PayModel payModel) {
                    if (payModel.getCode() == 1) {

                        // PayType is read when the response arrives, not when the request was
                        // sent, so a method change in between decides the branch.
                        if (PayType == 1) {
                            // Method 1 hands the whole PayModel to WXPayEntryActivity with "typs"
                            // set to "2" and leaves this screen open.
                            Intent intent = new Intent(aty, WXPayEntryActivity.class);
                            intent.putExtra("payModel", payModel);
                            intent.putExtra("typs", "2");
                            showActivity(aty, intent);
                        } else if (PayType == 2) {

                            // onViewClicked never calls gotoPay for PayType 2, so this branch is
                            // reached only if the selection changes while the request is in
                            // flight.
                            Toast.makeText(OrderFormActivity.this, "支付宝支付走错啦", Toast.LENGTH_SHORT).show();
                        } else if (PayType == 3) {
                            // Method 3 needs a second request: makenextOrder turns this response
                            // into a yunpay order.
                            makenextOrder(payModel);
                        }

                    } else {

                        Toast.makeText(OrderFormActivity.this, "" + payModel.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

            });
        }
    }


    /**
     * Builds the order for method 2 and adds a real-name check (status "2") on the user refreshed
     * in onResume. The map mirrors gotoPay's, but loginName is set once from the user and never
     * from the invoice.
     */
    public void gotoAliaPay() {

        if (PayType == 0) {
            Toast.makeText(aty, "请选择支付方式", Toast.LENGTH_SHORT).show();

        } else if (!ckOrder.isChecked()) {
            Toast.makeText(aty, "请勾选协议", Toast.LENGTH_SHORT).show();
        } else if (!"2".equals(user.getRealNameStatus())) {
            Toast.makeText(aty, "请先完成实名认证", Toast.LENGTH_SHORT).show();

        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", SPCache.getString("token", ""));
            hashMap.put("giftCardId", "" + giftDetailMoldels.getGiftCardId());
            hashMap.put("typeId", "" + giftDetailMoldels.getGiftCardTypeId());
            hashMap.put("recharge", "" + DoubleUtils.multiplyAmount("" + giftDetailMoldels.getPrice()));
            hashMap.put("loginName", user.getLoginName());

            if (billingModel != null) {
                if (billingModel.isIsneedbill()) {
                    if (billingModel.isInvoiceType()) {
                        hashMap.put("invoiceType", "1");
                    } else {
                        hashMap.put("invoiceType", "2");
                    }
                    hashMap.put("isOpenInvoice", "2");//是否开具发票1：否 2：是
                    hashMap.put("title", "" + billingModel.getTitle());
                    hashMap.put("number", "" + billingModel.getNumber());
                    hashMap.put("content", "" + billingModel.getContent());
                    hashMap.put("phone", "" + billingModel.getPhone());
                    hashMap.put("type", "" + billingModel.getType());//发票方式：1：电子发票 2：纸质发票
                    hashMap.put("email", "" + billingModel.getEmail());
                    hashMap.put("receivingName", "" + billingModel.getReceivingName());
                    hashMap.put("receivingAddress", "" + billingModel.getReceivingAddress());

//					如果是发票是纸质发票就需要十块钱邮费
                    if ("2".equals(billingModel.getType())) {
                        String money = DoubleUtils.addAmount(DoubleUtils.multiplyAmount(giftDetailMoldels.getPrice()), "1000");
                        hashMap.put("total", money);
                    } else {
                        hashMap.put("total", DoubleUtils.multiplyAmount("" + giftDetailMoldels.getPrice()));
                    }

                } else {
                    hashMap.put("isOpenInvoice", "1");//是否开具发票1：否 2：是
                    hashMap.put("total", "" + DoubleUtils.multiplyAmount("" + giftDetailMoldels.getPrice()));
                }
            } else {
                hashMap.put("isOpenInvoice", "1");
                hashMap.put("total", "" + DoubleUtils.multiplyAmount("" + giftDetailMoldels.getPrice()));
            }

            if (billingModel != null && billingModel.isIsneedbill() && billingModel.getType().equals("2")) {
                hashMap.put("postage", "1000");
            }

            hashMap.put("payType", "" + PayType);


            // giftcardOrderPay2 returns a ComModel whose data string is the order info that payV2
            // consumes; on code 1 it is passed to getAliPayInfo.
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().giftcardOrderPay2(hashMap), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel aliPayOrder) {
                    if (aliPayOrder.getCode() == 1) {
                        getAliPayInfo(aliPayOrder);
                    } else {
                        Toast.makeText(OrderFormActivity.this, "" + aliPayOrder.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }
    }


    /**
     * PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread. The result map
     * is posted to mHandler as SDK_PAY_FLAG and handled on the main thread.
     */
    public void getAliPayInfo(ComModel comModel) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderFormActivity.this);
                // 调用支付接口，获取支付结果

                Map<String, String> result = alipay.payV2(comModel.getData(),true);

                // Logs the raw result map under the tag "msp".
                Log.i("msp", result.toString());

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

    private ReceiverPaySuc receiverPaySuc;

    public void initYunPay() {

        // The callback receives the yunpay result. Success shows the order id, opens the success
        // screen and finishes; failure opens the failure screen and keeps the form open.
        receiverPaySuc = new ReceiverPaySuc(this, new ReceiverPaySuc.PayResultBack() {
            @Override
            public void payResult(String data, String orderId, int resultStatus) {
                if (resultStatus == ConstantsOther.RESULT_STATUS_CODE_SUCC) {
                    Toast.makeText(OrderFormActivity.this, "订单：" + orderId + ",支付成功！", Toast.LENGTH_LONG).show();
                    GiftResultActivity.instance(OrderFormActivity.this, GiftResultActivity.PAYSUCCESS);
                    finish();
                } else {
                    Toast.makeText(OrderFormActivity.this, "订单：" + orderId + ",支付失败！", Toast.LENGTH_LONG).show();
                    GiftResultActivity.instance(OrderFormActivity.this, GiftResultActivity.PAYFAILD);
                }

            }
        });
        // Registration here is paired with unregistration in onDestroy, using the same receiver
        // object.
        PaySucOrderOtherReceiver.registerReceiver(this, receiverPaySuc);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initYunPay so it no longer calls back into a destroyed
        // activity.
        PaySucOrderOtherReceiver.unregisterReceiver(this, receiverPaySuc);
    }

    /**
     * Second step for method 3: copies the identifiers from the first order response into a
     * placeOrder request and toasts its message whatever the outcome. On code 1 it passes the
     * returned signed fields and receiverPaySuc to YunPayUtils.toPay, whose outcome comes back
     * through the callback built in initYunPay.
     */
    public void makenextOrder(PayModel data) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("prepayId", data.getData().getPrepayId());
        hashMap.put("orderId", data.getData().getOrderId());
        hashMap.put("openId", data.getData().getOpenId());
        hashMap.put("amount", data.getData().getAmount());
        hashMap.put("tradeTime", data.getData().getTradeTime());
        hashMap.put("timeoutTime", data.getData().getTimeoutTime());
        hashMap.put("orderDesc", data.getData().getOrderDesc());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().placeOrder(hashMap), new CallBack<YUnPaymModel>() {
            @Override
            public void onResponse(YUnPaymModel yunPayOrder) {
                Toast.makeText(OrderFormActivity.this, "" + yunPayOrder.getMsg(), Toast.LENGTH_SHORT).show();
                if (yunPayOrder.getCode() == 1) {


                    YunPayUtils.toPay(OrderFormActivity.this, yunPayOrder.getData().getMerchantLoginName(), yunPayOrder.getData().getAmount(), yunPayOrder.getData().getOrderId(), yunPayOrder.getData().getTradeTime(), yunPayOrder.getData().getTimeoutTime(), yunPayOrder.getData().getOrderDesc(), yunPayOrder.getData().getExtData(), yunPayOrder.getData().getSign(), yunPayOrder.getData().getClientId(), yunPayOrder.getData().getAct(), yunPayOrder.getData().getVersionName(), yunPayOrder.getData().getPrepayId(), yunPayOrder.getData().getOpenId(), yunPayOrder.getData().getEncryptType(), yunPayOrder.getData().getTradeCode(), receiverPaySuc);
                }


            }

        });


    }

    /**
     * Reloads the account from the server and replaces user, which the real-name check in
     * gotoAliaPay and the loginName in both requests read. The panels chosen in init are not
     * redrawn.
     */
    public void getpersonInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(hashMap), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                user = data.getData();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, for example after RealNameCheckActivity, so the
        // next payment attempt sees the latest real-name status.
        super.onResume();
        getpersonInfo();
    }
}
