/*
 * Binds five views of BangDingPhoneActivity to its fields by id, and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each required view and fails if an id is absent or the view has the wrong type. unbind() may run
 * only once.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class BangDingPhoneActivity_ViewBinding implements Unbinder {
  private BangDingPhoneActivity target;

  @UiThread
  public BangDingPhoneActivity_ViewBinding(BangDingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingPhoneActivity_ViewBinding(BangDingPhoneActivity target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_phone_code = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tv_phone_code'", EditText.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.tv_regist_agreed = Utils.findRequiredViewAsType(source, R.id.tv_regist_agreed, "field 'tv_regist_agreed'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingPhoneActivity target = this.target;
    // Setting target to null before clearing the fields makes a second unbind call throw instead
    // of touching an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_phone_code = null;
    target.tv_send_code = null;
    target.tv_regist_agreed = null;
    target.tv_sure = null;
  }
}
