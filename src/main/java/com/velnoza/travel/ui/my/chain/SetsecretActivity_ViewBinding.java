/*
 * Connects the four view fields of SetsecretActivity to views found by ID under a root view, and
 * fails during binding if a required view is missing or has the wrong type. unbind sets those
 * fields back to null and may be called once.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.guesturelock.GestureLockView;

public class SetsecretActivity_ViewBinding implements Unbinder {
  private SetsecretActivity target;

  @UiThread
  public SetsecretActivity_ViewBinding(SetsecretActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetsecretActivity_ViewBinding(SetsecretActivity target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.textView_desc, "field 'tvDesc'", TextView.class);
    target.glv = Utils.findRequiredViewAsType(source, R.id.lock, "field 'glv'", GestureLockView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_forget_guesture = Utils.findRequiredViewAsType(source, R.id.tv_forget_guesture, "field 'tv_forget_guesture'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetsecretActivity target = this.target;
    // A second unbind throws, because the first one has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.glv = null;
    target.tvTitle = null;
    target.tv_forget_guesture = null;
  }
}
