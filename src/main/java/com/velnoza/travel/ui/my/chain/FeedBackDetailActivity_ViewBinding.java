/*
 * ButterKnife binding for FeedBackDetailActivity. The constructor looks up the picker view, the
 * content edit text and the length text by ID in the given root view and assigns them to the
 * activity's fields; unbind sets those fields back to null. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;
import com.velnoza.travel.widget.imageshowpickerview.ImageShowPickerView;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
  private FeedBackDetailActivity target;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or has another view type, and puts the
    // quoted field name in the message.
    target.itPickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'itPickerView'", ImageShowPickerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextleng = Utils.findRequiredViewAsType(source, R.id.tv_textleng, "field 'tvTextleng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDetailActivity target = this.target;
    // The first unbind clears the target reference, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itPickerView = null;
    target.etContent = null;
    target.tvTextleng = null;
  }
}
