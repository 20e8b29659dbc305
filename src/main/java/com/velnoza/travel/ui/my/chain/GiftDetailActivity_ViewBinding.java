/*
 * Connects GiftDetailActivity's annotated fields and click handler to views in the layout. The
 * constructor looks up each view by ID, assigns it to the activity's field, and attaches debounced
 * click listeners to tv_buy and tv_selectdata, both of which send the click to onViewClicked.
 * unbind undoes this by setting the fields to null and removing both listeners. It can run only
 * once per binding.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
    private GiftDetailActivity target;

    private View tvBuyView;
    private View tvSelectdataView;

    @UiThread
    public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
        // Uses the window's decor view as the root for the lookups, so the activity's content view
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
        this.target = target;

        // Required lookups throw if an ID is missing from the layout or the view has the wrong
        // type, so layout changes fail at bind time, not later.
        target.rcCardDetail = Utils.findRequiredViewAsType(source, R.id.rc_card_detail, "field 'rcCardDetail'", RecyclerView.class);
        target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        // The raw view is kept so that unbind can remove its listener after the activity's field
        // has been cleared.
        tvBuyView = view;
        // A debouncing listener ignores repeated clicks that arrive too quickly, so a double tap
        // does not open two screens or two menus.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
        target.lvBuy = Utils.findRequiredViewAsType(source, R.id.lv_buy, "field 'lvBuy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_selectdata, "field 'tvSelectdata' and method 'onViewClicked'");
        target.tvSelectdata = Utils.castView(view, R.id.tv_selectdata, "field 'tvSelectdata'", TextView.class);
        tvSelectdataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tvTotalBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftDetailActivity target = this.target;
        // Clearing target first means a second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcCardDetail = null;
        target.lvContent = null;
        target.tvBuy = null;
        target.tvKey1 = null;
        target.tvValue1 = null;
        target.tvKey2 = null;
        target.tvValue2 = null;
        target.lvBuy = null;
        target.tvSelectdata = null;
        target.tvTotalBalance = null;

        // Removing the listeners drops their references to the activity.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvSelectdataView.setOnClickListener(null);
        tvSelectdataView = null;

    }
}
