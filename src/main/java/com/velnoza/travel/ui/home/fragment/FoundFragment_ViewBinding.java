/*
 * Binds FoundFragment's annotated fields to views in the source hierarchy and wires six of them to
 * the fragment's onViewClicked. For a clickable id it first fetches the plain View and casts it
 * for the field. It then keeps that view in a private field and installs a
 * DebouncingOnClickListener that forwards the clicked view. Other ids are looked up and cast in
 * one step. unbind clears the target's fields and then detaches each stored listener, so it must
 * be called once, after construction.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.velnoza.travel.R;

/**
 * Holds the target and the six clickable views between construction and unbind.
 */
public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the five fields below serve the
   * same purpose for the other clickable views.
   */
  private View view2131231066;

  private View view2131231431;

  private View view2131230956;

  private View view2131230764;

  private View view2131231024;

  private View view2131231412;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    target.mRpvFoundAd = Utils.findRequiredViewAsType(source, R.id.rpv_found_ad, "field 'mRpvFoundAd'", RollPagerView.class);
    View view;
    // Splitting the lookup from the cast lets the same View be both the field value and the
    // listener host. The description names the field and the method so the error message
    // identifies both.
    view = Utils.findRequiredView(source, R.id.guide_tv, "field 'mGuideTv' and method 'onViewClicked'");
    target.mGuideTv = Utils.castView(view, R.id.guide_tv, "field 'mGuideTv'", TextView.class);
    view2131231066 = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until a
    // re-enable posted to the main thread runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_tv, "field 'mNotesTv' and method 'onViewClicked'");
    target.mNotesTv = Utils.castView(view, R.id.notes_tv, "field 'mNotesTv'", TextView.class);
    view2131231431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_tv, "field 'mDiscountTv' and method 'onViewClicked'");
    target.mDiscountTv = Utils.castView(view, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_tv, "field 'mActivityTv' and method 'onViewClicked'");
    target.mActivityTv = Utils.castView(view, R.id.activity_tv, "field 'mActivityTv'", TextView.class);
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views need no stored reference, so they are looked up and cast in one call.
    target.mFPlaceTv = Utils.findRequiredViewAsType(source, R.id.f_place_tv, "field 'mFPlaceTv'", TextView.class);
    target.mFTemprecureTv = Utils.findRequiredViewAsType(source, R.id.f_temprecure_tv, "field 'mFTemprecureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_local_strategy_tv, "field 'mFLocalStrategyTv' and method 'onViewClicked'");
    target.mFLocalStrategyTv = Utils.castView(view, R.id.f_local_strategy_tv, "field 'mFLocalStrategyTv'", TextView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStrategy = Utils.findRequiredViewAsType(source, R.id.iv_strategy, "field 'mIvStrategy'", ImageView.class);
    target.mStrategyNameTv = Utils.findRequiredViewAsType(source, R.id.strategy_name_tv, "field 'mStrategyNameTv'", TextView.class);
    target.mStrategyDesTv = Utils.findRequiredViewAsType(source, R.id.strategy_des_tv, "field 'mStrategyDesTv'", TextView.class);
    target.mMustGoTv = Utils.findRequiredViewAsType(source, R.id.must_go_tv, "field 'mMustGoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.must_go_more_tv, "field 'mMustGoMoreTv' and method 'onViewClicked'");
    target.mMustGoMoreTv = Utils.castView(view, R.id.must_go_more_tv, "field 'mMustGoMoreTv'", TextView.class);
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvMustGo = Utils.findRequiredViewAsType(source, R.id.rv_must_go, "field 'mRvMustGo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before marking the binding cleared, so a second call throws while
    // this call still reaches the fragment.
    FoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first. The stored view references keep the clickable views reachable until
    // they are cleared below.
    target.mRpvFoundAd = null;
    target.mGuideTv = null;
    target.mNotesTv = null;
    target.mDiscountTv = null;
    target.mActivityTv = null;
    target.mFPlaceTv = null;
    target.mFTemprecureTv = null;
    target.mFLocalStrategyTv = null;
    target.mIvStrategy = null;
    target.mStrategyNameTv = null;
    target.mStrategyDesTv = null;
    target.mMustGoTv = null;
    target.mMustGoMoreTv = null;
    target.mRvMustGo = null;

    // Removing each listener drops the captured reference to the fragment, so a view that outlives
    // the binding cannot call back into it.
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231431.setOnClickListener(null);
    view2131231431 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
  }
}
