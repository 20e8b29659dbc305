/*
 * Renders mixed search-suggestion sections in one list, picking a holder class from each model's
 * getBaseRecylerType value. getViewType reads that value for the position. OnCreateViewHolder maps
 * it to a layout and to a strategy, category, hot, recommend or scenic holder, passing this
 * adapter along. The adapter also keeps a keyword and five click listeners that the owning screen
 * sets through setters; binding itself is left to the base class.
 */
package com.velnoza.travel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.javon.packetrecyclerview.BaseRecyclerAdapter;
import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseRecyclerModel;
import com.velnoza.travel.ui.home.holder.IndexCatHolder;
import com.velnoza.travel.ui.home.holder.IndexHotTypeHolder;
import com.velnoza.travel.ui.home.holder.IndexRecommendHolder;
import com.velnoza.travel.ui.home.holder.IndexScenicHolder;
import com.velnoza.travel.ui.home.holder.IndexStrategyHolder;

public class SearchingAdapter extends BaseRecyclerAdapter<BaseRecyclerModel> {

    private static final String TAG = "IndexAdapter2";

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Stored only through setKeyWord; nothing in this class reads it.
     */
    private String keyWord;

    /**
     * These values must equal what models return from getBaseRecylerType; there is no case for 4,
     * and any value other than 1, 2, 3, 5 or 6 has no holder.
     */
    private final int STERATEGY = 1;
    private final int PRODUCT = 2;
    private final int HOT = 3;
    private final int REFFER = 5;
    private final int SCENIC = 6;

    public SearchingAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 攻略点击事件
     */
    private View.OnClickListener onItemStrategyListener;

    public View.OnClickListener getOnItemStrategyListener() {
        return onItemStrategyListener;
    }

    public void setOnItemStrategyListener(View.OnClickListener onItemStrategyListener) {
        this.onItemStrategyListener = onItemStrategyListener;
    }
    /**
     * Listener for hot-section items; like the others it is only held here and read through its
     * getter.
     */
    private View.OnClickListener onItemHotListener;

    public View.OnClickListener getOnItemHotListener() {
        return onItemHotListener;
    }

    public void setOnItemHotListener(View.OnClickListener onItemHotListener) {
        this.onItemHotListener = onItemHotListener;
    }
    private View.OnClickListener onItemRecommondListener;

    public View.OnClickListener getOnItemRecommondListener() {
        return onItemRecommondListener;
    }

    public void setOnItemRecommondListener(View.OnClickListener onItemRecommondListener) {
        this.onItemRecommondListener = onItemRecommondListener;
    }

    /**
     * 景点点击事件
     */
    private View.OnClickListener onItemScenicListener;

    public View.OnClickListener getOnItemScenicListener() {
        return onItemScenicListener;
    }

    public void setOnItemScenicListener(View.OnClickListener onItemScenicListener) {
        this.onItemScenicListener = onItemScenicListener;
    }

    /**
     * 分类icon点击事件
     */
    private View.OnClickListener onItemCatListener;

    public View.OnClickListener getOnItemCatListener() {
        return onItemCatListener;
    }

    public void setOnItemCatListener(View.OnClickListener onItemCatListener) {
        this.onItemCatListener = onItemCatListener;
    }

    @Override
    public int getViewType(int mPosition) {
        // The view type comes directly from the model at that position, so section order follows
        // the order of mObjects.
        return mObjects.get(mPosition).getBaseRecylerType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the cases, and that null is returned.
        BaseViewHolder holder = null;
        View root;
        switch (viewType) {
            case STERATEGY:
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_sterategy_layout, parent, false);
                // Each holder gets the context and this adapter, which is where the keyword and
                // click listeners set by the owner are held.
                holder = new IndexStrategyHolder(parent.getContext(), root, this);
                break;
            case PRODUCT:
                // Product, hot and recommend items share one layout inflated with attachToRoot
                // false, but each is bound by a different holder class.
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_travel_product_layout, parent, false);
                holder = new IndexCatHolder(parent.getContext(), root, this);
                break;
            case HOT:
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_travel_product_layout, parent, false);
                holder = new IndexHotTypeHolder(parent.getContext(), root, this);
                break;
            case REFFER:
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_travel_product_layout, parent, false);
                holder = new IndexRecommendHolder(parent.getContext(), root, this);
                break;
            case SCENIC:
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_scenic_layout, parent, false);
                holder = new IndexScenicHolder(parent.getContext(), root, this);
                break;

        }

        return holder;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder mHolder, int mPosition) {
        // Binding adds nothing beyond the base class's own handling.
        super.OnBindViewHolder(mHolder, mPosition);
    }
}
