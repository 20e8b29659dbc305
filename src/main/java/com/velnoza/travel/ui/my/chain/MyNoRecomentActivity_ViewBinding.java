/*
 * Binds a MyNoRecomentActivity's level-up text and recommend image, and routes taps on the text to
 * the activity's onViewClicked. unbind clears the fields, detaches the click listener and throws
 * if it is called a second time.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class MyNoRecomentActivity_ViewBinding implements Unbinder {
  private MyNoRecomentActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View tvLevelupView;

  @UiThread
  public MyNoRecomentActivity_ViewBinding(MyNoRecomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoRecomentActivity_ViewBinding(final MyNoRecomentActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, so the error message names
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_levelup, "field 'tvLevelup' and method 'onViewClicked'");
    target.tvLevelup = Utils.castView(view, R.id.tv_levelup, "field 'tvLevelup'", TextView.class);
    tvLevelupView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive right after an accepted one,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.iv_recommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'iv_recommend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoRecomentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelup = null;
    target.iv_recommend = null;

    // Removing the listener releases the anonymous class, which holds the activity.
    tvLevelupView.setOnClickListener(null);
    tvLevelupView = null;
  }
}
