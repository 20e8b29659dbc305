/*
 * Binds each recommendation section to a title, a subtitle and a nested two-column grid built from
 * that section's content list. Clicks inside any nested grid pass through one forwarding listener
 * to the callback set with setOnItemContentListener.
 */
package com.velnoza.travel.ui.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.DestinationModel;

public class IndexDestinationAdapterQuick extends BaseQuickAdapter<DestinationModel.DataBean.RecommendListBean.RecommendTitleListBean, BaseViewHolder> {

    private View.OnClickListener onItemContentListener;

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    /**
     * Reads the callback at click time, so a listener set after rows were bound still receives
     * clicks. Clicks are dropped while no listener is set.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(view);
            }
        }
    };


    private View.OnClickListener onItemListener;

    public View.OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(View.OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public IndexDestinationAdapterQuick() {
        // Every row inflates the same section layout.
        super(R.layout.item_index_destination_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationModel.DataBean.RecommendListBean.RecommendTitleListBean item) {
        // A null item leaves the row as its previous bind left it.
        if (item != null) {
            // The title is wrapped in em dashes, so a title of Beaches shows as —Beaches—.
            helper.setText(R.id.reffer_name_tv, String.format("—%s—", item.getRecommendTitle()));
            helper.setText(R.id.reffer_sub_title_tv, item.getRecommendSubtitle() + "");
            //显示二级列表
            IndexDestinationContentAdapterQuick adapterQuick = new IndexDestinationContentAdapterQuick();
            // A new nested adapter and GridLayoutManager are created on each bind, replacing
            // whatever a recycled row held.
            adapterQuick.setNewData(item.getContentList());
            adapterQuick.setOnItemContentListener(mItemContentListener);

            RecyclerView rv_destination_index = helper.getView(R.id.rv_destination_index);
            rv_destination_index.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_destination_index.setAdapter(adapterQuick);
        }
    }

}
