/*
 * Loads one filtered list of the user's travel, gift or refund orders from the server and shows
 * it. A parent calls setType with a list filter and an order kind before the view exists. init
 * then builds only the adapter for that kind and gives it a full-screen empty-state view. Every
 * onResume and every pull-to-refresh goes through gedata, which attaches that adapter and sends
 * the request whose callback replaces the adapter's data. Row clicks open the matching detail
 * screen and read the order from the clicked view's tag.
 */
package com.velnoza.travel.ui.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.javon.packetrecyclerview.PacketRecyclerView;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.TDevice;
import com.velnoza.travel.ui.home.adapter.OrderGiftAdapter;
import com.velnoza.travel.ui.home.adapter.OrderRefundAdapter;
import com.velnoza.travel.ui.home.chain.OrderRefundDetailActivity;
import com.velnoza.travel.ui.home.model.OrderGiftListModel;
import com.velnoza.travel.ui.home.model.OrderRefundModel;
import com.velnoza.travel.ui.my.chain.GiftOrderDetailActivity;
import com.velnoza.travel.ui.my.chain.OrderDetailActivity;
import com.velnoza.travel.ui.my.model.LineOrderListModels;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFra implements SwipeRefreshLayout.OnRefreshListener
{

    @BindView(R.id.re_cy)
    PacketRecyclerView reCy;
    /**
     * Holds the ButterKnife binding made in init.
     */
    Unbinder unbinder;

    private GuideOrderAdapter guideOrderAdapter;

    private OrderGiftAdapter orderGiftAdapter;

    /**
     * List filters chosen by the parent tab; each request method turns them into its own server
     * status or type code.
     */
    public static int TYPE_ALL = 0;

    public static int TYPE_WAIT_PAY = 1;

    public static int TYPE_WAIT_GO = 2;

    public static int TYPE_WAIT_COMMITE = 3;
    int type;

    //游客订单
    public static int Travel_Order = 11;
    /**
     * Must match DifOrderFragment's constants of the same names, since that class passes its own
     * values in.
     */
    public static int Gift_Order = 12;
    //签证订单
    public static int Sign_Order = 13;
    //接送订单
    public static int Door_Order = 14;

    //退款订单
    public static int Return_Order = 15;

    public int orderType;

    /**
     * Must be called before init, which picks the adapter by orderType; the filter type is read
     * again on every request.
     */
    public void setType(int type, int orderType)
    {
        this.type = type;
        this.orderType = orderType;
    }

    private View view;

    private OrderRefundAdapter orderRefundAdapter;

    @Override
    protected void init(Bundle savedInstanceState)
    {
        unbinder = ButterKnife.bind(this, loadingPageView);
        // The empty view is inflated with no parent and sized to the full screen width and height,
        // then given to whichever adapter this kind uses.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(TDevice.getScreenWidth(getActivity()), TDevice.getScreenHeight(getActivity()));
        view.setLayoutParams(layoutParams);
        reCy.setRefreshListener(this);
        // Only one adapter is created; for kinds 13 and 14, or any other value, all three stay
        // null.
        if (orderType == Travel_Order)
        {
            guideOrderAdapter = new GuideOrderAdapter();
            guideOrderAdapter.setEmptyView(view);
        } else if (orderType == Gift_Order)
        {
            orderGiftAdapter = new OrderGiftAdapter();
            orderGiftAdapter.setEmptyView(view);
            orderGiftAdapter.setOnItemContentListener(mItemContentListener);
        } else if (orderType == Return_Order)
        {
            orderRefundAdapter = new OrderRefundAdapter();
            orderRefundAdapter.setEmptyView(view);
            orderRefundAdapter.setOnItemContentListener(mItemReturnContentListener);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        gedata();
    }

    /**
     * Attaches the adapter, a new layout manager and the child-click listener before each request,
     * so every resume or refresh fetches the list from the server again.
     */
    public void gedata()
    {
        if (orderType == Travel_Order)
        {
            reCy.setAdapter(guideOrderAdapter);
            reCy.setLayoutManager(new LinearLayoutManager(getActivity()));
            guideOrderAdapter.setOnItemChildClickListener(onItemChildClickListener);
            getLineOrderList();
        } else if (orderType == Gift_Order)
        {
            reCy.setAdapter(orderGiftAdapter);
            reCy.setLayoutManager(new LinearLayoutManager(getActivity()));
            orderGiftAdapter.setOnItemChildClickListener(onItemChildClickListener);
            getGiftOrderList();
        } else if (orderType == Return_Order)
        {
            reCy.setAdapter(orderRefundAdapter);
            reCy.setLayoutManager(new LinearLayoutManager(getActivity()));
            orderRefundAdapter.setOnItemChildClickListener(onItemChildClickListener);
            getReturnOrderList();
        }
    }

    /**
     * Gift rows carry their data bean as the clicked view's tag; with no tag nothing opens,
     * otherwise the order id goes to the detail screen as a string extra.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            OrderGiftListModel.DataBean item = (OrderGiftListModel.DataBean) view.getTag();
            if (item != null)
            {
                Intent intent = new Intent(getActivity(), GiftOrderDetailActivity.class);
                intent.putExtra("orderId", "" + item.getOrderId());
                showActivity(getActivity(), intent);
            }
        }
    };

    /**
     * Passes the whole refund bean under the data extra, rather than only an id.
     */
    private View.OnClickListener mItemReturnContentListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            OrderRefundModel.DataBean item = (OrderRefundModel.DataBean) view.getTag();
            if (item != null)
            {
                Intent intent = new Intent(getActivity(), OrderRefundDetailActivity.class);
                intent.putExtra("data", item);
                showActivity(getActivity(), intent);
            }
        }
    };

    /**
     * Reacts only to clicks on lv_content; for travel rows, GuideOrderAdapter stores the order id
     * string as that view's tag and registers the click.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener()
    {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
        {
            switch (view.getId())
            {
                case R.id.lv_content:
                    OrderDetailActivity.instance(getActivity(), view.getTag() + "");
                    break;
            }
        }
    };

    @Override
    protected int getContentLayout()
    {
        return R.layout.fragment_guideorder;
    }

    @Override
    protected void widgetClick(View view)
    {

    }

    /**
     * Pull-to-refresh reruns the same load as onResume.
     */
    @Override
    public void onRefresh()
    {
        gedata();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The token comes from SPCache and defaults to empty. Travel filters map as follows: all sends
     * an empty status, pay sends 2, go 3 and completed 7, which match the status codes
     * GuideOrderAdapter labels. A type outside 0 to 3 sends no orderStatus key.
     */
    public void getLineOrderList()
    {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        if (type == TYPE_ALL)
        {
            //全部
            hashMap.put("orderStatus", "");
        } else if (type == TYPE_WAIT_PAY)
        {
            //待付款
            hashMap.put("orderStatus", "2");
        } else if (type == TYPE_WAIT_GO)
        {
            //待出行
            hashMap.put("orderStatus", "3");
        } else if (type == TYPE_WAIT_COMMITE)
        {
            //已完成
            hashMap.put("orderStatus", "7");
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getLineOrderList(hashMap), new CallBack<LineOrderListModels>()
        {
            @Override
            public void onResponse(LineOrderListModels data)
            {
                // The response replaces the whole list; no result code is checked here.
                guideOrderAdapter.setNewData(data.getData());
            }
        });
    }

    /**
     * Gift orders use their own codes: pay sends 1, and TYPE_WAIT_GO, which DifOrderFragment shows
     * as the completed tab, sends 2.
     */
    public void getGiftOrderList()
    {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        if (type == TYPE_ALL)
        {
            //全部
            hashMap.put("orderStatus", "");
        } else if (type == TYPE_WAIT_PAY)
        {
            //待付款
            hashMap.put("orderStatus", "1");
        } else if (type == TYPE_WAIT_GO)
        {
            //已完成
            hashMap.put("orderStatus", "2");
        } else if (type == TYPE_WAIT_COMMITE)
        {
            hashMap.put("orderStatus", "7");
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getGiftOrderList(hashMap), new CallBack<OrderGiftListModel>()
        {
            @Override
            public void onResponse(OrderGiftListModel data)
            {
                orderGiftAdapter.setNewData(data.getData());
            }
        });
    }


    /**
     * Refund lists filter by retreatingType instead of status: the pay filter sends 1 (refund
     * slips) and the go filter sends 2 (supplementary slips), while TYPE_WAIT_COMMITE sends no
     * key.
     */
    public void getReturnOrderList()
    {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        if (type == TYPE_ALL)
        {
            //全部
            hashMap.put("retreatingType", "");
        } else if (type == TYPE_WAIT_PAY)
        {
            //退款单
            hashMap.put("retreatingType", "1");
        } else if (type == TYPE_WAIT_GO)
        {
            //补款单
            hashMap.put("retreatingType", "2");
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getRetreatingList(hashMap), new CallBack<OrderRefundModel>()
        {
            @Override
            public void onResponse(OrderRefundModel data)
            {
                // The list is replaced only when code is 1; any other code leaves the previous
                // rows on screen.
                if (data.getCode() == 1)
                {
                    orderRefundAdapter.setNewData(data.getData());
                }
            }
        });
    }


    /**
     * Binds one travel order per row from item_travel_order; the order id goes on lv_content both
     * as its tag and as the click source for onItemChildClickListener.
     */
    class GuideOrderAdapter extends BaseQuickAdapter<LineOrderListModels.DataBean, BaseViewHolder>
    {
        /**
         * Taken from the first bound status view, before any row is tinted, so that reused rows
         * can be reset to it.
         */
        private ColorStateList defaultStatusColors;

        public GuideOrderAdapter()
        {
            super(R.layout.item_travel_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, LineOrderListModels.DataBean item)
        {
            helper.setText(R.id.tv_order_no, "订单号：  " + item.getOrderNum());
            helper.setText(R.id.tv_pay_time, item.getCreateTime());
            helper.setText(R.id.tv_place, item.getProductName());
            helper.setText(R.id.tv_travel_time, item.getOutDate());
            helper.setText(R.id.tv_pay_moneyss, "¥" + DoubleUtils.deal100SaveTwo(item.getTotalMoney()));
            helper.setTag(R.id.lv_content, item.getOrderId() + "");
            helper.addOnClickListener(R.id.lv_content);

            TextView statusView = helper.getView(R.id.tv_statue);
            if (defaultStatusColors == null)
            {
                defaultStatusColors = statusView.getTextColors();
            }
            // The reset is needed because rows are reused: a view that last showed the red
            // waiting-for-payment status would otherwise keep that red for other statuses.
            statusView.setTextColor(defaultStatusColors);

            // Status codes 1 to 7 each get a label, and only 2 (waiting for payment) is tinted
            // red.
            switch (item.getOrderStatus())
            {
                case 1:
                    helper.setText(R.id.tv_statue, "待确认");
                    break;
                case 2:
                    helper.setText(R.id.tv_statue, "待付款");
                    helper.setTextColor(R.id.tv_statue, Color.parseColor("#FF3F12"));
                    break;
                case 3:
                    helper.setText(R.id.tv_statue, "待出行");
                    break;
                case 4:
                    helper.setText(R.id.tv_statue, "已取消");
                    break;
                case 5:
                    helper.setText(R.id.tv_statue, "已出行");
                    break;
                case 6:
                    helper.setText(R.id.tv_statue, "不成团关闭");
                    break;
                case 7:
                    helper.setText(R.id.tv_statue, "已完成");
                    break;

            }

        }
    }
}
