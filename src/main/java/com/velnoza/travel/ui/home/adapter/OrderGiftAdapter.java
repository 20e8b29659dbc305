/*
 * Renders gift-card orders (OrderGiftListModel.DataBean) into item_gift_order_layout rows: order
 * number, creation time, card name, type, total and a status label chosen from the order status
 * code. The status text colour is reset to the layout's default on every bind and turned red only
 * for unpaid orders, because rows are recycled and would otherwise keep the colour of an earlier
 * item. Row taps are forwarded to the host's content listener with the order attached as the row
 * container's tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.ui.home.model.OrderGiftListModel;

/**
 * 我的订单
 */
public class OrderGiftAdapter extends BaseQuickAdapter<OrderGiftListModel.DataBean, BaseViewHolder> {

    private OnClickListener onItemContentListener;

    private OnClickListener onItemListener;

    /**
     * Text colours of tv_order_state as first inflated; captured lazily on the first bind, before
     * any status colour is applied, and reused to undo the red of pending-payment rows.
     */
    private ColorStateList mDefaultStateColors;

    public OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    /**
     * One instance shared by every row; it fetches the host listener when tapped, so a null
     * listener means the tap is ignored.
     */
    private OnClickListener mItemContentListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(v);
            }
        }
    };

    public void setOnItemContentListener(OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public OrderGiftAdapter() {
        super(R.layout.item_gift_order_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGiftListModel.DataBean item) {
        // A null entry binds nothing.
        if (item != null){
            helper.setText(R.id.tv_order_num, String.format("订单号：%s", item.getOrderNum()));
            helper.setText(R.id.tv_order_time,""+item.getCreateTime());
            helper.setText(R.id.tv_order_name,""+item.getGiftCardName());
            helper.setText(R.id.tv_gift_type,String.format("类型：%s", item.getTypeName()));
            // totalMoney is passed through DoubleUtils.deal100SaveTwo and shown as returned.
            helper.setText(R.id.tv_gift_totalnum,""+ DoubleUtils.deal100SaveTwo(item.getTotalMoney()));
            TextView stateView = helper.getView(R.id.tv_order_state);
            if (mDefaultStateColors == null) {
                mDefaultStateColors = stateView.getTextColors();
            }
            // Restored before the switch so a recycled row that last showed 待付款 in red does not
            // carry that colour into another status.
            stateView.setTextColor(mDefaultStateColors);
            // Codes 1 to 6 map to fixed labels; any other code, for example 0 or 7, falls to
            // default and shows 已取消.
            switch (item.getOrderStatus()){
                case 1://待付款
                    // Pending-payment, payment-failed and other orders hide the card-number line;
                    // only statuses 2 to 5 show it.
                    helper.setGone(R.id.tv_gift_num, false);
                    helper.setText(R.id.tv_order_state, "待付款");
                    helper.setTextColor(R.id.tv_order_state, Color.parseColor("#FF3F12"));
                    break;
                case 2://已完成
                    helper.setGone(R.id.tv_gift_num, true);
                    // TextUtils.isEmpty covers both null and "", so a missing card number shows
                    // just the prefix 礼品卡号： rather than the text null.
                    helper.setText(R.id.tv_gift_num, String.format("礼品卡号：%s",   TextUtils.isEmpty(item.getGiftCardNum())? "" : item.getGiftCardNum()));
                    helper.setText(R.id.tv_order_state, "已完成");

                    break;
                case 3://退款中
                    helper.setGone(R.id.tv_gift_num, true);
                    helper.setText(R.id.tv_gift_num, String.format("礼品卡号：%s",   TextUtils.isEmpty(item.getGiftCardNum())? "" : item.getGiftCardNum()));
                    helper.setText(R.id.tv_order_state, "退款中");
                    break;
                case 4://已退款
                    helper.setGone(R.id.tv_gift_num, true);
                    helper.setText(R.id.tv_gift_num, String.format("礼品卡号：%s",   TextUtils.isEmpty(item.getGiftCardNum())? "" : item.getGiftCardNum()));
                    helper.setText(R.id.tv_order_state, "已退款");
                    break;
                case 5://退款失败
                    helper.setGone(R.id.tv_gift_num, true);
                    helper.setText(R.id.tv_gift_num, String.format("礼品卡号：%s",   TextUtils.isEmpty(item.getGiftCardNum())? "" : item.getGiftCardNum()));
                    helper.setText(R.id.tv_order_state, "退款失败");
                    break;
                case 6://支付失败
                    helper.setGone(R.id.tv_gift_num, false);
                    helper.setText(R.id.tv_order_state, "支付失败");
                    break;
                default:
                    helper.setGone(R.id.tv_gift_num, false);
                    helper.setText(R.id.tv_order_state, "已取消");
                    break;
            }
            // The host's onClick gets the ad_ll view and reads this order back with getTag().
            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }

}
