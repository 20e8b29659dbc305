/*
 * Lists the guide's published trips and lets the guide take each one down or relist it, edit it,
 * copy its link or open its details, and links to publishing a new trip. getTravelList posts the
 * saved token to the trip-list API and hands the result to ManagerAdapter. It runs on every
 * onResume and on every pull-to-refresh. ManagerAdapter tags each row's clickable children with
 * that row's DataBean, and onItemChildClickListener reads the bean back from the tag to act on it.
 * changeStatue switches a trip's status through the update API and reloads the list on success, so
 * the status button label comes from the server's new data.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.common.utils.NBAppUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.chain.IssueTravelActivity;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.GuideTriListModel;
import com.velnoza.travel.widget.NiUBaiBankDialog;

import java.util.HashMap;

/**
 * 行程管理
 */
public class TravelManagerActivity extends BaseAct {

    /**
     * Set by initialRv. Both getTravelList callbacks call finishRefresh and finishLoadMore on it,
     * and write to mAdapter, so initialRv must run before any load.
     */
    private RefreshLayout mRefreshLayout;
    private ManagerAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_travel_manager;
    }

    /**
     * Reloads every time the screen returns to the front, so trips published or edited in
     * IssueTravelActivity show up without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTravelList();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("行程管理");
        // Green right-hand toolbar text; onClick handles its taps by the id
        // tv_custom_toolbar_right.
        setBarRightText("发布", Color.parseColor("#FF03B68F"));
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        initialRv();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_custom_toolbar_right:
                // Opens the publish screen with no trip, unlike tv_edit below, which passes true
                // and the trip to edit.
                IssueTravelActivity.actionStart(this);
                break;
        }
    }

    private void initialRv() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ManagerAdapter();
        // The adapter shows this view whenever it has no rows, for example after a load returns an
        // empty list.
        View emptyView = LayoutInflater.from(aty).inflate(R.layout.view_state_empty, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = (RefreshLayout) $(R.id.ptr_layout);// SmartRefreshLayout
        // Pull-to-refresh resets page to 1 before reloading.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getTravelList();
        });
        // Load-more advances page by one and closes the load-more footer at once.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page += 1;
            mRefreshLayout.finishLoadMore();
        });
    }

    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        // The row's bean comes from the view tag set in convert, not from position, so convert
        // must tag every child id handled here.
        final GuideTriListModel.DataBean data = (GuideTriListModel.DataBean) view.getTag();
        switch (view.getId()) {
            case R.id.tv_up_show:

                // Only a trip at status 4 asks for confirmation first. For example, a trip at
                // status 2 or 5 goes straight to changeStatue.
                if (data.getStatus() == 4) {
                    final NiUBaiBankDialog niUBaiBankDialog = new NiUBaiBankDialog(TravelManagerActivity.this);
                    niUBaiBankDialog.setContennt("确认下架");
                    niUBaiBankDialog.setTitles("温馨提示");
                    niUBaiBankDialog.setleftOnClick("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            niUBaiBankDialog.dismiss();
                        }
                    });
                    niUBaiBankDialog.setrightOnClick("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm sends the change and then closes the dialog; cancel only
                            // closes it and sends nothing.
                            changeStatue(data);
                            niUBaiBankDialog.dismiss();

                        }
                    });
                    niUBaiBankDialog.show();
                } else {
                    changeStatue(data);
                }
                break;
            case R.id.tv_edit:
                // Passing true with the trip opens the publish screen in edit mode for this trip.
                IssueTravelActivity.actionStart(TravelManagerActivity.this, true, data);
                break;
            case R.id.tv_copy:
                // Any exception while building the trip URL from its id or copying it shows the
                // failure toast instead of escaping the handler.
                try {
                    NBAppUtils.copy(TravelManagerActivity.this, NBAppUtils.getUrlByGuideTirpOrder(String.valueOf(data.getId())));
                    Toast.makeText(aty, "复制成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(aty, "复制失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.content_ll:
                //跳转行程详情
                ComboActicvity.actionStart(TravelManagerActivity.this, String.valueOf(data.getId()));
                break;
        }
    };

    /**
     * Sends only the token, or an empty string when none is saved.
     */
    private void getTravelList() {
        HashMap<String, String> paramss = new HashMap<>();
        paramss.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(TravelManagerActivity.this, TravelManagerActivity.this, InsuranceApiFactory.getmHomeApi().getTripList(paramss), new CallBack<GuideTriListModel>() {

            @Override
            public void onResponse(GuideTriListModel data) {
                // Both indicators are closed on success and on failure, so whichever gesture
                // started the load stops spinning.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // Only code 1 replaces the rows; any other code leaves the current list in place.
                if (data.getCode() == 1) {
                    mAdapter.setNewData(data.getData());
                }
            }

            @Override
            public void onfail() {
                super.onfail();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Binds one item_travel_manager row per DataBean and registers which child views report
     * clicks.
     */
    private class ManagerAdapter extends BaseQuickAdapter<GuideTriListModel.DataBean, BaseViewHolder> {
        private ManagerAdapter() {
            super(R.layout.item_travel_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuideTriListModel.DataBean item) {
            helper.setText(R.id.tv_no, "编号：" + item.getCodeX());
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_theme, "行程主题：" + item.getTheme());
            helper.setText(R.id.tv_palce, "目的地    ：" + item.getDestinationName());
            int sta = item.getStatus();
            // Labels the status button: 1 pending review, 2 listed, 3 review failed, 4 take down,
            // 5 listed. Any other value sets no text.
            switch (sta) {
                case 1:
                    helper.setText(R.id.tv_up_show, "待审核 ");
                    break;
                case 2:
                    helper.setText(R.id.tv_up_show, "上架 ");
                    break;
                case 3:
                    helper.setText(R.id.tv_up_show, "审核失败 ");
                    break;
                case 4:
                    helper.setText(R.id.tv_up_show, "下架");
                    break;
                case 5:
                    helper.setText(R.id.tv_up_show, "上架");
                    break;
            }
            helper.setTag(R.id.tv_up_show, item);
            helper.setTag(R.id.tv_edit, item);
            helper.setTag(R.id.tv_copy, item);
            helper.setTag(R.id.content_ll, item);
            // Only statuses 2, 4 and 5 register the status button for clicks; rows at 1 or 3 do
            // not.
            if (sta == 2 || sta == 4 || sta == 5) {
                helper.addOnClickListener(R.id.tv_up_show);
            }
            helper.addOnClickListener(R.id.tv_edit);
            helper.addOnClickListener(R.id.tv_copy);
            helper.addOnClickListener(R.id.content_ll);
        }
    }

    private void changeStatue(GuideTriListModel.DataBean data) {
        HashMap<String, String> paramss = new HashMap<>();
        paramss.put("token", SPCache.getString("token", ""));
        paramss.put("guideTripId", "" + data.getId());
        // Status 4 requests 5, and every other status requests 4. For example, a trip at 2 becomes
        // 4, and a trip at 4 becomes 5.
        paramss.put("status", data.getStatus() == 4 ? String.valueOf(5) : String.valueOf(4));
        HttpUtils.invoke(TravelManagerActivity.this, TravelManagerActivity.this, InsuranceApiFactory.getmHomeApi().updateTripStatus(paramss), new CallBack<ComModel>() {

            @Override
            public void onResponse(ComModel data) {
                // The server message is shown whatever the code, but the list reloads only on code
                // 1.
                Toast.makeText(TravelManagerActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    getTravelList();
                }
            }
        });
    }

    /**
     * Starts this screen with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TravelManagerActivity.class);
        context.startActivity(intent);
    }
}
