/*
 * Connects the views of the LoginActivity2 layout to the activity's fields, and sends taps on
 * twelve of them to a single onViewClicked(View) handler in the activity. The constructor finds
 * each required id under the source view, casts it to the field's declared widget type and assigns
 * it. For each clickable view it also keeps the raw View in a private field so the listener can be
 * removed later. unbind() undoes this: it nulls every activity field, then detaches and forgets
 * each listener. The layout must already be set before binding, and unbinding works only once; a
 * second call throws.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null and then treats that null as
   * the "already unbound" marker.
   */
  private LoginActivity2 target;

  /**
   * Raw references to each view that got a click listener, kept only so unbind() can call
   * setOnClickListener(null) on them. Lookup-only fields such as etName need no such reference.
   */
  private View tvTypeNiubaiView;
  private View tvTypePhoneView;
  private View tvSureView;
  private View tvRegistView;
  private View tvForgetPwdView;
  private View tvSendcodeView;
  private View tvWeixinLoginView;
  private View tvQqLoginView;
  private View tvWeiboLoginView;
  private View tvYunLoginView;
  private View icPwsVisiableView;
  private View icPwsUnvisiableView;

  /**
   * Form for activities: it searches the whole window through its decor view, so setContentView
   * must have run first or the required lookups throw.
   */
  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against the given root view. findRequiredView throws IllegalStateException naming the
   * field if the id is absent, and castView throws if the view is not the declared type. A layout
   * change therefore fails here instead of later as a null.
   */
  @UiThread
  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast for the activity field, saved for unbind(),
    // then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_type_niubai, "field 'tvTypeNiubai' and method 'onViewClicked'");
    target.tvTypeNiubai = Utils.castView(view, R.id.tv_type_niubai, "field 'tvTypeNiubai'", TextView.class);
    tvTypeNiubaiView = view;
    // Butter Knife's debouncing listener drops further clicks on any view it binds until the
    // re-enable it posts to the main thread has run. A fast double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the tapped view, so onViewClicked has to
        // tell them apart by p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_phone, "field 'tvTypePhone' and method 'onViewClicked'");
    target.tvTypePhone = Utils.castView(view, R.id.tv_type_phone, "field 'tvTypePhone'", TextView.class);
    tvTypePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup-only fields: bound and type-checked here but given no listener, so unbind() simply
    // nulls them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.imageDeleteName = Utils.findRequiredViewAsType(source, R.id.image_delete_name, "field 'imageDeleteName'", ImageView.class);
    target.lvLogintypeNumber = Utils.findRequiredViewAsType(source, R.id.lv_logintype_number, "field 'lvLogintypeNumber'", LinearLayout.class);
    target.lvLogintypePhone = Utils.findRequiredViewAsType(source, R.id.lv_logintype_phone, "field 'lvLogintypePhone'", LinearLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.imageDeletePsw = Utils.findRequiredViewAsType(source, R.id.image_delete_psw, "field 'imageDeletePsw'", ImageView.class);
    target.lvLogintypePws = Utils.findRequiredViewAsType(source, R.id.lv_logintype_pws, "field 'lvLogintypePws'", LinearLayout.class);
    target.lvLogintypePhonePws = Utils.findRequiredViewAsType(source, R.id.lv_logintype_phone_pws, "field 'lvLogintypePhonePws'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // rememberPassword, tvLoginPswForget and tvLoginRegist are looked up only, so taps on them do
    // not reach onViewClicked through this class. This differs from tvRegist and tvForgetPwd,
    // which get listeners below.
    target.rememberPassword = Utils.findRequiredViewAsType(source, R.id.remember_password, "field 'rememberPassword'", TextView.class);
    target.tvLoginPswForget = Utils.findRequiredViewAsType(source, R.id.tv_login_psw_forget, "field 'tvLoginPswForget'", TextView.class);
    target.tvLoginRegist = Utils.findRequiredViewAsType(source, R.id.tv_login_regist, "field 'tvLoginRegist'", TextView.class);
    target.lvLoginMessage = Utils.findRequiredViewAsType(source, R.id.lv_login_message, "field 'lvLoginMessage'", LinearLayout.class);
    target.lvTip = Utils.findRequiredViewAsType(source, R.id.lv_tip, "field 'lvTip'", LinearLayout.class);
    target.lvLoginOtherplant = Utils.findRequiredViewAsType(source, R.id.lv_login_otherplant, "field 'lvLoginOtherplant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and phone-password inputs are plain lookups with no click routing.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPhwps = Utils.findRequiredViewAsType(source, R.id.et_login_phwps, "field 'etLoginPhwps'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendcode' and method 'onViewClicked'");
    target.tvSendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendcode'", TextView.class);
    tvSendcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_login, "field 'tvWeixinLogin' and method 'onViewClicked'");
    target.tvWeixinLogin = Utils.castView(view, R.id.tv_weixin_login, "field 'tvWeixinLogin'", TextView.class);
    tvWeixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_login, "field 'tvQqLogin' and method 'onViewClicked'");
    target.tvQqLogin = Utils.castView(view, R.id.tv_qq_login, "field 'tvQqLogin'", TextView.class);
    tvQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo_login, "field 'tvWeiboLogin' and method 'onViewClicked'");
    target.tvWeiboLogin = Utils.castView(view, R.id.tv_weibo_login, "field 'tvWeiboLogin'", TextView.class);
    tvWeiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yun_login, "field 'tvYunLogin' and method 'onViewClicked'");
    target.tvYunLogin = Utils.castView(view, R.id.tv_yun_login, "field 'tvYunLogin'", TextView.class);
    tvYunLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both password-visibility icons are ImageViews, so castView checks them against ImageView
    // rather than TextView; a layout that swaps the widget type throws here.
    view = Utils.findRequiredView(source, R.id.ic_pws_visiable, "field 'icPwsVisiable' and method 'onViewClicked'");
    target.icPwsVisiable = Utils.castView(view, R.id.ic_pws_visiable, "field 'icPwsVisiable'", ImageView.class);
    icPwsVisiableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pws_unvisiable, "field 'icPwsUnvisiable' and method 'onViewClicked'");
    target.icPwsUnvisiable = Utils.castView(view, R.id.ic_pws_unvisiable, "field 'icPwsUnvisiable'", ImageView.class);
    icPwsUnvisiableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is read into a local and the field is cleared first. The field resets below still
   * reach the activity, while a repeated call hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy; any later use of
    // them in the activity sees null.
    target.tvTypeNiubai = null;
    target.tvTypePhone = null;
    target.etName = null;
    target.imageDeleteName = null;
    target.lvLogintypeNumber = null;
    target.lvLogintypePhone = null;
    target.etPsw = null;
    target.imageDeletePsw = null;
    target.lvLogintypePws = null;
    target.lvLogintypePhonePws = null;
    target.tvSure = null;
    target.cb = null;
    target.rememberPassword = null;
    target.tvLoginPswForget = null;
    target.tvLoginRegist = null;
    target.lvLoginMessage = null;
    target.lvTip = null;
    target.lvLoginOtherplant = null;
    target.tvRegist = null;
    target.tvForgetPwd = null;
    target.etLoginPhone = null;
    target.etLoginPhwps = null;
    target.tvSendcode = null;
    target.tvWeixinLogin = null;
    target.tvQqLogin = null;
    target.tvWeiboLogin = null;
    target.tvYunLogin = null;
    target.icPwsVisiable = null;
    target.icPwsUnvisiable = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // target, so a surviving view would otherwise keep the activity reachable and could still call
    // onViewClicked after unbinding.
    tvTypeNiubaiView.setOnClickListener(null);
    tvTypeNiubaiView = null;
    tvTypePhoneView.setOnClickListener(null);
    tvTypePhoneView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvSendcodeView.setOnClickListener(null);
    tvSendcodeView = null;
    tvWeixinLoginView.setOnClickListener(null);
    tvWeixinLoginView = null;
    tvQqLoginView.setOnClickListener(null);
    tvQqLoginView = null;
    tvWeiboLoginView.setOnClickListener(null);
    tvWeiboLoginView = null;
    tvYunLoginView.setOnClickListener(null);
    tvYunLoginView = null;
    icPwsVisiableView.setOnClickListener(null);
    icPwsVisiableView = null;
    icPwsUnvisiableView.setOnClickListener(null);
    icPwsUnvisiableView = null;
  }
}
