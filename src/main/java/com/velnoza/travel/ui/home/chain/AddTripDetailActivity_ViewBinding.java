/*
 * Connects the seven view fields of AddTripDetailActivity to the views in its layout, and clears
 * them again later. The one-argument constructor searches the activity window's decor view, and
 * the other searches any given root view. Each lookup fails, naming the field, if the id is
 * missing or has the wrong type. unbind sets the fields and the stored target to null.
 */
package com.velnoza.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class AddTripDetailActivity_ViewBinding implements Unbinder {
  private AddTripDetailActivity target;

  @UiThread
  public AddTripDetailActivity_ViewBinding(AddTripDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTripDetailActivity_ViewBinding(AddTripDetailActivity target, View source) {
    this.target = target;

    target.recycleJson = Utils.findRequiredViewAsType(source, R.id.recycle_json, "field 'recycleJson'", RecyclerView.class);
    target.etShoudKnow = Utils.findRequiredViewAsType(source, R.id.et_shoud_know, "field 'etShoudKnow'", AppCompatEditText.class);
    target.etFreeShow = Utils.findRequiredViewAsType(source, R.id.et_free_show, "field 'etFreeShow'", AppCompatEditText.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'etTip'", AppCompatEditText.class);
    target.mTvBookLen = Utils.findRequiredViewAsType(source, R.id.tv_edit_book_length_add_trip_ac, "field 'mTvBookLen'", TextView.class);
    target.mTvFreeLen = Utils.findRequiredViewAsType(source, R.id.tv_edit_money_length_add_trip_ac, "field 'mTvFreeLen'", TextView.class);
    target.mTvTipLen = Utils.findRequiredViewAsType(source, R.id.tv_edit_tip_length_add_trip_ac, "field 'mTvTipLen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTripDetailActivity target = this.target;
    // The stored target doubles as the bound flag: null means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleJson = null;
    target.etShoudKnow = null;
    target.etFreeShow = null;
    target.etTip = null;
    target.mTvBookLen = null;
    target.mTvFreeLen = null;
    target.mTvTipLen = null;
  }
}
