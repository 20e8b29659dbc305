/*
 * Binds BillingActivity's views to its fields and wires the save and place views to its
 * onViewClicked handler. The constructor finds each required view in the source tree and stores it
 * straight into the activity's fields. It also keeps its own references to the two clickable
 * views. unbind reverses this once: it clears every field and detaches the two listeners, and a
 * second call throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class BillingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as the flag that bindings are
   * still live.
   */
  private BillingActivity target;

  /**
   * The clickable view is kept here, apart from the activity field, so unbind can still remove its
   * listener after the field is nulled.
   */
  private View viewTvSave;
  private View viewLvPlace;

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target) {
    // With no explicit root, the window's decor view is the tree searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view is not the expected
    // type, so a layout change surfaces here rather than as a later null field.
    target.ckNoNeedbill = Utils.findRequiredViewAsType(source, R.id.ck_no_needbill, "field 'ckNoNeedbill'", AppCompatCheckBox.class);
    target.ckNeedBill = Utils.findRequiredViewAsType(source, R.id.ck_need_bill, "field 'ckNeedBill'", AppCompatCheckBox.class);
    target.ckPerson = Utils.findRequiredViewAsType(source, R.id.ck_person, "field 'ckPerson'", AppCompatCheckBox.class);
    target.ckFirm = Utils.findRequiredViewAsType(source, R.id.ck_firm, "field 'ckFirm'", AppCompatCheckBox.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", ClearableEditText.class);
    target.etTaxpayer = Utils.findRequiredViewAsType(source, R.id.et_taxpayer, "field 'etTaxpayer'", ClearableEditText.class);
    target.tvPagerContext = Utils.findRequiredViewAsType(source, R.id.tv_pager_context, "field 'tvPagerContext'", TextView.class);
    target.ckElectronic = Utils.findRequiredViewAsType(source, R.id.ck_electronic, "field 'ckElectronic'", AppCompatCheckBox.class);
    target.ckPager = Utils.findRequiredViewAsType(source, R.id.ck_pager, "field 'ckPager'", AppCompatCheckBox.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", ClearableEditText.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.lvPager = Utils.findRequiredViewAsType(source, R.id.lv_pager, "field 'lvPager'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The lookup and the cast are split so the untyped view can be kept in viewTvSave and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run its
    // queued re-enable, so one rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvSave = Utils.findRequiredViewAsType(source, R.id.lv_save, "field 'lvSave'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_place, "field 'lvPlace' and method 'onViewClicked'");
    target.lvPlace = Utils.castView(view, R.id.lv_place, "field 'lvPlace'", LinearLayout.class);
    viewLvPlace = view;
    // Both clickable views share the same handler, so onViewClicked must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingActivity target = this.target;
    // Guards against a double unbind; without it the listener removal below would run on
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckNoNeedbill = null;
    target.ckNeedBill = null;
    target.ckPerson = null;
    target.ckFirm = null;
    target.etCompany = null;
    target.etTaxpayer = null;
    target.tvPagerContext = null;
    target.ckElectronic = null;
    target.ckPager = null;
    target.tvPhone = null;
    target.tvPlace = null;
    target.lvPager = null;
    target.tvTip = null;
    target.tvSave = null;
    target.lvSave = null;
    target.lvPlace = null;
    target.tvEmail = null;

    // Removing the listeners drops the anonymous callbacks, which capture the activity, from views
    // that may outlive it.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLvPlace.setOnClickListener(null);
    viewLvPlace = null;
  }
}
