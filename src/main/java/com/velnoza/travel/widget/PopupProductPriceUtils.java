/*
 * Shows a price filter popup that offers two ways to choose: a three-column grid of preset prices
 * (single choice) or min and max text boxes. Picking a preset clears both boxes, and typing in a
 * box clears the preset. The two inputs are therefore never active together. Each change is
 * reported through OnStateClick. Confirm puts either the typed range or the chosen preset into the
 * view's tags and forwards the view to the external click listener. setPrices must run before
 * refreshInit, refreshCurrent or the first text change, because those read prices.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.KeyboardUtils;
import com.velnoza.travel.ui.home.adapter.PriceAdapter;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.my.model.ConditionListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**

         * 	popupwindow 产品价格

 */

public class PopupProductPriceUtils extends PopupWindow implements View.OnClickListener {


    private OnStateClick mOnStateClick;
    private View parentView;
    private BaseAct baseAct;
    private RecyclerView rv_price;
    private List<CompositeModel> datas;
    private PriceAdapter adapter;
    private ConditionListModel prices;
    private int type;
    private TextView search_his_tv;
    private EditText min_price_et;
    private EditText max_price_et;

    public int getPos() {
        return pos;
    }

    /**
     * Index of the chosen preset, or -1 when none is chosen; typing, reset and the item handler
     * all overwrite it.
     */
    private int pos = -1;

    private boolean isReset;
    private Set<String> inputs = new HashSet<>();
    private int lastPos = -1;

