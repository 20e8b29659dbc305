/*
 * Wires a FreeWayFragment to its layout. The constructor locates eight clickable views and a
 * result list, assigns them to the fragment and points every click at onViewClicked. Labels and
 * rows share that handler, so the fragment must branch on the view id. unbind nulls the fragment
 * fields and listeners exactly once; a repeated call throws.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.javon.packetrecyclerview.PacketRecyclerView;
import com.velnoza.travel.R;

/**
 * Binds the four filter tabs (each label and its row route taps to onViewClicked) and the result
 * list; unbind clears the fields and drops the listeners.
 */
public class FreeWayFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. That null is what makes a second unbind throw.
   */
  private FreeWayFragment target;
  /**
   * The clickable views are held here because unbind must call setOnClickListener(null) on each
   * one.
   */
  private View viewCapacitySortTv;
  private View viewCapacitySortLl;
  private View viewProductPriceTv;
  private View viewProductPriceLl;
  private View viewJourneyDaysTv;
  private View viewJourneyDaysLl;
  private View viewAllScreenTv;
  private View viewAllScreenLl;

  /**
   * Runs on the main thread against the fragment's inflated root, which is passed as source.
   */
  @UiThread
  public FreeWayFragment_ViewBinding(final FreeWayFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.capacity_sort_tv, "field 'mCapacitySortTv' and method 'onViewClicked'");
    // Fails if the view has the wrong type. Otherwise it becomes the fragment's field.
    target.mCapacitySortTv = Utils.castView(view, R.id.capacity_sort_tv, "field 'mCapacitySortTv'", TextView.class);
    viewCapacitySortTv = view;
    // target is final so the listener can capture it. Repeated quick taps are collapsed before
    // doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container row is bound separately from its label, with the same handler, so the tab
    // responds across its whole area.
    view = Utils.findRequiredView(source, R.id.capacity_sort_ll, "field 'mCapacitySortLl' and method 'onViewClicked'");
    target.mCapacitySortLl = Utils.castView(view, R.id.capacity_sort_ll, "field 'mCapacitySortLl'", LinearLayout.class);
    viewCapacitySortLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_price_tv, "field 'mProductPriceTv' and method 'onViewClicked'");
    target.mProductPriceTv = Utils.castView(view, R.id.product_price_tv, "field 'mProductPriceTv'", TextView.class);
    viewProductPriceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_price_ll, "field 'mProductPriceLl' and method 'onViewClicked'");
    target.mProductPriceLl = Utils.castView(view, R.id.product_price_ll, "field 'mProductPriceLl'", LinearLayout.class);
    viewProductPriceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.journey_days_tv, "field 'mJourneyDaysTv' and method 'onViewClicked'");
    target.mJourneyDaysTv = Utils.castView(view, R.id.journey_days_tv, "field 'mJourneyDaysTv'", TextView.class);
    viewJourneyDaysTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.journey_days_ll, "field 'mJourneyDaysLl' and method 'onViewClicked'");
    target.mJourneyDaysLl = Utils.castView(view, R.id.journey_days_ll, "field 'mJourneyDaysLl'", LinearLayout.class);
    viewJourneyDaysLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_tv, "field 'mAllScreenTv' and method 'onViewClicked'");
    target.mAllScreenTv = Utils.castView(view, R.id.all_screen_tv, "field 'mAllScreenTv'", TextView.class);
    viewAllScreenTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_ll, "field 'mAllScreenLl' and method 'onViewClicked'");
    target.mAllScreenLl = Utils.castView(view, R.id.all_screen_ll, "field 'mAllScreenLl'", LinearLayout.class);
    viewAllScreenLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only type-checked: the list has no click routing, so no view reference is kept for it.
    target.mPrvSearchResult = Utils.findRequiredViewAsType(source, R.id.prv_search_result, "field 'mPrvSearchResult'", PacketRecyclerView.class);
  }

  /**
   * Subclasses overriding this must call it, keeping the clearing below in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreeWayFragment target = this.target;
    // Makes unbind one-shot: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of the destroyed layout.
    target.mCapacitySortTv = null;
    target.mCapacitySortLl = null;
    target.mProductPriceTv = null;
    target.mProductPriceLl = null;
    target.mJourneyDaysTv = null;
    target.mJourneyDaysLl = null;
    target.mAllScreenTv = null;
    target.mAllScreenLl = null;
    target.mPrvSearchResult = null;

    // Listener removal is needed because each anonymous listener holds the fragment.
    viewCapacitySortTv.setOnClickListener(null);
    viewCapacitySortTv = null;
    viewCapacitySortLl.setOnClickListener(null);
    viewCapacitySortLl = null;
    viewProductPriceTv.setOnClickListener(null);
    viewProductPriceTv = null;
    viewProductPriceLl.setOnClickListener(null);
    viewProductPriceLl = null;
    viewJourneyDaysTv.setOnClickListener(null);
    viewJourneyDaysTv = null;
    viewJourneyDaysLl.setOnClickListener(null);
    viewJourneyDaysLl = null;
    viewAllScreenTv.setOnClickListener(null);
    viewAllScreenTv = null;
    viewAllScreenLl.setOnClickListener(null);
    viewAllScreenLl = null;
  }
}
