/*
 * Connects a CouponActivity to its layout. A SlidingTabLayout, an ImageView and a
 * NoScrollViewPager are looked up by id and written into the activity's fields. The ImageView gets
 * a debounced click listener that calls the activity's no-argument onViewClicked. unbind can run
 * once, clearing those fields and the listener; a second call throws IllegalStateException.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.velnoza.travel.widget.NoScrollViewPager;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Kept so unbind can still detach the listener after the activity's imgShowmore field is
   * cleared.
   */
  private View viewImgShowmore;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.slideTab = Utils.findRequiredViewAsType(source, R.id.slide_tab, "field 'slideTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_showmore, "field 'imgShowmore' and method 'onViewClicked'");
    target.imgShowmore = Utils.castView(view, R.id.img_showmore, "field 'imgShowmore'", ImageView.class);
    viewImgShowmore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.framgContent = Utils.findRequiredViewAsType(source, R.id.framg_content, "field 'framgContent'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideTab = null;
    target.imgShowmore = null;
    target.framgContent = null;

    viewImgShowmore.setOnClickListener(null);
    viewImgShowmore = null;
  }
}
