/*
 * Binds five views of a LoginPwsSettingActivity, three of them ClearableEditText password fields,
 * and sends clicks on tv_sure to the activity's no-argument onViewClicked(). unbind() clears the
 * five view fields and the click listener, and it throws if called a second time.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class LoginPwsSettingActivity_ViewBinding implements Unbinder {
  private LoginPwsSettingActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the tv_sure view.
   */
  private View tvSureView;

  @UiThread
  public LoginPwsSettingActivity_ViewBinding(LoginPwsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwsSettingActivity_ViewBinding(final LoginPwsSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view is not of
    // the given class.
    target.etOldpws = Utils.findRequiredViewAsType(source, R.id.et_oldpws, "field 'etOldpws'", ClearableEditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.etNewpws = Utils.findRequiredViewAsType(source, R.id.et_newpws, "field 'etNewpws'", ClearableEditText.class);
    target.etAgainpws = Utils.findRequiredViewAsType(source, R.id.et_againpws, "field 'etAgainpws'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view because tv_sure is the only click binding here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwsSettingActivity target = this.target;
    // A null target means unbind() already ran, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldpws = null;
    target.rlName = null;
    target.etNewpws = null;
    target.etAgainpws = null;
    target.tvSure = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
