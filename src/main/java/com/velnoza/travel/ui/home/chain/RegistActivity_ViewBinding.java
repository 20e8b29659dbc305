/*
 * Wires RegistActivity's registration form. Six views are bound only as fields, and five more are
 * bound as fields with all their clicks sent to the single onViewClicked. unbind first nulls every
 * field on the activity, then strips the click listeners from the five views it kept; after that,
 * the binding cannot be used again.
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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * One field per clickable view, held only so that unbind can detach its listener. All five are
   * set in the constructor and cleared in unbind.
   */
  private View icPwsVisiableView;

  private View icPwsUnvisiableView;

  private View tvRegistAgreedView;

  private View tvSureView;

  private View tvSendcodeView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. Its description string names
    // the field and the method, so that failure says what was being bound.
    view = Utils.findRequiredView(source, R.id.ic_pws_visiable, "field 'icPwsVisiable' and method 'onViewClicked'");
    target.icPwsVisiable = Utils.castView(view, R.id.ic_pws_visiable, "field 'icPwsVisiable'", ImageView.class);
    icPwsVisiableView = view;
    // Both visibility icons share onViewClicked, so the activity must tell them apart by the id of
    // the view it receives.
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
    // Plain field bindings also check the type: a layout that turns et_psw into another widget
    // class fails here instead of at first use.
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.cbAgreed = Utils.findRequiredViewAsType(source, R.id.cb_agreed, "field 'cbAgreed'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_agreed, "field 'tvRegistAgreed' and method 'onViewClicked'");
    target.tvRegistAgreed = Utils.castView(view, R.id.tv_regist_agreed, "field 'tvRegistAgreed'", TextView.class);
    tvRegistAgreedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAgreed = Utils.findRequiredViewAsType(source, R.id.ll_agreed, "field 'llAgreed'", LinearLayout.class);
    target.etSugistPerson = Utils.findRequiredViewAsType(source, R.id.et_sugist_person, "field 'etSugistPerson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhonePsws = Utils.findRequiredViewAsType(source, R.id.et_phone_psws, "field 'etPhonePsws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendcode' and method 'onViewClicked'");
    target.tvSendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendcode'", TextView.class);
    tvSendcodeView = view;
    // Clicks go through DebouncingOnClickListener, which ignores further clicks on any debounced
    // view until the main thread has handled the accepted one. A double tap on send-code therefore
    // makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A null target means unbind already ran; throwing stops a second call from touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icPwsVisiable = null;
    target.icPwsUnvisiable = null;
    target.etPsw = null;
    target.cbAgreed = null;
    target.tvRegistAgreed = null;
    target.llAgreed = null;
    target.etSugistPerson = null;
    target.tvSure = null;
    target.etPhonePsws = null;
    target.tvSendcode = null;
    target.etName = null;

    // Listener removal uses the saved views because the activity's own fields were set to null
    // just above.
    icPwsVisiableView.setOnClickListener(null);
    icPwsVisiableView = null;
    icPwsUnvisiableView.setOnClickListener(null);
    icPwsUnvisiableView = null;
    tvRegistAgreedView.setOnClickListener(null);
    tvRegistAgreedView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSendcodeView.setOnClickListener(null);
    tvSendcodeView = null;
  }
}
