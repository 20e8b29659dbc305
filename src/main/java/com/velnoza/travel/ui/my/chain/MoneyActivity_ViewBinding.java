/*
 * Attaches a MoneyActivity to its layout. Two display TextViews and three clickable ones are
 * written into the activity's fields. Each clickable one gets its own debounced listener that
 * forwards the tapped view to the one onViewClicked(View), which can branch on its id. The three
 * view_ fields hold those clickable views so that unbind can detach their listeners after the
 * activity's fields are nulled. unbind works once and throws IllegalStateException on any later
 * call.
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

/**
 * Binds MoneyActivity's views and click handler; unbind undoes what the constructor set.
 */
public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  private View view_tv_sr_detail;

  private View view_tv_sure;

  private View view_tv_tx_detial;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // When no root is given, the search covers the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws here rather than on first use.
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx_detial, "field 'tvTxDetial' and method 'onViewClicked'");
    target.tvTxDetial = Utils.castView(view, R.id.tv_tx_detial, "field 'tvTxDetial'", TextView.class);
    view_tv_tx_detial = view;
    // Debouncing drops a tap that arrives while an earlier one is still being delivered, so one
    // quick double press reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sr_detail, "field 'tvSrDetail' and method 'onViewClicked'");
    target.tvSrDetail = Utils.castView(view, R.id.tv_sr_detail, "field 'tvSrDetail'", TextView.class);
    view_tv_sr_detail = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second call fail the check above.
    this.target = null;

    target.tvMoneyTitle = null;
    target.tvMoney = null;
    target.tvTxDetial = null;
    target.tvSrDetail = null;
    target.tvSure = null;

    // The order of listener removal does not matter; each field is cleared right after its
    // listener.
    view_tv_sr_detail.setOnClickListener(null);
    view_tv_sr_detail = null;
    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
    view_tv_tx_detial.setOnClickListener(null);
    view_tv_tx_detial = null;
  }
}
