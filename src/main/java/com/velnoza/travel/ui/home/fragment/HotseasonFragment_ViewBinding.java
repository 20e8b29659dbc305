/*
 * ButterKnife binding that looks up the two RecyclerViews inside the given view, stores them in
 * the fragment's fields, and sets them back to null on unbind.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class HotseasonFragment_ViewBinding implements Unbinder {
  private HotseasonFragment target;

  @UiThread
  public HotseasonFragment_ViewBinding(HotseasonFragment target, View source) {
    this.target = target;

    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RecyclerView.class);
    target.rlFrag = Utils.findRequiredViewAsType(source, R.id.rl_frag, "field 'rlFrag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotseasonFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTag = null;
    target.rlFrag = null;
  }
}
