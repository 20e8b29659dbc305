/*
 * Finds each required view of the bank-card form in the source view, casts it to its field type
 * and stores it on the target activity. Only the confirm button also gets a debounced click
 * listener, which calls onViewClicked. The one-argument constructor uses the window's decor view
 * as the source. unbind nulls every field it set and detaches the listener; a second call throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;
import com.velnoza.travel.widget.keyboard.ContentWithSpaceEditText;

/**
 * Binds AddBankCardActivity's views and click handler; unbind undoes what the constructor set.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view_tv_sure;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // another type, and the message names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ClearableEditText.class);
    target.etIdno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'etIdno'", ContentWithSpaceEditText.class);
    target.tvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvBankcard'", ContentWithSpaceEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", ContentWithSpaceEditText.class);
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ckAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // The raw view is kept here so unbind can still remove its listener after target.tvSure has
    // been cleared.
    view_tv_sure = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished on
    // the main thread, so a fast double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etIdno = null;
    target.tvBankcard = null;
    target.tvPhone = null;
    target.ckAgree = null;
    target.tvSure = null;
    target.tv_bank = null;
    target.tv_agreement = null;
    target.iv_tip = null;

    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
  }
}
