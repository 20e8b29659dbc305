/*
 * Fills LimiteBuyFragment's tabLayss field from the tab_layss view when the fragment is bound
 * through ButterKnife, and clears it again on unbind.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class LimiteBuyFragment_ViewBinding implements Unbinder {
  private LimiteBuyFragment target;

  @UiThread
  public LimiteBuyFragment_ViewBinding(LimiteBuyFragment target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not a TabLayout.
    target.tabLayss = Utils.findRequiredViewAsType(source, R.id.tab_layss, "field 'tabLayss'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimiteBuyFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayss = null;
  }
}
