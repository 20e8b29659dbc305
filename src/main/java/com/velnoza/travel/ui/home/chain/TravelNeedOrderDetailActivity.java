/*
 * Shows one tourist demand the guide has taken, read from the DataBean passed in the launching
 * intent, and lets the guide call the tourist, chat online or cancel. setViewData fills the text
 * fields, the service summary and the avatar from that bean once, during init. Cancelling goes
 * through a confirmation dialog to cancelDemand, which on success posts GuideNeedOrderCancelEvent
 * on EventBus and closes the screen. getLootDetail separately requests a demand's detail by id.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.common.utils.NBAppUtils;
import com.velnoza.travel.manager.EMClientManager;
import com.velnoza.travel.tool.DateUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.model.TouristDemandListModel;
import com.velnoza.travel.ui.home.model.event.GuideNeedOrderCancelEvent;
import com.velnoza.travel.ui.my.model.LootDetailModel;
import com.velnoza.travel.widget.CircleImageView;
import com.velnoza.travel.widget.CustomDialogBuilder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 需求单 详情
 */

public class TravelNeedOrderDetailActivity extends BaseAct {
    private static final String TAG = "TravelNeedOrderDetailAc";

    private TextView mNeedNumberTv, mOrderStateTv, mDestinationTv, mDateTv, mNumTv, mServiceTv, mOtherNeedTv;
    /**
     * Set once in init from EXTRA_DATA; onClick ignores every tap while it is null.
     */
    private TouristDemandListModel.DataBean mData;
    private static final String EXTRA_DATA = "extra_data";
    /**
     * Stops a second chat from starting while EMClientManager.chat is still pending. The callback
     * resets it whether the chat succeeded or failed.
     */
    private boolean mCanChat = true;
    private long mLastTime;

    private CircleImageView mIvHead;
    private TextView mTvName, mTvMobile;
    /**
     * Rebuilt on each showCancelDialog call and kept in a field so its own button listeners can
     * dismiss it.
     */
    private CustomDialogBuilder mCancelDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_travel_need_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The cast relies on the extra being stored as a Serializable, as newInstance does.
        mData = (TouristDemandListModel.DataBean) getIntent().getSerializableExtra(EXTRA_DATA);
        setTitle("需求单详情");
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        mNeedNumberTv = findViewById(R.id.need_number_tv);
        mOrderStateTv = findViewById(R.id.order_state_tv);
        mDestinationTv = findViewById(R.id.destination_tv);
        mDateTv = findViewById(R.id.date_tv);
        mNumTv = findViewById(R.id.num_tv);
        mServiceTv = findViewById(R.id.service_tv);
        mOtherNeedTv = findViewById(R.id.other_need_tv);

        mIvHead = findViewById(R.id.iv_head_guide_need_order_ac);
        mTvName = findViewById(R.id.tv_name_guide_need_order_ac);
        mTvMobile = findViewById(R.id.tv_mobile_guide_need_order_ac);

        // All three action buttons route to onClick below.
        findViewById(R.id.tv_call_guide_need_order_ac).setOnClickListener(this);
        findViewById(R.id.tv_line_chat_guide_need_order_ac).setOnClickListener(this);
        findViewById(R.id.tv_cancel_guide_need_order_ac).setOnClickListener(this);
        setViewData(mData);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With no demand loaded, every button does nothing, including the call button.
        if (mData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_call_guide_need_order_ac: //拨打电话
                // Dials the tourist's phone number from the demand.
                NBAppUtils.telCall(this, mData.getPhone());
                break;
            case R.id.tv_cancel_guide_need_order_ac: //取消接单
                showCancelDialog();
                break;
            case R.id.tv_line_chat_guide_need_order_ac: //线上聊
                if (mCanChat) {
                    mCanChat = false;
                    showWaitDialog();
                    // Starts a chat with the tourist's login name and keeps the wait dialog up
                    // until the callback arrives.
                    EMClientManager.chat(TravelNeedOrderDetailActivity.this, mData.getLoginName(), new EMClientManager.OnClientResultCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            mCanChat = true;
                            hideWaitDialog();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the token and demand id to the detail API. A null response is ignored, code 1 takes
     * the detail DataBean, and any other code shows the server message.
     */
    public void getLootDetail(String demandId) {

        Map<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("demandId", demandId + "");

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getLootDetail(params), new CallBack<LootDetailModel>() {
            @Override
            public void onResponse(LootDetailModel data) {
                if (data != null) {
                    if (data.getCode() == 1) {
                        LootDetailModel.DataBean mLootDetailInfo = data.getData();

                    } else {
                        Toast.makeText(TravelNeedOrderDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Fills every field from the given bean.
     */
    private void setViewData(TouristDemandListModel.DataBean data) {

        mNeedNumberTv.setText(data.getDemandNum());
        mDestinationTv.setText(data.getDestinationName());
        // For example, start date A, end date B and a total from DateUtils.getTotalDay of 3 give
        // "A至B 共3天".
        mDateTv.setText(String.format("%s至%s 共%s天", data.getStartDate(), data.getEndDate(), DateUtils.getTotalDay(data.getStartDate(), data.getEndDate())));
        mNumTv.setText(String.format("%s人", data.getTravelPeople()));
        StringBuilder serviceStr = new StringBuilder();
        // Each service flag adds its word only when it equals 1. For example, accompany 1, useCar
        // 0 and haveMeals 1 give "陪伴 用餐".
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

        // The avatar URL is the OSS picture prefix joined to the bean's relative path.
        GlideUtils.loadCustomeImg(mIvHead, Constants.Api.ossPicPre + data.getHeadPic());
        // Reads the name from mData. init passes mData in as data, so this is the same bean.
        mTvName.setText(mData.getNickName());
        mTvMobile.setText(data.getPhone());
    }

    /**
     * 取消需求单
     */
    private void showCancelDialog() {
        // Touching outside does not close the dialog; only its two buttons do.
        mCancelDialog = new CustomDialogBuilder(this)
                .isCancelableOnTouchOutside(false)
                .withTitle("温馨提示")
                .withMessage("是否确认取消接单？")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelDialog.dismiss();
                    }
                })
                .withComfirmText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog before sending the request, so it is gone while the
                        // cancel runs.
                        mCancelDialog.dismiss();
                        cancelDemand(mData.getId());
                    }
                });
        mCancelDialog.show();
    }

    /**
     * 取消需求单
     */
    private void cancelDemand(String demandId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("demandId", demandId + "");
        // Posts the token and demand id to the guide-cancel API.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().guideCancleDemand(params), new CallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                if (data != null) {
                    // Any non-null response shows the server message, whether or not the cancel
                    // succeeded.
                    Toast.makeText(TravelNeedOrderDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    if (data.getCode() == 1) {
                        // The event carries the demand number, not the id, so subscribers must
                        // match on the number. The screen closes only after a successful cancel.
                        EventBus.getDefault().post(new GuideNeedOrderCancelEvent(mData.getDemandNum()));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Puts the demand into the intent under EXTRA_DATA, where init reads it back as a
     * Serializable.
     */
    public static void newInstance(Context context, TouristDemandListModel.DataBean orderInfo) {
        Intent intent = new Intent(context, TravelNeedOrderDetailActivity.class);
        intent.putExtra(EXTRA_DATA, orderInfo);
        context.startActivity(intent);
    }
}
