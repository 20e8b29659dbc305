/*
 * Binds PwsSetingPhonesActivity's views. The tv_code input, the etPaypws input and tv_phone are
 * only assigned to the activity's fields. tv_code_phone and tv_sure also send debounced taps to
 * the activity's single onViewClicked(View), which must tell them apart by id. Only those two
 * views are remembered here, for unbind to detach their listeners; a second unbind throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

/**
 * Binds PwsSetingPhonesActivity's views and click handler; unbind undoes what the constructor set.
 */
public class PwsSetingPhonesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes any further unbind throw.
   */
  private PwsSetingPhonesActivity target;

  private View view_tv_code_phone;

  private View view_tv_sure;

  @UiThread
  public PwsSetingPhonesActivity_ViewBinding(PwsSetingPhonesActivity target) {
    // Lookups start from the window's decor view, which must already contain the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwsSetingPhonesActivity_ViewBinding(final PwsSetingPhonesActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or mismatched type throws an IllegalStateException
    // naming the field.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_phone, "field 'tvCodePhone' and method 'onViewClicked'");
    target.tvCodePhone = Utils.castView(view, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    view_tv_code_phone = view;
    // A tap arriving before the previous one has been handled is ignored, which keeps a double tap
    // from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view_tv_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound after the listeners and take no clicks, so unbind only nulls them.
    target.etPaypws = Utils.findRequiredViewAsType(source, R.id.et_paypws, "field 'etPaypws'", ClearableEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwsSetingPhonesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvCodePhone = null;
    target.tvSure = null;
    target.etPaypws = null;
    target.tvPhone = null;

    // Clearing the listeners releases the activity that each anonymous listener captured.
    view_tv_code_phone.setOnClickListener(null);
    view_tv_code_phone = null;
    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
  }
}
