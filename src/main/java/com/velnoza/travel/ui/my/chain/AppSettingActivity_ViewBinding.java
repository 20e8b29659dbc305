/*
 * Wires up the settings screen. Each required view is found in the source view and stored on the
 * target activity. The five clickable rows share one debounced handler, onViewClicked, which
 * receives the clicked view so it can tell the rows apart. Each clickable view is also kept in a
 * private field, so unbind can detach its listener after the activity's fields are nulled.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  /**
   * These five fields mirror the clickable views and are read only by unbind, to clear their
   * listeners.
   */
  private View rlMessageView;

  private View rlNewBandView;

  private View rlLoginoutView;

  private View rlPwsSettingView;

  private View rlThirdLoginView;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // The decor view is the root, so every id is looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    // Passing p0 through lets the shared onViewClicked branch on the view. The five listeners are
    // the same apart from the view they sit on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_band, "field 'rlNewBand' and method 'onViewClicked'");
    target.rlNewBand = Utils.castView(view, R.id.rl_new_band, "field 'rlNewBand'", RelativeLayout.class);
    rlNewBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loginout, "field 'rlLoginout' and method 'onViewClicked'");
    // Unlike the other rows, rl_loginout is cast to TextView, so the layout must declare a
    // TextView under that id or castView throws.
    target.rlLoginout = Utils.castView(view, R.id.rl_loginout, "field 'rlLoginout'", TextView.class);
    rlLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reClear is bound without a click listener, so unbind has no listener of its own to clear.
    target.reClear = Utils.findRequiredViewAsType(source, R.id.re_clear, "field 'reClear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pws_setting, "field 'rlPwsSetting' and method 'onViewClicked'");
    target.rlPwsSetting = Utils.castView(view, R.id.rl_pws_setting, "field 'rlPwsSetting'", RelativeLayout.class);
    rlPwsSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_third_login, "field 'rlThirdLogin' and method 'onViewClicked'");
    target.rlThirdLogin = Utils.castView(view, R.id.rl_third_login, "field 'rlThirdLogin'", RelativeLayout.class);
    rlThirdLoginView = view;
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
    AppSettingActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgMessage = null;
    target.rlMessage = null;
    target.rlNewBand = null;
    target.rlLoginout = null;
    target.reClear = null;
    target.rlPwsSetting = null;
    target.rlThirdLogin = null;

    // Listeners are removed through the saved views, because the activity's fields are already
    // null at this point.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlNewBandView.setOnClickListener(null);
    rlNewBandView = null;
    rlLoginoutView.setOnClickListener(null);
    rlLoginoutView = null;
    rlPwsSettingView.setOnClickListener(null);
    rlPwsSettingView = null;
    rlThirdLoginView.setOnClickListener(null);
    rlThirdLoginView = null;
  }
}
