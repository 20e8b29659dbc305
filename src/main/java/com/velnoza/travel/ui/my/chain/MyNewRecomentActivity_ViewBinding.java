/*
 * Binds fourteen views of a MyNewRecomentActivity to its fields by resource id and later clears
 * them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any root view it is given. Each lookup throws at once if the id is
 * missing or the view has a different type, so the layout must contain every id listed. unbind may
 * run only once, because a second call throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class MyNewRecomentActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; it is set to null once unbound, which marks the binding
   * as cleared.
   */
  private MyNewRecomentActivity target;

  @UiThread
  public MyNewRecomentActivity_ViewBinding(MyNewRecomentActivity target) {
    // Searches from the decor view so ids anywhere in the window are found, which means the
    // content layout must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewRecomentActivity_ViewBinding(MyNewRecomentActivity target, View source) {
    this.target = target;

    target.etUsersimpleName = Utils.findRequiredViewAsType(source, R.id.et_usersimple_name, "field 'etUsersimpleName'", ClearableEditText.class);
    target.etCardType = Utils.findRequiredViewAsType(source, R.id.et_card_type, "field 'etCardType'", ClearableEditText.class);
    target.rlCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    target.etUserletter = Utils.findRequiredViewAsType(source, R.id.et_userletter, "field 'etUserletter'", ClearableEditText.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.rlPlace = Utils.findRequiredViewAsType(source, R.id.rl_place, "field 'rlPlace'", RelativeLayout.class);
    target.etWorknum = Utils.findRequiredViewAsType(source, R.id.et_worknum, "field 'etWorknum'", ClearableEditText.class);
    target.tvIdcardReupdate = Utils.findRequiredViewAsType(source, R.id.tv_idcard_reupdate, "field 'tvIdcardReupdate'", TextView.class);
    target.imgIdcardFront = Utils.findRequiredViewAsType(source, R.id.img_idcard_front, "field 'imgIdcardFront'", ImageView.class);
    target.imgIdcardBack = Utils.findRequiredViewAsType(source, R.id.img_idcard_back, "field 'imgIdcardBack'", ImageView.class);
    // This field is bound as a TextView, so the view at this id must be a TextView or the lookup
    // throws.
    target.imgWorkcardReupdate = Utils.findRequiredViewAsType(source, R.id.img_workcard_reupdate, "field 'imgWorkcardReupdate'", TextView.class);
    target.imgCardWorking = Utils.findRequiredViewAsType(source, R.id.img_card_working, "field 'imgCardWorking'", ImageView.class);
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ckAgree'", CheckBox.class);
    target.leaveUpdata = Utils.findRequiredViewAsType(source, R.id.leave_updata, "field 'leaveUpdata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewRecomentActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeated call fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views after teardown.
    target.etUsersimpleName = null;
    target.etCardType = null;
    target.rlCardType = null;
    target.etUserletter = null;
    target.tvPlace = null;
    target.rlPlace = null;
    target.etWorknum = null;
    target.tvIdcardReupdate = null;
    target.imgIdcardFront = null;
    target.imgIdcardBack = null;
    target.imgWorkcardReupdate = null;
    target.imgCardWorking = null;
    target.ckAgree = null;
    target.leaveUpdata = null;
  }
}
