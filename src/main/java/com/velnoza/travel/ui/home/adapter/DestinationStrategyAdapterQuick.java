/*
 * Shows travel guide titles in a grid. Each cell's tag holds the guide id as a string, and a tap
 * is forwarded to an outside listener that can read that tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.DestinationgDetailPackageModel;

/**
 * 目的地详情"游玩攻略"格子：显示攻略标题，点击时把攻略 id（String）作为 tag 交给监听
 */
public class DestinationStrategyAdapterQuick extends BaseQuickAdapter<DestinationgDetailPackageModel.StrategyDataBean.StrategyBean, BaseViewHolder> {
    private View.OnClickListener onItemContentListener;

    /**
     * One fixed wrapper is attached to every cell, so replacing the outside listener takes effect
     * without rebinding, and a tap before any listener is set does nothing.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemContentListener != null) {
                onItemContentListener.onClick(view);
            }
        }
    };

    public DestinationStrategyAdapterQuick() {
        super(R.layout.search_strategy_item);
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationgDetailPackageModel.StrategyDataBean.StrategyBean item) {
        helper.setText(R.id.tv_tag, "" + item.getTitle());
        // String.valueOf turns an id such as 42 into "42", so the listener always gets a String
        // tag.
        helper.setTag(R.id.ad_ll, String.valueOf(item.getId()));
        helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
    }
}
