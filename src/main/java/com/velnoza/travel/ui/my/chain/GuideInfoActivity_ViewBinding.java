/*
 * Binds thirteen views of GuideInfoActivity's layout into the activity's fields, and unbind sets
 * the same thirteen fields back to null. No click listeners are attached here, so unbind has
 * nothing else to detach. The one-argument constructor searches the activity window's decor view;
 * the other searches the view it is given. unbind works once: the target field is cleared on the
 * first call, and a later call throws IllegalStateException.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class GuideInfoActivity_ViewBinding implements Unbinder {
    private GuideInfoActivity target;

    @UiThread
    public GuideInfoActivity_ViewBinding(GuideInfoActivity target) {
        // Uses the window's decor view as the search root, so the ids must be present in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideInfoActivity_ViewBinding(GuideInfoActivity target, View source) {
        // The target is kept only so unbind can clear the same fields later.
        this.target = target;

        // Each lookup fails at once if its id is missing or the view is not of the given class,
        // and the quoted description names the field in the error message.
        target.etUsersimpleName = Utils.findRequiredViewAsType(source, R.id.et_usersimple_name, "field 'etUsersimpleName'", TextView.class);
        target.lvCardType = Utils.findRequiredViewAsType(source, R.id.lv_card_type, "field 'lvCardType'", TextView.class);
        target.rlCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
        target.etUserletter = Utils.findRequiredViewAsType(source, R.id.et_userletter, "field 'etUserletter'", TextView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
        target.etService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'etService'", TextView.class);
        target.tvTplace = Utils.findRequiredViewAsType(source, R.id.tv_tplace, "field 'tvTplace'", TextView.class);
        target.lvGopalce = Utils.findRequiredViewAsType(source, R.id.lv_gopalce, "field 'lvGopalce'", TextView.class);
        target.tvIdcardReupdate = Utils.findRequiredViewAsType(source, R.id.tv_idcard_reupdate, "field 'tvIdcardReupdate'", TextView.class);
        target.imgIdcardFront = Utils.findRequiredViewAsType(source, R.id.img_idcard_front, "field 'imgIdcardFront'", ImageView.class);
        target.imgIdcardBack = Utils.findRequiredViewAsType(source, R.id.img_idcard_back, "field 'imgIdcardBack'", ImageView.class);
        target.imgWorkcardReupdate = Utils.findRequiredViewAsType(source, R.id.img_workcard_reupdate, "field 'imgWorkcardReupdate'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target and clearing the field before the reset makes any second call fail at
        // the null check.
        GuideInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views that belong to the released
        // layout.
        target.etUsersimpleName = null;
        target.lvCardType = null;
        target.rlCardType = null;
        target.etUserletter = null;
        target.etUsername = null;
        target.etPhone = null;
        target.etService = null;
        target.tvTplace = null;
        target.lvGopalce = null;
        target.tvIdcardReupdate = null;
        target.imgIdcardFront = null;
        target.imgIdcardBack = null;
        target.imgWorkcardReupdate = null;
    }
}
