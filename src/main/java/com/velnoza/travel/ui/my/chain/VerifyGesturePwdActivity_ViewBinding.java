/*
 * Binds the gesture view and two text views of VerifyGesturePwdActivity by id, and clears all
 * three on unbind. A second unbind throws, because target is set to null first.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.guesturelock.GestureLockView;

public class VerifyGesturePwdActivity_ViewBinding implements Unbinder {
  private VerifyGesturePwdActivity target;

  @UiThread
  public VerifyGesturePwdActivity_ViewBinding(VerifyGesturePwdActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyGesturePwdActivity_ViewBinding(VerifyGesturePwdActivity target, View source) {
    this.target = target;

    // Passing GestureLockView.class makes the lookup also check the view's class, so the layout
    // must use that widget for this id.
    target.glv = Utils.findRequiredViewAsType(source, R.id.lock, "field 'glv'", GestureLockView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_forget_guesture = Utils.findRequiredViewAsType(source, R.id.tv_forget_guesture, "field 'tv_forget_guesture'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyGesturePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glv = null;
    target.tvTitle = null;
    target.tv_forget_guesture = null;
  }
}
