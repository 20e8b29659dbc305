/*
 * Butter Knife binding for WalletActivity. The constructor looks up each view by id under the
 * source view and assigns it to the activity's fields. It also attaches debounced click listeners,
 * and each one forwards to target.onViewClicked. The four clickable views are also kept in this
 * object's own fields, so unbind can still remove their listeners after the activity's fields are
 * nulled. unbind works once; a second call throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.recyclebander.BannerIndicator;

/**
 * Binds WalletActivity's views and click handler; unbind undoes what the constructor set.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private WalletActivity target;

  /**
   * Holds the clickable view itself, independent of the activity field, so its listener can be
   * cleared during unbind.
   */
  private View view_common_problem_tv;

  private View view_img_addcard;

  private View view_re_blance_money;

  private View view_re_cash_money;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvKeyMoney = Utils.findRequiredViewAsType(source, R.id.tv_key_money, "field 'tvKeyMoney'", TextView.class);
    target.tvGiftblance = Utils.findRequiredViewAsType(source, R.id.tv_giftblance, "field 'tvGiftblance'", TextView.class);
    target.tvKeyCurrentmoney = Utils.findRequiredViewAsType(source, R.id.tv_key_currentmoney, "field 'tvKeyCurrentmoney'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvAddCard = Utils.findRequiredViewAsType(source, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    // The view is found once and then cast, because the same instance is stored, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.re_blance_money, "field 'reBlanceMoney' and method 'onViewClicked'");
    target.reBlanceMoney = Utils.castView(view, R.id.re_blance_money, "field 'reBlanceMoney'", RelativeLayout.class);
    view_re_blance_money = view;
    // The debouncing listener ignores a rapid second tap; all four clickable views share
    // onViewClicked, so that method must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_cash_money, "field 'reCashMoney' and method 'onViewClicked'");
    target.reCashMoney = Utils.castView(view, R.id.re_cash_money, "field 'reCashMoney'", RelativeLayout.class);
    view_re_cash_money = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BannerIndicator.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_problem_tv, "field 'common_problem_tv' and method 'onViewClicked'");
    target.common_problem_tv = Utils.castView(view, R.id.common_problem_tv, "field 'common_problem_tv'", TextView.class);
    view_common_problem_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addcard, "field 'imgAddcard' and method 'onViewClicked'");
    target.imgAddcard = Utils.castView(view, R.id.img_addcard, "field 'imgAddcard'", ImageView.class);
    view_img_addcard = view;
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
    WalletActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the binding has let go of the activity.
    this.target = null;

    target.tvKeyMoney = null;
    target.tvGiftblance = null;
    target.tvKeyCurrentmoney = null;
    target.tvCash = null;
    target.tvAddCard = null;
    target.reBlanceMoney = null;
    target.reCashMoney = null;
    target.indicator = null;
    target.recycler = null;
    target.common_problem_tv = null;
    target.imgAddcard = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    view_common_problem_tv.setOnClickListener(null);
    view_common_problem_tv = null;
    view_img_addcard.setOnClickListener(null);
    view_img_addcard = null;
    view_re_blance_money.setOnClickListener(null);
    view_re_blance_money = null;
    view_re_cash_money.setOnClickListener(null);
    view_re_cash_money = null;
  }
}
