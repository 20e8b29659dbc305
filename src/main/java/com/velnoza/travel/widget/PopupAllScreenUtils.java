/*
 * Shows a multi-row filter popup where each ConditionListModel row holds tappable CompositeModel
 * items that toggle on and off. Taps change only the pending state (tempSelectStrSet, keyed by row
 * and item index, and tempSelectStr, the tapped contents). setAdapterSelectIndex copies the
 * pending state into the committed state (selectStrSet and selectStr). Cancel or a tap outside
 * calls refreshInit, which rolls the pending state back to the committed one; reset clears both.
 * Confirm builds a map from row key to comma-joined values, puts it in the view's tag and forwards
 * the view to the external click listener. setPrices must run before refreshInit, resetInit or
 * confirm, because they all iterate data.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.ui.home.adapter.ScreenAdapter2;
import com.velnoza.travel.ui.home.adapter.ScreenInfoTypeAdapter;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.my.model.ConditionListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * popupwindow 筛选
 */

public class PopupAllScreenUtils extends PopupWindow implements View.OnClickListener {


    private OnStateClick mOnStateClick;
    private View parentView;
    private BaseAct baseAct;
    private RecyclerView rv_screen;
    private List<String> citys = new ArrayList<>();
    private List<String> themes = new ArrayList<>();
    private List<String> levels = new ArrayList<>();
    private List<String> vehicles = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();
    private List<CompositeModel> datas;
    private int type;
    private ScreenInfoTypeAdapter screenInfoTypeAdapter;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private View.OnClickListener onClickListener;

    public ScreenAdapter2 getAdapter() {
        return adapter;
    }

    private int pos = -1;
    private int adapterPos = -1;
    private int lastAdapterPos = -1;
    private StringBuilder sb = new StringBuilder();
    private Set<String> selectStrSet = new HashSet<>();
    private Set<String> tempSelectStrSet = new HashSet<>();
    private String selectStr = "";
    private String tempSelectStr = "";

    public View getParentView() {
        return parentView;
    }

    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(baseAct) {

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            int realHeight = 0;
            int realWidth = 0;

            int count = state.getItemCount();
            if (count > 0) {
                if (count > 4) {
                    count = 4;
                }
                for (int i = 0; i < count; i++) {
                    View view = recycler.getViewForPosition(0);  // 获取其中一个view
                    if (view != null) {

                        measureChild(view, widthSpec, heightSpec);
                        int measuredWidth = View.MeasureSpec.getSize(widthSpec); // 宽度取自 widthSpec
                        int measuredHeight = view.getMeasuredHeight(); // 获取该view度量之后的高
                        if (realWidth <= measuredWidth) {
                            realWidth = measuredWidth;
                        }
                        realHeight += measuredHeight;
                    }
                    setMeasuredDimension(realWidth, realHeight);
                }
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        }
    };

