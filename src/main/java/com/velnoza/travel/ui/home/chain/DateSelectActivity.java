/*
 * Shows a scrolling month calendar starting at the current month and returns the user's choice to
 * the caller through setResult. Callers start it through the newIntance overloads, which put
 * preDate, date, tag, isMulitChoose and optionally type or isInvalidToDay into the intent. init
 * reads these extras, builds a DayPickerView.DataModel from today's date and them, and hands it to
 * the picker along with a DatePickerController. Single mode returns the picked day as extra
 * "date"; range mode returns the first and last picked days as "startDate" and "endDate", all as
 * zero-padded year-month-day text.
 */
package com.velnoza.travel.ui.home.chain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.SimpleMonthAdapter;
import com.velnoza.travel.widget.DayPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectActivity extends BaseAct {
    /**
     * Values for the optional "type" extra; only MULTY_DATE changes the screen, giving it a batch
     * title and a right toolbar label.
     */
    public static int SELECT_DATE = 1;
    public static int MULTY_DATE = 2;

    private DayPickerView dayPickerView;
    /**
     * Chooses single-day or range mode, and so decides which DatePickerController callback
     * finishes the screen.
     */
    private boolean isMulitChooseData;
    private String preDate;
    private String date;
    /**
     * Caller-chosen mode number. Tag 7 sizes the calendar to the next 60 days, tags 1 and 7 skip
     * preDate parsing, and the value also goes to the picker as passNumTag.
     */
    private int tag;
    private boolean isInvalidToDay;

    @Override
    protected void init(Bundle saveInstanceState) {
        setTitle("选择日期");
        setHasBack();
        dayPickerView = findViewById(R.id.dpv_calendar);
        if (getIntent() != null) {
            // Missing extras fall back to range mode, tag 1 and today being selectable.
            isMulitChooseData = getIntent().getBooleanExtra("isMulitChoose", true);
            preDate = getIntent().getStringExtra("preDate");
            date = getIntent().getStringExtra("date");
            tag = getIntent().getIntExtra("tag", 1);
            isInvalidToDay = getIntent().getBooleanExtra("isInvalidToDay", false);
        }

        DayPickerView.DataModel dataModel = new DayPickerView.DataModel();
        // Calendar months are zero-based, which is the convention CalendarDay follows here, since
        // months parsed from text below are reduced by 1.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        dataModel.yearStart = calendar.get(Calendar.YEAR);
        dataModel.monthStart = calendar.get(Calendar.MONTH);
        dataModel.dayStart = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendar1 = (Calendar) Calendar.getInstance().clone();
        // Today plus 59 days is the last day of a 60-day window; only its month is used.
        calendar1.add(Calendar.DAY_OF_MONTH, 59);
        dataModel.monthEnd = calendar1.get(Calendar.MONTH);
        // For tag 7 the month count runs from today's month through that end month, adding 12 when
        // the window crosses a year end. With today in March (2) and the end in May (4), the count
        // is 4 - 2 + 1 = 3. With today in November (10) and the end in January (0), it is 0 - 10 +
        // 13 = 3. Other tags always get 5 months.
        if (tag == 7) {
            if (dataModel.monthEnd > dataModel.monthStart) {
                dataModel.monthCount = dataModel.monthEnd - dataModel.monthStart + 1;
            } else {
                dataModel.monthCount = dataModel.monthEnd - dataModel.monthStart + 13;
            }
        } else {
            dataModel.monthCount = 5;
        }
        // Day-count limits handed to the picker: at least 1, and at most 50 for tag 7 or 160
        // otherwise.
        dataModel.leastDaysNum = 1;
        if (tag == 7) {
            dataModel.mostDaysNum = 50;
        } else {
            dataModel.mostDaysNum = 160;
        }
        if (isInvalidToDay) {
            // When today must be blocked, it becomes the only entry of invalidDays.
            List<SimpleMonthAdapter.CalendarDay> calendarDays = new ArrayList<>();
            Log.e("66666", calendar.get(Calendar.YEAR) + "  " + calendar.get(Calendar.MONTH) + "   " + calendar.get(Calendar.DAY_OF_MONTH));
            SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendarDays.add(calendarDay);
            dataModel.invalidDays = calendarDays;
        }

        if (tag != 1 && tag != 7) {
            // For tags other than 1 and 7, preDate must be non-null text of three dash-separated
            // numbers, year-month-day. The month part is reduced by 1 to match CalendarDay (3
            // becomes 2), and the result becomes preSelectedDay.
            String[] reDateInfos = preDate.split("-");
            dataModel.preSelectedDay = new SimpleMonthAdapter.SelectedDays<>(new SimpleMonthAdapter.CalendarDay(Integer.valueOf(reDateInfos[0]), Integer.valueOf(reDateInfos[1]) - 1, Integer.valueOf(reDateInfos[2])));
        }


        // date must be non-null. One piece means a single day, and two pieces joined by "@" mean
        // the start and end of a range; any other count leaves nothing selected. An empty string
        // still splits into one empty piece, which is why the single case also checks isEmpty.
        String[] SelectDate = date.split("@");
        if (SelectDate.length == 1) {
            if (!TextUtils.isEmpty(date)) {
                String[] dateInfos = SelectDate[0].split("-");
                SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay(Integer.valueOf(dateInfos[0]), Integer.valueOf(dateInfos[1]) - 1, Integer.valueOf(dateInfos[2]));
                SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = new SimpleMonthAdapter.SelectedDays<>(calendarDay);
                dataModel.selectedDay = selectedDays;
            }

        } else if (SelectDate.length == 2) {
            String[] startDateInfos = SelectDate[0].split("-");
            String[] endDateInfos = SelectDate[1].split("-");
            SimpleMonthAdapter.CalendarDay calendarDayStart = new SimpleMonthAdapter.CalendarDay(Integer.valueOf(startDateInfos[0]), Integer.valueOf(startDateInfos[1]) - 1, Integer.valueOf(startDateInfos[2]));
            SimpleMonthAdapter.CalendarDay calendarDayEnd = new SimpleMonthAdapter.CalendarDay(Integer.valueOf(endDateInfos[0]), Integer.valueOf(endDateInfos[1]) - 1, Integer.valueOf(endDateInfos[2]));
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = new SimpleMonthAdapter.SelectedDays<>(calendarDayStart, calendarDayEnd);
            dataModel.selectedDays = selectedDays;
        }
        dataModel.passNumTag = tag;
        // Only the callback matching the current mode acts: single mode responds to
        // onDayOfMonthSelected and range mode to onDateRangeSelected, and the other is ignored.
        dayPickerView.setParameter(dataModel, new DatePickerController() {
            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay selectedDay) {
                if (!isMulitChooseData) {
                    // The month is turned back to 1-based, and month and day are padded to two
                    // digits, so month 2 day 5 gives "03" and "05".
                    String mouthData = (selectedDay.getMonth() + 1) + "";
                    String dayData = selectedDay.getDay() + "";
                    if (Integer.valueOf(mouthData) < 10)
                        mouthData = "0" + mouthData;
                    if (Integer.valueOf(dayData) < 10)
                        dayData = "0" + dayData;

                    String date = selectedDay.getYear() + "-" + mouthData + "-" + dayData;
                    Intent intent = new Intent();
                    intent.putExtra("date", date);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays) {
                if (isMulitChooseData) {
                    // The first and last list entries become start and end, padded as in single
                    // mode; a one-day list gives equal start and end.
                    String startMouthData = (selectedDays.get(0).getMonth() + 1) + "";
                    String startDayData = selectedDays.get(0).getDay() + "";
                    String endMouthData = (selectedDays.get(selectedDays.size() - 1).getMonth() + 1) + "";
                    String endDayData = selectedDays.get(selectedDays.size() - 1).getDay() + "";
                    if (Integer.valueOf(startMouthData) < 10)
                        startMouthData = "0" + startMouthData;
                    if (Integer.valueOf(startDayData) < 10)
                        startDayData = "0" + startDayData;
                    if (Integer.valueOf(endMouthData) < 10)
                        endMouthData = "0" + endMouthData;
                    if (Integer.valueOf(endDayData) < 10)
                        endDayData = "0" + endDayData;
                    String startDate = selectedDays.get(0).getYear() + "-" + startMouthData + "-" + startDayData;
                    String endDate = selectedDays.get(selectedDays.size() - 1).getYear() + "-" + endMouthData + "-" + endDayData;
                    Intent intent = new Intent();
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }

            @Override
            public void alertSelectedFail(String message) {
                // A refused selection only shows the picker's message, and the screen stays open.
                ToastUtils.showShort(message);
            }
        });


        // Only the overload taking an int type puts this extra; every other launch reads 0.
        int type = getIntent().getIntExtra("type", 0);
        if (type == MULTY_DATE) {
            setTitle("批量日期");
            setBarRightText("完成", Color.parseColor("#ff626566"));
        }

    }


    /**
     * Builds ten CalendarDay items tagged "10" + i, on consecutive days from day 12 of one fixed
     * year and month.
     */
    private ArrayList<SimpleMonthAdapter.CalendarDay> getTags() {
        ArrayList<SimpleMonthAdapter.CalendarDay> tags = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SimpleMonthAdapter.CalendarDay c = new SimpleMonthAdapter.CalendarDay();
            c.setTag("10" + i);
            c.setDay(2018, 9, i + 12);
            tags.add(c);
        }
        return tags;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_date_select;
    }


    /**
     * This overload and the Fragment one put only the five common extras, leaving type at 0 and
     * isInvalidToDay at false.
     */
    public static void newIntance(Activity act, String preDate, String date, int tag, boolean isMulitChoose, int requestCode) {
        Log.e("preDate", "preDate" + preDate + "----------------date" + date);
        Intent intent = new Intent(act, DateSelectActivity.class);
        intent.putExtra("preDate", preDate);
        intent.putExtra("date", date);
        intent.putExtra("tag", tag);
        intent.putExtra("isMulitChoose", isMulitChoose);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting from the fragment sends the result to that fragment's onActivityResult with
     * requestCode.
     */
    public static void newIntance(Fragment fragment, String preDate, String date, int tag, boolean isMulitChoose, int requestCode) {
        Log.e("preDate", "preDate" + preDate + "----------------date" + date);
        Intent intent = new Intent(fragment.getActivity(), DateSelectActivity.class);
        intent.putExtra("preDate", preDate);
        intent.putExtra("date", date);
        intent.putExtra("tag", tag);
        intent.putExtra("isMulitChoose", isMulitChoose);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Adds "type"; passing MULTY_DATE switches the title and the right label.
     */
    public static void newIntance(Activity act, String preDate, String date, int tag, boolean isMulitChoose, int requestCode, int type) {
        Log.e("preDate", "preDate" + preDate + "----------------date" + date);
        Intent intent = new Intent(act, DateSelectActivity.class);
        intent.putExtra("preDate", preDate);
        intent.putExtra("date", date);
        intent.putExtra("tag", tag);
        intent.putExtra("isMulitChoose", isMulitChoose);
        intent.putExtra("type", type);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds "isInvalidToDay"; true puts today into the picker's invalidDays.
     */
    public static void newIntance(Activity act, String preDate, String date, int tag, boolean isMulitChoose, int requestCode, boolean isInvalidToDay) {
        Log.e("preDate", "preDate" + preDate + "----------------date" + date);
        Intent intent = new Intent(act, DateSelectActivity.class);
        intent.putExtra("preDate", preDate);
        intent.putExtra("date", date);
        intent.putExtra("tag", tag);
        intent.putExtra("isMulitChoose", isMulitChoose);
        intent.putExtra("isInvalidToDay", isInvalidToDay);
        act.startActivityForResult(intent, requestCode);
    }
}
