/*
 * Shows the payment screen for a guide order. It reads the order as JSON from the launching
 * intent, fills in the product name, time notice and total price, and lists a fee line. Tapping
 * the pay button opens a payment dialog through a PayManager, which is created on the first tap,
 * reused after that and destroyed with the activity.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.common.utils.GsonUtils;
import com.velnoza.travel.manager.PayManager;
import com.velnoza.travel.model.OrderGuideModel;
import com.velnoza.travel.tool.ButtonUtils;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.ui.my.model.WalletInfoModel;

/**
 * 导游订单支付页面
 */

public class OrderGuidePayActivity extends BaseAct {
    private static final String TAG = "OrderPayActivity";
    private OrderGuideModel orderGuideModel;
    private TextView mTvProductName;
    private TextView mTvTimeDes;
    private LinearLayout ll_container;
    private TextView mTvOrderMoney;
    private TextView tv_start_date;//开始时间
    private TextView mTvSure;
    private int mType;
    private String json;
    // 用戶所有钱
    private WalletInfoModel mGiftCardList;
    private String blance_totle_card;//电子卡钱
    private String blance_buniness_card;//生意卡钱
    private String blance_play_card;//度假卡钱
    private String paramStr;
    private String orderNum;
    private PayManager mPayManager;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_order_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The intent must carry a json extra that parses to an OrderGuideModel; later lines
        // dereference the model without a null check.
        json = getIntent().getStringExtra("json");
        orderGuideModel = GsonUtils.parseObjectEntity(json, OrderGuideModel.class);
        mTvProductName = (TextView) $(R.id.tv_order_product_name);
        mTvTimeDes = (TextView) $(R.id.tv_time_des);
        mTvOrderMoney = (TextView) $(R.id.tv_order_money);
        ll_container = (LinearLayout) $(R.id.ll_container);

        mTvSure = (TextView) $(R.id.tv_go_pay);
        // The activity itself is the listener, so taps arrive in onClick below.
        mTvSure.setOnClickListener(this);

        setHasBack();
        setTitle("订单支付");
        mTvProductName.setText("" + orderGuideModel.getComboName());
        mTvTimeDes.setText(String.format("剩余支付时间%s小时，逾期将自动取消订单", orderGuideModel.getTripDaysNumber()));
        mTvOrderMoney.setText(DoubleUtils.deal100SaveTwo(orderGuideModel.getTotalPrice()));
        addFeeDetailViews();
    }

    /**
     * 添加支付金额明细列表
     */
    private void addFeeDetailViews() {
        // The trip day count arrives as a string, and parseInt throws on a null or non-numeric
        // value. A zero or negative count adds no fee line; for example, a count of "3" adds one
        // row with the formatted unit price followed by /人×3.
        if (Integer.parseInt(orderGuideModel.getTripDaysNumber()) > 0) {
            addFeeItem("" + orderGuideModel.getTheme(), String.format("¥%s/人×%s", DoubleUtils.deal100SaveTwo(orderGuideModel.getPrice()), orderGuideModel.getTripDaysNumber()));
        }
    }

    private void addFeeItem(String type, String value) {
        // Inflating with a null parent means the row root's layout params from XML are not
        // applied; ll_container supplies default ones on addView.
        View view = LayoutInflater.from(aty).inflate(R.layout.item_fee_detail_layout, null);
        TextView des_price_tv = (TextView) view.findViewById(R.id.des_price_tv);
        TextView des_people_type_tv = (TextView) view.findViewById(R.id.des_people_type_tv);
        des_price_tv.setText(value);
        des_people_type_tv.setText(type);
        ll_container.addView(view);
    }

    private void addFeeItemType(String type) {
        View view = LayoutInflater.from(aty).inflate(R.layout.item_fee_detail_des_layout, null);
        TextView des_type_tv = (TextView) view.findViewById(R.id.des_type_tv);
        des_type_tv.setText(type);
        ll_container.addView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only if a pay tap has created it.
        if (mPayManager != null) mPayManager.destroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_go_pay) {
            // Stops a quick repeat tap from opening a second dialog.
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_go_pay)) {
                // Created lazily on the first tap, passing this activity for all three arguments.
                if (mPayManager == null) mPayManager = PayManager.newInstance(this, this, this);

                // Passes the total price and the order's param object serialized to JSON.
                mPayManager.showPayDialog(orderGuideModel.getTotalPrice(), GsonUtils.toJson(orderGuideModel.getParam()), 0);
            }
        }
    }

}
