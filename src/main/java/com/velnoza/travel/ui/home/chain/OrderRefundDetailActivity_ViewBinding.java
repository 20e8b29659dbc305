/*
 * Wires the views of the refund detail screen into fields of an OrderRefundDetailActivity and
 * later releases them. A constructor looks up each view by resource ID under a root view and
 * stores it in the matching activity field. unbind then drops the activity reference and nulls
 * those same fields, so it can run only once per binding.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private OrderRefundDetailActivity target;

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched. The
    // content view must already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is absent or the view is not of the given
    // class, and the quoted string names the field in that message. Binding therefore stops at the
    // first missing view and leaves the later fields unset.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.lv_wait_go = Utils.findRequiredViewAsType(source, R.id.lv_wait_go, "field 'lv_wait_go'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvLastDate = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'mTvLastDate'", TextView.class);
    target.mTvResson = Utils.findRequiredViewAsType(source, R.id.tv_resson, "field 'mTvResson'", TextView.class);
    target.mTvBote = Utils.findRequiredViewAsType(source, R.id.tv_bote, "field 'mTvBote'", TextView.class);
    target.mApplyLl = Utils.findRequiredViewAsType(source, R.id.apply_ll, "field 'mApplyLl'", LinearLayout.class);
    target.mTvBindNum = Utils.findRequiredViewAsType(source, R.id.tv_bind_num, "field 'mTvBindNum'", TextView.class);
    target.mTvBindName = Utils.findRequiredViewAsType(source, R.id.tv_bind_name, "field 'mTvBindName'", TextView.class);
    target.mTvBindDate = Utils.findRequiredViewAsType(source, R.id.tv_bind_date, "field 'mTvBindDate'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.mTvContinuePay = Utils.findRequiredViewAsType(source, R.id.tv_continue_pay, "field 'mTvContinuePay'", TextView.class);
    target.mLvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'mLvData'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so a repeat call finds null and
    // throws instead of running twice.
    OrderRefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer references the views.
    target.mTvState = null;
    target.mTvOrderNo = null;
    target.mTvTime = null;
    target.mLinearLayout = null;
    target.lv_wait_go = null;
    target.mTvMoney = null;
    target.mTvOrderType = null;
    target.mTvStartDate = null;
    target.mTvLastDate = null;
    target.mTvResson = null;
    target.mTvBote = null;
    target.mApplyLl = null;
    target.mTvBindNum = null;
    target.mTvBindName = null;
    target.mTvBindDate = null;
    target.tv_pay_money = null;
    target.mTvContinuePay = null;
    target.mLvData = null;
    target.mScrollview = null;
  }
}
