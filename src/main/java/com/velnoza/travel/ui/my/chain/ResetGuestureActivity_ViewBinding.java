/*
 * Connects ResetGuestureActivity to its layout. The constructor looks up the four views by id,
 * assigns them to the activity's fields, and routes clicks on the send and confirm buttons to
 * onViewClicked. unbind reverses this by clearing the fields and detaching both listeners. A
 * second call to unbind throws, because target is already null.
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

public class ResetGuestureActivity_ViewBinding implements Unbinder {
  private ResetGuestureActivity target;

  private View view2131231835;

  private View view2131232184;

  @UiThread
  public ResetGuestureActivity_ViewBinding(ResetGuestureActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetGuestureActivity_ViewBinding(final ResetGuestureActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", ClearableEditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", ClearableEditText.class);
    // The required lookup fails at bind time if the id is missing, so a layout lacking the button
    // fails at once.
    view = Utils.findRequiredView(source, R.id.tv_code_phone, "field 'tvCodePhone' and method 'onViewClicked'");
    target.tvCodePhone = Utils.castView(view, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    view2131231835 = view;
    // The debouncing listener lets one tap through and drops further taps until the next
    // main-thread pass, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131232184 = view;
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
    ResetGuestureActivity target = this.target;
    // target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvCodePhone = null;
    target.tvSure = null;

    // Detaching the listeners drops their references to the activity, so the activity can be
    // released.
    view2131231835.setOnClickListener(null);
    view2131231835 = null;
    view2131232184.setOnClickListener(null);
    view2131232184 = null;
  }
}
