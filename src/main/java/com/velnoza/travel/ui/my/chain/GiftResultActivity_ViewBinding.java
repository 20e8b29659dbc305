/*
 * Connects a GiftResultActivity to its layout. An image, a tip text and a pay TextView are written
 * into the activity's fields. Tapping the pay view calls the activity's onViewClicked through a
 * debounced listener. unbind clears the fields and the listener once; a repeat call throws
 * IllegalStateException.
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

public class GiftResultActivity_ViewBinding implements Unbinder {
  private GiftResultActivity target;

  /**
   * A separate handle, so the listener can be removed after tvPay is nulled.
   */
  private View viewTvPay;

  @UiThread
  public GiftResultActivity_ViewBinding(GiftResultActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftResultActivity_ViewBinding(final GiftResultActivity target, View source) {
    this.target = target;

    View view;
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvTip = null;
    target.tvPay = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
