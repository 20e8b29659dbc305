/*
 * Binds ColloctionActivity's list, bottom bar and select-all image from the decor view, and unbind
 * clears them once.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class ColloctionActivity_ViewBinding implements Unbinder {
  private ColloctionActivity target;

  @UiThread
  public ColloctionActivity_ViewBinding(ColloctionActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColloctionActivity_ViewBinding(ColloctionActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type.
    target.reColloction = Utils.findRequiredViewAsType(source, R.id.re_colloction, "field 'reColloction'", RecyclerView.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColloctionActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reColloction = null;
    target.rlButtom = null;
    target.imgSelect = null;
  }
}
