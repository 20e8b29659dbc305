/*
 * Shows a paged list of demand orders in one of two modes chosen by the "type" extra. Guide mode
 * uses the guide list and cancel endpoints and shows a fixed status; any other value uses the
 * tourist endpoints and shows the rob count. init binds views, builds the adapter and refresh
 * layout, then loads page 1. Pull-to-refresh resets page to 1 and load-more raises it, and both
 * call getDemandListData, which replaces or appends the adapter data. A confirmed cancel tap calls
 * cancelDemand, whose success removes the row by id; an EventBus cancel event removes a row by
 * demand number, and the registration made in init is dropped in onDestroy.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.tool.DateUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.model.TouristDemandListModel;
import com.velnoza.travel.ui.home.model.event.GuideNeedOrderCancelEvent;
import com.velnoza.travel.widget.CustomDialogBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 需求单
 */
public class NeedOrderActivity extends BaseAct {

    /**
     * Values for the "type" extra passed to newInstance; TYPE_GUIDE selects the guide branches,
     * and every other value takes the tourist branches, except where TYPE_TRAVELS is checked
     * explicitly.
     */
    public static int TYPE_GUIDE = 1;
    public static int TYPE_TRAVELS = 2;
    @BindView(R.id.re_orderlist)
    RecyclerView reOrderlist;
    /**
     * Page number sent as pageNum: it starts at 1, is reset to 1 on refresh, and is raised before
     * a load-more request and lowered again when that request fails, so it tracks the last page
     * loaded successfully.
     */
    private int page = 1;
    private OrderAdapter orderAdapter;

    /**
     * Binds each DataBean to item_guide_needorder and registers the row, select and cancel views
     * so their taps reach onItemChildClickListener.
     */
    private class OrderAdapter extends BaseQuickAdapter<TouristDemandListModel.DataBean, BaseViewHolder> {

        private OrderAdapter() {
            super(R.layout.item_guide_needorder);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param data   The item that needs to be displayed.
         */
        @Override
        protected void convert(BaseViewHolder helper, TouristDemandListModel.DataBean data) {
            // setGone shows a view only when its flag is true, so guide mode shows button_select
            // and hides lv_travel_select, and tourist mode does the reverse.
            helper.setGone(R.id.button_select, type == TYPE_GUIDE);
            helper.setGone(R.id.lv_travel_select, type != TYPE_GUIDE);
            helper.setText(R.id.tv_order_no, "需求单号："+"  " + data.getDemandNum());
            if (type == TYPE_GUIDE) {
                helper.setText(R.id.tv_statue,"已抢单");
                helper.setTextColor(R.id.tv_statue,getResources().getColor(R.color.color_FF3F12));
            } else {
                helper.setText(R.id.tv_statue, String.format("已抢单人数%s", String.valueOf(data.getHaveRobNum())));
                helper.setTextColor(R.id.tv_statue,getResources().getColor(R.color.colorPrimary));
            }
            helper.setText(R.id.tv_place, data.getDestinationName());
            helper.setText(R.id.tv_travel_time, data.getStartDate() + "至" + data.getEndDate() + "  共" + DateUtils.getTotalDay(data.getStartDate(), data.getEndDate()) + "天");
            helper.setText(R.id.tv_people, String.format("%s人", data.getTravelPeople()));
            // Collects the labels of services whose flag equals exactly 1; with useCar=1,
            // accompany=0 and haveMeals=1 it holds the car and meal labels, and with no flag set
            // it stays empty.
            String servel = "";
            if (data.getUseCar() == 1) servel += "用车" + "   ";
            if (data.getAccompany() == 1) servel += "陪游" + "   ";
            if (data.getHaveMeals() == 1) servel += "用餐" + "   ";
            helper.setText(R.id.tv_servel, servel);
            helper.setText(R.id.tv_other_servel, data.getOtherDemand());
            // The row view carries its DataBean as a tag, while the click handler reads the item
            // from the adapter by position.
            helper.setTag(R.id.re_contt, data);
            helper.addOnClickListener(R.id.re_contt);
            helper.addOnClickListener(R.id.button_select);
            helper.addOnClickListener(R.id.tv_travel_cancle);
        }
    }

    private CustomDialogBuilder mCancelDialog;

    /**
     * Set once from the intent in init, defaulting to 0 when the extra is absent; it picks the
     * endpoints, row layout, dialog text and detail screen.
     */
    private int type;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_need_orderlist;
    }

