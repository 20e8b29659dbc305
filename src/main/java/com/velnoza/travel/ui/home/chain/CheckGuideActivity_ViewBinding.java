/*
 * Connects the views of the CheckGuideActivity layout to that activity's fields and sends clicks
 * on seven of them to target.onViewClicked through debounced listeners. The constructor runs once,
 * on the UI thread, and looks up every view; a missing id or the wrong view type makes the lookup
 * throw, so the layout and the fields must stay in step. unbind undoes both halves, nulling the
 * fields and removing the listeners, and may run only once per instance.
 */
package com.velnoza.travel.ui.home.chain;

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
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class CheckGuideActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CheckGuideActivity target;

  /**
   * Clickable views are kept here as well as in the activity's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View lvCardTypeView;
  private View lvGopalceView;
  private View tvIdcardReupdateView;
  private View tvWorkcardReupdateView;
  private View imgIdcardFrontView;
  private View imgIdcardBackView;
  private View imgWorkcardReupdateView;

  @UiThread
  public CheckGuideActivity_ViewBinding(CheckGuideActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window, not only in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckGuideActivity_ViewBinding(final CheckGuideActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: found, cast into the target field, saved in the
    // matching field here, then given its listener.
    View view;
    target.etUsersimpleName = Utils.findRequiredViewAsType(source, R.id.et_usersimple_name, "field 'etUsersimpleName'", ClearableEditText.class);
    // Throws if the id is absent; the description string is used only to build that exception's
    // message.
    view = Utils.findRequiredView(source, R.id.lv_card_type, "field 'lvCardType' and method 'onViewClicked'");
    target.lvCardType = Utils.castView(view, R.id.lv_card_type, "field 'lvCardType'", TextView.class);
    lvCardTypeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call this same method, so onViewClicked must tell them apart
        // by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.rlCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    target.etUserletter = Utils.findRequiredViewAsType(source, R.id.et_userletter, "field 'etUserletter'", ClearableEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.lv_gopalce, "field 'lvGopalce' and method 'onViewClicked'");
    target.lvGopalce = Utils.castView(view, R.id.lv_gopalce, "field 'lvGopalce'", TextView.class);
    lvGopalceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.etService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'etService'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_idcard_reupdate, "field 'tvIdcardReupdate' and method 'onViewClicked'");
    target.tvIdcardReupdate = Utils.castView(view, R.id.tv_idcard_reupdate, "field 'tvIdcardReupdate'", TextView.class);
    tvIdcardReupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_workcard_reupdate, "field 'tvWorkcardReupdate' and method 'onViewClicked'");
    target.tvWorkcardReupdate = Utils.castView(view, R.id.tv_workcard_reupdate, "field 'tvWorkcardReupdate'", TextView.class);
    tvWorkcardReupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcard_front, "field 'imgIdcardFront' and method 'onViewClicked'");
    target.imgIdcardFront = Utils.castView(view, R.id.img_idcard_front, "field 'imgIdcardFront'", ImageView.class);
    imgIdcardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcard_back, "field 'imgIdcardBack' and method 'onViewClicked'");
    target.imgIdcardBack = Utils.castView(view, R.id.img_idcard_back, "field 'imgIdcardBack'", ImageView.class);
    imgIdcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_workcard_reupdate, "field 'imgWorkcardReupdate' and method 'onViewClicked'");
    target.imgWorkcardReupdate = Utils.castView(view, R.id.img_workcard_reupdate, "field 'imgWorkcardReupdate'", ImageView.class);
    imgWorkcardReupdateView = view;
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
    CheckGuideActivity target = this.target;
    // A second unbind, or one made after a failed construction left no target, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched so that a repeat call always hits the check above.
    this.target = null;

    // After this point the activity's view fields are null, so activity code must not use them
    // once unbind has run.
    target.etUsersimpleName = null;
    target.lvCardType = null;
    target.rlCardType = null;
    target.etUserletter = null;
    target.etUsername = null;
    target.lvGopalce = null;
    target.etPhone = null;
    target.etService = null;
    target.tvIdcardReupdate = null;
    target.tvWorkcardReupdate = null;
    target.imgIdcardFront = null;
    target.imgIdcardBack = null;
    target.imgWorkcardReupdate = null;

    // Each anonymous listener holds the activity, so removing the listeners means the views no
    // longer reference it.
    lvCardTypeView.setOnClickListener(null);
    lvCardTypeView = null;
    lvGopalceView.setOnClickListener(null);
    lvGopalceView = null;
    tvIdcardReupdateView.setOnClickListener(null);
    tvIdcardReupdateView = null;
    tvWorkcardReupdateView.setOnClickListener(null);
    tvWorkcardReupdateView = null;
    imgIdcardFrontView.setOnClickListener(null);
    imgIdcardFrontView = null;
    imgIdcardBackView.setOnClickListener(null);
    imgIdcardBackView = null;
    imgWorkcardReupdateView.setOnClickListener(null);
    imgWorkcardReupdateView = null;
  }
}
