/*
 * Binds the fragment's reCy field to the RecyclerView with id re_cy inside the given view for
 * ButterKnife, and sets it back to null in unbind, which throws IllegalStateException on a second
 * call.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class GuideOrderListFragment_ViewBinding implements Unbinder {
  private GuideOrderListFragment target;

  @UiThread
  public GuideOrderListFragment_ViewBinding(GuideOrderListFragment target, View source) {
    this.target = target;

    target.reCy = Utils.findRequiredViewAsType(source, R.id.re_cy, "field 'reCy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideOrderListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the binding's own reference first is what makes a repeated unbind fail.
    this.target = null;

    target.reCy = null;
  }
}
