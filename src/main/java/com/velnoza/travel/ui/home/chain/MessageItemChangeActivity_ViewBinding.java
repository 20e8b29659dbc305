/*
 * Binds MessageItemChangeActivity's editable content field and confirm button, and sends debounced
 * taps on the button to the activity's no-argument onViewClicked(). unbind() nulls both fields,
 * removes the listener, and throws if called twice.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class MessageItemChangeActivity_ViewBinding implements Unbinder {
  private MessageItemChangeActivity target;

  /**
   * Kept only so unbind() can remove the confirm button's click listener.
   */
  private View tvSureView;

  @UiThread
  public MessageItemChangeActivity_ViewBinding(MessageItemChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageItemChangeActivity_ViewBinding(final MessageItemChangeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_content is missing from the layout or is not a ClearableEditText.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, since only this one button is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy taken before the field is cleared, so the resets below still reach the activity
    // and a second unbind() throws.
    MessageItemChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
