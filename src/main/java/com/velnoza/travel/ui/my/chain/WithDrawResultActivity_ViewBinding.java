/*
 * Binds the eight TextView fields of WithDrawResultActivity to views by id and clears them again
 * on unbind; ButterKnife.bind(this) in the activity returns an instance of this Unbinder.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class WithDrawResultActivity_ViewBinding implements Unbinder {
  private WithDrawResultActivity target;

  @UiThread
  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target) {
    // Looks views up from the window's decor view, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not a TextView.
    target.mTvProcess1 = Utils.findRequiredViewAsType(source, R.id.tv_process1, "field 'mTvProcess1'", TextView.class);
    target.mVLine1 = Utils.findRequiredViewAsType(source, R.id.v_line1, "field 'mVLine1'", TextView.class);
    target.mTvProcess2 = Utils.findRequiredViewAsType(source, R.id.tv_process2, "field 'mTvProcess2'", TextView.class);
    target.mVLine2 = Utils.findRequiredViewAsType(source, R.id.v_line2, "field 'mVLine2'", TextView.class);
    target.mTvProcess3 = Utils.findRequiredViewAsType(source, R.id.tv_process3, "field 'mTvProcess3'", TextView.class);
    target.mTvApplySuccess = Utils.findRequiredViewAsType(source, R.id.tv_apply_success, "field 'mTvApplySuccess'", TextView.class);
    target.mTvApplyProcessing = Utils.findRequiredViewAsType(source, R.id.tv_apply_processing, "field 'mTvApplyProcessing'", TextView.class);
    target.mTvPredictSuccess = Utils.findRequiredViewAsType(source, R.id.tv_predict_success, "field 'mTvPredictSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawResultActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.mTvProcess1 = null;
    target.mVLine1 = null;
    target.mTvProcess2 = null;
    target.mVLine2 = null;
    target.mTvProcess3 = null;
    target.mTvApplySuccess = null;
    target.mTvApplyProcessing = null;
    target.mTvPredictSuccess = null;
  }
}
