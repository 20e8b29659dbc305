/*
 * Connects PwsSetingOldpwsActivity to its layout. The two password inputs and the login-type
 * container are looked up and cast into the activity's fields. Four icons and the confirm button
 * also get a debounced listener that forwards to the activity's one onViewClicked(View). Those
 * five views are remembered here so unbind can remove their listeners after clearing the
 * activity's fields, and a second unbind throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

/**
 * Binds PwsSetingOldpwsActivity's views and click handler; unbind undoes what the constructor set.
 */
public class PwsSetingOldpwsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private PwsSetingOldpwsActivity target;

  /**
   * These five fields hold the views that got a listener, and unbind detaches them in the same
   * order the constructor attached them.
   */
  private View view_img_newpws1;

  private View view_img_newpws2;

  private View view_img_oldpws1;

  private View view_img_oldpws2;

  private View view_tv_sure;

  @UiThread
  public PwsSetingOldpwsActivity_ViewBinding(PwsSetingOldpwsActivity target) {
    // Searches the window's decor view, so the content layout must be set before binding or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwsSetingOldpwsActivity_ViewBinding(final PwsSetingOldpwsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws an IllegalStateException carrying the field
    // description, so layout mismatches surface at bind time.
    target.etOldpsw = Utils.findRequiredViewAsType(source, R.id.et_oldpsw, "field 'etOldpsw'", ClearableEditText.class);
    target.etNewpsw = Utils.findRequiredViewAsType(source, R.id.et_newpsw, "field 'etNewpsw'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.img_newpws1, "field 'imgNewpws1' and method 'onViewClicked'");
    target.imgNewpws1 = Utils.castView(view, R.id.img_newpws1, "field 'imgNewpws1'", ImageView.class);
    view_img_newpws1 = view;
    // All five listeners call the same method, so the activity must tell the four icons and
    // tv_sure apart by view id. Debouncing drops a second tap that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_newpws2, "field 'imgNewpws2' and method 'onViewClicked'");
    target.imgNewpws2 = Utils.castView(view, R.id.img_newpws2, "field 'imgNewpws2'", ImageView.class);
    view_img_newpws2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_oldpws1, "field 'imgOldpws1' and method 'onViewClicked'");
    target.imgOldpws1 = Utils.castView(view, R.id.img_oldpws1, "field 'imgOldpws1'", ImageView.class);
    view_img_oldpws1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_oldpws2, "field 'imgOldpws2' and method 'onViewClicked'");
    target.imgOldpws2 = Utils.castView(view, R.id.img_oldpws2, "field 'imgOldpws2'", ImageView.class);
    view_img_oldpws2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view_tv_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and given no listener, so no view field is kept for it.
    target.lvLogintypePws = Utils.findRequiredViewAsType(source, R.id.lv_logintype_pws, "field 'lvLogintypePws'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwsSetingOldpwsActivity target = this.target;
    // Nulling target before clearing anything else makes a repeated unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldpsw = null;
    target.etNewpsw = null;
    target.imgNewpws1 = null;
    target.imgNewpws2 = null;
    target.imgOldpws1 = null;
    target.imgOldpws2 = null;
    target.tvSure = null;
    target.lvLogintypePws = null;

    // The listeners capture the final target, so removing them stops these views from keeping the
    // activity reachable.
    view_img_newpws1.setOnClickListener(null);
    view_img_newpws1 = null;
    view_img_newpws2.setOnClickListener(null);
    view_img_newpws2 = null;
    view_img_oldpws1.setOnClickListener(null);
    view_img_oldpws1 = null;
    view_img_oldpws2.setOnClickListener(null);
    view_img_oldpws2 = null;
    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;
  }
}
