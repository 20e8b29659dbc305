/*
 * Binds the views of GiftOrderDetailActivity's layout into the activity's fields and wires five
 * clickable views to its single onViewClicked handler, then undoes all of it in unbind. The
 * one-argument constructor looks views up under the activity window's decor view. The two-argument
 * constructor runs its lookups in order, so the first missing or wrongly typed view stops the
 * binding there. Each clickable view is also kept in a field of this object, which lets unbind
 * detach its listener after it clears the activity's fields.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class GiftOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private GiftOrderDetailActivity target;

  /**
   * Holds the view bound for R.id.ll_fee_detail so unbind can remove its click listener; the four
   * fields below do the same for the other clickable views.
   */
  private View view2131231288;

  private View view2131231894;

  private View view2131232000;

  private View view2131231848;

  private View view2131232117;

  @UiThread
  public GiftOrderDetailActivity_ViewBinding(GiftOrderDetailActivity target) {
    // Uses the whole window content as the search root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftOrderDetailActivity_ViewBinding(final GiftOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.ll_send_money = Utils.findRequiredViewAsType(source, R.id.ll_send_money, "field 'll_send_money'", LinearLayout.class);

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // A clickable view is first fetched as a plain View, so it can be stored for unbind and given
    // a listener, and only then cast for the typed field; the description string names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_fee_detail, "field 'mLlFeeDetail' and method 'onViewClicked'");
    target.mLlFeeDetail = Utils.castView(view, R.id.ll_fee_detail, "field 'mLlFeeDetail'", LinearLayout.class);
    view2131231288 = view;
    // Butter Knife's debouncing listener drops taps that arrive too quickly after a tap on any
    // debounced view, so fast double taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onViewClicked and pass the tapped view, so the
        // activity must tell them apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mIvCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'mIvCardType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_name, "field 'mTvDetailName' and method 'onViewClicked'");
    target.mTvDetailName = Utils.castView(view, R.id.tv_detail_name, "field 'mTvDetailName'", TextView.class);
    view2131231894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'mTvCardMoney'", TextView.class);
    target.mTvComPerson = Utils.findRequiredViewAsType(source, R.id.tv_com_person, "field 'mTvComPerson'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_invoice, "field 'mTvLookInvoice' and method 'onViewClicked'");
    target.mTvLookInvoice = Utils.castView(view, R.id.tv_look_invoice, "field 'mTvLookInvoice'", TextView.class);
    view2131232000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNoInvoice = Utils.findRequiredViewAsType(source, R.id.tv_no_invoice, "field 'mTvNoInvoice'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mLvWaitGo = Utils.findRequiredViewAsType(source, R.id.lv_wait_go, "field 'mLvWaitGo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_continue_pay, "field 'mTvContinuePay' and method 'onViewClicked'");
    target.mTvContinuePay = Utils.castView(view, R.id.tv_continue_pay, "field 'mTvContinuePay'", TextView.class);
    view2131231848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_pay, "field 'mTvRePay' and method 'onViewClicked'");
    target.mTvRePay = Utils.castView(view, R.id.tv_re_pay, "field 'mTvRePay'", TextView.class);
    view2131232117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'mRlStatus'", RelativeLayout.class);

    target.llInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.ll_invoice_money, "field 'llInvoiceMoney'", LinearLayout.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field first, so a second call to unbind fails
    // at the null check instead of running again.
    GiftOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mTvOrderNo = null;
    target.mTvTime = null;
    target.ll_send_money = null;

    target.mTvMoney = null;
    target.mLlFeeDetail = null;
    target.mTvProductName = null;
    target.mIvCardType = null;
    target.mTvDetailName = null;
    target.mTvCardType = null;
    target.mTvCardMoney = null;
    target.mTvComPerson = null;
    target.mTvEmail = null;
    target.mTvLookInvoice = null;
    target.mTvNoInvoice = null;
    target.mTvPayTime = null;
    target.mLvWaitGo = null;
    target.mTvContinuePay = null;
    target.mTvRePay = null;
    target.mRlStatus = null;

    target.llInvoiceMoney = null;
    target.tvInvoiceType = null;
    target.tvInvoiceMoney = null;

    // Removing the listeners drops the anonymous classes that still capture the activity, so the
    // views no longer reach it through them.
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231894.setOnClickListener(null);
    view2131231894 = null;
    view2131232000.setOnClickListener(null);
    view2131232000 = null;
    view2131231848.setOnClickListener(null);
    view2131231848 = null;
    view2131232117.setOnClickListener(null);
    view2131232117 = null;
  }
}
