/*
 * Collects a price and a start and end date, checks only the price format, and passes the price
 * plus each date both as a parsed Date and as its original text to a callback. Dates are picked
 * through AddComboDialog.pickDate and parsed with its DATE_FORMAT, so both dialogs share one date
 * form; as in that dialog, confirm leaves closing to the caller.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.ToastUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * 按日期段设置套餐价格：价格（元）与起止日期。确定只回调，调用方在接口成功后关闭弹框。
 */
public class AddComboPriceDialog extends Dialog implements View.OnClickListener {
    private EditText etPrice;
    private TextView tvStartTime, tvEndTime;
    private AddTripCombo addTripCombo;

    public AddComboPriceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widgets2_dialog_combo_price);
        etPrice = findViewById(R.id.et_price);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setAddTripCombo(AddTripCombo addTripCombo) {
        this.addTripCombo = addTripCombo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                AddComboDialog.pickDate((TextView) v);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String price = etPrice.getText().toString().trim();
                // Accepts digits with an optional dot and one or two decimals: 12, 12.5 and 12.50
                // pass, while empty, .5, 12. and 12.345 are rejected with a toast and no callback.
                if (!price.matches("\\d+(\\.\\d{1,2})?")) {
                    ToastUtils.showShort("请输入正确的价格");
                } else if (addTripCombo != null) {
                    String start = tvStartTime.getText().toString();
                    String end = tvEndTime.getText().toString();
                    // No check that both dates are set or in order; an unset date arrives as null
                    // beside its empty text.
                    addTripCombo.invoke(price, toDate(start), toDate(end), start, end);
                }
                break;
        }
    }

    /**
     * Returns null for empty or unparsable text instead of throwing, so the callback must handle a
     * null date.
     */
    private static Date toDate(String text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            return AddComboDialog.DATE_FORMAT.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public interface AddTripCombo {
        void invoke(String price, Date startDate, Date endDate, String startText, String endText);
    }
}