    // 下一步或回车键时拦截编辑动作
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return actionId == EditorInfo.IME_ACTION_NEXT
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        }
    };



    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private View.OnClickListener onClickListener;

    public View getParentView() {
        return parentView;
    }


    public PopupProductPriceUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        this.baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        LayoutInflater inflater = LayoutInflater.from(context);
        parentView = inflater.inflate(R.layout.popup_for_product_price, null);
        this.setContentView(parentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());// 必须加上这个属性，后边的设置才有用
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // ADJUST_RESIZE lets the window resize when the soft keyboard opens over the price boxes.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(listener);
        initUI();
    }

    public void setPrices(ConditionListModel prices) {
        this.prices = prices;
        adapter.setData(prices.getValue());
    }

    public EditText getMin_price_et() {
        return min_price_et;
    }

    public EditText getMax_price_et() {
        return max_price_et;
    }

    private void initUI() {
        rv_price = (RecyclerView) parentView.findViewById(R.id.rv_price);
        search_his_tv = (TextView) parentView.findViewById(R.id.search_his_tv);
        parentView.findViewById(R.id.view_transparent).setOnClickListener(this);
        parentView.findViewById(R.id.tv_product_cancle).setOnClickListener(this);
        parentView.findViewById(R.id.tv_product_reset).setOnClickListener(this);
        parentView.findViewById(R.id.tv_product_confirm).setOnClickListener(this);

        min_price_et = (EditText) parentView.findViewById(R.id.min_price_et);
        max_price_et = (EditText) parentView.findViewById(R.id.max_price_et);
        min_price_et.addTextChangedListener(tWatcher);
        max_price_et.addTextChangedListener(tWatcher);
        rv_price.setLayoutManager(new GridLayoutManager(baseAct, 3));
        datas = new ArrayList<>();
        adapter = new PriceAdapter();
        rv_price.setAdapter(adapter);
        adapter.setOnClickListener(onItemClickListener);

    }

    TextWatcher tWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Any edit in either box drops the preset choice: pos goes to -1 and refreshInit unselects
        // every item. The current texts of both boxes are then reported.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (adapter != null) {
                adapter.setInput(false);
            }
            pos = -1;
            refreshInit();

            mOnStateClick.stateMinAndMaxClick(min_price_et.getText().toString(), max_price_et.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 返回时刷新，保存之前选择
     */
    public void refreshInit() {
        // Turns off the adapter's clicked and input flags and unselects every preset, then reloads
        // the list.
        if (adapter != null) {
            adapter.setClicked(false);
            adapter.setInput(false);
        }
        for (int i = 0; i < prices.getValue().size(); i++) {
            if (prices.getValue().get(i).isSelect()) {
                prices.getValue().get(i).setSelect(false);
            }
        }
        adapter.setData(prices.getValue());
    }

    public void setAdapterSelectIndex(){
        if (adapter!=null) {
            adapter.setIndex(pos);
        }
    }

    /**
     * Marks only the item at pos as selected without clearing the others. A pos outside the list
     * changes no flags.
     */
    public void refreshCurrent(int pos){
        for (int i = 0; i < prices.getValue().size(); i++) {
            if (i==pos) {
                prices.getValue().get(i).setSelect(true);
            }
        }
        adapter.setData(prices.getValue());
    }



    private HashSet<CompositeModel> selects = new HashSet<CompositeModel>();

    public HashSet<CompositeModel> getSelects() {
        return selects;
    }

    public void setSelects(HashSet<CompositeModel> selects) {
        this.selects = selects;
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            // Clearing a box fires the text watcher, which resets pos and unselects all items, so
            // this must happen before the new choice is applied. The isEmpty checks mean the
            // watcher fires only when a box actually held text.
            if (!TextUtils.isEmpty(min_price_et.getText())) {
                min_price_et.setText("");
            }
            if (!TextUtils.isEmpty(max_price_et.getText())) {
                max_price_et.setText("");
            }
            parentView.findViewById(R.id.tv_product_cancle).setFocusable(true);
            adapter.setClicked(true);
            adapter.setInput(true);
            pos = (int) view.getTag(R.id.tag_first);

            // Single choice: only the tapped index stays selected. For example, tapping index 2 of
            // six items leaves items 0, 1, 3, 4 and 5 unselected.
            for (int i = 0; i < adapter.getData().size(); i++) {
                CompositeModel cm = adapter.getData().get(i);
                if (i == pos) {
                    cm.setSelect(true);
                } else {
                    cm.setSelect(false);
                }
            }
            mOnStateClick.stateClick(adapter.getData().get(pos).getContent(), pos);
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_transparent) {
            closeWindow();
        } else if (v.getId() == R.id.tv_product_cancle) {//取消
            closeWindow();
        } else if (v.getId() == R.id.tv_product_reset) {//重置
            // Setting both boxes to "" fires the watcher again, which reports empty min and max
            // values. The window stays open.
            refreshInit();
            min_price_et.setText("");
            max_price_et.setText("");
            pos = -1;
            selects.clear();
            if (adapter != null) {
                adapter.setInput(false);
                adapter.setIndex(-1);
            }
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(v);
            }
        } else if (v.getId() == R.id.tv_product_confirm) {
            KeyboardUtils.hideSoftInput(baseAct);//隐藏键盘
            // A typed range takes priority over a preset and goes into tag_third. Without typed
            // text, tag_third is null, and the preset model and its index go into tag_second and
            // tag_first only when one is chosen.
            if (TextUtils.isEmpty(getInputStr())) {
                v.setTag(R.id.tag_third, null);
                if (pos != -1) {
                    v.setTag(R.id.tag_second, adapter.getData().get(pos));
                    v.setTag(R.id.tag_first, pos);
                }
            } else {
                v.setTag(R.id.tag_third, getInputStr());
            }
            getOnClickListener().onClick(v);
        }
    }

    /**
     * Joins the boxes as "min,max" when both are filled, for example "100" and "500" give
     * "100,500". One filled box gives its value alone, and two empty boxes give "".
     */
    private String getInputStr(){
        String InputStr="";
        String minStr=min_price_et.getText().toString();
        String maxStr=max_price_et.getText().toString();
        if (!TextUtils.isEmpty(minStr)&&!TextUtils.isEmpty(maxStr)) {
            InputStr=minStr+","+maxStr;
        }else if (!TextUtils.isEmpty(minStr)) {
            InputStr=minStr;
        }else if (!TextUtils.isEmpty(maxStr)) {
            InputStr=maxStr;
        }
        return InputStr;
    }



    /**
     * 关闭popuwindow
     */
    public void closeWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is set to the screen height minus the anchor's visible
        // bottom edge, so the popup reaches the bottom of the screen.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visiblorFrame = new Rect();
            anchor.getGlobalVisibleRect(visiblorFrame);
            int heights = anchor.getResources().getDisplayMetrics().heightPixels - visiblorFrame.bottom;
            setHeight(heights);
        }
        super.showAsDropDown(anchor);
    }


    /**
     * stateClick receives the tapped preset's content and its index. stateMinAndMaxClick receives
     * both box texts after each edit.
     */
    public interface OnStateClick {
        void currentSelect(Set<CompositeModel> data);

        void stateMinAndMaxClick(String minPrice, String maxPrice);

        /**
         * 价格项点击回调
         *
         * @param currentselect 当前点击项的内容
         */
        void stateClick(String currentselect, int pos);
    }
}
