/*
 * Binds views from a FollowTeamFragment2 layout into that fragment's fields, and later clears
 * them. The constructor looks up each view in source by its id, casts it to the field's type and
 * stores it on target. unbind nulls the same fields and drops the target reference. The two calls
 * must run in that order, once each, since a second unbind throws.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class FollowTeamFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FollowTeamFragment2 target;

  /**
   * Must run on the UI thread. Every lookup is required: findRequiredViewAsType throws if the id
   * is absent from source or the view is not of the given class, naming the field in the message.
   * So the layout must contain all these ids with matching widget types.
   */
  @UiThread
  public FollowTeamFragment2_ViewBinding(FollowTeamFragment2 target, View source) {
    this.target = target;

    target.relHotCity = Utils.findRequiredViewAsType(source, R.id.rel_hot_city, "field 'relHotCity'", RecyclerView.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RecyclerView.class);
    target.flash_ll = Utils.findRequiredViewAsType(source, R.id.flash_ll, "field 'flash_ll'", LinearLayout.class);
    target.mFlashImgTv = Utils.findRequiredViewAsType(source, R.id.flash_img_tv, "field 'mFlashImgTv'", ImageView.class);
    target.mFlashScleTv2 = Utils.findRequiredViewAsType(source, R.id.flash_scle_tv2, "field 'mFlashScleTv2'", TextView.class);
    target.mFlashNameTv = Utils.findRequiredViewAsType(source, R.id.flash_name_tv, "field 'mFlashNameTv'", TextView.class);
    target.mFlashTypeNameTv = Utils.findRequiredViewAsType(source, R.id.flash_type_name_tv, "field 'mFlashTypeNameTv'", TextView.class);
    target.mFlashImgTv2 = Utils.findRequiredViewAsType(source, R.id.flash_img_tv2, "field 'mFlashImgTv2'", ImageView.class);
    target.mFlashScleTv = Utils.findRequiredViewAsType(source, R.id.flash_scle_tv, "field 'mFlashScleTv'", TextView.class);
    target.mFlashNameTv2 = Utils.findRequiredViewAsType(source, R.id.flash_name_tv2, "field 'mFlashNameTv2'", TextView.class);
    target.mFlashTypeNameTv2 = Utils.findRequiredViewAsType(source, R.id.flash_type_name_tv2, "field 'mFlashTypeNameTv2'", TextView.class);
    target.mTvCountDay = Utils.findRequiredViewAsType(source, R.id.tv_count_day, "field 'mTvCountDay'", TextView.class);
    target.mTvCountHour = Utils.findRequiredViewAsType(source, R.id.tv_count_hour, "field 'mTvCountHour'", TextView.class);
    target.mTvCountMiunte = Utils.findRequiredViewAsType(source, R.id.tv_count_miunte, "field 'mTvCountMiunte'", TextView.class);
    target.mTvCountSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_second, "field 'mTvCountSecond'", TextView.class);
    target.mRunNumTv = Utils.findRequiredViewAsType(source, R.id.run_num_tv, "field 'mRunNumTv'", TextView.class);
    target.mTvStateRun2 = Utils.findRequiredViewAsType(source, R.id.tv_state_run2, "field 'mTvStateRun2'", TextView.class);
    target.mTvCountDay2 = Utils.findRequiredViewAsType(source, R.id.tv_count_day2, "field 'mTvCountDay2'", TextView.class);
    target.mTvCountHour2 = Utils.findRequiredViewAsType(source, R.id.tv_count_hour2, "field 'mTvCountHour2'", TextView.class);
    target.mTvCountMiunte2 = Utils.findRequiredViewAsType(source, R.id.tv_count_miunte2, "field 'mTvCountMiunte2'", TextView.class);
    target.mTvCountSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_count_second2, "field 'mTvCountSecond2'", TextView.class);
    target.mRunNumTv2 = Utils.findRequiredViewAsType(source, R.id.run_num_tv2, "field 'mRunNumTv2'", TextView.class);
    target.flash_scle_rl = Utils.findRequiredViewAsType(source, R.id.flash_scle_rl, "field 'flash_scle_rl'", RelativeLayout.class);
    target.flash_scle_rl2 = Utils.findRequiredViewAsType(source, R.id.flash_scle_rl2, "field 'flash_scle_rl2'", RelativeLayout.class);
    target.aaa = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'aaa'", LinearLayout.class);
    target.bbb = Utils.findRequiredViewAsType(source, R.id.bbb, "field 'bbb'", LinearLayout.class);
    // tv_mdd is bound as a LinearLayout, not a TextView, so the view with that id in the layout
    // must be a LinearLayout.
    target.tv_mdd = Utils.findRequiredViewAsType(source, R.id.tv_mdd, "field 'tv_mdd'", LinearLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTeamFragment2 target = this.target;
    // target is cleared before the fields, so a second unbind fails at once with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fields bound in the constructor is nulled here, so the fragment's fields no
    // longer reference the views and any later read of them returns null.
    target.relHotCity = null;
    target.rl_data = null;
    target.flash_ll = null;
    target.mFlashImgTv = null;
    target.mFlashScleTv2 = null;
    target.mFlashNameTv = null;
    target.mFlashTypeNameTv = null;
    target.mFlashImgTv2 = null;
    target.mFlashScleTv = null;
    target.mFlashNameTv2 = null;
    target.mFlashTypeNameTv2 = null;
    target.mTvCountDay = null;
    target.mTvCountHour = null;
    target.mTvCountMiunte = null;
    target.mTvCountSecond = null;
    target.mRunNumTv = null;
    target.mTvStateRun2 = null;
    target.mTvCountDay2 = null;
    target.mTvCountHour2 = null;
    target.mTvCountMiunte2 = null;
    target.mTvCountSecond2 = null;
    target.mRunNumTv2 = null;
    target.flash_scle_rl = null;
    target.flash_scle_rl2 = null;
    target.aaa = null;
    target.bbb = null;
    target.tv_mdd = null;
    target.more_tv = null;
  }
}
