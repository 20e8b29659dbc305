/*
 * Collects a custom trip request (departure city, destination, stay dates, adult and child counts,
 * and a budget) and forwards it as String extras to ContactActivity. The departure city comes from
 * SPCache, the destination from a DestinationSelectCityModel event on EventBus, the dates from a
 * DateSelectActivity result, the traveller counts from a two-wheel bottom dialog, and the budget
 * from a seek bar. The fields are shared state. startDate and endDate feed both the night-count
 * label and the travelDays extra. typeStr, typeStr2 and budget are read only when the confirm view
 * is clicked.
 */
package com.velnoza.travel.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DateUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.ContactActivity;
import com.velnoza.travel.ui.home.chain.DateSelectActivity;
import com.velnoza.travel.ui.home.chain.DestinationActivity;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.widget.BottomDialog;
import com.velnoza.travel.widget.WheelViewSex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomFragment extends BaseFra implements BaseView {
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.reffer_destination_tv)
    TextView mRefferDestinationTv;
    @BindView(R.id.tv_destination)
    TextView mTvDestination;
    @BindView(R.id.des_time_tv)
    TextView mDesTimeTv;
    @BindView(R.id.enter_time_tv)
    TextView mEnterTimeTv;
    @BindView(R.id.enter_week_day_tv)
    TextView mEnterWeekDayTv;
    @BindView(R.id.total_day_tv)
    TextView mTotalDayTv;
    @BindView(R.id.des_leave_time_tv)
    TextView mDesLeaveTimeTv;
    @BindView(R.id.leave_time_tv)
    TextView mLeaveTimeTv;
    @BindView(R.id.leave_week_day_tv)
    TextView mLeaveWeekDayTv;
    @BindView(R.id.select_time_rl)
    RelativeLayout mSelectTimeRl;
    @BindView(R.id.parent_tv)
    TextView mParentTv;
    @BindView(R.id.child_tv)
    TextView mChildTv;
    @BindView(R.id.range_price_tv)
    TextView mRangePriceTv;
    @BindView(R.id.sb_price)
    AppCompatSeekBar mSbPrice;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private Unbinder mUnbinder;

    /**
     * Both dates must be in yyyy-MM-dd form, because setTotalDayTv and getTotalDay parse them with
     * that pattern and init displays them from character 5 onward.
     */
    private String startDate = DateUtil.getStringDate();
    private String endDate = DateUtil.addDateDay(1, "yyyy-MM-dd");
    /**
     * Request code given to DateSelectActivity; a result carrying it replaces both dates in
     * onActivityResult.
     */
    public static int RequestCodeStartDate = 100;
    /**
     * Request code whose result sets only the end date and pairs it with the start date cached in
     * SPCache.
     */
    public static int RequestCodeEndDate = 101;


    private String TAG = "PrivateCustomActivity";

    private String locationName;
    private String destinationName;
    private String destinationId;
    /**
     * Copied straight from the seek bar progress, so it ranges from 0 to maxProgress; it is sent
     * as the budget extra.
     */
    private int budget;
    /**
     * positionType and typeStr hold the committed adult choice. positionTypeRecord and
     * endSelectTypeStr hold what the open dialog's wheel last settled on, until the positive
     * button commits it. typeStr starts at "1", which matches position 0 of initTypeDatas.
     */
    private int positionType = 0;
    private int positionTypeRecord = 0;
    private String endSelectTypeStr = "";
    private String typeStr = "1";
    private boolean isChangeType;
    /**
     * The same committed and pending pair for the child wheel; typeStr2 starts at "0", the first
     * entry of initTypeDatas2.
     */
    private int positionType2 = 0;
    private int positionTypeRecord2 = 0;
    private String endSelectTypeStr2 = "";
    private String typeStr2 = "0";
    private boolean isChangeType2;
    /**
     * Upper bound of the seek bar; progress exactly at this value shows an open-ended label
     * instead of the number.
     */
    private int maxProgress = 10000;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before any line below touches them. The binding targets
        // loadingPageView from BaseFra, and the Unbinder is kept so onDestroy can release it.
        mUnbinder = ButterKnife.bind(this, loadingPageView);
        // The departure label keeps its layout text when no city is cached under "cityName".
        locationName = SPCache.getString("cityName", "");
        if (!TextUtils.isEmpty(locationName)) {
            mRefferDestinationTv.setText(locationName);
        }
        // substring(5) drops the year and dash of a yyyy-MM-dd string, so a 10-character date is
        // shown as its 5-character month-day part.
        mEnterTimeTv.setText(startDate.substring(5, startDate.length()));
        mEnterWeekDayTv.setText(DateUtils.getWeek(startDate));
        mLeaveTimeTv.setText(endDate.substring(5, startDate.length()));
        mLeaveWeekDayTv.setText(DateUtils.getWeek(endDate));
        setTotalDayTv(startDate, endDate);

        mSbPrice.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        // Progress runs from 0 to 10000, the same value onProgressChanged compares against for the
        // open-ended label.
        mSbPrice.setMax(maxProgress);
        // Registration lets onEventMainThread receive DestinationSelectCityModel events; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.custom_fragment_layout;
    }

    @Override
    protected void widgetClick(View v) {

    }


    /**
     * Subscribes to every event type on the default bus, delivered on the main thread, but acts
     * only on DestinationSelectCityModel. It stores the area id and name for the confirm extras,
     * shows the name in the primary text colour and enables the confirm view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof DestinationSelectCityModel) {
            Log.d(TAG, "onEventMainThread: ");
            destinationId = ((DestinationSelectCityModel) event).getAreaId();
            destinationName = ((DestinationSelectCityModel) event).getAreaName();
            mTvDestination.setText(((DestinationSelectCityModel) event).getAreaName());
            mTvDestination.setTextColor(getResources().getColor(R.color.text_color_1));
            mTvSure.setEnabled(true);
        }
    }

    @OnClick({R.id.ll_go_num, R.id.tv_destination, R.id.select_time_rl, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_time_rl:
                // The current range is passed as "start@end" with RequestCodeStartDate, so the
                // picker's result lands in the first branch of onActivityResult.
                DateSelectActivity.newIntance(this,"",startDate + "@" + endDate, 7, true, RequestCodeStartDate);
                break;
            case R.id.ll_go_num:
                // Copies the committed positions into the record fields and clears the settled
                // strings. A dialog closed without the positive button therefore leaves the
                // committed counts as they were, and a wheel that is never moved recommits its
                // previous value.
                positionTypeRecord = positionType;
                endSelectTypeStr = "";
                positionTypeRecord2 = positionType2;
                endSelectTypeStr2 = "";
                setSelectSexView("出行人数", initTypeDatas(), initTypeDatas2(), mOnAddTypePositiveListener, mOnTypeSelectListener, mOnTypeSelectListener2,
                        positionType, positionType2);
                break;
            case R.id.tv_destination:
                showActivity(getActivity(), DestinationActivity.class);
                break;
            case R.id.tv_sure:
                // Every extra is a String, and numeric ones are built by concatenating with "".
                // travelDays is the absolute day gap: dates one day apart give "1", and "0"
                // results if either date fails to parse.
                Intent in = new Intent(getActivity(), ContactActivity.class);
                in.putExtra("startDate", startDate);
                in.putExtra("endDate", endDate);
                in.putExtra("destinationId", destinationId);
                in.putExtra("destinationName", destinationName);
                in.putExtra("outArea", mRefferDestinationTv.getText().toString());
                in.putExtra("travelDays", "" + getTotalDay(startDate, endDate));
                in.putExtra("adultNum", "" + typeStr);
                in.putExtra("childrenNum", "" + typeStr2);
                in.putExtra("budget", "" + budget);
                showActivity(getActivity(), in);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results that carry no Intent, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            if (RequestCodeStartDate == requestCode) {
                startDate = data.getStringExtra("startDate");
                Log.d(TAG, "onActivityResult: startDate" +startDate);
                // The start date is cached so that the RequestCodeEndDate branch, which receives
                // only an end date, can still compute the night count.
                SPCache.putString("startDate",startDate);
                endDate = data.getStringExtra("endDate");
                Log.d(TAG, "onActivityResult: endDate" +endDate);
                mEnterTimeTv.setText(startDate.substring(5, startDate.length()));
                mEnterWeekDayTv.setText(DateUtils.getWeek(startDate));
                // When there is no endDate extra, the end date falls back to
                // DateUtils.getafterDay(startDate), which keeps both fields set for setTotalDayTv
                // and the confirm extras.
                if (endDate != null) {
                    mLeaveTimeTv.setText(endDate.substring(5, startDate.length()));
                    mLeaveWeekDayTv.setText(DateUtils.getWeek(endDate));
                } else {
                    endDate = DateUtils.getafterDay(startDate);
                    mLeaveTimeTv.setText(endDate.substring(5, endDate.length()));
                    mLeaveWeekDayTv.setText(DateUtils.getWeek(DateUtils.getafterDay(startDate)));
                }
                setTotalDayTv(startDate, endDate);
            } else if (requestCode == RequestCodeEndDate) {
                // Reads the end date into a local and shows it whole, without the month-day trim
                // used elsewhere. It then counts nights from the start date cached in SPCache.
                String endDate = data.getStringExtra("endDate");
                mLeaveTimeTv.setText(endDate);
                mLeaveWeekDayTv.setText(DateUtils.getWeek(endDate));
                setTotalDayTv(SPCache.getString("startDate",""), endDate);
            }
        }
    }

    /**
     * Parses both dates as yyyy-MM-dd and shows the absolute gap from DateUtils.getGapCount inside
     * fixed label text, so swapped dates give the same count. On a parse failure the label keeps
     * its previous text.
     */
    private void setTotalDayTv(String startDate, String endDate) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date_start = sf.parse(startDate);
            Date date_end = sf.parse(endDate);
            mTotalDayTv.setText("共" + Math.abs(DateUtils.getGapCount(date_start, date_end)) + "晚");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same parse and absolute gap as setTotalDayTv but returns the number, giving 0 when
     * either string fails to parse.
     */
    private int getTotalDay(String startDate, String endDate) {
        int countDay = 0;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date_start = sf.parse(startDate);
            Date date_end = sf.parse(endDate);
            countDay = Math.abs(DateUtils.getGapCount(date_start, date_end));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return countDay;
    }


    /**
     * 选择出行人数（成人/儿童）
     */

    private void setSelectSexView(String title, ArrayList<String> datas, ArrayList<String> datas2, BottomDialog.ButtonCallback
            listener, WheelViewSex.OnSelectListener mOnSelectListener, WheelViewSex.OnSelectListener mOnSelectListener2, int defaultPos, int defaultPos2) {
        // Builds two wheels from datas and datas2. Each is non-cyclic, starts at its default
        // position and reports settled choices to its own listener. In the dialog, onPositive runs
        // listener, while the negative button gets no callback here.
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater1.inflate(R.layout.select_sex_layout, null);
        WheelViewSex wv = (WheelViewSex) view.findViewById(R.id.select_sex_wv);
        WheelViewSex wv2 = (WheelViewSex) view.findViewById(R.id.select_sex_wv2);
        wv.setCyclic(false);
        wv.setDefault(defaultPos);
        wv.setOnSelectListener(mOnSelectListener);
        wv.setData(datas);
        wv2.setCyclic(false);
        wv2.setDefault(defaultPos2);
        wv2.setOnSelectListener(mOnSelectListener2);
        wv2.setData(datas2);
        new BottomDialog.Builder(getActivity())
                .setTitle(title)
                .setCustomView(view)
                .setPositiveName("确定")
                .onPositive(listener)
                .setNegativeName("取消")
                .show();
    }


    /**
     * Adult wheel entries, where position p holds the count p+1, so positions 0 to 2 mean one to
     * three adults.
     */
    private ArrayList<String> initTypeDatas() {
        ArrayList<String> datas = new ArrayList<>();
        datas.add("1");
        datas.add("2");
        datas.add("3");
        return datas;
    }

    /**
     * Child wheel entries, where position p holds the count p, from zero to three.
     */
    private ArrayList<String> initTypeDatas2() {
        ArrayList<String> datas = new ArrayList<>();
        datas.add("0");
        datas.add("1");
        datas.add("2");
        datas.add("3");
        return datas;
    }


    private WheelViewSex.OnSelectListener mOnTypeSelectListener = new WheelViewSex.OnSelectListener() {
        @Override
        public void selecting(int positiont, String source) {

        }

        @Override
        public void endSelect(int positiont, String source) {
            // Only records the settled choice into the pending fields; nothing is committed until
            // the dialog's positive callback runs.
            positionTypeRecord = positiont;
            endSelectTypeStr = source;
            Log.d("endSelect 执行了", "" + typeStr);
        }
    };

    private WheelViewSex.OnSelectListener mOnTypeSelectListener2 = new WheelViewSex.OnSelectListener() {
        @Override
        public void selecting(int positiont, String source) {

        }

        @Override
        public void endSelect(int positiont, String source) {
            // Pending choice for the child wheel, committed the same way as the adult one.
            positionTypeRecord2 = positiont;
            endSelectTypeStr2 = source;
            Log.d("endSelect 执行了", "" + typeStr2);
        }
    };

    private BottomDialog.ButtonCallback mOnAddTypePositiveListener = new BottomDialog.ButtonCallback() {
        @Override
        public void onClick(@NonNull BottomDialog dialog) {
            // Commits both wheels. An empty settled string means that wheel was not moved in this
            // dialog, so its current count is kept. Both labels are redrawn in the primary colour
            // even when unchanged.
            positionType = positionTypeRecord;
            if (!TextUtils.isEmpty(endSelectTypeStr)) {
                typeStr = endSelectTypeStr;
            }
            mParentTv.setText(typeStr);
            mParentTv.setTextColor(getResources().getColor(R.color.text_color_1));
            isChangeType = true;

            positionType2 = positionTypeRecord2;
            if (!TextUtils.isEmpty(endSelectTypeStr2)) {
                typeStr2 = endSelectTypeStr2;
            }
            mChildTv.setText(typeStr2);
            mChildTv.setTextColor(getResources().getColor(R.color.text_color_1));
            isChangeType2 = true;

        }
    };


    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Shows the raw progress with a currency suffix, so 2500 gives "2500元". At exactly
            // maxProgress the text is replaced by the open-ended label, while budget still stores
            // 10000.
            mRangePriceTv.setText(String.format("%s元", progress));
            if (progress == maxProgress) {
                mRangePriceTv.setText("1w+元");
            }
            budget = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Enables the confirm view only when the destination label has non-empty text.
     */
    public void checkState() {
        if (!TextUtils.isEmpty(mTvDestination.getText().toString())) {
            mTvSure.setEnabled(true);
        } else {
            mTvSure.setEnabled(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, and the EventBus unregistration sits in the same
        // guarded block.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            EventBus.getDefault().unregister(this);
        }
    }
}