    private RefreshLayout mRefreshLayout;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read first, because the adapter and the initial load at the end of init both branch on
        // it.
        type = getIntent().getIntExtra("type", 0);
        // EventBus rejects registering the same subscriber twice, hence the check; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before reOrderlist is used below, since the binding assigns that field.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("需求单");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        View view = LayoutInflater.from(aty).inflate(R.layout.view_state_empty, null);
        reOrderlist.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter();
        // The adapter shows this empty-state view whenever its data list is empty.
        orderAdapter.setEmptyView(view);
        reOrderlist.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(onItemChildClickListener);
        mRefreshLayout = $(R.id.ptr_layout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getDemandListData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getDemandListData();
            }
        });

        getDemandListData();
    }

    /**
     * Requests one page for the current mode with the cached token and the page field. On code 1
     * it replaces the rows for page 1 or appends them for later pages, then ends the matching
     * refresh or load-more animation.
     */
    private void getDemandListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("pageNum", page + "");
        HttpUtils.invoke(this, this,
                type == TYPE_GUIDE ? InsuranceApiFactory.getmHomeApi().getGuideDemandList(params)
                        : InsuranceApiFactory.getmHomeApi().getTouristDemandList(params),
                new CallBack<TouristDemandListModel>() {
            @Override
            public void onResponse(TouristDemandListModel data) {
                // A null body or any code other than 1 counts as failure: the loading page is set
                // to state 3 and shown, and a failed load-more steps page back so the next attempt
                // asks for the same page.
                if (data != null && data.getCode() == 1) {
                    if (page == 1) {
                        // Clearing the backing list before addData makes page 1 replace the rows
                        // already shown rather than extend them.
                        orderAdapter.getData().clear();
                        orderAdapter.addData(data.getData());
                        mRefreshLayout.finishRefresh();
                    } else {
                        orderAdapter.addData(data.getData());
                        mRefreshLayout.finishLoadMore();
                    }

                } else {
                    loadingPageView.state = 3;
                    loadingPageView.showPage();
                    if (page == 1) {
                        mRefreshLayout.finishRefresh(false);
                    } else {
                        page--;
                        mRefreshLayout.finishLoadMore(false);
                    }
                }
            }

            @Override
            public void onfail() {
                super.onfail();
                // Either a refresh or a load-more may have started this request, so a load-more
                // page is rolled back and both finish calls run.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * True while a cancel request is in flight; the click handler ignores further cancel taps
     * until the response or the failure clears it.
     */
    private boolean mIsCancel;

    /**
     * Sends the cancel for one demand id through the mode's endpoint and toasts any server
     * message. On code 1 it removes the first row whose id matches.
     */
    private void cancelDemand(String id, int position) {
        mIsCancel = true;
        Map<String, String> params = new HashMap<>();
        params.put("token", SPCache.getString("token", ""));
        params.put("demandId", id + "");
        HttpUtils.invoke(this, this,
                type == TYPE_GUIDE ? InsuranceApiFactory.getmHomeApi().guideCancleDemand(params)
                        : InsuranceApiFactory.getmHomeApi().touristCancleDemand(params),
                new CallBack<BaseModel>() {

            @Override
            public void onResponse(BaseModel data) {
                mIsCancel = false;
                if (data != null) {
                    ToastUtils.showShort(data.getMsg());
                    if (data.getCode() == 1) {
                        // The row is looked up again by id, since the list may have changed.
                        List<TouristDemandListModel.DataBean> list = orderAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getId(), id)) {
                                removeItem(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onfail() {
                super.onfail();
                mIsCancel = false;
            }
        });
    }

    /**
     * Removes the row from the backing list, notifies the removal, then rebinds from position
     * onward so later rows show current data; position must lie inside the list.
     */
    private void removeItem(int position) {
        orderAdapter.getData().remove(position);
        orderAdapter.notifyItemRemoved(position);
        orderAdapter.notifyItemRangeChanged(position, orderAdapter.getData().size());
    }

    /**
     * Starts this screen with the mode stored under the "type" extra that init reads.
     */
    public static void newInstance(Context content, int type) {
        Intent in = new Intent(content, NeedOrderActivity.class);
        in.putExtra("type", type);
        content.startActivity(in);
    }

    public BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Drops clicks whose position is outside the current data, such as a tap on a row
            // already removed; with 3 rows, only positions 0 to 2 pass.
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }
            final TouristDemandListModel.DataBean orderInfo = (TouristDemandListModel.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                // The select button and the cancel view both lead to the same confirmation, and a
                // tap is ignored while a cancel is in flight.
                case R.id.button_select:
                case R.id.tv_travel_cancle:
                    if (mIsCancel) {
                        return;
                    }
                    // Only the two known modes set a message, so another type shows the dialog
                    // with an empty message.
                    String msg = "";
                    if (type == TYPE_GUIDE) {
                        msg = "是否确认取消接单？";
                    } else if (type == TYPE_TRAVELS) {
                        msg = "取消后，导游将无法为您提供后续服务哦，您确认要取消么？";
                    }
                    // The dialog is kept in a field so its button listeners can dismiss it; each
                    // tap builds a new dialog and replaces the field.
                    mCancelDialog = new CustomDialogBuilder(NeedOrderActivity.this)
                            .isCancelableOnTouchOutside(false)
                            .withTitle("温馨提示")
                            .withMessage(msg)
                            .withCancelText("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mCancelDialog.dismiss();
                                }
                            })
                            .withComfirmText("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 取消订单接口
                                    mCancelDialog.dismiss();
                                    // orderInfo was captured when the dialog opened, so the id
                                    // sent is that of the tapped row even if the list changes
                                    // before confirming.
                                    cancelDemand(orderInfo.getId(), position);
                                }
                            });
                    mCancelDialog.show();
                    break;
                // Tapping the row body opens a detail screen: guide mode passes the whole bean,
                // and tourist mode passes only the id.
                case R.id.re_contt:
                    if (type == TYPE_GUIDE) {
                        TravelNeedOrderDetailActivity.newInstance(NeedOrderActivity.this, orderInfo);
                    } else if (type == TYPE_TRAVELS) {
                        RequestionDetailActivity.actionStart(NeedOrderActivity.this, orderInfo.getId(), RequestionDetailActivity.TYPE_TOURIT);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 收到取消事件，移除对应的需求单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelEvent(GuideNeedOrderCancelEvent event) {
        // Matches on demand number, not id, and removes only the first match; it runs on the main
        // thread, so it can change the adapter directly.
        List<TouristDemandListModel.DataBean> list = orderAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            TouristDemandListModel.DataBean bean = list.get(i);
            if (TextUtils.equals(bean.getDemandNum(), event.getOrderNumber())) {
                removeItem(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if the registration from init is present, so events stop reaching the
        // destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
