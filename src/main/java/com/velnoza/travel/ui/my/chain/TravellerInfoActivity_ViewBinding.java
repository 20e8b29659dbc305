/*
 * Connects each annotated view field of TravellerInfoActivity to its view in the layout, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches a given root. Each id lookup goes through
 * ButterKnife's findRequiredViewAsType, which fails when the view is absent or of the wrong class.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class TravellerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads its null value to detect a repeat call.
   */
  private TravellerInfoActivity target;

  @UiThread
  public TravellerInfoActivity_ViewBinding(TravellerInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravellerInfoActivity_ViewBinding(TravellerInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error ButterKnife raises if this id is missing or is
    // not a TextView.
    target.etUsersimpleName = Utils.findRequiredViewAsType(source, R.id.et_usersimple_name, "field 'etUsersimpleName'", TextView.class);
    target.etUserletter = Utils.findRequiredViewAsType(source, R.id.et_userletter, "field 'etUserletter'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.rlCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", TextView.class);
    target.etNation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'etNation'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSelectType = Utils.findRequiredViewAsType(source, R.id.rl_select_type, "field 'rlSelectType'", RelativeLayout.class);
    target.tvBorn = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'tvBorn'", TextView.class);
    target.rlBorn = Utils.findRequiredViewAsType(source, R.id.rl_born, "field 'rlBorn'", RelativeLayout.class);
    target.tvPassentType = Utils.findRequiredViewAsType(source, R.id.tv_passent_type, "field 'tvPassentType'", TextView.class);
    target.rlPassengeType = Utils.findRequiredViewAsType(source, R.id.rl_passenge_type, "field 'rlPassengeType'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then set to null before any field is cleared, so a second unbind throws
    // the IllegalStateException instead of running again.
    TravellerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fourteen fields the constructor set, matching them one for one.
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
  }
}
