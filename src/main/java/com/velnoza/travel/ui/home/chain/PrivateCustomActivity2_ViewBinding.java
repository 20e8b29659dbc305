/*
 * Connects PrivateCustomActivity2's @BindView fields to views found by id under a source view, and
 * routes clicks on six views to the activity's onViewClicked through debouncing listeners. The
 * constructor does every lookup up front and throws if a required id is absent or has the wrong
 * type, and unbind reverses each assignment. The view references kept in fields exist so that
 * unbind can remove the click listeners it added. One instance serves a single bind and unbind
 * cycle, and a second unbind throws.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class PrivateCustomActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so null means the bindings are already gone.
   */
  private PrivateCustomActivity2 target;

  /**
   * Held only to detach listeners in unbind; ll_go_num has no matching activity field, so
   * llGoNumView is its only reference here.
   */
  private View refferDestinationView;
  private View tvDestinationView;
  private View selectTimeRlView;
  private View ivCanChangeView;
  private View tvSureView;
  private View llGoNumView;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole window.
   */
  @UiThread
  public PrivateCustomActivity2_ViewBinding(PrivateCustomActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view under which every id is looked up; the activity binds with loadingPageView.
   */
  @UiThread
  public PrivateCustomActivity2_ViewBinding(final PrivateCustomActivity2 target, View source) {
    this.target = target;

    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    View view;
    // The description names both the field and the method, so a failed lookup points at what needs
    // the view; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.reffer_destination_tv, "field 'mRefferDestinationTv' and method 'onViewClicked'");
    target.mRefferDestinationTv = Utils.castView(view, R.id.reffer_destination_tv, "field 'mRefferDestinationTv'", TextView.class);
    refferDestinationView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destination, "field 'mTvDestination' and method 'onViewClicked'");
    target.mTvDestination = Utils.castView(view, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    tvDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDesTimeTv = Utils.findRequiredViewAsType(source, R.id.des_time_tv, "field 'mDesTimeTv'", TextView.class);
    target.mEnterTimeTv = Utils.findRequiredViewAsType(source, R.id.enter_time_tv, "field 'mEnterTimeTv'", TextView.class);
    target.mEnterWeekDayTv = Utils.findRequiredViewAsType(source, R.id.enter_week_day_tv, "field 'mEnterWeekDayTv'", TextView.class);
    target.mTotalDayTv = Utils.findRequiredViewAsType(source, R.id.total_day_tv, "field 'mTotalDayTv'", TextView.class);
    target.mDesLeaveTimeTv = Utils.findRequiredViewAsType(source, R.id.des_leave_time_tv, "field 'mDesLeaveTimeTv'", TextView.class);
    target.mLeaveTimeTv = Utils.findRequiredViewAsType(source, R.id.leave_time_tv, "field 'mLeaveTimeTv'", TextView.class);
    target.mLeaveWeekDayTv = Utils.findRequiredViewAsType(source, R.id.leave_week_day_tv, "field 'mLeaveWeekDayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_time_rl, "field 'mSelectTimeRl' and method 'onViewClicked'");
    target.mSelectTimeRl = Utils.castView(view, R.id.select_time_rl, "field 'mSelectTimeRl'", RelativeLayout.class);
    selectTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mParentTv = Utils.findRequiredViewAsType(source, R.id.parent_tv, "field 'mParentTv'", TextView.class);
    target.mChildTv = Utils.findRequiredViewAsType(source, R.id.child_tv, "field 'mChildTv'", TextView.class);
    target.mRangePriceTv = Utils.findRequiredViewAsType(source, R.id.range_price_tv, "field 'mRangePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_can_change, "field 'mIvCanChange' and method 'onViewClicked'");
    target.mIvCanChange = Utils.castView(view, R.id.iv_can_change, "field 'mIvCanChange'", ImageView.class);
    ivCanChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSbPrice = Utils.findRequiredViewAsType(source, R.id.sb_price, "field 'mSbPrice'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the handler needs the view, but no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_go_num, "method 'onViewClicked'");
    llGoNumView = view;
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
    // Copying target to a local and nulling the field first makes a second call throw instead of
    // touching cleared fields.
    PrivateCustomActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views, and any later access from the activity
    // sees null.
    target.mIvTop = null;
    target.mRefferDestinationTv = null;
    target.mTvDestination = null;
    target.mDesTimeTv = null;
    target.mEnterTimeTv = null;
    target.mEnterWeekDayTv = null;
    target.mTotalDayTv = null;
    target.mDesLeaveTimeTv = null;
    target.mLeaveTimeTv = null;
    target.mLeaveWeekDayTv = null;
    target.mSelectTimeRl = null;
    target.mParentTv = null;
    target.mChildTv = null;
    target.mRangePriceTv = null;
    target.mIvCanChange = null;
    target.mSbPrice = null;
    target.mTvSure = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    refferDestinationView.setOnClickListener(null);
    refferDestinationView = null;
    tvDestinationView.setOnClickListener(null);
    tvDestinationView = null;
    selectTimeRlView.setOnClickListener(null);
    selectTimeRlView = null;
    ivCanChangeView.setOnClickListener(null);
    ivCanChangeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    llGoNumView.setOnClickListener(null);
    llGoNumView = null;
  }
}
