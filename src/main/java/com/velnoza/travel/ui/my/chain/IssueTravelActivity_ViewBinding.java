/*
 * Binds eleven views of an IssueTravelActivity layout to its fields and sends clicks on four of
 * them to the activity's onViewClicked(View). The constructor looks up each id under the source
 * view and casts it to the field's type. It keeps the four click-wired views in its own fields so
 * unbind() can detach their listeners. unbind() clears the activity's view fields and those
 * listeners, and a second call throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class IssueTravelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind() sets this to null and uses it to detect a
   * second call.
   */
  private IssueTravelActivity target;

  /**
   * The four click-wired views are kept here so unbind() can remove their listeners without going
   * through the target's fields.
   */
  private View lvDestinationView;
  private View tvPackageManageView;
  private View imgAddView;
  private View imgContentView;

  @UiThread
  public IssueTravelActivity_ViewBinding(IssueTravelActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueTravelActivity_ViewBinding(final IssueTravelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception carrying the quoted description if the id is
    // absent or the view is not of the given class, so layout ids and field types must match.
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.teText = Utils.findRequiredViewAsType(source, R.id.te_text, "field 'teText'", TextView.class);
    target.viewDiv = Utils.findRequiredView(source, R.id.view_div, "field 'viewDiv'");
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'etTheme'", ClearableEditText.class);
    // Click-wired views are found as plain View first and then cast for the field; the uncast View
    // is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.lv_destination, "field 'lvDestination' and method 'onViewClicked'");
    target.lvDestination = Utils.castView(view, R.id.lv_destination, "field 'lvDestination'", LinearLayout.class);
    lvDestinationView = view;
    // The debouncing listener drops rapid repeat clicks. All four views call the same
    // onViewClicked, which gets the clicked view and must tell them apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_manage, "field 'tvPackageManage' and method 'onViewClicked'");
    target.tvPackageManage = Utils.castView(view, R.id.tv_package_manage, "field 'tvPackageManage'", TextView.class);
    tvPackageManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTravelCode = Utils.findRequiredViewAsType(source, R.id.tv_travel_code, "field 'tvTravelCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content, "field 'imgContent' and method 'onViewClicked'");
    target.imgContent = Utils.castView(view, R.id.img_content, "field 'imgContent'", ImageView.class);
    imgContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueTravelActivity target = this.target;
    // Reading target and then nulling it makes unbind single-use, because a second call reaches
    // this check with null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDestination = null;
    target.teText = null;
    target.viewDiv = null;
    target.etContent = null;
    target.tvTextCount = null;
    target.etTheme = null;
    target.lvDestination = null;
    target.tvPackageManage = null;
    target.tvTravelCode = null;
    target.imgAdd = null;
    target.imgContent = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    lvDestinationView.setOnClickListener(null);
    lvDestinationView = null;
    tvPackageManageView.setOnClickListener(null);
    tvPackageManageView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgContentView.setOnClickListener(null);
    imgContentView = null;
  }
}
