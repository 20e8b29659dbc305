/*
 * Binds ForgetPwdActivity's annotated fields to views in its layout. It routes clicks on the
 * send-code, submit and eye-icon views to that activity's onViewClicked. Each clickable view is
 * also kept here so unbind can remove its listener. unbind then clears every bound field, and
 * calling it a second time throws.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View tvPhoneSendcodeView;

  private View reSetPwsView;

  private View icPwsVisiableView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong view type, naming the field
    // in the message.
    target.phoneCet = Utils.findRequiredViewAsType(source, R.id.phone_cet, "field 'phoneCet'", ClearableEditText.class);
    target.clearableEditText = Utils.findRequiredViewAsType(source, R.id.clearableEditText, "field 'clearableEditText'", ClearableEditText.class);
    target.phonePwsCet = Utils.findRequiredViewAsType(source, R.id.phone_pws_cet, "field 'phonePwsCet'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_sendcode, "field 'tvPhoneSendcode' and method 'onViewClicked'");
    target.tvPhoneSendcode = Utils.castView(view, R.id.tv_phone_sendcode, "field 'tvPhoneSendcode'", TextView.class);
    tvPhoneSendcodeView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNewPwdCet = Utils.findRequiredViewAsType(source, R.id.phone_new_pwd_cet, "field 'phoneNewPwdCet'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'reSetPws' and method 'onViewClicked'");
    target.reSetPws = Utils.castView(view, R.id.tv_sure, "field 'reSetPws'", TextView.class);
    reSetPwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pws_visiable, "field 'icPwsVisiable' and method 'onViewClicked'");
    target.icPwsVisiable = Utils.castView(view, R.id.ic_pws_visiable, "field 'icPwsVisiable'", ImageView.class);
    icPwsVisiableView = view;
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
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneCet = null;
    target.clearableEditText = null;
    target.phonePwsCet = null;
    target.tvPhoneSendcode = null;
    target.phoneNewPwdCet = null;
    target.reSetPws = null;
    target.icPwsVisiable = null;

    tvPhoneSendcodeView.setOnClickListener(null);
    tvPhoneSendcodeView = null;
    reSetPwsView.setOnClickListener(null);
    reSetPwsView = null;
    icPwsVisiableView.setOnClickListener(null);
    icPwsVisiableView = null;
  }
}
