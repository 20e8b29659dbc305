/*
 * Looks up the Keyboard, the PayEditText and two TextViews under the root view and stores them in
 * the activity. No listener is attached, so no view is kept here and unbind only nulls the
 * activity's fields.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.keyboard.Keyboard;
import com.velnoza.travel.widget.keyboard.PayEditText;

/**
 * Binds SetKeyBoardPwsActivity's views; unbind undoes what the constructor set.
 */
public class SetKeyBoardPwsActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; a second unbind throws.
   */
  private SetKeyBoardPwsActivity target;

  @UiThread
  public SetKeyBoardPwsActivity_ViewBinding(SetKeyBoardPwsActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetKeyBoardPwsActivity_ViewBinding(SetKeyBoardPwsActivity target, View source) {
    this.target = target;

    target.KeyboardPay = Utils.findRequiredViewAsType(source, R.id.Keyboard_pay, "field 'KeyboardPay'", Keyboard.class);
    target.PayEditTextPay = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'PayEditTextPay'", PayEditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // tv_tip_ll is cast to TextView; if the layout uses another view type there, binding fails
    // immediately.
    target.tvTipLl = Utils.findRequiredViewAsType(source, R.id.tv_tip_ll, "field 'tvTipLl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetKeyBoardPwsActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.KeyboardPay = null;
    target.PayEditTextPay = null;
    target.tvTip = null;
    target.tvTipLl = null;
  }
}
