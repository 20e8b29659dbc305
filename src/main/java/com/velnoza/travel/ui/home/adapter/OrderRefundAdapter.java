/*
 * Renders refund and supplementary-payment records (OrderRefundModel.DataBean) into
 * item_refund_order_layout rows. A retreatingType of 1 marks a refund, whose label comes from the
 * finance audit code; any other type is treated as a supplementary payment, labelled from its pay
 * status. The status colour is restored to the layout default on each bind and only pending
 * payments are turned red. Row taps go to the host's content listener with the record as the
 * container's tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.ui.home.model.OrderRefundModel;

/**
 * 我的订单
 */
public class OrderRefundAdapter extends BaseQuickAdapter<OrderRefundModel.DataBean, BaseViewHolder> {

    private OnClickListener onItemContentListener;

    private OnClickListener onItemListener;

    /**
     * Colours of tv_order_state captured from the first bound row before any recolouring, then
     * used on every bind to undo the red.
     */
    private ColorStateList mDefaultStateColors;

    public OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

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

    public OrderRefundAdapter() {
        super(R.layout.item_refund_order_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundModel.DataBean item) {
        Log.d(TAG, "convert: 666");
        TextView tvState = helper.getView(R.id.tv_order_state);
        if (mDefaultStateColors == null) {
            mDefaultStateColors = tvState.getTextColors();
        }
        // Restored on every bind because view holders are reused across records.
        tvState.setTextColor(mDefaultStateColors);
        helper.setText(R.id.tv_order_time,""+item.getCreateTime());
        helper.setText(R.id.tv_gift_num,""+item.getOrderNum());
        helper.setText(R.id.tv_gift_type,""+item.getProductName());
        // The amount is passed through DoubleUtils.deal100SaveTwo and shown as returned.
        helper.setText(R.id.tv_gift_totalnum,""+ DoubleUtils.deal100SaveTwo(item.getAmount()));
        // Only exactly 1 takes the refund branch; 0, 2 or any other value is shown with the 补款单号
        // prefix.
        if (item.getRetreatingType()==1){
            helper.setText(R.id.tv_order_num, String.format("退款单号：%s", item.getRetreatingNum()));
            // Audit codes 1 to 3 set a label; any other code leaves the state text untouched.
            switch (item.getFinanceAudit()){
                case 1:
                    helper.setText(R.id.tv_order_state,"待审核");
                    break;
                case 2:
                    helper.setText(R.id.tv_order_state,"审核通过");
                    break;
                case 3:
                    helper.setText(R.id.tv_order_state,"审核失败");
                    break;
                default:
                    break;
            }
        }else {
            helper.setText(R.id.tv_order_num, String.format("补款单号：%s", item.getRetreatingNum()));
            // Pay status 1 is shown in red from color_FF3F12, 2 to 4 keep the default colour, and
            // other codes leave the state text untouched.
            switch (item.getPayStatus()){
                case 1:
                    helper.setText(R.id.tv_order_state,"待付款");
                    helper.setTextColor(R.id.tv_order_state, mContext.getResources().getColor(R.color.color_FF3F12));
                    break;
                case 2:
                    helper.setText(R.id.tv_order_state,"已付款");
                    break;
                case 3:
                    helper.setText(R.id.tv_order_state,"支付失败");
                    break;
                case 4:
                    helper.setText(R.id.tv_order_state,"已过期");
                    break;
                default:
                    break;
            }
        }
        helper.setTag(R.id.ad_ll, item);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
    }

}
