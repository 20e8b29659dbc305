/*
 * Collects a custom-trip request (reference and target destination, stay dates, adult and child
 * counts, and a budget) and passes it as string extras to ContactActivity when the confirm view is
 * clicked. Destinations arrive over EventBus, dates come back through onActivityResult from
 * DateSelectActivity, the head count comes from a two-wheel bottom dialog and the budget comes
 * from a seek bar. Each of these writes into the activity's own fields, which the confirm branch
 * of onViewClicked then reads. init must run first, because it binds the views and registers with
 * EventBus before any click or event is handled.
 */
package com.velnoza.travel.ui.home.chain;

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
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DateUtils;
import com.velnoza.travel.tool.SPCache;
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

/**
 * 私人定制页
 */
public class PrivateCustomActivity2 extends BaseAct {

    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.reffer_destination_tv)
    TextView mRefferDestinationTv;   //参考目的地
    @BindView(R.id.tv_destination)
    TextView mTvDestination;   //目的地
    @BindView(R.id.des_time_tv)
    TextView mDesTimeTv;   //入住时间
    @BindView(R.id.enter_time_tv)
    TextView mEnterTimeTv;   //入住时间
    @BindView(R.id.enter_week_day_tv)
    TextView mEnterWeekDayTv;   //入住时间星期
    @BindView(R.id.total_day_tv)
    TextView mTotalDayTv;   //总天数
    @BindView(R.id.des_leave_time_tv)
    TextView mDesLeaveTimeTv;   //离开时间
    @BindView(R.id.leave_time_tv)
    TextView mLeaveTimeTv;   //离开时间
    @BindView(R.id.leave_week_day_tv)
    TextView mLeaveWeekDayTv;   //离开时间星期
    @BindView(R.id.select_time_rl)
    RelativeLayout mSelectTimeRl;   //选择时间
    @BindView(R.id.parent_tv)
    TextView mParentTv;   //人数
    @BindView(R.id.child_tv)
    TextView mChildTv;   //人数
    @BindView(R.id.range_price_tv)
    TextView mRangePriceTv;   //范围价格
    @BindView(R.id.iv_can_change)
    ImageView mIvCanChange;
    @BindView(R.id.sb_price)
    AppCompatSeekBar mSbPrice;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * Binding handle from init; onDestroy uses it to release the views and, only when it is set,
     * to unregister from EventBus.
     */
    private Unbinder mUnbinder;
    private String locationName;
    /**
     * Initial stay dates come from DateUtil.addDateDay with offsets 1 and 2 in yyyy-MM-dd form;
     * later code depends on this pattern, cutting the first five characters to show MM-dd and
     * parsing it in setTotalDayTv.
     */
    private String startDate = DateUtil.addDateDay(1, "yyyy-MM-dd");
    private String endDate = DateUtil.addDateDay(2, "yyyy-MM-dd");
    /**
     * Flipped on each iv_can_change click, which swaps the icon between its normal and pressed
     * images.
     */
    private boolean isChange;
    /**
     * Request code handed to DateSelectActivity; onActivityResult uses it to tell the combined
     * start and end result apart from the end-only one (101).
     */
    public static int RequestCodeStartDate = 100, RequestCodeEndDate = 101;
    private String TAG = "PrivateCustomActivity";
    /**
     * Last seek bar progress, from 0 to maxProgress; it is sent as a string extra, so a bar that
     * was never moved sends 0.
     */
    private int budget; //预算
    /**
     * Set only from EventBus events while setOutTag is 0; it stays null until then and is sent as
     * it is in the intent.
     */
    private String destinationId;  //区域id
    private String destinationName; //区域名称

    @Override
    protected int getContentLayout() {
        return R.layout.activity_private_custom2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("私人定制");
        // Binds against loadingPageView rather than the window, so every bound id must exist
        // inside that view.
        mUnbinder = ButterKnife.bind(this, loadingPageView);
        // Prefills the reference destination from the cached city_select value; an empty cache
        // leaves the layout's own text in place.
        locationName = SPCache.getString("city_select", "");
        if (!TextUtils.isEmpty(locationName))
            mRefferDestinationTv.setText(locationName);
        // substring(5) drops the yyyy- prefix, so the label shows MM-dd.
        mEnterTimeTv.setText(startDate.substring(5, startDate.length()));
        mEnterWeekDayTv.setText(DateUtils.getWeek(startDate));
        mLeaveTimeTv.setText(endDate.substring(5, startDate.length()));
        mLeaveWeekDayTv.setText(DateUtils.getWeek(endDate));
        setTotalDayTv(startDate, endDate);
        // The bar runs from 0 to maxProgress (10000); the listener writes each progress into both
        // budget and the price label.
        mSbPrice.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSbPrice.setMax(maxProgress);
        // Pairs with the unregister in onDestroy; without it, posted DestinationSelectCityModel
        // events never reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    /**
     * 接收回调过来的信息
     *
     * @param object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        // The subscriber receives every Object posted on the default bus, so this check ignores
        // other types. setOutTag, set by the last destination click, decides the target: 1 only
        // fills the reference destination text, while 0 stores the id and name for the request and
        // enables confirm.
        if (object instanceof DestinationSelectCityModel) {
            Log.d(TAG, "onEventMainThread: ");
            if (setOutTag == 1) {
                mRefferDestinationTv.setText(((DestinationSelectCityModel) object).getAreaName());
            } else {
                destinationId = ((DestinationSelectCityModel) object).getAreaId();
                destinationName = ((DestinationSelectCityModel) object).getAreaName();
                mTvDestination.setText(((DestinationSelectCityModel) object).getAreaName());
                mTvDestination.setTextColor(getResources().getColor(R.color.text_color_1));
                // Confirm becomes clickable once a target destination has arrived here.
                mTvSure.setEnabled(true);
            }

        }
    }

    @OnClick({R.id.ll_go_num, R.id.reffer_destination_tv, R.id.tv_destination, R.id.select_time_rl,
            R.id.iv_can_change, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Every view wired for clicks in the binding class lands here, and the switch picks the
        // action by view id.
        switch (view.getId()) {
            case R.id.iv_can_change:
                if (isChange) {
                    mIvCanChange.setImageResource(R.mipmap.ic_general_select_normal);
                    isChange = false;
                } else {
                    mIvCanChange.setImageResource(R.mipmap.ic_general_select_pressed);
                    isChange = true;
                }
                break;
            case R.id.ll_go_num:
                // Resets both wheels' pending state to the committed state, so values scrolled in
                // an earlier, cancelled dialog are dropped.
                positionTypeRecord = positionType;
                endSelectTypeStr = "";
                positionTypeRecord2 = positionType2;
                endSelectTypeStr2 = "";
                // The wheels open at the committed indexes into the lists 1..3 (adults) and 0..3
                // (children).
                setSelectSexView("出行人数", initTypeDatas(), initTypeDatas2(), mOnAddTypePositiveListener, mOnTypeSelectListener, mOnTypeSelectListener2, positionType, positionType2);
                break;
            case R.id.reffer_destination_tv:  //参考目的地
                // setOutTag records which field the next DestinationSelectCityModel event fills;
                // it stays set until another destination click changes it.
                setOutTag = 1;
                showActivity(aty, DestinationActivity.class);
                break;
            case R.id.tv_destination:   //目的地
                setOutTag = 0;
                showActivity(aty, DestinationActivity.class);
                break;
            case R.id.select_time_rl:
                // Passes both dates joined by @ as the current selection and expects the result
                // back under RequestCodeStartDate.
                DateSelectActivity.newIntance(aty, "", startDate + "@" + endDate, 1, true, RequestCodeStartDate, true);
                break;
            case R.id.tv_sure:
                Intent in = new Intent(aty, ContactActivity.class);
                in.putExtra("startDate", startDate);
                in.putExtra("endDate", endDate);
                in.putExtra("destinationId", destinationId);
                in.putExtra("destinationName", destinationName);
                in.putExtra("outArea", mRefferDestinationTv.getText().toString());
                // The day count includes both ends: getTotalDay plus one, so a result of 1 sends
                // "2".
                in.putExtra("travelDays", String.valueOf(DateUtils.getTotalDay(startDate, endDate) + 1));
                // The counts are the wheel texts, which default to "1" and "0" until the dialog is
                // confirmed.
                in.putExtra("adultNum", typeStr + "");
                in.putExtra("childrenNum", typeStr2 + "");
                in.putExtra("budget", budget + "");

                showActivity(aty, in);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (RequestCodeStartDate == requestCode) {
                startDate = data.getStringExtra("startDate");
                Log.d(TAG, "onActivityResult: startDate" + startDate);
                // Persists the start date so that the end-only branch below can read it back for
                // the day count.
                SPCache.putString("startDate", startDate);
                endDate = data.getStringExtra("endDate");
                Log.d(TAG, "onActivityResult: endDate" + endDate);
                mEnterTimeTv.setText(startDate.substring(5, startDate.length()));
                mEnterWeekDayTv.setText(DateUtils.getWeek(startDate));
                // When the picker returns no end date, the day after startDate is used and written
                // back into endDate, so the confirm extras and the day count agree.
                if (endDate != null) {
                    mLeaveTimeTv.setText(endDate.substring(5, startDate.length()));
                    mLeaveWeekDayTv.setText(DateUtils.getWeek(endDate));
                } else {
                    endDate = DateUtils.getafterDay(startDate);
                    mLeaveTimeTv.setText(DateUtils.getafterDay(startDate));
                    mLeaveWeekDayTv.setText(DateUtils.getWeek(DateUtils.getafterDay(startDate)));
                }
                setTotalDayTv(startDate, endDate);
            } else if (requestCode == RequestCodeEndDate) {
                // Updates the shown end date and day count from this result, reading the start
                // date back from the cache written above; an empty cached value fails to parse,
                // and the day label is left as it was.
                String endDate = data.getStringExtra("endDate");
                mLeaveTimeTv.setText(endDate);
                mLeaveWeekDayTv.setText(DateUtils.getWeek(endDate));
                setTotalDayTv(SPCache.getString("startDate", ""), endDate);
            }
        }
    }

    private void setTotalDayTv(String startDate, String endDate) {
        // Parses both yyyy-MM-dd strings and shows the absolute day gap plus one as 共N天, so a gap
        // of 1 shows 共2天; a ParseException is only printed, and the label stays unchanged.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date_start = null;
        Date date_end = null;
        try {
            date_start = sf.parse(startDate);
            date_end = sf.parse(endDate);
            mTotalDayTv.setText("共" + (Math.abs(DateUtils.getGapCount(date_start, date_end)) + 1) + "天");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom dialog holding two non-cyclic wheels from select_sex_layout2, each given its
     * own list, start index and select listener; the positive button runs listener, and the
     * negative button gets no callback here.
     */
    private void setSelectSexView(String title, ArrayList<String> datas, ArrayList<String> datas2, BottomDialog.ButtonCallback listener,
                                  WheelViewSex.OnSelectListener mOnSelectListener, WheelViewSex.OnSelectListener mOnSelectListener2, int defaultPos, int defaultPos2) {//获取布局管理器
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //加载布局
        View view = inflater.inflate(R.layout.select_sex_layout2, null);
        WheelViewSex wv = (WheelViewSex) view.findViewById(R.id.select_sex_wv);
        WheelViewSex wv2 = (WheelViewSex) view.findViewById(R.id.select_sex_wv2);
        // 设置是否循环播放
        wv.setCyclic(false);
        // 设置默认位置
        wv.setDefault(defaultPos);
        // 添加监听
        wv.setOnSelectListener(mOnSelectListener);
        // 给控件填充数据
        wv.setData(datas);

        // 设置是否循环播放
        wv2.setCyclic(false);
        // 设置默认位置
        wv2.setDefault(defaultPos2);
        // 添加监听
        wv2.setOnSelectListener(mOnSelectListener2);
        // 给控件填充数据
        wv2.setData(datas2);
        new BottomDialog.Builder(aty)
                .setTitle(title)
                .setCustomView(view)
                .setPositiveName("确定")
                .onPositive(listener)
                .setNegativeName("取消")
                .show();
    }

    /**
     * Adult choices 1 to 3; index 0 matches the default typeStr "1".
     */
    private ArrayList<String> initTypeDatas() {
        ArrayList<String> data = new ArrayList<>();
        data.add("1");
        data.add("2");
        data.add("3");
        return data;
    }

    /**
     * Child choices 0 to 3; index 0 matches the default typeStr2 "0".
     */
    private ArrayList<String> initTypeDatas2() {
        ArrayList<String> data = new ArrayList<>();
        data.add("0");
        data.add("1");
        data.add("2");
        data.add("3");
        return data;
    }

    /**
     * The committed indexes (positionType, positionType2) and texts (typeStr, typeStr2) persist
     * between dialogs, while the Record and endSelect fields hold pending picks that only the
     * confirm callback copies across.
     */
    private int positionType = 0;   //数据默认位置
    private int positionTypeRecord = 0;  //记录滚动停止时的位置
    private String endSelectTypeStr = "";   //结束的值
    private String typeStr = "1";   //结束的值
    private int positionType2 = 0;   //数据默认位置
    private int positionTypeRecord2 = 0;  //记录滚动停止时的位置
    private String endSelectTypeStr2 = "";   //结束的值
    private String typeStr2 = "0";   //结束的值


    /**
     * Top of the budget bar; reaching it shows 1w+元 instead of the number.
     */
    private int maxProgress = 10000;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Label order matters: the number is set first and then overridden at the two ends, so
            // 2500 shows 2500元, 0 shows 不限 and 10000 shows 1w+元, while budget always gets the raw
            // progress.
            mRangePriceTv.setText(String.format("%s元", progress));
            if (progress == maxProgress)
                mRangePriceTv.setText("1w+元");
            if (progress == 0)
                mRangePriceTv.setText("不限");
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
     * Adult wheel listener; only the stop event is used.
     */
    private WheelViewSex.OnSelectListener mOnTypeSelectListener = new WheelViewSex.OnSelectListener() {
        @Override
        public void selecting(int id, String text) { //开始滚动的时候
        }

        @Override
        public void endSelect(int id, String text) { //停止滚动的时候
            // This stores only the pending value, so cancel leaves typeStr untouched. Opening the
            // dialog resets it, so a later confirm without scrolling keeps the committed value.
            positionTypeRecord = id;
            endSelectTypeStr = text;
            Log.d("endSelect 执行了", typeStr + "");
        }
    };

    private WheelViewSex.OnSelectListener mOnTypeSelectListener2 = new WheelViewSex.OnSelectListener() {
        @Override
        public void selecting(int id, String text) { //开始滚动的时候
        }

        @Override
        public void endSelect(int id, String text) { //停止滚动的时候
            // Same pending-only pattern as the adult wheel, applied to the child count.
            positionTypeRecord2 = id;
            endSelectTypeStr2 = text;
            Log.d("endSelect 执行了", typeStr2 + "");
        }
    };
    private boolean isChangeType;
    private boolean isChangeType2;
    /**
     * Commits both wheels at once. Indexes are always copied, but texts only when that wheel
     * reported a stop. For example, scrolling adults to index 2 gives endSelect(2, "3"), so
     * confirm sets positionType to 2 and shows 3, while the child count keeps its earlier value.
     */
    private BottomDialog.ButtonCallback mOnAddTypePositiveListener = new BottomDialog.ButtonCallback() {
        @Override
        public void onClick(@NonNull BottomDialog dialog) {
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
    /**
     * 1 targets the reference destination and 0 the target destination; it starts at 1.
     */
    private int setOutTag = 1;

    /**
     * Enables confirm only while the destination label has text.
     */
    public void checkState() {

        if (!TextUtils.isEmpty(mTvDestination.getText().toString())) {

            mTvSure.setEnabled(true);
        } else {

            mTvSure.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views and unregisters from EventBus, doing both only when init has set the
        // binding handle.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            EventBus.getDefault().unregister(this);
        }
    }


}
