/*
 * Dialog for editing a price, with an "invalid" checkbox. Confirm checks the price text; a valid
 * price goes to the ChangePrice callback together with the checkbox state and the dialog closes. A
 * bad price shows a toast and keeps the dialog open.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.ToastUtils;

/**
 * 修改所选日期的价格，或把这些日期设为无效（停售）。
 */
public class ChangePriceDialog extends Dialog implements View.OnClickListener {
    private final ChangePrice changePrice;
    private EditText etPrice;
    private CheckBox cbInvalid;

    public ChangePriceDialog(Context context, ChangePrice changePrice) {
        super(context);
        this.changePrice = changePrice;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widgets2_dialog_change_price);
        etPrice = findViewById(R.id.et_price);
        cbInvalid = findViewById(R.id.cb_invalid);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // The trimmed text must be digits with an optional dot and one or two decimals: "12",
            // "12.5" and "12.50" pass, while "12.", ".5", "12.345" and empty text fail.
            String price = etPrice.getText().toString().trim();
            // 调用方总会把价格换算成分，无效时也需要价格
            if (!price.matches("\\d+(\\.\\d{1,2})?")) {
                ToastUtils.showShort("请输入正确的价格");
                return;
            }
            changePrice.iseffective(cbInvalid.isChecked(), price);
        }
        dismiss();
    }

    public interface ChangePrice {
        /**
         * @param b true 表示设为无效
         */
        void iseffective(boolean b, String price);
    }
}