    /**
     * The context is cast to BaseAct, so any other Context fails here. The height starts as
     * WRAP_CONTENT; showAsDropDown replaces it on API 24 and above.
     */
    public PopupAllScreenUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        this.baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        LayoutInflater inflater = LayoutInflater.from(context);
        parentView = inflater.inflate(R.layout.popup_for_all_screen, null);
        this.setContentView(parentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());// 必须加上这个属性，后边的设置才有用
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(listener);
        initUI();
    }

    private void initUI() {
        rv_screen = (RecyclerView) parentView.findViewById(R.id.rv_screen);
        parentView.findViewById(R.id.view_transparent).setOnClickListener(this);
        parentView.findViewById(R.id.tv_screen_cancle).setOnClickListener(this);
        parentView.findViewById(R.id.tv_screen_reset).setOnClickListener(this);
        parentView.findViewById(R.id.tv_screen_confirm).setOnClickListener(this);
        rv_screen.setLayoutManager(new LinearLayoutManager(baseAct));
        datas = new ArrayList<>();

        adapter = new ScreenAdapter2();
        rv_screen.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);

    }

    private List<ConditionListModel> data;

    /**
     * Before the new rows are loaded, the adapter's current key set and string are merged into the
     * pending state. This keeps earlier taps pending across a data reload.
     */
    public void setPrices(List<ConditionListModel> data) {
        this.data = data;

        if (adapter.getIndex()!=null) {
            tempSelectStrSet.addAll(adapter.getIndex());
            adapter.setIndex(tempSelectStrSet);
        }
        if (!TextUtils.isEmpty(adapter.getIndexStr())) {
            tempSelectStr = adapter.getIndexStr();
            adapter.setIndexStr(tempSelectStr);
        }

        adapter.setNewData(data);
    }

    private ScreenAdapter2 adapter;

    /**
     * Commits the pending picks. The committed set is cleared and refilled rather than reassigned,
     * so it stays a separate object from the pending set. Later taps therefore do not change what
     * cancel restores.
     */
    public void setAdapterSelectIndex() {
        if (adapter != null) {
            adapter.setAdapterIndex(adapterPos);
            if (selectStrSet!=null) {
                selectStrSet.clear();
            }
            selectStrSet.addAll(tempSelectStrSet);//放入临时选择的
            adapter.setIndex(selectStrSet);
            selectStr = tempSelectStr;
            adapter.setIndexStr(selectStr);
        }
    }

    /**
     * 返回时刷新，保存之前选择
     */
    public void refreshInit() {
        // Restores the pending state from the committed state. It then rewrites every item's
        // select flag from the committed keys, so picks made after the last commit are dropped.
        if (adapter!=null) {
            adapter.setIndex(selectStrSet);
        }
        if (tempSelectStrSet != null) {
            tempSelectStrSet.clear();
            tempSelectStrSet.addAll(selectStrSet);
        }
        tempSelectStr = selectStr;

        if (!TextUtils.isEmpty(adapter.getIndexStr())) {
            adapter.setIndexStr(selectStr);
        }
        // only the committed picks stay selected; the key is row and item joined, as in the click
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getValue().size(); j++) {
                // Example: if the committed set is {"02"}, row 0 item 2 stays selected. An item in
                // row 1 that was tapped after the commit is cleared.
                data.get(i).getValue().get(j).setSelect(selectStrSet.contains(String.valueOf(i) + String.valueOf(j)));
            }
        }
        adapter.setNewData(data);

    }

    /***
     *
     * 重置选择
     */
    public void resetInit() {
        // Clears both the committed and pending picks and unselects every item. The selects set is
        // cleared separately by the reset branch of onClick.
        if (selectStrSet != null) {
            selectStrSet.clear();
        }
        if (tempSelectStrSet != null) {
            tempSelectStrSet.clear();
        }
        tempSelectStr = "";

        if (!TextUtils.isEmpty(adapter.getIndexStr())) {
            adapter.setIndexStr("");
        }

        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getValue().size(); j++) {
                if (data.get(i).getValue().get(j).isSelect()) {
                    data.get(i).getValue().get(j).setSelect(false);
                }
            }
        }
        adapter.setNewData(data);

    }


    /**
     * Holds the models currently marked selected across all rows. It is handed to
     * OnStateClick.currentSelect after every item tap.
     */
    private HashSet<CompositeModel> selects = new HashSet<CompositeModel>();

    public HashSet<CompositeModel> getSelects() {
        return selects;
    }

    public void setSelects(HashSet<CompositeModel> selects) {
        this.selects = selects;
    }

    private View.OnClickListener mItemContentListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tapped view carries the model in tag_second, its index within the row in
            // tag_first and the row's index in tag_third.
            CompositeModel cunrrentModel = (CompositeModel) view.getTag(R.id.tag_second);


            pos = (int) view.getTag(R.id.tag_first);
            adapterPos = (int) view.getTag(R.id.tag_third); //recycler的位置

            adapter.setAdapterIndex(adapterPos); //设置recycler的位置

            // The key is the row index followed by the item index. For example, row 1, item 3
            // gives "13"; this is the form refreshInit looks up.
            String itemStr = String.valueOf(adapterPos) + String.valueOf(pos);   //组合position

            Log.d(TAG, "onClick: 666666"+pos);

            // Tapping an item toggles it. The pending string keeps "content," for each pick in tap
            // order. Removing B from "A,B," leaves "A,"; replace drops every whole "B," entry.
            if (cunrrentModel.isSelect()) {
                cunrrentModel.setSelect(false);
                selects.remove(cunrrentModel);
                tempSelectStrSet.remove(itemStr);
                tempSelectStr=(",".concat(tempSelectStr)).replace(",".concat(cunrrentModel.getContent()).concat(","),",").substring(1);
            } else {
                cunrrentModel.setSelect(true);
                selects.add(cunrrentModel);
                tempSelectStrSet.add(itemStr);
                tempSelectStr=tempSelectStr+cunrrentModel.getContent()+",";
            }


            // The adapter is given the pending set and string, the listener is told the new
            // selection, and the whole list is redrawn.
            adapter.setIndex(tempSelectStrSet);
            adapter.setIndexStr(tempSelectStr);
            mOnStateClick.currentSelect(selects);
            adapter.notifyDataSetChanged();
            lastAdapterPos = adapterPos;   //记录上一次的位置
        }
    };

    @Override
    public void onClick(View v) {
        // A tap on the transparent area and cancel behave the same: the pending picks are rolled
        // back to the committed ones and the window closes.
        if (v.getId() == R.id.view_transparent) {
            refreshInit();
            closeWindow();
        } else if (v.getId() == R.id.tv_screen_cancle) {//取消
            refreshInit();
            closeWindow();
        } else if (v.getId() == R.id.tv_screen_reset) {//重置
            // Reset clears the picks but leaves the window open. The external listener is notified
            // only if one was set.
            resetInit();
            selects.clear();
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(v);
            }
        } else if (v.getId() == R.id.tv_screen_confirm) {
            // Confirm does not close the window. It places the value map and the last tapped item
            // and row indexes in the view's tags for the external listener to read.
            v.setTag(R.id.tag_second, getSelectMap());
            v.setTag(R.id.tag_first, pos);
            v.setTag(R.id.tag_third, adapterPos);
            getOnClickListener().onClick(v);
        }
    }

    /**
     * Builds one entry per row that has at least one selected item. The value is those items'
     * contents joined by commas in list order; level and vehicle rows are first mapped through
     * switchType and switchVehicleType. Example: a row with key k whose items A and C are selected
     * gives k -> "A,C". Rows with nothing selected are left out.
     */
    private HashMap<String,String> getSelectMap(){
        HashMap<String, String> map=new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            StringBuilder sb=new StringBuilder();
            ConditionListModel conditionListModel = data.get(i);
            for (int j = 0; j < conditionListModel.getValue().size(); j++) {
                CompositeModel compositeModel = conditionListModel.getValue().get(j);
                if (compositeModel.isSelect()) {
                    //level、vehicle 特殊处理
                    if (conditionListModel.getKey().equals("level")) {
                        String str=compositeModel.getContent();
                        sb.append(switchType(str)).append(",");
                    }else if(conditionListModel.getKey().equals("vehicle")) {
                        String str=compositeModel.getContent();
                        sb.append(switchVehicleType(str)).append(",");
                    }else{
                        String str = compositeModel.getContent();
                        sb.append(str).append(",");
                    }
                }
            }
            if (!TextUtils.isEmpty(sb)) {
                //去掉最后一个逗号
                String everyHierarchy = sb.subSequence(0, sb.length() - 1).toString();
                Log.d(TAG, "onClick: "+everyHierarchy);
                map.put(conditionListModel.getKey(), everyHierarchy);
            }

        }
        return map;
    }

    /**
     * Maps a level label to its code; any label not listed returns "".
     */
    private String switchType(String levelType) {
        String str = "";
        switch (levelType) {
            case "不分级":
                str = "1";
                break;
            case "三钻/经济":
            case "四钻/舒适":
                str = "3";
                break;
            case "五钻/豪华":
                str = "4";
                break;
        }
        return str;
    }

    /**
     * Maps a vehicle label to its code; any label not listed returns "".
     */
    private String switchVehicleType(String vehicleType) {
        String str = "";
        switch (vehicleType) {
            case "飞机":
                str = "1";
                break;
            case "火车":
            case "动车":
                str = "3";
                break;
            case "游轮":
                str = "4";
                break;
            case "大巴车":
                str = "5";
                break;
        }
        return str;
    }

    private static final String TAG = "PopupAllScreenUtils";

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
        // bottom edge. For example, 1920 - 400 = 1520 px, so the popup reaches the bottom of the
        // screen.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visiblorFrame = new Rect();
            anchor.getGlobalVisibleRect(visiblorFrame);
            int heights = anchor.getResources().getDisplayMetrics().heightPixels - visiblorFrame.bottom;
            setHeight(heights);
        }
        super.showAsDropDown(anchor);
    }


    /**
     * currentSelect receives the selects set after each item tap.
     */
    public interface OnStateClick {
        //      当前选中项变化
        void currentSelect(Set<CompositeModel> data);

        /**
         * @param minPrice 最小值
         * @param maxPrice 最大值
         */
        void stateMinAndMaxClick(String minPrice, String maxPrice);

    }
}
