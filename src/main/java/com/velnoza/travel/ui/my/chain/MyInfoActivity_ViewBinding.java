/*
 * Connects MyInfoActivity to its layout. The constructor finds each required view by id under a
 * root view and casts it into the activity's matching field. The seven tappable rows and icons
 * also get a debounced listener that forwards to the activity's single onViewClicked(View). Views
 * that carry a listener are kept in this object's own fields, because unbind nulls the activity's
 * fields first and still needs these views to detach the listeners. A binding can be unbound only
 * once; a second call throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyInfoActivity target;

  /**
   * The View fields below hold only the views that received a click listener, so unbind can still
   * remove those listeners after the activity's own references are cleared.
   */
  private View mIvHeadPicView;

  private View mIvAddView;

  private View ll_nick_nameView;

  private View mLlBirthView;

  private View rl_signView;

  private View mTVSureView;

  private View mLlPhoneView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description string when
    // the id is absent, and castView throws when the view has another type. A layout change
    // therefore fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_head_pic, "field 'mIvHeadPic' and method 'onViewClicked'");
    target.mIvHeadPic = Utils.castView(view, R.id.iv_head_pic, "field 'mIvHeadPic'", CircleImageView.class);
    mIvHeadPicView = view;
    // The debouncing listener drops further taps that arrive before the current one has been
    // handled, so a double tap does not open two screens. The call reaches target.onViewClicked by
    // virtual dispatch, so a subclass that overrides it, such as PersonInofActivity, receives
    // these taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    mIvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so this object keeps
    // no field for them.
    target.mLabelsLl = Utils.findRequiredViewAsType(source, R.id.labels_ll, "field 'mLabelsLl'", LinearLayout.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'll_nick_name' and method 'onViewClicked'");
    target.ll_nick_name = Utils.castView(view, R.id.ll_nick_name, "field 'll_nick_name'", LinearLayout.class);
    ll_nick_nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth' and method 'onViewClicked'");
    target.mLlBirth = Utils.castView(view, R.id.ll_birth, "field 'mLlBirth'", LinearLayout.class);
    mLlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rl_sign' and method 'onViewClicked'");
    target.rl_sign = Utils.castView(view, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
    rl_signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The confirm button shares the same onViewClicked entry point as the rows, so the activity
    // tells the seven sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTVSure' and method 'onViewClicked'");
    target.mTVSure = Utils.castView(view, R.id.tv_sure, "field 'mTVSure'", TextView.class);
    mTVSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    mLlPhoneView = view;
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
    MyInfoActivity target = this.target;
    // Reading the field into a local and nulling it before any other work makes a second call fail
    // at once with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they can no longer be reached through
    // the activity.
    target.mIvHeadPic = null;
    target.mIvAdd = null;
    target.mLabelsLl = null;
    target.mTvNickName = null;
    target.ll_nick_name = null;
    target.mTvBirth = null;
    target.mLlBirth = null;
    target.mTvSign = null;
    target.rl_sign = null;
    target.mTvPhone = null;
    target.mTVSure = null;
    target.mLlPhone = null;

    // Each anonymous listener captured the final target, so clearing it breaks the
    // view-to-listener-to-activity reference chain.
    mIvHeadPicView.setOnClickListener(null);
    mIvHeadPicView = null;
    mIvAddView.setOnClickListener(null);
    mIvAddView = null;
    ll_nick_nameView.setOnClickListener(null);
    ll_nick_nameView = null;
    mLlBirthView.setOnClickListener(null);
    mLlBirthView = null;
    rl_signView.setOnClickListener(null);
    rl_signView = null;
    mTVSureView.setOnClickListener(null);
    mTVSureView = null;
    mLlPhoneView.setOnClickListener(null);
    mLlPhoneView = null;
  }
}
