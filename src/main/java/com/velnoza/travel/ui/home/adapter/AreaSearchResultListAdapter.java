/*
 * Shows city search results by name and sends every row tap to one listener, which reads the
 * tapped city from the row view's tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.AreaSearchModel;

/**
 * 城市搜索结果，点击的 view 的 tag 为该城市
 */
public class AreaSearchResultListAdapter extends BaseQuickAdapter<AreaSearchModel.DataBean, BaseViewHolder> {

    private View.OnClickListener itemClickListener;

    public AreaSearchResultListAdapter() {
        super(R.layout.item_area_search_result);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaSearchModel.DataBean item) {
        helper.setText(R.id.tv_area_name, item.getAreaName());
        // Tag and listener are set on every bind because rows are recycled across different
        // cities.
        helper.itemView.setTag(item);
        helper.itemView.setOnClickListener(itemClickListener);
    }
}
