/*
 * Connects `ScenicSpotAskQuetionActivity`'s view fields and click handlers to its layout. The
 * constructor looks up each of the four views under a root view and casts it into the target's
 * field. It also keeps the two clickable views and gives them debouncing listeners that forward to
 * `onViewClicked`. `unbind` reverses all of this and may be called only once.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.edittext.ClearableEditText;

public class ScenicSpotAskQuetionActivity_ViewBinding implements Unbinder {
  private ScenicSpotAskQuetionActivity target;

  private View view2131231158;

  private View view2131231430;

  @UiThread
  public ScenicSpotAskQuetionActivity_ViewBinding(ScenicSpotAskQuetionActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicSpotAskQuetionActivity_ViewBinding(final ScenicSpotAskQuetionActivity target,
      View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw if the id is absent or the view has a different type. The text
    // passed in names the field for that error.
    target.mDestinationTv = Utils.findRequiredViewAsType(source, R.id.destination_tv, "field 'mDestinationTv'", TextView.class);
    target.mDestinationEt = Utils.findRequiredViewAsType(source, R.id.destination_et, "field 'mDestinationEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'mIvAgreement' and method 'onViewClicked'");
    target.mIvAgreement = Utils.castView(view, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    // Kept so `unbind` can detach the listener later.
    view2131231158 = view;
    // The debouncing listener ignores rapid repeat clicks before handing the view to
    // `onViewClicked`, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normalize_tv, "field 'mNormalizeTv' and method 'onViewClicked'");
    target.mNormalizeTv = Utils.castView(view, R.id.normalize_tv, "field 'mNormalizeTv'", TextView.class);
    view2131231430 = view;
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
    ScenicSpotAskQuetionActivity target = this.target;
    // Clearing `target` first makes a second `unbind` call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDestinationTv = null;
    target.mDestinationEt = null;
    target.mIvAgreement = null;
    target.mNormalizeTv = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231430.setOnClickListener(null);
    view2131231430 = null;
  }
}
