/*
 * Shows a list of orders in a RecyclerView, choosing the request from two arguments: the status
 * tab, and whether the list belongs to a tourist account or a guide. init reads those arguments,
 * wires the list, the refresh layout and the payment helper, registers with EventBus and calls
 * getData. getData fetches the orders from the home API and appends them to mList, which
 * GuideOrderAdapter shows. Row clicks go through each holder's listener, which reads an ACTION tag
 * from the clicked view and then opens details, starts payment, opens comments or cancels the
 * order. Pull-to-refresh and a GuideOrderListEvent both clear mList and fetch again.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velnoza.travel.R;
import com.velnoza.travel.api.ApiInterface;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.manager.PayManager;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.GuideCommentActivity;
import com.velnoza.travel.ui.home.chain.GuideOrderDetailActivity;
import com.velnoza.travel.ui.home.chain.TouristOrderDetailActivity;
import com.velnoza.travel.ui.home.chain.TouristOrderListActivity;
import com.velnoza.travel.ui.home.model.OrderDataModel;
import com.velnoza.travel.ui.home.model.OrderInfo;
import com.velnoza.travel.ui.home.model.event.GuideOrderListEvent;
import com.velnoza.travel.widget.CustomDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class GuideOrderListFragment extends BaseFra {

    /**
     * Bundle keys under which newInstance stores the status tab and the guide type for init to
     * read back.
     */
    private static final String EXTRA_STATUS_TYPE = "extra_status_type";
    private static final String EXTRA_GUIDE_TYPE = "extra_guide_type";

    /**
     * Status tab values passed to newInstance. getData maps them to the server's order status, and
     * any value other than the first two is handled like TYPE_WAIT_COMMITE.
     */
    public static final int TYPE_WAIT_PAY = 1;
    public static final int TYPE_WAIT_GO = 2;
    public static final int TYPE_WAIT_COMMITE = 3;


    /**
     * Status tab of this instance, set once in init and read both by getData and by each holder
     * when it is created.
     */
    private int mType;
    /**
     * Compared with TouristOrderListActivity.TYPE_TOURISE to pick the account endpoint and the
     * tourist detail screen; any other value takes the guide paths.
     */
    private int mGuideType;
    private ApiInterface mApi;


    /**
     * Backing list for the adapter. getData only appends to it, so a fresh load must clear it
     * first, as onRefresh does.
     */
    private List<OrderInfo> mList = new ArrayList<>();

    private GuideOrderAdapter mAdapter;
    private PayManager mPayManager;
    private RefreshLayout mRefreshLayout;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialogBuilder mCancelDialog;
    @BindView(R.id.re_cy)
    RecyclerView reCy;
    /**
     * Result of binding reCy inside loadingPageView in init.
     */
    Unbinder unbinder;

    public GuideOrderListFragment() {
    }

    /**
     * Use this factory rather than the empty constructor so both types survive fragment recreation
     * through the arguments Bundle. Example: newInstance(TYPE_WAIT_GO,
     * TouristOrderListActivity.TYPE_TOURISE) gives a tourist list requested with status 2.
     */
    public static GuideOrderListFragment newInstance(int type, int GuideType) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_STATUS_TYPE, type);
        args.putInt(EXTRA_GUIDE_TYPE, GuideType);
        GuideOrderListFragment fragment = new GuideOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_guide_order_list;
    }

    /**
     * Order matters here. The arguments are read first because getData and the holders depend on
     * mType and mGuideType. reCy exists only after ButterKnife.bind, and mApi must be set before
     * the final getData call.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        BaseAct act = (BaseAct) getActivity();
        Bundle bundle = getArguments();
        // Without arguments, for example after the empty constructor was used, the fragment falls
        // back to TYPE_WAIT_PAY and the tourist type.
        if (bundle != null) {
            mType = bundle.getInt(EXTRA_STATUS_TYPE, TYPE_WAIT_PAY);
            mGuideType = bundle.getInt(EXTRA_GUIDE_TYPE, TouristOrderListActivity.TYPE_TOURISE);
        } else {
            mType = TYPE_WAIT_PAY;
            mGuideType = TouristOrderListActivity.TYPE_TOURISE;
        }
        // Binds against loadingPageView rather than the fragment's root, so re_cy has to sit
        // inside that page view.
        unbinder = ButterKnife.bind(this, loadingPageView);
        reCy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GuideOrderAdapter();
        reCy.setAdapter(mAdapter);
        mRefreshLayout = (RefreshLayout) $(R.id.ptr_layout);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> onRefresh());
        // Loading more never calls the server. After a one second delay it shows a toast and ends
        // the load, so only the rows from getData are ever listed.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            reCy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    refreshlayout.finishLoadMore();
                }
            }, 1000);
        });
        mApi = InsuranceApiFactory.getmHomeApi();
        // The activity is passed for all three PayManager parameters, so the host must be a
        // BaseAct; otherwise the cast at the top of init throws ClassCastException.
        mPayManager = PayManager.newInstance(act, act, act);
        mPayManager.setOnPayResultCallback(new PayManager.OnPayResultCallback() {
            @Override
            public void onPaySuccess() {
            }

            @Override
            public void onPayError(int error_code, String msg) {

            }

            @Override
            public void onPayCancel() {

            }
        });
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();
    }
    @Override
    protected void initData() {
        // Only a page view still in state 0 is switched to success and shown; a page that getData
        // already moved to another state is left as it is.
        if (loadingPageView.state == 0) {
            loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
            loadingPageView.showPage();
        }
    }


    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Maps the tab to the status number the API expects, then calls the account or guide endpoint
     * with the cached token, which is empty when none is stored. Example: mType 3, the
     * TYPE_WAIT_COMMITE value, reaches the final else and requests status 5.
     */
    private void getData() {
        int orderStatus;
        if (mType == TYPE_WAIT_PAY) {
            orderStatus = 1;
        } else if (mType == TYPE_WAIT_GO) {
            orderStatus = 2;
        } else {
            orderStatus = 5;
        }
        Observable<OrderDataModel> observable = null;
        if (mGuideType == TouristOrderListActivity.TYPE_TOURISE) {
            observable = mApi.getDataByAccount(SPCache.getString("token", ""), orderStatus);
        } else {
            observable = mApi.getDataByGuide(SPCache.getString("token", ""), orderStatus);
        }
        HttpUtils.<OrderDataModel> invoke(this, this, observable, new CallBack<OrderDataModel>() {
            @Override
            public void onResponse(OrderDataModel data) {
                // Rows are appended only for code 1 with a non-empty list. An empty list, another
                // code or a null body all end the refresh as failed and set the page view state to
                // 3, leaving mList unchanged.
                if (data != null && data.getCode() == 1 && data.getData() != null && data.getData().size() > 0) {
                    mRefreshLayout.finishRefresh();
                    List<OrderInfo> list = data.getData();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }else {
                    mRefreshLayout.finishRefresh(false);
                    loadingPageView.state = 3;
                    loadingPageView.showPage();
                }
            }
        });
    }


    /**
     * Cancels on the server and removes the row only when the response code is 1. The wait dialog
     * is hidden on every response that reaches onResponse.
     */
    private void cancelOrder(int position, OrderInfo info) {
        String orderNumber = info.getOrderNum();
        showWaitDialog();
        HttpUtils.invoke(this,this,mApi.cancelOrder(SPCache.getString("token",""),orderNumber), new CallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel data) {
                hideWaitDialog();
                if (data != null && data.getCode()==1){
                    // The order is removed by object, and then the removal and the following range
                    // are reported from position, so rows below shift up and rebind.
                    mList.remove(info);
                    mAdapter.notifyItemRemoved(position);
                    mAdapter.notifyItemRangeChanged(position, mList.size());
                }
            }
        });
    }

    /**
     * Reads mList directly, so every change to the list must be followed by a notify call on this
     * adapter.
     */
    public class GuideOrderAdapter extends RecyclerView.Adapter<GuideOrderHolder> {

        @Override
        public GuideOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
            return new GuideOrderHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_guide_order, parent, false));
        }

        @Override
        public void onBindViewHolder(GuideOrderHolder holder, int position) {
            holder.onBind(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    public class GuideOrderHolder extends RecyclerView.ViewHolder {
        private final TextView tvOrderNumber;
        private final TextView tvOrderDate;
        private final TextView tvAddress;
        private final TextView tvLeaveTime;
        private final TextView tvMoney;
        private final TextView tvStatus;
        private final TextView tvTip;
        private final View llAction;
        private final TextView tvAction1;
        private final TextView tvAction2;
        private final TextView tvAction3;

        /**
         * Looks up each row view once and gives all clickable views one shared listener. The whole
         * row carries TAG_LOOK_ORDER, so tapping it opens the order details. The three action
         * buttons, the tip and the action row start hidden, and only setText reveals them. The
         * status label depends only on the fragment's two types, so it is set here and not in
         * onBind.
         */
        public GuideOrderHolder(View itemView) {
            super(itemView);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_id_item_guide_order);
            tvOrderDate = itemView.findViewById(R.id.tv_order_date_item_guide_order);
            tvAddress = itemView.findViewById(R.id.tv_address_item_guide_order);
            tvLeaveTime = itemView.findViewById(R.id.tv_leave_time_item_guide_order);
            tvMoney = itemView.findViewById(R.id.tv_money_item_guide_order);
            tvStatus = itemView.findViewById(R.id.tv_status_item_guide_order);
            tvTip = itemView.findViewById(R.id.tv_tip_item_guide_order);
            llAction = itemView.findViewById(R.id.ll_action_guide_order_item);
            tvAction1 = itemView.findViewById(R.id.tv_action_1st_item_guide_order);
            tvAction2 = itemView.findViewById(R.id.tv_action_2nd_item_guide_order);
            tvAction3 = itemView.findViewById(R.id.tv_action_3rd_item_guide_order);
            onActionClickListener onActionClickListener = new onActionClickListener();

            tvAction1.setOnClickListener(onActionClickListener);
            tvAction2.setOnClickListener(onActionClickListener);
            tvAction3.setOnClickListener(onActionClickListener);

            itemView.setTag(ACTION.TAG_LOOK_ORDER);
            itemView.setOnClickListener(onActionClickListener);

            tvAction1.setVisibility(View.GONE);
            tvAction2.setVisibility(View.GONE);
            tvAction3.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            llAction.setVisibility(View.GONE);

            // For a tourist list the completed tab also shows the tip view; the guide branch sets
            // the same labels without it.
            if (mGuideType == TouristOrderListActivity.TYPE_TOURISE) {
                if (mType == TYPE_WAIT_PAY) {
                    tvStatus.setText("待付款");
                } else if (mType == TYPE_WAIT_GO) {
                    tvStatus.setText("待出行");
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvStatus.setText("已完成");
                }
            } else {
                if (mType == TYPE_WAIT_PAY) {
                    tvStatus.setText("待付款");
                } else if (mType == TYPE_WAIT_GO) {
                    tvStatus.setText("待出行");
                } else {
                    tvStatus.setText("已完成");
                }
            }
        }

        /**
         * Fills the order-specific text for the row at position; the amount is formatted by
         * DoubleUtils.deal100SaveTwo and then prefixed with the yuan sign.
         */
        private void onBind(int position) {
            OrderInfo orderInfo = mList.get(position);
            tvOrderNumber.setText(String.format("单号: %s", orderInfo.getOrderNum()));
            tvOrderDate.setText(orderInfo.getCreateTime());
            tvAddress.setText(orderInfo.getDestinationName());
            tvLeaveTime.setText(orderInfo.getOutDate());
            String money = DoubleUtils.deal100SaveTwo(orderInfo.getTotal());
            tvMoney.setText(String.format("¥ %s", money));
        }

        private void setText(TextView tv, ACTION action) {
            setText(tv, action, false);
        }

        /**
         * Shows the action row and the given button, labels the button with the action title and
         * stores the action as the tag that onActionClickListener switches on. b picks the
         * highlighted background and text colour.
         */
        private void setText(TextView tv, ACTION action, boolean b) {
            llAction.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(action.getTitle());
            tv.setTag(action);
            tv.setBackgroundResource(b ? R.drawable.button_sign_mycenter : R.drawable.shape_tv_order_bg);
            tv.setTextColor(getResources().getColor(b ? R.color.text_color_03B68F : R.color.text_color_1));
        }

        /**
         * Reads the ACTION tag of the clicked view and acts on the order at the holder's current
         * adapter position.
         */
        private class onActionClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                ACTION action = (ACTION) v.getTag();
                final int postion = getAdapterPosition();
                // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or not
                // yet laid out, so the bounds check skips clicks that cannot be matched to an
                // order.
                if (postion >= 0 && postion < mList.size()) {
                    final OrderInfo orderInfo = mList.get(postion);
                    switch (action) {
                        case TAG_CANCEL_ORDER:
                            // The dialog ignores taps outside it. Its confirm handler uses postion
                            // and orderInfo captured at click time, so cancelOrder acts on the row
                            // that was clicked.
                            mCancelDialog = new CustomDialogBuilder(getActivity()).isCancelableOnTouchOutside(false)
                                    .withTitle("温馨提示").withMessage("确定要取消订单吗？").withCancelText("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mCancelDialog.dismiss();
                                        }
                                    }).withComfirmText("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mCancelDialog.dismiss();
                                            cancelOrder(postion, orderInfo);
                                        }
                                    });
                            mCancelDialog.show();
                            break;
                        case TAG_LOOK_ORDER:
                            if (mGuideType == TouristOrderListActivity.TYPE_TOURISE) {
                                TouristOrderDetailActivity.actionStart(getActivity(), orderInfo.getOrderNum());
                            } else {
                                GuideOrderDetailActivity.actionStart(getActivity(), orderInfo.getOrderNum());
                            }
                            break;
                        // Wraps the order number in a JSON object under the key orderNum and
                        // passes it, together with the order total, to the payment dialog.
                        case TAG_IMMEDIATELY_PAY:
                            String passOrder = "";
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("orderNum", orderInfo.getOrderNum());
                                passOrder = jsonObject.toString();

                                mPayManager.showPayDialog(orderInfo.getTotal(), passOrder, 2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case TAG_COMMENT_ORDER:
                            GuideCommentActivity.actionStart(getActivity(), orderInfo.getOrderNum());
                            break;
                        case TAG_CONFIRM_PAY:
                            // Sends the guide's confirm-payment request and shows the server
                            // message for any non-null response, whatever its code.
                            HttpUtils.invoke(GuideOrderListFragment.this, GuideOrderListFragment.this, mApi.guideOrderSurePay(SPCache.getString("token", ""), orderInfo.getOrderNum()), new CallBack<BaseModel>() {
                                @Override
                                public void onResponse(BaseModel data) {
                                    if (data != null) {
                                        if (data.getCode() == 1) {
                                        }
                                        Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            break;
                        case TAG_COMPLETE:

                            break;
                    }
                }
            }
        }
    }

    /**
     * Row actions. Each title becomes a button's text through setText, and the constant itself is
     * stored as that view's tag for dispatch.
     */
    private enum ACTION {
        TAG_CANCEL_ORDER("取消订单"),
        TAG_LOOK_ORDER("查看订单"),
        TAG_IMMEDIATELY_PAY("立即付款"),
        TAG_COMMENT_ORDER("评价"),
        TAG_CONFIRM_PAY("确认付款"),
        TAG_COMPLETE("带队完毕");

        private String title;

        ACTION(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Releases the payment helper and undoes the EventBus registration made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPayManager.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload can touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void onEventReload(GuideOrderListEvent event) {
        onRefresh();
    }

    /**
     * Clears before fetching because getData appends. Notifying first empties the list on screen
     * while the request runs.
     */
    private void onRefresh() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }
}
