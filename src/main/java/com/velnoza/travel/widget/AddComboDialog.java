/*
 * Shows a form for a package's name, sale start and end dates, days booked ahead and last booking
 * time, and hands the entered text to a callback. The public constructors pick add or edit mode
 * and feed the private one, which fills the views; onClick then routes taps: the date fields open
 * a date picker through pickDate, the cutoff field opens a time picker, cancel closes, and confirm
 * calls the listener without closing. pickDate and DATE_FORMAT are package-visible so the price
 * dialog reuses them.
 */
package com.velnoza.travel.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velnoza.travel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 添加/编辑套餐：名称、销售起止日期、提前预定天数、截止预定时间。
 * 确定只回调，调用方在接口成功后关闭弹框。
 */
public class AddComboDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared with AddComboPriceDialog so both dialogs write and parse dates in the same yyyy-MM-dd
     * form.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private EditText etComboName, etPrebookTime;
    private TextView tvStartTime, tvEndTime, tvEndbookTime;
    // 无数据创建时为true（新增），带数据创建时为false（编辑）
    private final boolean isempty;
    private AddTripCombo addTripCombo;

    public AddComboDialog(Context context) {
        // Passes null for every field; TextView.setText shows null as empty text, so the add form
        // opens blank.
        this(context, null, null, null, null, null, null, true);
    }

    public AddComboDialog(Context context, String tripName, String beginDate, String endDate, String status,
                          String scheduledDays, String scheduledTime) {
        this(context, tripName, beginDate, endDate, status, scheduledDays, scheduledTime, false);
    }

    private AddComboDialog(Context context, String tripName, String beginDate, String endDate, String status,
                           String scheduledDays, String scheduledTime, boolean isempty) {
        super(context);
        this.isempty = isempty;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widgets2_dialog_add_combo);
        ((TextView) findViewById(R.id.tv_title)).setText(isempty ? "添加套餐" : "编辑套餐");
        etComboName = findViewById(R.id.et_combo_name);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        etPrebookTime = findViewById(R.id.et_prebook_time);
        tvEndbookTime = findViewById(R.id.tv_endbook_time);
        // Values are shown as given without checks; an edit caller must pass dates in yyyy-MM-dd
        // so pickDate can reopen on them.
        etComboName.setText(tripName);
        tvStartTime.setText(beginDate);
        tvEndTime.setText(endDate);
        etPrebookTime.setText(scheduledDays);
        tvEndbookTime.setText(scheduledTime);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvEndbookTime.setOnClickListener(this);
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
                pickDate((TextView) v);
                break;
            case R.id.tv_endbook_time:
                pickTime(tvEndbookTime);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Without a listener the tap does nothing; with one, the dialog still stays open
                // until the caller dismisses it.
                if (addTripCombo != null) {
                    // Name and days ahead are trimmed because the user types them; the date and
                    // time texts come from the pickers and are passed as shown, possibly empty.
                    // The last argument is true for add and false for edit, so the callback can
                    // choose between create and update.
                    addTripCombo.invoke(etComboName.getText().toString().trim(), tvStartTime.getText().toString(),
                            tvEndTime.getText().toString(), etPrebookTime.getText().toString().trim(),
                            tvEndbookTime.getText().toString(), isempty);
                }
                break;
        }
    }

    /**
     * 日期选择，结果按 yyyy-MM-dd 写回 TextView；已有日期时从该日期打开。
     */
    static void pickDate(final TextView tv) {
        Calendar c = Calendar.getInstance();
        // An empty field keeps today's date as the starting point.
        if (!TextUtils.isEmpty(tv.getText())) {
            try {
                // Text that does not parse leaves the calendar on today, so the picker still
                // opens.
                c.setTime(DATE_FORMAT.parse(tv.getText().toString()));
            } catch (ParseException ignored) {
            }
        }
        new DatePickerDialog(tv.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1; month index 2 and day 5 are
                // written as 03 and 05 with zero padding.
                tv.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static void pickTime(final TextView tv) {
        new TimePickerDialog(tv.getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                tv.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, 18, 0, true).show();
    }

    /**
     * Receives the texts in form order, then true for add or false for edit.
     */
    public interface AddTripCombo {
        void invoke(String etComboName, String tvStartTime, String tvEndTime, String tvPrebookTime,
                    String tvEndbookTime, boolean isempty);
    }
}
