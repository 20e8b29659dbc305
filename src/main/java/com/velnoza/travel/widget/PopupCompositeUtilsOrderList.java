/*
 * Drop-down popup for choosing an order category from three fixed CompositeModel entries, created
 * with the first one selected. Each tap marks only the tapped entry selected, recolours every row,
 * closes the popup and passes the tapped model to the callback. The selection lives in the local
 * types array captured by the listeners, so it lasts only as long as this popup instance.
 */
package com.velnoza.travel.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.CompositeModel;

/**
 * 订单列表标题下拉：选择订单种类（id 0 旅游线路，3 礼品卡，4 退款/补款）。
 */
public class PopupCompositeUtilsOrderList extends PopupWindow {

    public PopupCompositeUtilsOrderList(Activity activity, OnDismissListener onDismissListener, final OnStateClick onStateClick) {
        super(activity);
        final LinearLayout llItems = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.widgets2_popup_list, null);
        setContentView(llItems);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(onDismissListener);
        final CompositeModel[] types = {new CompositeModel(0, true, "旅游线路订单"),
                new CompositeModel(3, false, "礼品卡订单"), new CompositeModel(4, false, "退款/补款订单")};
        for (final CompositeModel type : types) {
            TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.widgets2_item_popup_text, llItems, false);
            tv.setText(type.getContent());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < types.length; i++) {
                        // Rows were added in array order, so child i of llItems is the row for
                        // types[i]. The comparison is by reference, which leaves exactly one entry
                        // selected.
                        types[i].setSelect(types[i] == type);
                        showSelect((TextView) llItems.getChildAt(i), types[i].isSelect());
                    }
                    dismiss();
                    onStateClick.stateClick(type);
                }
            });
            showSelect(tv, type.isSelect());
            llItems.addView(tv);
        }
    }

    /**
     * Package-private so PopupLocationsUtils can use the same selected and unselected colours.
     */
    static void showSelect(TextView tv, boolean select) {
        tv.setTextColor(select ? Color.parseColor("#03B68F") : Color.parseColor("#333333"));
    }

    public interface OnStateClick {
        void stateClick(CompositeModel type);
    }
}
