/*
 * Shows one guide order's details. actionStart puts the order number into the launching Intent,
 * and init reads it back. init then looks up the text views and requests the order with the cached
 * token. The response callback fills every view from the returned TouristOrderInfo. Views are
 * bound before the request is sent because the callback writes straight into them.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.api.ApiInterface;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.model.TouristOrderInfo;
import com.velnoza.travel.ui.home.model.TouristOrderModel;

import rx.Observable;

public class GuideOrderDetailActivity extends BaseAct {
    /**
     * Extra key written by actionStart and read by initializeIntent; both must use this constant
     * or the order number arrives as null.
     */
    private static final String EXTRA_ORDER_NUMBER = "extra_order_number";
    private ApiInterface mApi;
    private String mOrderNumber;
    private TextView mTvOrderStatus;
    private TextView mTvTotalMoney;
    private TextView mTvOrderNumber;
    private TextView mTvCreateDate;
    private TextView mTvLeaveDate;
    private TextView mTvReturnDate;
    private TextView mTvLeaveDay;
    private TextView mTvDestination;
    private TextView mTvPeopleNumber;
    private TextView mTvName;
    private TextView mTvMobile;

    /**
     * Set only when a response with code 1 arrives, so it stays null until the first successful
     * load.
     */
    private TouristOrderInfo mOrderInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            initializeIntent(intent);
        }

        initializeView();
        initializeData();
    }

    /**
     * If the extra is missing, mOrderNumber stays null and the request is still sent with a null
     * order number.
     */
    private void initializeIntent(@NonNull Intent intent) {
        mOrderNumber = intent.getStringExtra(EXTRA_ORDER_NUMBER);
    }

    private void initializeView() {
        setTitle("订单详情");
        setBarLeftIcon(R.mipmap.login_back);

        mTvOrderStatus = (TextView)findViewById(R.id.tv_status_guide_order_ac);
        mTvTotalMoney = (TextView)findViewById(R.id.tv_money_guide_order_ac);
        mTvOrderNumber = (TextView)findViewById(R.id.tv_order_num_guide_order_ac);
        mTvCreateDate = (TextView)findViewById(R.id.tv_create_date_guide_order_ac);
        mTvDestination = (TextView)findViewById(R.id.tv_destination_guide_order_ac);
        mTvPeopleNumber = (TextView)findViewById(R.id.tv_people_number_guide_order_ac);
        mTvLeaveDate = (TextView)findViewById(R.id.tv_leave_date_guide_order_ac);
        mTvReturnDate = (TextView)findViewById(R.id.tv_return_date_guide_order_ac);
        mTvLeaveDay = (TextView)findViewById(R.id.tv_leave_day_guide_order_ac);
        mTvName = (TextView)findViewById(R.id.tv_name_guide_order_ac);
        mTvMobile = (TextView)findViewById(R.id.tv_mobile_guide_order_ac);
    }

    private void initializeData() {
        // mApi is only assigned here, so getOrderData must not run before initializeData.
        mApi = InsuranceApiFactory.getmHomeApi();

        getOrderData();
    }

    private void getOrderData() {
        // An empty string is sent as the token when none has been cached under "token".
        Observable<TouristOrderModel> model = mApi.getOrderDetailByGuide(SPCache.getString("token", ""), mOrderNumber);

        HttpUtils.<TouristOrderModel>invoke(this, this, model, new CallBack<TouristOrderModel>() {
            @Override
            public void onResponse(TouristOrderModel data) {
                // Only code 1 fills the views; any other code leaves the layout's default texts in
                // place.
                if (data.getCode() == 1) {
                    mOrderInfo = data.getData();
                    judgeStatue(mOrderInfo.getOrderStatus());

                    String total = DoubleUtils.deal100SaveTwo(mOrderInfo.getTotal());
                    mTvTotalMoney.setText(String.valueOf(total));

                    mTvOrderNumber.setText(String.format("订单号: %s", mOrderInfo.getOrderNum()));
                    mTvCreateDate.setText(String.format("%s预定", mOrderInfo.getCreateTime()));

                    mTvDestination.setText(String.format("目的地: %s", mOrderInfo.getDestinationName()));
                    mTvLeaveDate.setText(DateUtil.getTimeFormat(mOrderInfo.getOutDate()));
                    mTvReturnDate.setText(DateUtil.getTimeFormat(mOrderInfo.getReturnDate()));
                    // The day count is turned into text before formatting, so a travelDay of 3
                    // shows as "3天".
                    mTvLeaveDay.setText(String.format("%s天", String.valueOf(mOrderInfo.getTravelDay())));

                    mTvName.setText(mOrderInfo.getContactName());
                    mTvMobile.setText(mOrderInfo.getContactTel());
                }
            }
        });
    }

    /**
     * Maps the status codes 1, 2 and 5 to their labels; any other code leaves mTvOrderStatus
     * unchanged.
     */
    private void judgeStatue(int statue) {
        switch (statue) {
            case 1:
                mTvOrderStatus.setText("待付款");
                break;
            case 2:
                mTvOrderStatus.setText("待出行");
                break;
            case 5:
                mTvOrderStatus.setText("已完成");
                break;
        }
    }

    /**
     * Entry point for other screens: it stores the order number under EXTRA_ORDER_NUMBER so this
     * activity can load that order.
     */
    public static void actionStart(Context context, String orderNumber) {
        Intent intent = new Intent(context, GuideOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_NUMBER, orderNumber);
        context.startActivity(intent);
    }
}
