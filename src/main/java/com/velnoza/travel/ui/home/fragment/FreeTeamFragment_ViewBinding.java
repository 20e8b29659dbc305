/*
 * Copies each view that FreeTeamFragment needs into the fragment's fields and later clears them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each id inside the
 * given source view, checks its class and assigns it. unbind drops the fragment reference and then
 * nulls the same fields in the same order. The constructor must run before the fragment reads any
 * of these fields, and unbind works only once per binding.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks a binding that has
 * already been released.
 */
public class FreeTeamFragment_ViewBinding implements Unbinder {
  private FreeTeamFragment target;

  /**
   * Runs on the UI thread because it reads the view hierarchy. Each lookup uses ButterKnife's
   * findRequiredViewAsType, which throws an exception naming the quoted field when the id is
   * absent from source or the view has another class. So a layout change that removes or retypes
   * one of these ids fails at bind time rather than later as a null field.
   */
  @UiThread
  public FreeTeamFragment_ViewBinding(FreeTeamFragment target, View source) {
    this.target = target;

    // Two RecyclerViews come first, then two TabLayouts and the plain text and layout views; each
    // lookup is independent, so their order has no effect.
    target.relHotCity = Utils.findRequiredViewAsType(source, R.id.rel_hot_city, "field 'relHotCity'", RecyclerView.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RecyclerView.class);
    target.tab_paly_layss = Utils.findRequiredViewAsType(source, R.id.tab_paly_layss, "field 'tab_paly_layss'", TabLayout.class);
    target.tab_hot_paly = Utils.findRequiredViewAsType(source, R.id.tab_hot_paly, "field 'tab_hot_paly'", TabLayout.class);
    target.tv_selftravel_time = Utils.findRequiredViewAsType(source, R.id.tv_selftravel_time, "field 'tv_selftravel_time'", TextView.class);
    target.tv_selftravel_drive = Utils.findRequiredViewAsType(source, R.id.tv_selftravel_drive, "field 'tv_selftravel_drive'",
        TextView.class);
    target.aaa = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'aaa'", LinearLayout.class);
    target.bbb = Utils.findRequiredViewAsType(source, R.id.bbb, "field 'bbb'", LinearLayout.class);
    target.flash_ll = Utils.findRequiredViewAsType(source, R.id.flash_ll, "field 'flash_ll'", LinearLayout.class);
    // Eight views are bound from flash_ ids: an ImageView followed by three TextViews, twice, with
    // the second set mostly carrying a 2 suffix.
    target.mFlashImgTv = Utils.findRequiredViewAsType(source, R.id.flash_img_tv, "field 'mFlashImgTv'", ImageView.class);
    target.mFlashScleTv2 = Utils.findRequiredViewAsType(source, R.id.flash_scle_tv2, "field 'mFlashScleTv2'", TextView.class);
    target.mFlashNameTv = Utils.findRequiredViewAsType(source, R.id.flash_name_tv, "field 'mFlashNameTv'", TextView.class);
    target.mFlashTypeNameTv = Utils.findRequiredViewAsType(source, R.id.flash_type_name_tv, "field 'mFlashTypeNameTv'", TextView.class);
    target.mFlashImgTv2 = Utils.findRequiredViewAsType(source, R.id.flash_img_tv2, "field 'mFlashImgTv2'", ImageView.class);
    target.mFlashScleTv = Utils.findRequiredViewAsType(source, R.id.flash_scle_tv, "field 'mFlashScleTv'", TextView.class);
    target.mFlashNameTv2 = Utils.findRequiredViewAsType(source, R.id.flash_name_tv2, "field 'mFlashNameTv2'", TextView.class);
    target.mFlashTypeNameTv2 = Utils.findRequiredViewAsType(source, R.id.flash_type_name_tv2, "field 'mFlashTypeNameTv2'", TextView.class);
    // The tv_count day, hour, minute and second views plus a run_num view are bound twice, the
    // second set suffixed 2, and tv_state_run2 is bound only alongside the second set.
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
    target.tv_mdd = Utils.findRequiredViewAsType(source, R.id.tv_mdd, "field 'tv_mdd'", LinearLayout.class);
  }

  /**
   * Releases the view references so the fragment no longer holds its old views. A second call
   * throws IllegalStateException because target was already set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreeTeamFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the binding's own reference before touching the fields is what makes a repeated
    // call fail fast, while the local variable still reaches the fragment.
    this.target = null;

    // Nulls exactly the fields assigned in the constructor; a field added there must be added here
    // too, or the fragment keeps a reference to its old view.
    target.relHotCity = null;
    target.rl_data = null;
    target.tab_paly_layss = null;
    target.tab_hot_paly = null;
    target.tv_selftravel_time = null;
    target.tv_selftravel_drive = null;
    target.aaa = null;
    target.bbb = null;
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
    target.tv_mdd = null;
  }
}
