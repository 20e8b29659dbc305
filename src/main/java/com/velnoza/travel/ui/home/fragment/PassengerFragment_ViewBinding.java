/*
 * Connects a PassengerFragment to its inflated layout. The constructor looks up sixteen views by
 * resource id under the given root and stores them in the fragment's fields. Ten of those views
 * also get a debounced click listener that forwards to the fragment's single onViewClicked
 * handler. Those ten are kept in this object as well, so unbind can still detach their listeners
 * after the fragment's fields are cleared. The constructor runs once on the UI thread after
 * inflation, and unbind runs once at view teardown; a second unbind throws.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class PassengerFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Nulling it in unbind also serves as the flag that rejects a second unbind.
   */
  private PassengerFragment target;

  /**
   * Untyped copies of the ten clickable views, so unbind can still reach them to remove listeners
   * after the fragment's own fields are nulled.
   */
  private View view_normalize_tv;
  private View view_iv_agreement;
  private View view_tv_guide_order;
  private View view_tv_sure;
  private View view_tv_tag1;
  private View view_tv_tag2;
  private View view_tv_tag3;
  private View view_ll_go_num;
  private View view_ll_go_date;
  private View view_ll_go_where;

  @UiThread
  public PassengerFragment_ViewBinding(final PassengerFragment target, View source) {
    this.target = target;

    View view;
    // Views without a listener are found and cast in one call and kept only in the fragment.
    target.mTvNums = Utils.findRequiredViewAsType(source, R.id.nums_tv, "field 'mTvNums'", TextView.class);
    // Clickable views are fetched untyped first because the same reference is cast for the
    // fragment, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.normalize_tv, "field 'mTvNormalize' and method 'onViewClicked'");
    target.mTvNormalize = Utils.castView(view, R.id.normalize_tv, "field 'mTvNormalize'", TextView.class);
    view_normalize_tv = view;
    // ButterKnife's debouncing listener ignores a click that arrives while another debounced click
    // is still being dispatched. A fast double tap on this or any other bound view therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method with the clicked view, so onViewClicked has to
        // branch on p0's id, and a new clickable view needs its own case there.
        target.onViewClicked(p0);
      }
    });
    target.mTvGoNum = Utils.findRequiredViewAsType(source, R.id.go_num_tv, "field 'mTvGoNum'", TextView.class);
    target.mEtInputNeed = Utils.findRequiredViewAsType(source, R.id.et_input_need, "field 'mEtInputNeed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'mIvAgreement' and method 'onViewClicked'");
    target.mIvAgreement = Utils.castView(view, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    view_iv_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_order, "field 'mTvGuideOrder' and method 'onViewClicked'");
    target.mTvGuideOrder = Utils.castView(view, R.id.tv_guide_order, "field 'mTvGuideOrder'", TextView.class);
    view_tv_guide_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDesGuideNum = Utils.findRequiredViewAsType(source, R.id.tv_des_guide_num, "field 'mTvDesGuideNum'", TextView.class);
    target.mTvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    view_tv_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag1, "field 'mTvTag1' and method 'onViewClicked'");
    // A CompoundButton toggles its checked state inside performClick before the listener runs, so
    // onViewClicked already sees the new state of this tag.
    target.mTvTag1 = Utils.castView(view, R.id.tv_tag1, "field 'mTvTag1'", CheckBox.class);
    view_tv_tag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag2, "field 'mTvTag2' and method 'onViewClicked'");
    target.mTvTag2 = Utils.castView(view, R.id.tv_tag2, "field 'mTvTag2'", CheckBox.class);
    view_tv_tag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag3, "field 'mTvTag3' and method 'onViewClicked'");
    target.mTvTag3 = Utils.castView(view, R.id.tv_tag3, "field 'mTvTag3'", CheckBox.class);
    view_tv_tag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_num, "field 'mLlGoNum' and method 'onViewClicked'");
    target.mLlGoNum = Utils.castView(view, R.id.ll_go_num, "field 'mLlGoNum'", LinearLayout.class);
    view_ll_go_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoate = Utils.findRequiredViewAsType(source, R.id.tv_go_date, "field 'mTvGoate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_date, "field 'mLlGoDate' and method 'onViewClicked'");
    target.mLlGoDate = Utils.castView(view, R.id.ll_go_date, "field 'mLlGoDate'", LinearLayout.class);
    view_ll_go_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_where, "field 'mLlGoWhere' and method 'onViewClicked'");
    target.mLlGoWhere = Utils.castView(view, R.id.ll_go_where, "field 'mLlGoWhere'", LinearLayout.class);
    view_ll_go_where = view;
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
    PassengerFragment target = this.target;
    // Checked before anything is cleared, so a repeated call fails at once instead of
    // dereferencing view fields the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected while the fragment
    // instance itself lives on, for example when its view is destroyed and later recreated.
    target.mTvNums = null;
    target.mTvNormalize = null;
    target.mTvGoNum = null;
    target.mEtInputNeed = null;
    target.mIvAgreement = null;
    target.mTvGuideOrder = null;
    target.mTvDesGuideNum = null;
    target.mTvDestination = null;
    target.mTvSure = null;
    target.mTvTag1 = null;
    target.mTvTag2 = null;
    target.mTvTag3 = null;
    target.mLlGoNum = null;
    target.mTvGoate = null;
    target.mLlGoDate = null;
    target.mLlGoWhere = null;

    // Each anonymous listener holds the fragment, so removing it breaks the path from the view
    // back to the fragment. The views are reached through this object's copies because the
    // fragment's fields were just nulled.
    view_normalize_tv.setOnClickListener(null);
    view_normalize_tv = null;
    view_iv_agreement.setOnClickListener(null);
    view_iv_agreement = null;
    view_tv_guide_order.setOnClickListener(null);
    view_tv_guide_order = null;
    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
    view_tv_tag1.setOnClickListener(null);
    view_tv_tag1 = null;
    view_tv_tag2.setOnClickListener(null);
    view_tv_tag2 = null;
    view_tv_tag3.setOnClickListener(null);
    view_tv_tag3 = null;
    view_ll_go_num.setOnClickListener(null);
    view_ll_go_num = null;
    view_ll_go_date.setOnClickListener(null);
    view_ll_go_date = null;
    view_ll_go_where.setOnClickListener(null);
    view_ll_go_where = null;
  }
}
