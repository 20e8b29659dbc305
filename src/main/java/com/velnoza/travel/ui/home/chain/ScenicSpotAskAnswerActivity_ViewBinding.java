/*
 * Looks up each id under one root view and stores the result in the activity's fields. Three
 * clickable views are also remembered locally, since unbind clears the activity's fields before it
 * removes those listeners.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerView;

/**
 * Wires the answer screen's fields, and the agreement tick and the two rule links to
 * onViewClicked; unbind reverses both.
 */
public class ScenicSpotAskAnswerActivity_ViewBinding implements Unbinder {
  private ScenicSpotAskAnswerActivity target;

  private View viewIvAgreement;

  private View viewNormalizeTv;

  private View viewPicUseRuleTv;

  @UiThread
  public ScenicSpotAskAnswerActivity_ViewBinding(ScenicSpotAskAnswerActivity target) {
    // Defaults the root to the window's decor view, so binding must happen after the activity's
    // layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicSpotAskAnswerActivity_ViewBinding(final ScenicSpotAskAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // mItPickerView is checked against ImageShowPickerView, so the layout must use that widget
    // class at it_picker_view or binding throws.
    target.mItPickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'mItPickerView'", ImageShowPickerView.class);
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'mIvAgreement' and method 'onViewClicked'");
    target.mIvAgreement = Utils.castView(view, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    viewIvAgreement = view;
    // The debounced listener passes the tapped view on, so onViewClicked tells the agreement tick
    // from the two rule links by that view's id. Repeated taps before the main thread catches up
    // are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normalize_tv, "field 'mNormalizeTv' and method 'onViewClicked'");
    target.mNormalizeTv = Utils.castView(view, R.id.normalize_tv, "field 'mNormalizeTv'", TextView.class);
    viewNormalizeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_use_rule_tv, "field 'mPicUseRuleTv' and method 'onViewClicked'");
    target.mPicUseRuleTv = Utils.castView(view, R.id.pic_use_rule_tv, "field 'mPicUseRuleTv'", TextView.class);
    viewPicUseRuleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvName gets a field but no listener, as do mEtContent and mItPickerView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicSpotAskAnswerActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mItPickerView = null;
    target.mIvAgreement = null;
    target.mNormalizeTv = null;
    target.mPicUseRuleTv = null;
    target.mTvName = null;

    // The saved views still hold their listeners after the fields are cleared, so each listener is
    // detached here and the view is then released.
    viewIvAgreement.setOnClickListener(null);
    viewIvAgreement = null;
    viewNormalizeTv.setOnClickListener(null);
    viewNormalizeTv = null;
    viewPicUseRuleTv.setOnClickListener(null);
    viewPicUseRuleTv = null;
  }
}
