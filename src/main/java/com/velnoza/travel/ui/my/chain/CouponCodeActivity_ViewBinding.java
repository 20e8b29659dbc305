/*
 * Connects a CouponCodeActivity to its layout. The code input and the commit TextView are written
 * into the activity's fields, and tapping the commit view calls the activity's onViewClicked
 * through a debounced listener. unbind clears both fields and the listener once; calling it again
 * throws IllegalStateException.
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

public class CouponCodeActivity_ViewBinding implements Unbinder {
  private CouponCodeActivity target;

  /**
   * A separate reference, so the listener can be removed after tvCommit on the activity is nulled.
   */
  private View viewTvCommit;

  @UiThread
  public CouponCodeActivity_ViewBinding(CouponCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCodeActivity_ViewBinding(final CouponCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if et_code is absent or is not a ClearableEditText.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvCommit = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
