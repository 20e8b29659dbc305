/*
 * Connects a ChangePhoneActivity to its layout. The constructor looks up two ClearableEditText
 * inputs and two TextViews by id and stores them in the activity's fields. Both TextViews get a
 * debounced click listener that passes the clicked view to the activity's onViewClicked. unbind
 * reverses this once, clearing the fields and detaching the listeners; a second call throws
 * IllegalStateException.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * A separate handle on the clickable view, kept because unbind nulls the activity's field before
   * it removes the listener.
   */
  private View tvCodePhoneView;

  private View tvSureView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // When no root is given, the window's decor view is searched, so the whole activity layout is
    // in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout change fails here at bind time.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_phone, "field 'tvCodePhone' and method 'onViewClicked'");
    target.tvCodePhone = Utils.castView(view, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    tvCodePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so one handler can tell the code button from the confirm button by
        // its id.
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Because target is nulled right after this check, any repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvCodePhone = null;
    target.tvPhone = null;
    target.tvSure = null;

    tvCodePhoneView.setOnClickListener(null);
    tvCodePhoneView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
