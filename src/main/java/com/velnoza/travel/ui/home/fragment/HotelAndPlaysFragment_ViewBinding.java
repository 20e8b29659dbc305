/*
 * Connects the four annotated fields of HotelAndPlaysFragment to their views and later disconnects
 * them. The constructor, reached through ButterKnife.bind in the fragment's init, looks each view
 * up in the given root. unbind, called from onDestroyView, sets the same fields to null.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class HotelAndPlaysFragment_ViewBinding implements Unbinder {
  private HotelAndPlaysFragment target;

  @UiThread
  public HotelAndPlaysFragment_ViewBinding(HotelAndPlaysFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or of another type, so a layout
    // without these ids stops binding here.
    target.relHotCity = Utils.findRequiredViewAsType(source, R.id.rel_hot_city, "field 'relHotCity'", RecyclerView.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RecyclerView.class);
    target.tab_paly_layss = Utils.findRequiredViewAsType(source, R.id.tab_paly_layss, "field 'tab_paly_layss'", TabLayout.class);
    target.tab_hot_paly = Utils.findRequiredViewAsType(source, R.id.tab_hot_paly, "field 'tab_hot_paly'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelAndPlaysFragment target = this.target;
    // Because target is cleared just below, unbind succeeds only once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relHotCity = null;
    target.rl_data = null;
    target.tab_paly_layss = null;
    target.tab_hot_paly = null;
  }
}
