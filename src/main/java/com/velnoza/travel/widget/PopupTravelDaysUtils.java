/*
 * A full-width drop-down filter popup that lets the user pick one day option from a grid, toggle
 * any number of months and enter a minimum and maximum price. Day options arrive through
 * setPrices, while the twelve month entries are built locally and shown one row at a time until
 * the arrow image expands them. Day picks, month toggles and price entries go straight to the
 * OnStateClick callback. Reset and confirm taps are passed to the listener set with
 * setOnClickListener, and a confirm carries the picked day on the tapped view's tags.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.KeyboardUtils;
import com.velnoza.travel.ui.home.adapter.DaysAdapter;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.my.model.ConditionListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PopupTravelDaysUtils extends PopupWindow implements View.OnClickListener {

    private BaseAct baseAct;

    private static final String TAG = PopupTravelDaysUtils.class.getSimpleName();
    private View parentView;
    private View.OnClickListener onClickListener;
    private RecyclerView rv_days;
    private List<CompositeModel> datas;
    private DaysAdapter adapter;

    public int getPos() {
        return pos;
    }

    /**
     * Index of the picked day in the days list, or -1 when none is picked; a day tap sets it and
     * the reset button puts it back to -1.
     */
    private int pos = -1;
    private OnStateClick mOnStateClick;
    private ConditionListModel days;
    private int type;
    private ImageView iv_open_close;
    private List<CompositeModel> times;
    /**
     * Column count for both grids, and also how many months show while collapsed, so the collapsed
     * month grid is exactly one row.
     */
    private int spanCount = 3;
    private RecyclerView rv_times;
    private DaysAdapter timesAdapter;
    private EditText min_price_et, max_price_et;
    /**
     * True while the month grid shows all twelve months; the arrow image flips it.
     */
    private boolean isOpen;

    /**
     * The context is cast to BaseAct, so the popup can only be built from such an activity. Being
     * focusable and outside-touchable with a background set lets a tap outside the popup or the
     * back key dismiss it.
     */
    public PopupTravelDaysUtils(Context context, OnDismissListener onDismissListener, final OnStateClick onStateClick) {
        super(context);
        baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        parentView = LayoutInflater.from(context).inflate(R.layout.popup_for_travel_days, null);
        setContentView(parentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(onDismissListener);
        initUI();
    }

    public View getParentView() {
        return parentView;
    }

    public EditText getMin_price_et() {
        return min_price_et;
    }

    public EditText getMax_price_et() {
        return max_price_et;
    }

    public HashSet<CompositeModel> getSelectTimes() {
        return selectTimes;
    }

    public void setSelectTimes(HashSet<CompositeModel> selectTimes) {
        this.selectTimes = selectTimes;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Stores the day options and hands their list to the day grid. It must run before refreshInit,
     * a reset or any day tap, since those read days directly.
     */
    public void setPrices(ConditionListModel days) {
        this.days = days;
        adapter.setData(days.getValue());
    }

    private void initUI() {
        rv_days = parentView.findViewById(R.id.rv_days);
        rv_times = parentView.findViewById(R.id.rv_times);
        iv_open_close = parentView.findViewById(R.id.iv_open_close);
        iv_open_close.setOnClickListener(this);
        parentView.findViewById(R.id.view_transparent).setOnClickListener(this);
        parentView.findViewById(R.id.tv_days_cancle).setOnClickListener(this);
        parentView.findViewById(R.id.tv_days_reset).setOnClickListener(this);
        parentView.findViewById(R.id.tv_days_confirm).setOnClickListener(this);
        min_price_et = parentView.findViewById(R.id.min_price_et);
        max_price_et = parentView.findViewById(R.id.max_price_et);
        min_price_et.setOnEditorActionListener(onEditorActionListener);
        max_price_et.setOnEditorActionListener(onEditorActionListener);
        rv_days.setLayoutManager(new GridLayoutManager(baseAct, spanCount));
        rv_times.setLayoutManager(new GridLayoutManager(baseAct, spanCount));
        times = new ArrayList<>();
        // Months carry ids 0 to 11 and start unselected; their select flags stay set between
        // showings until a reset clears them.
        times.add(new CompositeModel(0, false, "1月"));
        times.add(new CompositeModel(1, false, "2月"));
        times.add(new CompositeModel(2, false, "3月"));
        times.add(new CompositeModel(3, false, "4月"));
        times.add(new CompositeModel(4, false, "5月"));
        times.add(new CompositeModel(5, false, "6月"));
        times.add(new CompositeModel(6, false, "7月"));
        times.add(new CompositeModel(7, false, "8月"));
        times.add(new CompositeModel(8, false, "9月"));
        times.add(new CompositeModel(9, false, "10月"));
        times.add(new CompositeModel(10, false, "11月"));
        times.add(new CompositeModel(11, false, "12月"));
        adapter = new DaysAdapter();
        rv_days.setAdapter(adapter);
        // Starts collapsed with the first spanCount months. subList is a view, so a month toggled
        // there is the same object held in times.
        timesAdapter = new DaysAdapter(times.subList(0, spanCount));
        rv_times.setAdapter(timesAdapter);
        adapter.setOnClickListener(onItemClickListener);
        timesAdapter.setOnClickListener(onItemTimesClickListener);
    }

    /**
     * Passes the current pos to the day grid; -1 means no index is marked.
     */
    public void setAdapterSelectIndex() {
        if (adapter != null) {
            adapter.setIndex(pos);
        }
    }

    /**
     * Clears every day's select flag and rebinds the list. It leaves pos unchanged, so callers
     * reset that separately.
     */
    public void refreshInit() {
        if (adapter != null)
            adapter.setClicked(false);
        for (int i = 0; i < days.getValue().size(); i++) {
            days.getValue().get(i).setSelect(false);
        }
        adapter.setData(days.getValue());
    }

    /**
     * The keyboard's Next action or an Enter key event submits both price fields as raw text,
     * possibly empty, and hides the keyboard. Returning true consumes the event; false leaves
     * other actions to the field.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mOnStateClick.stateMinAndMaxClick(min_price_et.getText().toString(), max_price_et.getText().toString());
                KeyboardUtils.hideSoftInput(baseAct);
                return true;
            }
            return false;
        }
    };
    private HashSet<CompositeModel> selects = new HashSet<>();
    private HashSet<CompositeModel> selectTimes = new HashSet<>();

    public HashSet<CompositeModel> getSelects() {
        return selects;
    }

    public void setSelects(HashSet<CompositeModel> selects) {
        this.selects = selects;
    }

    /**
     * Single-select: the tapped index comes from tag_first. For example, with four days and a tap
     * on index 2, only item 2 ends up selected, pos becomes 2, and stateClick gets item 2's
     * content and 2.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pos = (int) view.getTag(R.id.tag_first);
            adapter.setClicked(true);
            for (int i = 0; i < days.getValue().size(); i++) {
                CompositeModel cm = days.getValue().get(i);
                if (i == pos) {
                    cm.setSelect(true);
                } else {
                    cm.setSelect(false);
                }
            }
            mOnStateClick.stateClick(days.getValue().get(pos).getContent(), pos);
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Multi-select toggle for months: the model comes from tag_second, its flag flips, and
     * selectTimes gains or loses it, so tapping a month twice leaves it unselected and out of the
     * set. A tap without a model tag does nothing.
     */
    private View.OnClickListener onItemTimesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CompositeModel cunrrentModel = (CompositeModel) view.getTag(R.id.tag_second);
            if (cunrrentModel != null) {
                if (cunrrentModel.isSelect()) {
                    cunrrentModel.setSelect(false);
                    selectTimes.remove(cunrrentModel);
                } else {
                    cunrrentModel.setSelect(true);
                    selectTimes.add(cunrrentModel);
                }
                mOnStateClick.currentSelect(selects, selectTimes);
                timesAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_transparent) {
            closeWindow();
        } else if (v.getId() == R.id.tv_days_cancle) {
            closeWindow();
        } else if (v.getId() == R.id.tv_days_reset) {
            // Reset clears the days, all month flags, both price fields and both sets before
            // notifying the outer listener.
            refreshInit();
            // refreshInit clears only the day flags; pos and the adapter index are cleared here so
            // that a later confirm carries no day.
            pos = -1;
            if (adapter != null) adapter.setIndex(-1);
            for (int i = 0; i < times.size(); i++) {
                times.get(i).setSelect(false);
            }
            min_price_et.setText("");
            max_price_et.setText("");
            timesAdapter.notifyDataSetChanged();
            selects.clear();
            selectTimes.clear();
            // setOnClickListener must have been called first; the reset view itself is handed on.
            getOnClickListener().onClick(v);
        } else if (v.getId() == R.id.tv_days_confirm) {
            // Tags are written only when a day is picked; with pos at -1 the view keeps whatever
            // tags it already had.
            if (pos != -1) {
                v.setTag(R.id.tag_second, adapter.getData().get(pos));
                v.setTag(R.id.tag_first, pos);
            }
            getOnClickListener().onClick(v);
        } else if (v.getId() == R.id.iv_open_close) {
            // Collapsed shows spanCount months, one row of three; expanded shows all twelve, four
            // rows. The arrow image is swapped to match.
            if (isOpen) {
                timesAdapter.setData(times.subList(0, spanCount));
                iv_open_close.setImageResource(R.mipmap.ic_search_below_bg);
                isOpen = false;
            } else {
                timesAdapter.setData(times);
                iv_open_close.setImageResource(R.mipmap.ic_search_belowt_bg);
                isOpen = true;
            }
            timesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses only while showing, so repeated calls or a cancel after dismissal have no effect.
     */
    public void closeWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Callbacks fired while the user works inside the popup, before any confirm.
     */
    public interface OnStateClick {

        void stateClick(String state, int pos);

        void stateMinAndMaxClick(String currentMin, String currentMax);

        void currentSelect(Set<CompositeModel> selects, Set<CompositeModel> selectTimes);

    }

    /**
     * On API 24 and above, the height is fixed to the screen space below the anchor. With a
     * 1920-pixel screen and the anchor's visible bottom at 300, the popup is 1620 pixels tall.
     * Below 24, the WRAP_CONTENT height from the constructor stays.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

}
