/*
 * Finds the code input, the send-code and confirm buttons and the tip text in the source view, and
 * stores them on the target activity. Both buttons get debounced listeners that call the same
 * onViewClicked with the clicked view, so the activity tells them apart by view. unbind clears all
 * four fields and both listeners, and throws if called twice.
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
 * Binds BankCardsendActivity's views and click handler; unbind undoes what the constructor set.
 */
public class BankCardsendActivity_ViewBinding implements Unbinder {
  private BankCardsendActivity target;

  private View view_tv_send_code;

  private View view_tv_sure;

  @UiThread
  public BankCardsendActivity_ViewBinding(BankCardsendActivity target) {
    // The decor view is the source, so ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardsendActivity_ViewBinding(final BankCardsendActivity target, View source) {
    this.target = target;

    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    // This view is saved separately so unbind can detach its listener after tvSendCode has been
    // nulled.
    view_tv_send_code = view;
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
    // tvTip gets no listener, so unbind only nulls its field.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardsendActivity target = this.target;
    // target is nulled before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvSendCode = null;
    target.tvSure = null;
    target.tvTip = null;

    view_tv_send_code.setOnClickListener(null);
    view_tv_send_code = null;
    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
  }
}
