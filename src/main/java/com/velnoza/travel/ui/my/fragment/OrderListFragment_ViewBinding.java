/*
 * Binds OrderListFragment's single reCy list from the fragment's root view and clears it on
 * unbind. Only the two-argument constructor exists, so the caller supplies the source view.
 */
package com.velnoza.travel.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.javon.packetrecyclerview.PacketRecyclerView;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.reCy = Utils.findRequiredViewAsType(source, R.id.re_cy, "field 'reCy'", PacketRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reCy = null;
  }
}
