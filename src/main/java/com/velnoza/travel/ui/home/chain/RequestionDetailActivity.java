/*
 * Shows one travel demand, fetched by its id, in one of two modes chosen by the type extra. Guide
 * mode fetches through getLootDetail and shows a bottom bar with rob and cancel buttons, while the
 * tourist mode uses the tourist endpoint and hides that bar. init reads the extras, binds views
 * through initialView and initRv, and then initialData sets the bar's visibility and starts the
 * request. A successful response is kept in mLootDetailInfo and painted by setViewData. The
 * mCanChat flag is shared by both chat entry points, so a second chat cannot start while one is
 * opening, and rob and guideCancleDemand post the same token and demand id and close the screen on
 * success.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hyphenate.easeui.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.runtimepermissions.PermissionsResultAction;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.common.utils.NBAppUtils;
import com.velnoza.travel.manager.EMClientManager;
import com.velnoza.travel.tool.DateUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.AcceptGuideAdapter;
import com.velnoza.travel.ui.my.model.LootDetailModel;

import java.util.HashMap;
import java.util.Map;

public class RequestionDetailActivity extends BaseAct {

    /**
     * Key for the mode extra; actionStart writes it and init reads it, so both must use this
     * constant.
     */
    private static final String EXTRA_TYPE = "extra_type";
    /**
     * Mode values carried in EXTRA_TYPE: TYPE_GUIDE selects the guide endpoint and shows the
     * bottom bar, and any other value takes the tourist branches.
     */
    public static final int TYPE_GUIDE = 0;                 //导游
    public static final int TYPE_TOURIT = 1;                //旅行者

    private String demandId;                                //需求id
    private TextView mNeedNumberTv;                         //需求编号
    private TextView mOrderStateTv;                         //需求状态
    private TextView mDestinationTv;                        //目的地
    private TextView mDateTv;                               //日期
    private TextView mNumTv;                                //出行人数
    private TextView mServiceTv;                            //服务
    private TextView mOtherNeedTv;                          //其他需求
    private View mViewLine;
    private TextView mTvLootTitle;
    private RecyclerView mRvHasAcceptGuide;                 //已接单导游
    /**
     * Guard against repeated chat launches: it is cleared before EMClientManager.chat starts and
     * set back in the result callback, whether the result is true or false.
     */
    private boolean mCanChat = true;
    /**
     * Holds the last successful detail; it stays null until getLootDetail succeeds, and the cancel
     * button does nothing while it is null.
     */
    private LootDetailModel.DataBean mLootDetailInfo;
    private int mType;
    private AcceptGuideAdapter mAdapter;
    private View mLlBottom;
    private View mViewLineBottom;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_requestion_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this, loadingPageView);
        setHasBack();
        setTitle("需求单详情");
        demandId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra(EXTRA_TYPE, NeedOrderActivity.TYPE_GUIDE);
        // Views must be bound first, because initialData toggles mLlBottom and the response later
        // writes into these text views.
        initialView();
        initialData();
    }

    private void initialView() {
        mNeedNumberTv = (TextView) findViewById(R.id.need_number_tv);
        mOrderStateTv = (TextView) findViewById(R.id.order_state_tv);
        mDestinationTv = (TextView) findViewById(R.id.destination_tv);
        mDateTv = (TextView) findViewById(R.id.date_tv);
        mNumTv = (TextView) findViewById(R.id.num_tv);
        mServiceTv = (TextView) findViewById(R.id.service_tv);
        mOtherNeedTv = (TextView) findViewById(R.id.other_need_tv);
        mViewLine = findViewById(R.id.view_line_requestion_detail_ac);
        mTvLootTitle = (TextView) findViewById(R.id.tv_loot_title_requestion_detail_ac);
        mRvHasAcceptGuide = (RecyclerView) findViewById(R.id.rv_has_accept_guide);
        mLlBottom = findViewById(R.id.bottom_ll);
        mViewLineBottom = findViewById(R.id.view_line_bottom_req_detail_ac);
        // Both bottom buttons route their taps to this activity's onClick.
        rob_tv = (TextView) findViewById(R.id.rob_tv);
        rob_tv.setOnClickListener(this);
        cancle_order_tv = (TextView) findViewById(R.id.cancle_order_tv);
        cancle_order_tv.setOnClickListener(this);

        initRv();
    }

    private void initRv() {
        // The list never scrolls by itself: canScrollVertically returns false and nested scrolling
        // is off, so the RecyclerView does not consume vertical drags.
        mRvHasAcceptGuide.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvHasAcceptGuide.setNestedScrollingEnabled(false);
        mRvHasAcceptGuide.setHasFixedSize(true);
        mRvHasAcceptGuide.setFocusable(false);
        // The adapter receives the mode, and its contact and call buttons report back through
        // OnGuideActionListener.
        mAdapter = new AcceptGuideAdapter(mType);
        mAdapter.setOnActionClickListener(new OnGuideActionListener());
        mRvHasAcceptGuide.setAdapter(mAdapter);
    }

    private void initialData() {
        // The bottom bar and its divider appear only in guide mode; tourists never see them.
        mLlBottom.setVisibility(mType == TYPE_GUIDE ? View.VISIBLE : View.GONE);
        mViewLineBottom.setVisibility(mType == TYPE_GUIDE ? View.VISIBLE : View.GONE);
        getLootDetail();
    }

    /**
     * Handles the contact and call buttons on each accepted-guide row, using that row's guide
     * login name for chat and its phone number for dialing.
     */
    private class OnGuideActionListener implements AcceptGuideAdapter.OnActionClickListener {

        @Override
        public void onContact(int position, LootDetailModel.DataBean.GuideListBean guideInfo) {
            // Taps are ignored while a chat is being opened; the wait dialog stays up until the
            // callback resets mCanChat.
            if (mCanChat) {
                mCanChat = false;
                showWaitDialog();
                EMClientManager.chat(RequestionDetailActivity.this, guideInfo.getGuideLoginName(), new EMClientManager.OnClientResultCallback() {
                    @Override
                    public void onResult(boolean result) {
                        mCanChat = true;
                        hideWaitDialog();
                    }
                });
            }
        }

        @Override
        public void onTelCall(int position, LootDetailModel.DataBean.GuideListBean guideInfo) {
            NBAppUtils.telCall(RequestionDetailActivity.this, guideInfo.getGuidePhone());
        }
    }

    /**
     * Assigned in initialView, and setViewData shows one and hides the other depending on whether
     * the guide has already robbed this demand.
     */
    private TextView rob_tv;
    private TextView cancle_order_tv;

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the ids below are checked.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rob_tv:
                rob();//抢单
                break;
            case R.id.cancle_order_tv:
                // Opens a chat with the login name from the loaded detail, and shares the mCanChat
                // guard with the row contact buttons.
                if (mLootDetailInfo != null) {
                    if (mCanChat) {
                        mCanChat = false;
                        showWaitDialog();
                        EMClientManager.chat(RequestionDetailActivity.this, mLootDetailInfo.getLoginName(), new EMClientManager.OnClientResultCallback() {
                            @Override
                            public void onResult(boolean result) {
                                mCanChat = true;
                                hideWaitDialog();
                            }
                        });
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Fills every field from one response; it runs only after getLootDetail returns code 1 with
     * non-null data.
     */
    private void setViewData(LootDetailModel.DataBean data) {
        mNeedNumberTv.setText(data.getDemandNum());
        mDestinationTv.setText(data.getDestinationName());
        // With start date A and end date B this shows "A至B 共N天", where N comes from
        // DateUtils.getTotalDay on the same two dates.
        mDateTv.setText(String.format("%s至%s 共%s天", data.getStartDate(), data.getEndDate(), DateUtils.getTotalDay(data.getStartDate(), data.getEndDate())));
        mNumTv.setText(String.format("%s人", data.getTravelPeople()));
        StringBuilder serviceStr = new StringBuilder();
        // Each flag counts only when it equals 1. Accompany and car add a trailing space as a
        // separator, so all three give "陪伴 用车 用餐" and none gives an empty string.
        if (data.getAccompany() == 1) {
            serviceStr.append("陪伴 ");
        }
        if (data.getUseCar() == 1) {
            serviceStr.append("用车 ");
        }
        if (data.getHaveMeals() == 1) {
            serviceStr.append("用餐");
        }
        mServiceTv.setText(serviceStr.toString());
        mOtherNeedTv.setText(data.getOtherDemand());

        // The guide list is loaded in both modes; only the divider and title above it change
        // visibility.
        mAdapter.setNewData(data.getGuideList());
        // Guide mode relies on the server's isRob flag: 1 shows the cancel button and the
        // accepted-list header, and any other value shows the rob button instead.
        if (mType == TYPE_GUIDE) {  //导游
            if (data.getIsRob() == 1) {  //已抢单
                mOrderStateTv.setText("已抢单");
                mOrderStateTv.setTextColor(getResources().getColor(R.color.color_FF3F12));
                cancle_order_tv.setVisibility(View.VISIBLE);
                rob_tv.setVisibility(View.GONE);
                mViewLine.setVisibility(View.VISIBLE);
                mTvLootTitle.setVisibility(View.VISIBLE);
            } else {
                mOrderStateTv.setText("待抢单");
                mOrderStateTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                rob_tv.setVisibility(View.VISIBLE);
                cancle_order_tv.setVisibility(View.GONE);
                mViewLine.setVisibility(View.GONE);
                mTvLootTitle.setVisibility(View.GONE);
            }
        } else {    //旅行者
            // Tourist mode has no isRob check. A non-empty guide list counts as robbed, while a
            // null or empty list shows the waiting state.
            if (data.getGuideList() != null && data.getGuideList().size() > 0) {
                mOrderStateTv.setText("已抢单");
                mOrderStateTv.setTextColor(getResources().getColor(R.color.color_FF3F12));
                mViewLine.setVisibility(View.VISIBLE);
                mTvLootTitle.setVisibility(View.VISIBLE);
            } else {
                mOrderStateTv.setText("待抢单");
                mOrderStateTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                mViewLine.setVisibility(View.GONE);
                mTvLootTitle.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 获取需求单详情
     */
    public void getLootDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("demandId", demandId + "");
        // The endpoint follows the mode: guides call getLootDetail and tourists call
        // getNeedOrderDetailByTourist, and both responses are parsed as LootDetailModel.
        HttpUtils.invoke(this, RequestionDetailActivity.this
                , mType == TYPE_GUIDE ? InsuranceApiFactory.getmHomeApi().getLootDetail(params) : InsuranceApiFactory.getmHomeApi().getNeedOrderDetailByTourist(params), new CallBack<LootDetailModel>() {
                    @Override
                    public void onResponse(LootDetailModel data) {
                        // Code 1 means success. Any other code shows the server message as a toast
                        // and leaves the screen unchanged, and a null body or null data changes
                        // nothing.
                        if (data != null) {
                            if (data.getCode() == 1) {
                                mLootDetailInfo = data.getData();
                                if (mLootDetailInfo != null) {
                                    setViewData(mLootDetailInfo);
                                }
                            } else {
                                Toast.makeText(RequestionDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
        );
    }

    /***
     * 抢单
     */
    public void rob() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("demandId", demandId + "");
        HttpUtils.invoke(this, RequestionDetailActivity.this
                , InsuranceApiFactory.getmHomeApi().rob(params), new CallBack<LootDetailModel>() {
                    @Override
                    public void onResponse(LootDetailModel data) {
                        if (data != null) {
                            // The message is shown whatever the code, and only code 1 closes the
                            // screen through goBack.
                            ToastUtils.showShort(data.getMsg());
                            if (data.getCode() == 1) {
                                goBack();
                            }
                        }
                    }
                }
        );
    }

    /***
     * 取消需求请求
     */
    public void guideCancleDemand() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("demandId", demandId + "");
        HttpUtils.invoke(this, RequestionDetailActivity.this
                , InsuranceApiFactory.getmHomeApi().guideCancleDemand(params), new CallBack<LootDetailModel>() {
                    @Override
                    public void onResponse(LootDetailModel data) {
                        if (data != null) {
                            // Same flow as rob, but it posts to the guide cancel endpoint.
                            ToastUtils.showShort(data.getMsg());
                            if (data.getCode() == 1) {
                                goBack();
                            }
                        }
                    }
                }
        );
    }

    private void requestPermissions() {
        //动态申请系统权限
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * Starts the screen with the demand id and mode packed into the extras that init reads; type
     * should be TYPE_GUIDE or TYPE_TOURIT.
     */
    public static void actionStart(Context context, String id, int type) {
        Intent intent = new Intent(context, RequestionDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

}
