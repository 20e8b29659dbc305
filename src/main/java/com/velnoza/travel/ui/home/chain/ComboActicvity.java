/*
 * Shows the packages of one guide trip and lets the user create, edit, list or delist them and set
 * their daily prices. The list is fetched again on every resume and after each successful add,
 * edit or status change, and the response replaces the adapter's data. Row buttons reach
 * onItemChildClickListener through ids that DataAdapter registers and through tags it sets; the
 * toolbar's right text opens a blank AddComboDialog. Every request carries the token from SPCache
 * and goes through HttpUtils.invoke with a CallBack that toasts the server message. comboId is
 * shared between a row tap and the price dialog's callback, so the price dialog works on whichever
 * row was tapped last.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.common.utils.MoneyUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.model.AddComboListModel;
import com.velnoza.travel.ui.my.chain.PriceComboCalendarActivity;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.AddComboDialog;
import com.velnoza.travel.widget.AddComboPriceDialog;
import com.velnoza.travel.widget.NiUBaiBankDialog;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComboActicvity extends BaseAct {
    /**
     * Intent key for the trip id; actionStart writes it and init reads it.
     */
    private static final String EXTRA_TRIP_ID = "extra_trip_id";
    private String mGuideTripId;
    private DataAdapter dataAdapter;
    private AddComboDialog addComboDialog;
    private AddComboPriceDialog addComboPriceDialog;
    /**
     * Id string taken from the tag of the last tapped price button; addComboPrice sends it and it
     * stays null until such a tap.
     */
    private String comboId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_combo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("套餐信息");
        setBarRightText("添加套餐", Color.parseColor("#ff03B68F"));
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        // Null if the activity was started without this extra, in which case getComboListData
        // sends the text "null" as tripId, because of its string concatenation.
        mGuideTripId = getIntent().getStringExtra(EXTRA_TRIP_ID);
        RecyclerView rel_data = findViewById(R.id.rel_data);
        rel_data.setLayoutManager(new LinearLayoutManager(this));
        // Inflated without a parent; the adapter shows it whenever its data list is empty.
        View view = LayoutInflater.from(aty).inflate(R.layout.view_state_empty, null);
        dataAdapter = new DataAdapter();
        dataAdapter.setEmptyView(view);
        dataAdapter.setOnItemChildClickListener(onItemChildClickListener);
        rel_data.setAdapter(dataAdapter);

        findViewById(R.id.tv_package_manage).setOnClickListener(this);

        // Built once and reused for every row; its callback hands the entered price and date range
        // to addComboPrice, which also reads comboId.
        addComboPriceDialog = new AddComboPriceDialog(this);
        addComboPriceDialog.setAddTripCombo(new AddComboPriceDialog.AddTripCombo() {
            @Override
            public void invoke(String price,
                               Date startDate,
                               Date endDate,
                               String startText,
                               String endText) {
                addComboPrice(price, startDate, endDate, startText, endText);
            }
        });

    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            switch (view.getId()) {
                case R.id.tv_change_statue:
                    final List<AddComboListModel.DataBean> dataBeanList = adapter.getData();
                    // Status 2 is the state convert labels as listed. Delisting it asks for
                    // confirmation and then sends status "1". Any other status is listed straight
                    // away by sending "2".
                    if (dataBeanList.get(position).getStatus() == 2) {
                        final NiUBaiBankDialog niUBaiBankDialog = new NiUBaiBankDialog(ComboActicvity.this);
                        niUBaiBankDialog.setContennt("确认下架");
                        niUBaiBankDialog.setleftOnClick("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                niUBaiBankDialog.dismiss();
                            }
                        });
                        niUBaiBankDialog.setrightOnClick("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                niUBaiBankDialog.dismiss();
                                updateTripComboStatus("" + dataBeanList.get(position).getId(), "1");
                            }
                        });
                        niUBaiBankDialog.show();

                    } else {
                        updateTripComboStatus("" + dataBeanList.get(position).getId(), "2");
                    }
                    break;
                case R.id.tv_edit_combo:
                    // The whole row bean, stored as the tag by convert, so the dialog can be
                    // filled with the row's current values.
                    final AddComboListModel.DataBean dataBean = (AddComboListModel.DataBean) view.getTag();
                    // A new dialog replaces addComboDialog, so the success callbacks in addCombo
                    // and editCombo dismiss this one.
                    addComboDialog = new AddComboDialog(ComboActicvity.this,
                            dataBean.getTripName(),
                            dataBean.getBeginDate(),
                            dataBean.getEndDate(),
                            "" + dataBean.getStatus(),
                            dataBean.getScheduledDays(),
                            dataBean.getScheduledTime());
                    addComboDialog.setAddTripCombo(new AddComboDialog.AddTripCombo() {
                        @Override
                        public void invoke(String etComboName, String tvStartTime, String tvEndTime, String tvPrebookTime, String tvEndbookTime, boolean isempty) {
                            // When the dialog reports isempty, a new package is created under the
                            // trip; otherwise this row is updated using its id.
                            if (isempty) {
                                addCombo(etComboName, tvStartTime, tvEndTime, tvPrebookTime, tvEndbookTime);
                            } else {
                                editCombo(etComboName, tvStartTime, tvEndTime, tvPrebookTime, tvEndbookTime, "" + dataBean.getId());
                            }
                        }
                    });
                    addComboDialog.show();
                    break;
                case R.id.tv_add_price:
                    // convert stores the id as a String tag, so this cast depends on that tag
                    // staying a String.
                    comboId = (String) view.getTag();
                    addComboPriceDialog.show();
                    break;
                case R.id.tv_price_edit:
                    comboId = (String) view.getTag();
                    // The calendar screen gets the row's package id; on return, onResume reloads
                    // the list.
                    PriceComboCalendarActivity.instance(ComboActicvity.this, comboId);
                    break;
            }
        }
    };

    /**
     * Entry point for other screens; it stores the trip id under EXTRA_TRIP_ID.
     */
    public static void actionStart(Context context, String guideTripId) {
        Intent in = new Intent(context, ComboActicvity.class);
        in.putExtra(EXTRA_TRIP_ID, guideTripId);
        context.startActivity(in);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_custom_toolbar_right:
                // Opened without row values. If the dialog reports isempty as false, editCombo
                // receives an empty id, shows its failure toast and sends nothing.
                addComboDialog = new AddComboDialog(this);
                addComboDialog.setAddTripCombo(new AddComboDialog.AddTripCombo() {
                    @Override
                    public void invoke(String etComboName, String tvStartTime, String tvEndTime, String tvPrebookTime, String tvEndbookTime, boolean isempty) {
                        if (isempty) {
                            addCombo(etComboName, tvStartTime, tvEndTime, tvPrebookTime, tvEndbookTime);
                        } else {
                            editCombo(etComboName, tvStartTime, tvEndTime, tvPrebookTime, tvEndbookTime, "");
                        }
                    }
                });
                addComboDialog.show();
                break;
            case R.id.tv_package_manage:
                // Opens the trip detail screen for the same trip id this screen was started with.
                AddTripDetailActivity.instance(this, mGuideTripId);
                break;
        }

    }

    /**
     * Binds one package row: the name, both sale dates, the status labels and the click targets
     * for its four buttons.
     */
    class DataAdapter extends BaseQuickAdapter<AddComboListModel.DataBean, BaseViewHolder> {
        public DataAdapter() {
            super(R.layout.item_combo);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddComboListModel.DataBean item) {
            helper.setText(R.id.tv_trip_name, item.getTripName());
            helper.setText(R.id.tv_start_date, "销售日期： " + item.getBeginDate());
            helper.setText(R.id.tv_end_date, "            至： " + item.getEndDate());
            // The two labels are opposites: the status text shows the current state and the button
            // offers the other one.
            if (item.getStatus() == 2) {
                helper.setText(R.id.tv_statue, "上架");
                helper.setText(R.id.tv_change_statue, "下架");
            } else {
                helper.setText(R.id.tv_statue, "下架");
                helper.setText(R.id.tv_change_statue, "上架");
            }

            // The ids are stored as strings because the click listener casts these tags to String.
            helper.setTag(R.id.tv_add_price, "" + item.getId());
            helper.setTag(R.id.tv_price_edit, "" + item.getId());

            // Only ids registered here reach onItemChildClickListener; a new row button needs both
            // a line here and a case in that listener.
            helper.addOnClickListener(R.id.tv_change_statue);
            helper.addOnClickListener(R.id.tv_add_price);
            helper.addOnClickListener(R.id.tv_price_edit);
            helper.setTag(R.id.tv_edit_combo, item);
            helper.addOnClickListener(R.id.tv_edit_combo);
        }
    }

    /**
     * Checks the five fields in order and toasts the message for the first one that is empty, so
     * only one problem is reported at a time. It returns true only when none is empty, and it does
     * not compare the two dates.
     */
    private boolean canPublishCombo(
            String etComboName,
            String tvStartTime,
            String tvEndTime,
            String tvPrebookTime,
            String tvEndbookTime
    ) {

        boolean isOk = false;
        String msg = "";

        if (TextUtils.isEmpty(etComboName)) {
            msg = "请输入套餐名称";
        } else if (TextUtils.isEmpty(tvStartTime)) {
            msg = "请选择销售开始日期";
        } else if (TextUtils.isEmpty(tvEndTime)) {
            msg = "请选择销售结束日期";
        } else if (TextUtils.isEmpty(tvPrebookTime)) {
            msg = "请输入提前预定天数";
        } else if (TextUtils.isEmpty(tvEndbookTime)) {
            msg = "请选择截止预定时间";
        } else {
            isOk = true;
        }

        if (!isOk) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        return isOk;

    }

    /**
     * 设置套餐
     */
    public void addCombo(String etComboName,
                         String tvStartTime,
                         String tvEndTime,
                         String tvPrebookTime,
                         String tvEndbookTime) {

        // On code 1 the dialog closes and the list reloads; any other code leaves the dialog open,
        // with the server message already shown.
        if (canPublishCombo(etComboName, tvStartTime, tvEndTime, tvPrebookTime, tvEndbookTime)) {

            HashMap<String, String> map = new HashMap<>();
            map.put("token", SPCache.getString("token", ""));
            map.put("guideTripId", mGuideTripId);
            map.put("tripName", etComboName);
            map.put("beginDate", tvStartTime);
            map.put("endDate", tvEndTime);
            map.put("scheduledDays", tvPrebookTime);
            map.put("scheduledTime", tvEndbookTime);
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addTripCombo(map), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel data) {
                    Toast.makeText(ComboActicvity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    if (data.getCode() == 1) {
                        addComboDialog.dismiss();
                        getComboListData();
                    }
                }
            });
        }

    }

    /**
     * 编辑套餐
     */
    public void editCombo(String etComboName,
                          String tvStartTime,
                          String tvEndTime,
                          String tvPrebookTime,
                          String tvEndbookTime,
                          String id) {

        if (canPublishCombo(etComboName, tvStartTime, tvEndTime, tvPrebookTime, tvEndbookTime)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", SPCache.getString("token", ""));
            // The id is the row's package id; an empty one stops the request and shows a toast
            // instead.
            if (!TextUtils.isEmpty(id)) {
                map.put("guideTripComnoId", id);
                map.put("tripName", etComboName);
                map.put("beginDate", tvStartTime);
                map.put("endDate", tvEndTime);
                map.put("scheduledDays", tvPrebookTime);
                map.put("scheduledTime", tvEndbookTime);
                HttpUtils.invoke(ComboActicvity.this, this, InsuranceApiFactory.getmHomeApi().editTripCombo(map), new CallBack<ComModel>() {
                    @Override
                    public void onResponse(ComModel data) {
                        Toast.makeText(ComboActicvity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                        if (data.getCode() == 1) {
                            addComboDialog.dismiss();
                            getComboListData();
                        }
                    }
                });
            } else {
                Toast.makeText(aty, "获取套餐ID失败", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * 设置套餐价格
     */
    public void addComboPrice(String price, Date startDate, Date endDate, String startText, String endText) {

        // Requires both dates and a start no later than the end. Otherwise the else branch only
        // shows a toast.
        if (startDate != null && endDate != null && startDate.getTime() <= endDate.getTime()) {
            JSONArray jsonArray = new JSONArray();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Builds one entry per day, with both ends included: a range whose start and end fall
            // on the same day yields one entry, and a range spanning three days yields three, each
            // with the same price.
            while (startDate.getTime() <= endDate.getTime()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sellDate", simpleDateFormat.format(startDate));
                    // new BigDecimal throws NumberFormatException if the price text is not a
                    // number, and that exception is not caught here.
                    jsonObject.put("price", MoneyUtils.scaleMultiply100(new BigDecimal(price), 0).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                // Reassigns only the local reference; addDateOneDay returns a new Date, so the
                // dialog's Date objects are left unchanged.
                startDate = addDateOneDay(startDate);
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("token", SPCache.getString("token", ""));
            // Uses the row id saved when the price button was tapped.
            map.put("guideTripComnoId", comboId);
            try {
                map.put("priceJson", URLEncoder.encode(jsonArray.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            map.put("priceJson", jsonArray.toString());
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addTripComboPrice(map), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel data) {
                    Toast.makeText(ComboActicvity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                    if (data.getCode() == 1) {
                        // Only the price dialog closes on success; the list is not reloaded,
                        // because price entries are not shown in it.
                        addComboPriceDialog.dismiss();
                    }
                }
            });
        } else {
            Toast.makeText(aty, "截止时间不能大于开始时间", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 套餐列表
     */
    public void getComboListData() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("tripId", "" + mGuideTripId);

        // The whole adapter data is replaced, so rows removed on the server disappear and the
        // empty view shows when none are left.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getTripComboList(hashMap), new CallBack<AddComboListModel>() {
            @Override
            public void onResponse(AddComboListModel data) {
                dataAdapter.setNewData(data.getData());
            }
        });
    }

    /**
     * 套餐上下架
     */
    public void updateTripComboStatus(String guideTripComboId, String status) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("guideTripComboId", "" + guideTripComboId);
        hashMap.put("status", "" + status);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().updateTripComboStatus(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(ComboActicvity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    // Reloads so that the row's labels and the status used by the next toggle
                    // match the server.
                    getComboListData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display and again when returning from the calendar or trip detail screen,
        // so edits made there appear in the list.
        getComboListData();
    }

    /**
     * 增加一天
     */
    public Date addDateOneDay(Date date) {

        // A null date is returned as null. Otherwise a copy is moved forward one calendar day in
        // the default time zone, keeping its time of day, so the loop in addComboPrice steps one
        // day at a time.
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 1);
            date = c.getTime();
        }
        return date;
    }


}
