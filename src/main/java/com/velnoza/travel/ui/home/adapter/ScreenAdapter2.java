/*
 * Binds each filter-condition group as one row: a title, a comma-joined summary of the chosen
 * options, and a nested three-column grid of options driven by ScreenInfoTypeAdapter. convert
 * builds a fresh inner adapter per bind and passes it the option list, the row position and the
 * set from setIndex. It also passes a private forwarding listener, so option clicks reach whatever
 * listener the owner sets through setOnItemContentListener. Rows with more than nine options get
 * an arrow button that switches the grid between all options and only its first row.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.my.model.ConditionListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ScreenAdapter2 extends BaseQuickAdapter<ConditionListModel, BaseViewHolder> {
    /**
     * Set supplied through setIndex and passed to each nested ScreenInfoTypeAdapter when a row
     * binds.
     */
    private Set<String> index;
    private String indexStr;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    private boolean isClicked;
    private int adapterIndex = 0;

    public int getAdapterIndex() {
        return adapterIndex;
    }

    public void setAdapterIndex(int adapterIndex) {
        this.adapterIndex = adapterIndex;
    }

    public Set<String> getIndex() {
        return index;
    }

    public void setIndex(Set<String> index) {
        this.index = index;
    }

    public String getIndexStr() {
        return indexStr;
    }

    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr;
    }

    public HashMap<Integer, ScreenInfoTypeAdapter> getMap() {
        return mMap;
    }

    private HashMap<Integer, ScreenInfoTypeAdapter> mMap = new HashMap<>();

    public ScreenInfoTypeAdapter getScreenInfoTypeAdapter() {
        return screenInfoTypeAdapter;
    }

    private ScreenInfoTypeAdapter screenInfoTypeAdapter;
    /**
     * Serves both as the grid column count and as the number of options left showing when a row is
     * collapsed.
     */
    private int spanCount = 3;

    public ScreenAdapter2() {
        super(R.layout.screen_item_layout);
    }

    private View.OnClickListener onItemContentListener;

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }


    public View.OnClickListener getItemOpenCloseListener() {
        return mItemOpenCloseListener;
    }

    public void setItemOpenCloseListener(View.OnClickListener itemOpenCloseListener) {
        mItemOpenCloseListener = itemOpenCloseListener;
    }

    private View.OnClickListener mItemOpenCloseListener;


    @Override
    protected void convert(BaseViewHolder helper, final ConditionListModel item) {

        helper.setText(R.id.sterategy_tv, item.getTitle());
        helper.setText(R.id.search_his_tv, getSelectStrs(item.getValue()));
        final ImageView iv_open_close = helper.getView(R.id.iv_open_close);
        // A new inner adapter is made on every bind, so option data and collapse state never carry
        // over to a row view the recycler reuses for another item.
        final ScreenInfoTypeAdapter screenInfoTypeAdapter = new ScreenInfoTypeAdapter();
        RecyclerView rv_screen_type = helper.getView(R.id.rv_screen_type);
        rv_screen_type.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        // Nested scrolling is turned off so the inner grid moves with the outer list instead of
        // scrolling on its own.
        rv_screen_type.setNestedScrollingEnabled(false);
        rv_screen_type.setFocusableInTouchMode(false);
        rv_screen_type.requestFocus();
        rv_screen_type.setAdapter(screenInfoTypeAdapter);

        screenInfoTypeAdapter.setData(item.getValue());
        // Clicks go through mItemContentListener, which looks up the owner's listener at click
        // time, so it may be set or replaced after rows are bound.
        screenInfoTypeAdapter.setOnClickListener(mItemContentListener);
        int currentAdapterPos = helper.getAdapterPosition();
        // Records the position at bind time; the click handler compares it with the holder's live
        // position.
        iv_open_close.setTag(currentAdapterPos);
        screenInfoTypeAdapter.setAdapterPos(currentAdapterPos);
        screenInfoTypeAdapter.setIndex(getIndex());
            // The toggle appears only for more than nine options: ten options show the arrow, nine
            // hide it.
            if (item.getValue().size() > 9) {
                iv_open_close.setVisibility(View.VISIBLE);
            } else {
                iv_open_close.setVisibility(View.GONE);
            }
            iv_open_close.setImageResource(R.mipmap.ic_search_belowt_bg);
            // A one-element array lets the anonymous listener change the flag; it starts true
            // because the full list and the matching arrow image were just set.
            final boolean[] rowOpen = {true};


        iv_open_close.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Only toggle when the tagged position still matches this holder
                        Object tag = iv_open_close.getTag();
                        // The holder's adapter position can differ from the bound one after items
                        // move or the view is reused, and a stale click is then ignored.
                        if (tag != null && (int) tag == helper.getAdapterPosition()) {

                            if (rowOpen[0]) {
                                ((ScreenInfoTypeAdapter) screenInfoTypeAdapter).setData(item.getValue().subList(0, spanCount));
                                iv_open_close.setImageResource(R.mipmap.ic_search_below_bg);
                                rowOpen[0] = false;
                            } else {
                                ((ScreenInfoTypeAdapter) screenInfoTypeAdapter).setData(item.getValue());
                                iv_open_close.setImageResource(R.mipmap.ic_search_belowt_bg);
                                rowOpen[0] = true;
                            }
                        }
                    }
                });
    }

    /**
     * Joins the content of selected options with commas; for A selected, B not, C selected the
     * builder holds "A,C," and the result is "A,C".
     */
    private String getSelectStrs(List<CompositeModel> data) {
        StringBuilder sb = new StringBuilder();
        String str = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect())
                sb.append(data.get(i).getContent()).append(",");
        }
        // Strips the trailing comma; with nothing selected the builder stays empty and an empty
        // string is returned.
        if (sb.length() > 0) {
            str = sb.substring(0, sb.length() - 1);
        }
        return str;
    }

    /**
     * Wraps plain strings into unselected CompositeModel entries whose ids are their list indexes,
     * so ["x", "y"] gives ids 0 and 1.
     */
    private List<CompositeModel> dealWithDatas(List<String> days) {
        List<CompositeModel> datas = new ArrayList();
        for (int i = 0; i < days.size(); i++) {
            String str = days.get(i);
            CompositeModel model = new CompositeModel();
            model.setId(i);
            model.setContent(str);
            model.setSelect(false);
            datas.add(model);
        }
        return datas;
    }
    /**
     * Forwards an option click to the owner's listener and does nothing when none has been set.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getOnItemContentListener() != null){
                getOnItemContentListener().onClick(view);
            }
        }
    };

    private View.OnClickListener mItemOpenCloseListeners = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };
}
