/*
 * Binds and releases the views of the invoice detail screen for ButterKnife. The constructor looks
 * up each view by id under a root view and stores it in the matching activity field. unbind nulls
 * those fields and drops the activity, so each binder can be unbound once.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  private InvoiceInfoActivity target;

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.tv_invoice_head, "field 'tvInvoiceHead'", TextView.class);
    target.tvInvoiceTax = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax, "field 'tvInvoiceTax'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoiceWay = Utils.findRequiredViewAsType(source, R.id.tv_invoice_way, "field 'tvInvoiceWay'", TextView.class);
    target.tvInvoicePhone = Utils.findRequiredViewAsType(source, R.id.tv_invoice_phone, "field 'tvInvoicePhone'", TextView.class);
    target.tvInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_invoice_address, "field 'tvInvoiceAddress'", TextView.class);
    target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'tvEmailAddress'", TextView.class);
    target.llInvoiceTax = Utils.findRequiredViewAsType(source, R.id.ll_invoice_tax, "field 'llInvoiceTax'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binder's reference to the activity before its fields are cleared.
    this.target = null;

    // After this point the activity's view fields are null, so code that touches them after unbind
    // would fail.
    target.tvInvoiceType = null;
    target.tvInvoiceHead = null;
    target.tvInvoiceTax = null;
    target.tvInvoiceContent = null;
    target.tvInvoiceWay = null;
    target.tvInvoicePhone = null;
    target.tvInvoiceAddress = null;
    target.tvEmailAddress = null;
    target.llInvoiceTax = null;
  }
}
