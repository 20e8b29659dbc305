/*
 * Wires CustomFragment to its layout. The constructor looks up every required view in source,
 * casts it to the field's type and assigns it on the target, then hooks four views to the
 * fragment's onViewClicked through debouncing click listeners. Those four clickable views are kept
 * so unbind can detach their listeners. unbind nulls the target's view fields and the listeners,
 * and a second call throws.
 */
package com.velnoza.travel.ui.home.fragment;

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

public class CustomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks this binding as released.
   */
  private CustomFragment target;

  /**
   * Kept only so unbind can remove their listeners; ll_go_num has no field on the fragment and is
   * held here alone.
   */
  private View tvDestinationView;
  private View selectTimeRlView;
  private View tvSureView;
  private View llGoNumView;

  @UiThread
  public CustomFragment_ViewBinding(final CustomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so every listed id must exist in the layout.
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mRefferDestinationTv = Utils.findRequiredViewAsType(source, R.id.reffer_destination_tv, "field 'mRefferDestinationTv'", TextView.class);
    // Views that are both fields and click targets are fetched once, cast separately, then given a
    // listener that forwards to onViewClicked. The fragment's switch on the view id tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_destination, "field 'mTvDestination' and method 'onViewClicked'");
    target.mTvDestination = Utils.castView(view, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    tvDestinationView = view;
    // DebouncingOnClickListener is ButterKnife's wrapper that drops clicks arriving in quick
    // succession before calling doClick.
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
    // No field receives this view; it exists only as the click target that opens the
    // traveller-count dialog.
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
    CustomFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mSbPrice = null;
    target.mTvSure = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // fragment.
    tvDestinationView.setOnClickListener(null);
    tvDestinationView = null;
    selectTimeRlView.setOnClickListener(null);
    selectTimeRlView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    llGoNumView.setOnClickListener(null);
    llGoNumView = null;
  }
}
