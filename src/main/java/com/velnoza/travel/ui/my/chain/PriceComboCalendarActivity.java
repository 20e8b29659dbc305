/*
 * Shows a selectable price calendar for one trip combo, identified by the "guideTripComnoId"
 * extra, and lets the user change prices for chosen days. init builds a flat list of CDataBean
 * rows for a seven-column grid: a month header that spans the full row, blank padding cells, then
 * one cell per day. getComboDate fetches the combo's prices and attaches them to matching day
 * cells, which also makes those cells editable. Tapping cells or a header's select control sets
 * selection flags on the shared list. The toolbar's right text opens ChangePriceDialog, whose
 * callback posts the selected days through editTripComboPrice and reloads the prices on success.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.common.utils.MoneyUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.SpecialCalendar;
import com.velnoza.travel.ui.my.model.CDataBean;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.ComboPriceListModel;
import com.velnoza.travel.widget.ChangePriceDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceComboCalendarActivity extends BaseAct {
    /**
     * Flat list behind the grid that holds header, padding and day cells alike; both the span
     * lookup and the adapter index into it by position.
     */
    private ArrayList<CDataBean> dataBeens;
    private SpecialCalendar specialCalendar;
    /**
     * Today's year, zero-based month from Calendar.MONTH and day of month, captured once in init
     * and used to grey out past days.
     */
    private int thisYear;
    private int month;
    private int day;
    private DataAdapter dataAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pricecombo_calendar;
    }


    /**
     * Starts the screen; getComboDate reads the id back as its request parameter, so callers must
     * pass it.
     */
    public static void instance(Context context, String guideTripComnoId) {
        Intent intent = new Intent(context, PriceComboCalendarActivity.class);
        intent.putExtra("guideTripComnoId", guideTripComnoId);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("套餐价格");
        setBarRightText("编辑", Color.parseColor("#ff03B68F"));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        thisYear = year;
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        dataBeens = new ArrayList<>();
        specialCalendar = new SpecialCalendar();
        // Adds blocks from the current month through December of this year, and the second loop
        // adds January through the current month of next year. With current month index m that
        // gives (12 - m) + (m + 1) = 13 blocks, and the current month appears once in each year.
        for (int j = month; j < 12; j++) {
            int week = specialCalendar.getWeekdayOfMonth(year, j);
            int date = specialCalendar.getDaysOfMonth(specialCalendar.isLeapYear(year), j + 1);
            // Header rows carry today's day number in their day field rather than a date of their
            // own; getComboDate keeps them out of price matching through the ismonth flag.
            CDataBean head = new CDataBean(year + "", (j + 1) + "", true, day + "");
            dataBeens.add(head);
            // Leading empty cells shift day 1 into its weekday column of the seven-wide grid;
            // their empty day text is what onBindViewHolder uses to skip the date logic.
            for (int i = 0; i < week; i++) {
                CDataBean can = new CDataBean(year + "", (j + 1) + "", false, "");
                dataBeens.add(can);
            }
            for (int i = 0; i < date; i++) {
                CDataBean can = new CDataBean(year + "", (j + 1) + "", false, (i + 1) + "");
                dataBeens.add(can);
            }
        }
        for (int j = 0; j <= month; j++) {
            int week = specialCalendar.getWeekdayOfMonth(year + 1, j);
            int date = specialCalendar.getDaysOfMonth(specialCalendar.isLeapYear(year + 1), j + 1);
            CDataBean head = new CDataBean((year + 1) + "", (j + 1) + "", true, day + "");
            dataBeens.add(head);
            for (int i = 0; i < week; i++) {
                CDataBean can = new CDataBean((year + 1) + "", (j + 1) + "", false, "");
                dataBeens.add(can);
            }
            for (int i = 0; i < date; i++) {
                CDataBean can = new CDataBean((year + 1) + "", (j + 1) + "", false, (i + 1) + "");
                dataBeens.add(can);
            }
        }
        RecyclerView recyclerView = loadingPageView.findViewById(R.id.rel);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        // Header rows take all 7 spans so each month starts on a new grid row; every other cell
        // takes 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position0) {
                return dataBeens.get(position0).ismonth ? 7 : 1;
            }
        });
        dataAdapter = new DataAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(dataAdapter);

        // Runs after the adapter is attached, so the price callback has an adapter to notify.
        getComboDate();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Editing needs at least one selected cell; otherwise only a toast is shown.
            case R.id.tv_custom_toolbar_right:
                //修改价格
                if (!hasSelect()) {
                    Toast.makeText(aty, "请选择要修改的日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                ChangePriceDialog changePriceDialog = new ChangePriceDialog(this, changePriceDialogPrice);
                changePriceDialog.show();
                break;
        }
    }

    /**
     * Linear scan that stops at the first selected cell.
     */
    public boolean hasSelect() {
        boolean sel = false;
        for (int i = 0; i < dataBeens.size(); i++) {
            if (dataBeens.get(i).isselect()) {
                sel = true;
                break;
            }
        }
        return sel;
    }

    /**
     * The dialog calls this with the entered price and a flag; every selected cell becomes one
     * JSON entry, and all entries go out in a single request.
     */
    ChangePriceDialog.ChangePrice changePriceDialogPrice = new ChangePriceDialog.ChangePrice() {
        @Override
        public void iseffective(boolean b, String price) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < dataBeens.size(); i++) {
                if (dataBeens.get(i).isselect()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", dataBeens.get(i).getId() + "");
                        jsonObject.put("sellDate", dataBeens.get(i).getAllDate());
                        // Multiplies the entered amount by 100 at scale 0 before sending, e.g.
                        // "12.5" becomes "1250", so the dialog text must be a string BigDecimal
                        // can parse.
                        jsonObject.put("price", MoneyUtils.scaleMultiply100(new BigDecimal(price), 0).toString());
                        // A true flag sends isEffective "0", the value onBindViewHolder later
                        // labels 无效; false sends "1".
                        if (b) {
                            jsonObject.put("isEffective", "0");
                        } else {
                            jsonObject.put("isEffective", "1");

                        }
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            // Selection flags are not cleared here or after the reload, so the same cells stay
            // selected.
            editTripComboPrice(jsonArray.toString());
        }
    };


    class DataAdapter extends RecyclerView.Adapter<DataHolder> {

        @Override
        public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Works because getItemViewType returns the position itself: viewType is then a list
            // index, each position is its own view type, and a header layout is never bound to a
            // day cell.
            return dataBeens.get(viewType).getIsmonth() ? new DataHolder(LayoutInflater.from(PriceComboCalendarActivity.this).inflate(R.layout.item_calendar_head, parent, false)) : new DataHolder(LayoutInflater.from(PriceComboCalendarActivity.this).inflate(R.layout.item_calendar_content, parent, false));
        }

        @Override
        public void onBindViewHolder(DataHolder holder, int position) {
            // Day and padding cells; padding cells have empty day text, so they only get that
            // blank text set.
            if (!dataBeens.get(position).ismonth) {
                holder.rel.setText(dataBeens.get(position).getData());
                String price = dataBeens.get(position).getPrice();
                if (!TextUtils.isEmpty(price)) {
                    // The server's price text is shown after a ¥ sign, through MoneyUtils.scale at
                    // 0 places.
                    BigDecimal p = MoneyUtils.scale(new BigDecimal(price), 0);
                    holder.tv_price.setText("¥" + p);
                }
                if (!TextUtils.isEmpty(dataBeens.get(position).getData())) {
                    int year = Integer.valueOf(dataBeens.get(position).getYear());
                    int month1 = Integer.valueOf(dataBeens.get(position).getMontyh());
                    int date = Integer.valueOf(dataBeens.get(position).getData());
                    // 今天以前的日期不可选（month1 为1-12，month 为0-11）
                    if (!(year == thisYear && month1 <= month + 1 && (month1 != month + 1 || date < day)) && dataBeens.get(position).isCanedit()) {
                        holder.rel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips the flag in the shared list and rebinds every row so the
                                // selected style is redrawn.
                                dataBeens.get(position).setIsselect(!dataBeens.get(position).isselect());
                                notifyDataSetChanged();
                            }
                        });
                        if (dataBeens.get(position).isselect()) {
                            holder.rel.setTextColor(Color.WHITE);
                            holder.rel.setBackgroundResource(R.drawable.select_calendar_date);
                        } else {
                            holder.rel.setBackgroundColor(Color.WHITE);
                            holder.rel.setTextColor(Color.parseColor("#ff202020"));
                        }
                    } else {
                        // Non-selectable days only get grey text; their background stays as
                        // inflated.
                        holder.rel.setTextColor(Color.parseColor("#ff999999"));
                    }
                    if ("0".equals(dataBeens.get(position).getIsEffective())) {
                        holder.tv_price_stutue.setText("无效");
                    } else {
                        holder.tv_price_stutue.setText("");
                    }
                }

            } else {
                holder.tv_head.setText(dataBeens.get(position).getYear() + "年" + dataBeens.get(position).getMontyh() + "月");
                // Selects every editable cell of this header's month. The scan covers 38 positions
                // starting at the header itself and stops at the list end. Cells of the following
                // month are skipped because their month string differs, and the header is skipped
                // because it is never marked editable.
                holder.tv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String monyth = dataBeens.get(position).getMontyh();
                        for (int i = 0; i < 38; i++) {
                            if (position + i <= dataBeens.size() - 1) {
                                CDataBean info = dataBeens.get(position + i);
                                if (info.getMontyh().equals(monyth)) {
                                    if (!info.isCanedit()) {
                                        continue;
                                    }
                                    info.setIsselect(true);
                                }
                            }

                        }
                        notifyDataSetChanged();

                    }
                });

            }

        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return dataBeens.size();
        }
    }


    /**
     * One holder serves both layouts; findViewById returns null for views a layout lacks, so
     * header code touches only tv_head and tv_select and day code only the others.
     */
    class DataHolder extends RecyclerView.ViewHolder {
        private TextView rel;
        private TextView tv_head;
        private TextView tv_select;
        private TextView tv_price;
        private TextView tv_price_stutue;

        public DataHolder(View itemView) {
            super(itemView);
            rel = itemView.findViewById(R.id.data);
            tv_head = itemView.findViewById(R.id.tv_head);
            tv_select = itemView.findViewById(R.id.tv_select);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_price_stutue = itemView.findViewById(R.id.tv_price_stutue);
        }
    }

    /**
     * Requests prices for the combo id from the launch intent; when the code is not 1 only the
     * server message is toasted and the list stays unchanged.
     */
    public void getComboDate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("guideTripComnoId", getIntent().getStringExtra("guideTripComnoId"));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getTripComboPrice(map), new CallBack<ComboPriceListModel>() {
            @Override
            public void onResponse(ComboPriceListModel data) {
                if (data.getCode() != 1) {
                    Toast.makeText(PriceComboCalendarActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < data.getData().size(); i++) {
                    ComboPriceListModel.DataBean info = data.getData().get(i);
                    for (int j = 0; j < dataBeens.size(); j++) {
                        // Builds yyyy-MM-dd from each cell by zero-padding a one-digit month and
                        // day, e.g. month "3" and day "7" give "-03-07". The other two checks rule
                        // out padding cells and headers, but the & operator evaluates all three
                        // operands, so the string is built for those cells too.
                        if (info.getSellDate()
                                .equals(dataBeens.get(j).getYear()
                                        + "-" + (dataBeens.get(j).getMontyh().length() > 1 ? dataBeens.get(j).getMontyh() : "0" + dataBeens.get(j).getMontyh())
                                        + "-" + (dataBeens.get(j).getData().length() > 1 ? dataBeens.get(j).getData() : "0" + dataBeens.get(j).getData())) & !TextUtils.isEmpty(dataBeens.get(j).getData()) & !dataBeens.get(j).getIsmonth()) {
                            dataBeens.get(j).setPrice(info.getPrice());
                            dataBeens.get(j).setIsEffective(info.getIsEffective() + "");
                            dataBeens.get(j).setId(info.getId() + "");
                            dataBeens.get(j).setCanedit(true);
                            // Stops at the first matching cell; each date occurs only once because
                            // the two blocks of the repeated month differ by year.
                            break;
                        }

                    }

                }
                // One refresh after all prices are merged.
                dataAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Posts the JSON built by the dialog callback with the stored token. The server message is
     * always shown, and only code 1 triggers getComboDate to redraw the new prices.
     */
    public void editTripComboPrice(String json) {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("priceJson", json.toString());

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editTripComboPrice(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(aty, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    getComboDate();
                }

            }

        });

    }

}
