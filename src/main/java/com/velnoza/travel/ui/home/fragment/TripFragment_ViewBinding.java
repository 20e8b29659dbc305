/*
 * Connects TripFragment's annotated view fields to the views in a given root, and clears them
 * again. The constructor looks each view up by id and assigns it to the matching field, and unbind
 * nulls the same nine fields. The target reference is kept only until unbind, so a second unbind
 * call fails.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class TripFragment_ViewBinding implements Unbinder {
    private TripFragment target;

    @UiThread
    public TripFragment_ViewBinding(TripFragment target, View source) {
        this.target = target;

        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.reData = Utils.findRequiredViewAsType(source, R.id.re_data, "field 'reData'", RecyclerView.class);
        target.data_head = Utils.findRequiredViewAsType(source, R.id.data_head, "field 'data_head'", LinearLayout.class);
        target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.lv_addpass = Utils.findRequiredViewAsType(source, R.id.lv_addpass, "field 'lv_addpass'", LinearLayout.class);
        target.tvNodata2 = Utils.findRequiredViewAsType(source, R.id.tv_nodata2, "field 'tvNodata2'", TextView.class);
        target.llAddTraveller = Utils.findRequiredViewAsType(source, R.id.ll_add_traveller, "field 'llAddTraveller'", LinearLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are nulled, so any further unbind call reaches
        // the exception rather than running twice.
        TripFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSure = null;
        target.reData = null;
        target.data_head = null;
        target.lv_search = null;
        target.et_search = null;
        target.lv_addpass = null;
        target.tvNodata2 = null;
        target.llAddTraveller = null;
        target.tvNodata = null;
    }
}
