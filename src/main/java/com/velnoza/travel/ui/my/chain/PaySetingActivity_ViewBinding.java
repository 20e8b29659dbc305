/*
 * Connects PaySetingActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up each id in the source view, casts it and assigns
 * it to the target's field. For the four clickable rows it also keeps the view and installs a
 * debouncing listener that forwards to onViewClicked. unbind clears the fields and detaches those
 * listeners, and can succeed only once.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class PaySetingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private PaySetingActivity target;

  /**
   * Held only so that unbind can remove this row's click listener; the other three view fields
   * serve the same purpose for their rows.
   */
  private View view2131231565;

  private View view2131231562;

  private View view2131231543;

  private View view2131231542;

  @UiThread
  public PaySetingActivity_ViewBinding(PaySetingActivity target) {
    // With no explicit source, the activity window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySetingActivity_ViewBinding(final PaySetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from the
    // description string, so a layout missing any of these rows fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_setpay, "field 'rlSetpay' and method 'onViewClicked'");
    target.rlSetpay = Utils.castView(view, R.id.rl_setpay, "field 'rlSetpay'", RelativeLayout.class);
    view2131231565 = view;
    // The debouncing listener drops further clicks until the main thread has finished with the
    // current one, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_resetpay, "field 'rlResetpay' and method 'onViewClicked'");
    target.rlResetpay = Utils.castView(view, R.id.rl_resetpay, "field 'rlResetpay'", RelativeLayout.class);
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find_pay, "field 'rlFindPay' and method 'onViewClicked'");
    target.rlFindPay = Utils.castView(view, R.id.rl_find_pay, "field 'rlFindPay'", RelativeLayout.class);
    view2131231543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so the typed lookup finds and casts them in one step and
    // no view reference is kept.
    target.gestKey = Utils.findRequiredViewAsType(source, R.id.gest_key, "field 'gestKey'", TextView.class);
    target.imgInter = Utils.findRequiredViewAsType(source, R.id.img_inter, "field 'imgInter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_find_guest, "field 'rlFindGuest' and method 'onViewClicked'");
    target.rlFindGuest = Utils.castView(view, R.id.rl_find_guest, "field 'rlFindGuest'", RelativeLayout.class);
    view2131231542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySetingActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the check above.
    this.target = null;

    target.rlSetpay = null;
    target.rlResetpay = null;
    target.rlFindPay = null;
    target.gestKey = null;
    target.imgInter = null;
    target.rlFindGuest = null;
    target.tvShow = null;
    target.tvClose = null;

    // Listeners are detached before the references are dropped, so the rows no longer call into
    // the released activity.
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
    view2131231543.setOnClickListener(null);
    view2131231543 = null;
    view2131231542.setOnClickListener(null);
    view2131231542 = null;
  }
}
