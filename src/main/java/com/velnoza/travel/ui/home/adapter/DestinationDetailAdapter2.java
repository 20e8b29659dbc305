/*
 * Drives the destination detail list. Each model reports its row type, which picks either a head
 * holder or one of three section holders, for travel guides, must-visit sights and recommended
 * routes. Every holder receives this adapter, so the click listeners stored here are reached
 * through the getters instead of being passed one by one. The listeners are plain fields that stay
 * null until their setter runs.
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
import com.velnoza.travel.ui.home.holder.DestinationHeadHolder;
import com.velnoza.travel.ui.home.holder.LineRefferHolder;
import com.velnoza.travel.ui.home.holder.MustGoScenicHolder;
import com.velnoza.travel.ui.home.holder.StrategyHolder;

/**
 * 目的地详情列表：按模型的 getBaseRecylerType 选择行，0 头部、1 旅途攻略、2 游必去、3 线路推荐。
 * 各行的点击由这里持有的监听处理。
 */
public class DestinationDetailAdapter2 extends BaseRecyclerAdapter<BaseRecyclerModel> {

    /**
     * These codes must match the values the models return from getBaseRecylerType.
     */
    private static final int HEAD = 0;
    private static final int STRATEGY = 1;
    private static final int MUST_GO = 2;
    private static final int LINE = 3;

    /**
     * The context goes to the base adapter; the holders take their context from the parent view
     * instead.
     */
    public DestinationDetailAdapter2(Context mContext) {
        super(mContext);
    }

    /**
     * 返回
     */
    private View.OnClickListener onItemBackListener;

    /**
     * The adapter never calls any of these listeners itself; it only stores them so that holders
     * can attach them to their views.
     */
    public View.OnClickListener getOnItemBackListener() {
        return onItemBackListener;
    }

    public void setOnItemBackListener(View.OnClickListener onItemBackListener) {
        this.onItemBackListener = onItemBackListener;
    }

    /**
     * 旅途探寻
     */
    private View.OnClickListener onItemPlayListener;

    public View.OnClickListener getOnItemPlayListener() {
        return onItemPlayListener;
    }

    public void setOnItemPlayListener(View.OnClickListener onItemPlayListener) {
        this.onItemPlayListener = onItemPlayListener;
    }

    /**
     * 游必去
     */
    private View.OnClickListener onItemMustListener;

    public View.OnClickListener getOnItemMustListener() {
        return onItemMustListener;
    }

    public void setOnItemMustListener(View.OnClickListener onItemMustListener) {
        this.onItemMustListener = onItemMustListener;
    }

    /**
     * 热门推荐
     */
    private View.OnClickListener onItemHotListener;

    public View.OnClickListener getOnItemHotListener() {
        return onItemHotListener;
    }

    public void setOnItemHotListener(View.OnClickListener onItemHotListener) {
        this.onItemHotListener = onItemHotListener;
    }

    /**
     * 一起搜索
     */
    private View.OnClickListener onItemTogetherIndexListener;

    public View.OnClickListener getOnItemTogetherIndexListener() {
        return onItemTogetherIndexListener;
    }

    public void setOnItemTogetherIndexListener(View.OnClickListener onItemTogetherIndexListener) {
        this.onItemTogetherIndexListener = onItemTogetherIndexListener;
    }

    /**
     * 旅途攻略item
     */
    private View.OnClickListener onItemStrategyListener;

    /**
     * The strategy item listener and the "more" listener are separate, so a single guide tap and
     * the section's more tap can be handled differently.
     */
    public View.OnClickListener getOnItemStrategyListener() {
        return onItemStrategyListener;
    }

    public void setOnItemStrategyListener(View.OnClickListener onItemStrategyListener) {
        this.onItemStrategyListener = onItemStrategyListener;
    }

    /**
     * 旅途攻略更多
     */
    private View.OnClickListener onItemStrategyAllListener;

    public View.OnClickListener getOnItemStrategyAllListener() {
        return onItemStrategyAllListener;
    }

    public void setOnItemStrategyAllListener(View.OnClickListener onItemStrategyAllListener) {
        this.onItemStrategyAllListener = onItemStrategyAllListener;
    }

    /**
     * 游必去item
     */
    private View.OnClickListener onItemMustGoListener;

    /**
     * The same item-versus-more split as the strategy pair, here for must-visit sights.
     */
    public View.OnClickListener getOnItemMustGoListener() {
        return onItemMustGoListener;
    }

    public void setOnItemMustGoListener(View.OnClickListener onItemMustGoListener) {
        this.onItemMustGoListener = onItemMustGoListener;
    }

    /**
     * 游必去更多
     */
    private View.OnClickListener onItemMustGoAllListener;

    public View.OnClickListener getOnItemMustGoAllListener() {
        return onItemMustGoAllListener;
    }

    public void setOnItemMustGoAllListener(View.OnClickListener onItemMustGoAllListener) {
        this.onItemMustGoAllListener = onItemMustGoAllListener;
    }

    /**
     * 线路推荐item
     */
    private View.OnClickListener onItemLineRefferListener;

    /**
     * The same split again, for recommended routes.
     */
    public View.OnClickListener getOnItemLineRefferListener() {
        return onItemLineRefferListener;
    }

    public void setOnItemLineRefferListener(View.OnClickListener onItemLineRefferListener) {
        this.onItemLineRefferListener = onItemLineRefferListener;
    }

    /**
     * 线路推荐更多
     */
    private View.OnClickListener onItemLineRefferAllListener;

    public View.OnClickListener getOnItemLineRefferAllListener() {
        return onItemLineRefferAllListener;
    }

    public void setOnItemLineRefferAllListener(View.OnClickListener onItemLineRefferAllListener) {
        this.onItemLineRefferAllListener = onItemLineRefferAllListener;
    }

    /**
     * The type is read straight from the model at that position in the base list, so every model
     * must report one of the four codes to get its intended row.
     */
    @Override
    public int getViewType(int mPosition) {
        return mObjects.get(mPosition).getBaseRecylerType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The head row has its own layout and returns before the shared section layout is
        // inflated.
        if (viewType == HEAD) {
            View root = inflater.inflate(R.layout.widgets1_destination_head, parent, false);
            return new DestinationHeadHolder(parent.getContext(), root, this);
        }
        // 三个列表段共用一个布局：标题、"更多"和内嵌列表
        View root = inflater.inflate(R.layout.widgets1_destination_section, parent, false);
        // Unknown codes fall through to the route holder, so a model reporting 7 is drawn as a
        // route section.
        switch (viewType) {
            case STRATEGY:
                return new StrategyHolder(parent.getContext(), root, this);
            case MUST_GO:
                return new MustGoScenicHolder(parent.getContext(), root, this);
            case LINE:
            default:
                return new LineRefferHolder(parent.getContext(), root, this);
        }
    }
}
