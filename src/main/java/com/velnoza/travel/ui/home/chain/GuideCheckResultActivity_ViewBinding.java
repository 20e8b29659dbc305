/*
 * Connects GuideCheckResultActivity's views to its fields and routes clicks on three of them to
 * onViewClicked; unbind undoes both. Each clickable view is also kept in a field of its own,
 * because unbind clears the activity's fields before it detaches the listeners.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class GuideCheckResultActivity_ViewBinding implements Unbinder {
  private GuideCheckResultActivity target;

  private View view_show_back;
  private View view_tv_recommit;
  private View view_tv_phone;

  /**
   * This form uses the activity's decor view as the root for every id lookup.
   */
  @UiThread
  public GuideCheckResultActivity_ViewBinding(GuideCheckResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideCheckResultActivity_ViewBinding(final GuideCheckResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout that drops img_show, tv_show or tv_des fails at binding instead of leaving a null
    // field.
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_back, "field 'showBack' and method 'onViewClicked'");
    target.showBack = Utils.castView(view, R.id.show_back, "field 'showBack'", TextView.class);
    view_show_back = view;
    // DebouncingOnClickListener drops further clicks until the main thread's queue has run once
    // after an accepted click, so a fast double tap reaches onViewClicked once. All three handlers
    // pass the tapped view, and the activity branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommit, "field 'tvRecommit' and method 'onViewClicked'");
    target.tvRecommit = Utils.castView(view, R.id.tv_recommit, "field 'tvRecommit'", TextView.class);
    view_tv_recommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view_tv_phone = view;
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
    GuideCheckResultActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShow = null;
    target.tvShow = null;
    target.tvDes = null;
    target.showBack = null;
    target.tvRecommit = null;
    target.tv_phone = null;

    // Listeners are removed through the saved views rather than the activity's fields, which were
    // nulled just above.
    view_show_back.setOnClickListener(null);
    view_show_back = null;
    view_tv_recommit.setOnClickListener(null);
    view_tv_recommit = null;
    view_tv_phone.setOnClickListener(null);
    view_tv_phone = null;
  }
}
