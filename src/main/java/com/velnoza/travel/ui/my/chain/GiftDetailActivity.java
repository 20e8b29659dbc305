/*
 * Shows the signed-in user's gift card balances and a list of card transactions that can be
 * filtered by type. Views are bound in init, which also installs an empty-list placeholder on the
 * adapter. Each onResume sends two requests: giftCardIndex fills the balance labels, and
 * giftCardBuyRecord replaces the adapter's list. The filter menu and the month picker both call
 * giftCardBuyRecord again with a different type string. Both requests authenticate with the token
 * stored in SPCache.
 */
package com.velnoza.travel.ui.my.chain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.ChooseWaysUtils;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.model.TradeDetailModel;
import com.velnoza.travel.ui.my.model.GiftCardList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GiftDetailActivity extends BaseAct {
    /**
     * These view fields are filled by ButterKnife.bind in init and stay null until it runs.
     */
    @BindView(R.id.rc_card_detail)
    RecyclerView rcCardDetail;
    @BindView(R.id.lv_content)
    LinearLayout lvContent;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_key1)
    TextView tvKey1;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_key2)
    TextView tvKey2;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.lv_buy)
    LinearLayout lvBuy;
    @BindView(R.id.tv_selectdata)
    TextView tvSelectdata;
    @BindView(R.id.tv_total_balance)
    TextView tvTotalBalance;
    /**
     * Created in init; giftCardBuyRecord's callback later swaps its data, so init must run before
     * any record request is sent.
     */
    private GiftDetailAdapter giftDetailAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_giftdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to come first, because the steps below use rcCardDetail and the other bound
        // views.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("礼品卡明细");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(GiftDetailActivity.this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The placeholder is built in code as a centred vertical layout with an icon and a prompt,
        // and the adapter shows it whenever its list is empty.
        giftDetailAdapter = new GiftDetailAdapter();
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.ic_gift_icon_bg);
        imageView.setPadding(0, 100, 0, 0);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 50, 0, 0);
        textView.setText("您还没有礼品卡噢，去挑选一下吧~");
        view.addView(imageView);
        view.addView(textView);
        giftDetailAdapter.setEmptyView(view);
        rcCardDetail.setLayoutManager(new LinearLayoutManager(this));
        rcCardDetail.setAdapter(giftDetailAdapter);

    }

    @Override
    protected void onResume() {
        // Both requests are sent on every resume, so the screen reloads after returning from
        // GiftListActivity. The record list always comes back unfiltered, whatever filter was
        // picked before.
        super.onResume();
        giftCardIndex();
        giftCardBuyRecord("");
    }


    @OnClick({R.id.tv_selectdata, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectdata:
                // Menu positions map to request types as follows: 0 sends "2" (income), 1 sends
                // "1" (expense) and 2 sends "" (all). The label on tvSelectdata is changed to
                // match before the request is sent.
                ChooseWaysUtils waysUtils = new ChooseWaysUtils(aty, new ChooseWaysUtils.DialogOnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        if (position == 0) {
                            tvSelectdata.setText("收入");
                            giftCardBuyRecord("2");
                        } else if (position == 1) {
                            tvSelectdata.setText("支出");
                            giftCardBuyRecord("1");
                        } else if (position == 2) {
                            tvSelectdata.setText("全部");
                            giftCardBuyRecord("");

                        }

                    }
                }, "全部明细", "收入", "支出");
                waysUtils.showAtLocation(rcCardDetail, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_buy:
                // Opens the card purchase list; the onResume reload then refreshes this screen
                // when the user comes back.
                GiftListActivity.instance(this);
                break;
        }
    }

    /**
     * Static launcher, so callers need only a Context and pass no extras.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds each transaction record to one row of item_gift_cardlure_list.
     */
    public class GiftDetailAdapter extends BaseQuickAdapter<TradeDetailModel.DataBean, BaseViewHolder> {

        public GiftDetailAdapter() {
            super(R.layout.item_gift_cardlure_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TradeDetailModel.DataBean item) {
            // The view IDs do not match their contents: tv_cardno gets the order-type label,
            // tv_time gets the card type name and tv_card_name gets the trade date.
            helper.setText(R.id.tv_cardno, "" + switchType(item.getOrderType()));
            helper.setText(R.id.tv_time, item.getCardTypeName());
            helper.setText(R.id.tv_card_name, item.getTradeDate());
            // Type 1 is shown with a full-width minus sign and any other type with a full-width
            // plus. For example, a type 1 record shows "－" followed by the value from
            // deal100SaveTwo.
            if (item.getType() == 1)
                helper.setText(R.id.tv_money, String.format("－%s", DoubleUtils.deal100SaveTwo(item.getMoney())));
            else
                helper.setText(R.id.tv_money, String.format("＋%s", DoubleUtils.deal100SaveTwo(item.getMoney())));
        }

        /**
         * Order types 1 to 4 map to fixed labels, and any other code returns an empty string, so
         * the row shows a blank.
         */
        private String switchType(int type) {
            String string = "";
            switch (type) {
                case 1:
                    string = "礼品卡";
                    break;
                case 2:
                    string = "旅游线路";
                    break;
                case 3:
                    string = "线路补款";
                    break;
                case 4:
                    string = "签证";
                    break;
            }
            return string;
        }
    }

    /**
     * 卡列表
     */
    public void giftCardIndex() {
        HashMap<String, String> parameters = new HashMap<>();
        // If no token is stored, an empty string is sent.
        parameters.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().giftcardindex(parameters), new CallBack<GiftCardList>() {
            @Override
            public void onResponse(GiftCardList data) {
                // Only code 1 updates the labels. With three or more cards, only the first two are
                // shown; with one card, only the first pair of labels is set and the second pair
                // keeps its earlier text.
                if (data.getCode() == 1)
                    if (data.getData().getGiftCardList().size() > 0) {
                        if (data.getData().getGiftCardList().size() > 1) {
                            tvKey1.setText(data.getData().getGiftCardList().get(0).getCardTypeName() + " (元)");
                            tvKey2.setText(data.getData().getGiftCardList().get(1).getCardTypeName() + " (元)");
                            tvValue1.setText(DoubleUtils.deal100SaveTwo(data.getData().getGiftCardList().get(0).getBalance()));
                            tvValue2.setText(DoubleUtils.deal100SaveTwo(data.getData().getGiftCardList().get(1).getBalance()));
                        } else {
                            tvKey1.setText(data.getData().getGiftCardList().get(0).getCardTypeName() + " (元)");
                            tvValue1.setText(DoubleUtils.deal100SaveTwo(data.getData().getGiftCardList().get(0).getBalance()));
                        }
                        // The total is turned into a string with +"" before it is formatted.
                        tvTotalBalance.setText(DoubleUtils.deal100SaveTwo(data.getData().getTotalBalance()+""));
                    } else {
                        // With no cards, both value labels show "0.00". The key labels and the
                        // total keep their earlier text.
                        tvValue1.setText("0.00");
                        tvValue2.setText("0.00");
                    }
            }
        });
    }

    /**
     * Built on the first call to initTimePicker and then reused, so later calls only show it
     * again.
     */
    private TimePickerView pvTime;

    // 初始化
    @SuppressLint("SimpleDateFormat")
    private void initTimePicker() {
        if (pvTime == null) {
            //控制时间范围
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // Calendar months start at zero, so month 1 here is February, and the earliest date
            // the picker allows is February 1, 1920.
            startDate.set(1920, 1, 1);
            Calendar endDate = Calendar.getInstance();
            // Time.month also starts at zero, so the end of the range is today's date in GMT+8 and
            // matches Calendar's month numbering.
            Time t = new Time("GMT+8");
            t.setToNow();
            endDate.set(t.year, t.month, t.monthDay);
            // The picker shows only year and month, according to the setType flags. The chosen
            // date becomes "yyyy-MM", for example "2023-04" for an April date; that string becomes
            // the label and is sent as the record type.
            pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                private HashMap hashMap;

                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                    tvSelectdata.setText(simpleDateFormat.format(date));
                    giftCardBuyRecord(simpleDateFormat.format(date));
                }
            })
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setDividerColor(Color.parseColor("#FFeeeeee"))
                    .setContentSize(21)
                    .setTitleText("")
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null)
                    .setSubmitColor(Color.parseColor("#FF03b68f"))
                    .setCancelColor(Color.parseColor("#FF03b68f"))
                    .build();
        }
        // Shows the picker on every call, whether it was just built or reused.
        pvTime.show();
    }

    /**
     * 卡交易记录
     */
    public void giftCardBuyRecord(String type) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", SPCache.getString("token", ""));
        // An empty type requests all records, "1" requests expenses and "2" requests income,
        // matching the menu above.
        parameters.put("type", type);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().record(parameters), new CallBack<TradeDetailModel>() {
            @Override
            public void onResponse(TradeDetailModel data) {
                // Only code 1 replaces the list; any other code leaves the rows that are already
                // shown. The raw List cast hands the response data to the adapter without a type
                // check.
                if (data.getCode() == 1)
                    giftDetailAdapter.setNewData((List) data.getData());
            }
        });
    }
}
