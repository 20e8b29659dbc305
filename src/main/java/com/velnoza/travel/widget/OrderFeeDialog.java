/*
 * Bottom sheet listing an order's fee lines from a LineOrderDetailModel, with the total at the
 * bottom and a close button. The constructor reads the order data once and appends one inflated
 * row per fee in a fixed order: adults, children, rooms, departure transport, each added service,
 * then each discount. Amounts pass through DoubleUtils.deal100SaveTwo before display.
 */
package com.velnoza.travel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.ui.my.model.LineOrderDetailModel;

/**
 * 线路订单费用明细：成人、儿童、房差、出发地交通、增值服务、优惠与总额（金额单位：分）。
 */
public class OrderFeeDialog extends Dialog {
    private final LinearLayout llRows;

    public OrderFeeDialog(Activity activity, LineOrderDetailModel model) {
        super(activity, R.style.ActionSheetDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widgets2_dialog_order_fee);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llRows = findViewById(R.id.ll_fee_rows);
        LineOrderDetailModel.DataBean d = model.getData();
        // Rows whose adult or child count is zero or negative are skipped.
        if (d.getAdultNum() > 0) {
            addRow("成人", "¥" + DoubleUtils.deal100SaveTwo(d.getAdultPrice()) + "×" + d.getAdultNum());
        }
        if (d.getChildrenNum() > 0) {
            addRow("儿童", "¥" + DoubleUtils.deal100SaveTwo(d.getChildrenPrice()) + "×" + d.getChildrenNum());
        }
        if (d.getRoomNum() >= 1) {
            // The room row's label shows the room count, while the multiplier shown after the
            // price is getTotalNum().
            addRow("房间（" + d.getRoomNum() + "间）", "¥" + DoubleUtils.deal100SaveTwo(d.getRoomPrice()) + "×" + d.getTotalNum());
        }
        // Transport and added services appear only when their flag is 1 and their data is present;
        // any other flag value skips them.
        if (d.getIsOtherStart() == 1 && d.getLineTransport() != null) {
            LineOrderDetailModel.DataBean.LineTransportBean t = d.getLineTransport();
            addRow(t.getStartCityName() + "出发交通", "¥" + DoubleUtils.deal100SaveTwo(t.getPrice()) + "×" + t.getCount());
        }
        if (d.getIsAddService() == 1 && d.getAddServiceList() != null) {
            for (LineOrderDetailModel.DataBean.AddServiceListBean s : d.getAddServiceList()) {
                addRow(s.getServiceName(), "¥" + DoubleUtils.deal100SaveTwo(s.getSellPrice()) + "×" + s.getCount());
            }
        }
        if (d.getIsDiscount() == 1 && d.getDiscountList() != null) {
            for (LineOrderDetailModel.DataBean.DiscountListBean c : d.getDiscountList()) {
                // Discounts are shown with a leading minus and no count, one row per discount.
                addRow(c.getDiscountName(), "－¥" + DoubleUtils.deal100SaveTwo(c.getDiscount()));
            }
        }
        ((TextView) findViewById(R.id.tv_total)).setText("¥" + DoubleUtils.deal100SaveTwo(d.getTotal()));
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void addRow(String name, String money) {
        // Rows are inflated against llRows only for their layout params; the addView below
        // attaches them in call order.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.widgets2_item_fee, llRows, false);
        ((TextView) row.findViewById(R.id.tv_fee_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_fee_money)).setText(money);
        llRows.addView(row);
    }
}
