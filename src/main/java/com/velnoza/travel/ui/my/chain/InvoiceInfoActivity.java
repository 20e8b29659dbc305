/*
 * Shows a read-only invoice detail screen for one invoice record. init binds the views, reads the
 * invoice parcelable from the intent extra "data" and fills each label from it. A string invoice
 * type picks the personal or company label and whether the tax-number row is shown. A numeric
 * delivery type picks the way label through switchWay and whether the address row shows an email
 * or a mailing address.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.ui.home.model.OrderGiftDetailModel;

public class InvoiceInfoActivity extends BaseAct {

    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_head)
    TextView tvInvoiceHead;
    @BindView(R.id.tv_invoice_tax)
    TextView tvInvoiceTax;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_way)
    TextView tvInvoiceWay;
    @BindView(R.id.tv_invoice_phone)
    TextView tvInvoicePhone;
    @BindView(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;
    @BindView(R.id.tv_email_address)
    TextView tvEmailAddress;
    @BindView(R.id.ll_invoice_tax)
    LinearLayout llInvoiceTax;

    /**
     * Invoice record taken from the launching intent; init reads it without a null check, so the
     * intent must carry a parcelable under "data".
     */
    private OrderGiftDetailModel.DataBean.InvoiceBean invoiceData;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invoice_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHasBack();
        setTitle("发票信息");

        invoiceData = getIntent().getParcelableExtra("data");

        // The invoice type is a string code: "1" shows personal and hides the tax-number row, "2"
        // shows company and fills the tax number; any other value leaves the type label and row
        // visibility as the layout set them.
        if ("1".equals(invoiceData.getInvoiceType())) {
            tvInvoiceType.setText("个人");
            llInvoiceTax.setVisibility(View.GONE);
        } else if ("2".equals(invoiceData.getInvoiceType())) {
            tvInvoiceType.setText("企业");
            llInvoiceTax.setVisibility(View.VISIBLE);
            tvInvoiceTax.setText(invoiceData.getNumber());
        }
        tvInvoiceHead.setText(invoiceData.getTitle());
        tvInvoiceContent.setText(invoiceData.getContent());
        tvInvoiceWay.setText(switchWay(invoiceData.getType()) + "");
        tvInvoicePhone.setText(invoiceData.getPhone());
        // Delivery type 1 (electronic) relabels the row as email and shows the email; any other
        // value, including 2 (paper), shows the mailing address instead.
        if (invoiceData.getType() == 1) {
            tvEmailAddress.setText("电子邮箱");
            tvInvoiceAddress.setText(invoiceData.getEmail());
        } else {
            tvEmailAddress.setText("邮寄地址");
            tvInvoiceAddress.setText(invoiceData.getReceivingAddress());
        }
    }

    /**
     * Maps a delivery type to its label: 1 gives electronic invoice, 2 gives paper invoice, and
     * any other value an empty string.
     */
    private String switchWay(int invoiceType) {
        String str = "";
        switch (invoiceType) {
            case 1:
                str = "电子发票";
                break;
            case 2:
                str = "纸质发票";
                break;
        }
        return str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
