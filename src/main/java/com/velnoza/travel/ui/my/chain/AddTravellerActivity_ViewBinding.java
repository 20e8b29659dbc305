/*
 * Wires AddTravellerActivity's annotated fields and clicks to its layout. The constructor looks up
 * each bound view by id, fails if one is missing or of the wrong type, and stores it in the
 * activity's field. The four picker rows also get debounced click listeners that call
 * onViewClicked, and those rows are kept here so unbind can detach them. unbind clears every bound
 * field and listener, and may run only once per binding.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class AddTravellerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AddTravellerActivity target;

  /**
   * Row views kept only so unbind can remove the click listeners set on them.
   */
  private View rlCardTypeView;
  private View rlSelectTypeView;
  private View rlBornView;
  private View rlPassengeTypeView;

  @UiThread
  public AddTravellerActivity_ViewBinding(AddTravellerActivity target) {
    // Binding against the window's decor view lets lookups find any view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTravellerActivity_ViewBinding(final AddTravellerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the view is absent or not a
    // ClearableEditText.
    target.etUsersimpleName = Utils.findRequiredViewAsType(source, R.id.et_usersimple_name, "field 'etUsersimpleName'", ClearableEditText.class);
    target.etUserletter = Utils.findRequiredViewAsType(source, R.id.et_userletter, "field 'etUserletter'", ClearableEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", ClearableEditText.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    // Looked up as a plain View first, so the same reference can get a listener and be kept for
    // unbind after the cast.
    view = Utils.findRequiredView(source, R.id.rl_card_type, "field 'rlCardType' and method 'onViewClicked'");
    target.rlCardType = Utils.castView(view, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    rlCardTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap opens one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", ClearableEditText.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'etNation'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_type, "field 'rlSelectType' and method 'onViewClicked'");
    target.rlSelectType = Utils.castView(view, R.id.rl_select_type, "field 'rlSelectType'", RelativeLayout.class);
    rlSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBorn = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tvBorn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_born, "field 'rlBorn' and method 'onViewClicked'");
    target.rlBorn = Utils.castView(view, R.id.rl_born, "field 'rlBorn'", RelativeLayout.class);
    rlBornView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassentType = Utils.findRequiredViewAsType(source, R.id.tv_passent_type, "field 'tvPassentType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_passenge_type, "field 'rlPassengeType' and method 'onViewClicked'");
    target.rlPassengeType = Utils.castView(view, R.id.rl_passenge_type, "field 'rlPassengeType'", RelativeLayout.class);
    rlPassengeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTravellerActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    target.etUsersimpleName = null;
    target.etUserletter = null;
    target.etUsername = null;
    target.tvCardType = null;
    target.rlCardType = null;
    target.etCardNo = null;
    target.etNation = null;
    target.tvSex = null;
    target.rlSelectType = null;
    target.tvBorn = null;
    target.rlBorn = null;
    target.tvPassentType = null;
    target.rlPassengeType = null;
    target.etPhone = null;

    // Listeners are removed so the rows no longer hold the anonymous listeners, which keep a
    // reference to the activity.
    rlCardTypeView.setOnClickListener(null);
    rlCardTypeView = null;
    rlSelectTypeView.setOnClickListener(null);
    rlSelectTypeView = null;
    rlBornView.setOnClickListener(null);
    rlBornView = null;
    rlPassengeTypeView.setOnClickListener(null);
    rlPassengeTypeView = null;
  }
}
