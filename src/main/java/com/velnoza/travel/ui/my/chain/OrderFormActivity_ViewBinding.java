/*
 * Connects OrderFormActivity's view fields to views found by id under a source view, and wires two
 * of them, tvPager and tvGotoPay, to the activity's onViewClicked. The constructor fills every
 * field in one pass and fails if any required view is missing or has the wrong type. unbind
 * reverses this by nulling the fields and detaching both click listeners. The binding keeps the
 * activity until unbind, which may run only once.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class OrderFormActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared, which
   * unbind checks.
   */
  private OrderFormActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still reach the two clickable views
   * and remove their listeners after those fields have been nulled.
   */
  private View tvPagerView;
  private View tvGotoPayView;

  @UiThread
  public OrderFormActivity_ViewBinding(OrderFormActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; the window must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFormActivity_ViewBinding(OrderFormActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is not of the given class, so a layout that drops one of these ids fails here rather than
    // later with a null field.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // Found as a plain View first so that one reference serves both the typed field and the
    // listener; the description names both the field and the method for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_pager, "field 'tvPager' and method 'onViewClicked'");
    target.tvPager = Utils.castView(view, R.id.tv_pager, "field 'tvPager'", TextView.class);
    tvPagerView = view;
    // The debouncing listener drops rapid repeat clicks, then forwards to the shared
    // onViewClicked, which must tell the two views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local is reused for the second clickable view; its first value is already saved in
    // tvPagerView.
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "field 'tvGotoPay' and method 'onViewClicked'");
    target.tvGotoPay = Utils.castView(view, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
    tvGotoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaperstatue = Utils.findRequiredViewAsType(source, R.id.tv_paperstatue, "field 'tvPaperstatue'", TextView.class);
    target.ckYunpay = Utils.findRequiredViewAsType(source, R.id.ck_yunpay, "field 'ckYunpay'", AppCompatCheckBox.class);
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", AppCompatCheckBox.class);
    target.ckWeixinpay = Utils.findRequiredViewAsType(source, R.id.ck_weixinpay, "field 'ckWeixinpay'", AppCompatCheckBox.class);
    target.ckOrder = Utils.findRequiredViewAsType(source, R.id.ck_order, "field 'ckOrder'", AppCompatCheckBox.class);
    target.lvBuypersonInfo = Utils.findRequiredViewAsType(source, R.id.lv_buyperson_info, "field 'lvBuypersonInfo'", LinearLayout.class);
    target.post_ll = Utils.findRequiredViewAsType(source, R.id.post_ll, "field 'post_ll'", LinearLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.lvRealname = Utils.findRequiredViewAsType(source, R.id.lv_realname, "field 'lvRealname'", LinearLayout.class);
    target.tvIdno = Utils.findRequiredViewAsType(source, R.id.tv_idno, "field 'tvIdno'", TextView.class);
    target.tvRealNames = Utils.findRequiredViewAsType(source, R.id.tv_real_names, "field 'tvRealNames'", TextView.class);
    target.mLlInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice_order_form_ac, "field 'mLlInvoice'", LinearLayout.class);
    // Bound as a plain View with no cast, since the field needs no narrower type.
    target.mLineInvoice = Utils.findRequiredView(source, R.id.line_invoice_order_form_ac, "field 'mLineInvoice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFormActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.imgHead = null;
    target.tvCardName = null;
    target.tvCardType = null;
    target.tvCardMoney = null;
    target.tvPayMoney = null;
    target.tvPager = null;
    target.tvGotoPay = null;
    target.tvPaperstatue = null;
    target.ckYunpay = null;
    target.ckAlipay = null;
    target.ckWeixinpay = null;
    target.ckOrder = null;
    target.lvBuypersonInfo = null;
    target.post_ll = null;
    target.tvRealName = null;
    target.lvRealname = null;
    target.tvIdno = null;
    target.tvRealNames = null;
    target.mLlInvoice = null;
    target.mLineInvoice = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable from the views.
    tvPagerView.setOnClickListener(null);
    tvPagerView = null;
    tvGotoPayView.setOnClickListener(null);
    tvGotoPayView = null;
  }
}
