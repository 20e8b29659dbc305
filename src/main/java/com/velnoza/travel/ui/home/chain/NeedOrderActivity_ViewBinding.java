/*
 * Binds NeedOrderActivity's reOrderlist field to the re_orderlist view, looked up in the
 * activity's decor view or in a given root view. unbind nulls that field and works once; a second
 * call throws IllegalStateException.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class NeedOrderActivity_ViewBinding implements Unbinder {
  private NeedOrderActivity target;

  @UiThread
  public NeedOrderActivity_ViewBinding(NeedOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedOrderActivity_ViewBinding(NeedOrderActivity target, View source) {
    this.target = target;

    target.reOrderlist = Utils.findRequiredViewAsType(source, R.id.re_orderlist, "field 'reOrderlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field is nulled, so any later unbind fails at the check above.
    this.target = null;

    target.reOrderlist = null;
  }
}
