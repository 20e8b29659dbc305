/*
 * Connects a GiftListActivity to its layout. A RecyclerView, a title TextView, a LinearLayout and
 * a back ImageView are looked up by id and stored in the activity's fields. Only the ImageView
 * gets a click listener, which calls the activity's onViewClicked. unbind runs once, nulling the
 * four fields and detaching that listener; a second call throws IllegalStateException.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class GiftListActivity_ViewBinding implements Unbinder {
  private GiftListActivity target;

  /**
   * Kept because unbind clears imgBack on the activity before it removes the listener.
   */
  private View viewImgBack;

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftListActivity_ViewBinding(final GiftListActivity target, View source) {
    this.target = target;

    View view;
    // An absent id or a wrong view class throws here at bind time.
    target.rwHead = Utils.findRequiredViewAsType(source, R.id.rw_head, "field 'rwHead'", RecyclerView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
    target.lvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lvTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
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
    GiftListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rwHead = null;
    target.tvTitles = null;
    target.lvTitle = null;
    target.imgBack = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
