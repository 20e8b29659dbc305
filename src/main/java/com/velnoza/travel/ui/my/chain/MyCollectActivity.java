/*
 * Lists the user's saved scenic spots and routes, and opens the page of a tapped entry. The
 * toolbar's right text toggles edit mode. In edit mode, taps add or remove entries in selects, the
 * round button selects all or none, and delete sends the selected ids to the server. Each
 * successful load replaces the adapter data and empties selects. refreshSelect redraws the
 * select-all icon and the rows, and the adapter reads isEdit and selects while binding each row.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.chain.AdvanceH5WithCollectActivity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.my.model.CollectListModel;
import com.velnoza.travel.ui.my.model.ComModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 我的收藏：列出收藏的景点和线路，点一条打开它的页面；"编辑"后可勾选（或全选）并批量删除
 */
public class MyCollectActivity extends BaseAct {
    private CollectAdapter adapter;
    private View rl_buttom;
    private ImageView img_select;
    private boolean isEdit;
    /**
     * Holds the exact bean objects of the current list. It is emptied on every reload and every
     * edit toggle, so no stale entries survive.
     */
    private final Set<CollectListModel.DataBean> selects = new HashSet<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("我的收藏");
        setBarRightText("编辑", Color.parseColor("#ff03B68F"));
        rl_buttom = $(R.id.rl_buttom);
        img_select = $(R.id.img_select);
        img_select.setOnClickListener(this);
        $(R.id.tv_delete).setOnClickListener(this);
        RecyclerView rv_collect = $(R.id.rv_collect);
        rv_collect.setLayoutManager(new LinearLayoutManager(aty));
        adapter = new CollectAdapter();
        // Shown whenever the loaded list is empty.
        adapter.setEmptyView(LayoutInflater.from(aty).inflate(R.layout.view_state_empty, null));
        rv_collect.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 收藏可能在景点页里被取消，回到这里时重新加载
        collectList();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_custom_toolbar_right) {
            // Both entering and leaving edit mode discard the current selection.
            isEdit = !isEdit;
            setBarRightText(isEdit ? "取消" : "编辑", Color.parseColor("#ff03B68F"));
            rl_buttom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            selects.clear();
            refreshSelect();
        } else if (view.getId() == R.id.img_select) {
            // With 3 rows and 3 selected, the set is cleared; with 2 selected, all 3 become
            // selected. With no rows, 0 equals 0, so the set stays empty and refreshSelect still
            // shows the unselected icon.
            boolean all = selects.size() == adapter.getData().size();
            selects.clear();
            if (!all) {
                selects.addAll(adapter.getData());
            }
            refreshSelect();
        } else if (view.getId() == R.id.tv_delete) {
            if (selects.isEmpty()) {
                ToastUtils.showShort("请选择要删除的收藏");
            } else {
                delCollection();
            }
        }
    }

    private void refreshSelect() {
        // The isEmpty test stops an empty list from drawing the select-all icon as pressed.
        boolean all = !selects.isEmpty() && selects.size() == adapter.getData().size();
        img_select.setImageResource(all ? R.mipmap.ic_general_select_pressed : R.mipmap.ic_general_select_normal);
        // Rebinds every row, so each check mark follows selects.
        adapter.notifyDataSetChanged();
    }

    public void collectList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        // page comes from BaseAct, and the response replaces the whole list rather than adding to
        // it.
        hashMap.put("pageNum", page + "");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().collectList(hashMap), new CallBack<CollectListModel>() {
            @Override
            public void onResponse(CollectListModel data) {
                if (data.getCode() == 1) {
                    // The selection is dropped because the new beans are fresh objects from the
                    // response.
                    selects.clear();
                    adapter.setNewData(data.getData());
                    refreshSelect();
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    public void delCollection() {
        StringBuilder ids = new StringBuilder();
        for (CollectListModel.DataBean bean : selects) {
            // Selected ids 5 and 9 give "5,9"; the order follows the HashSet, not the list.
            ids.append(ids.length() > 0 ? "," : "").append(bean.getId());
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("ids", ids.toString());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().delCollection(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                ToastUtils.showShort(data.getMsg());
                if (data.getCode() == 1) {
                    // On success the list reloads, which also clears the selection.
                    collectList();
                }
            }
        });
    }

    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CollectListModel.DataBean bean = (CollectListModel.DataBean) v.getTag();
            if (isEdit) {
                // remove returns false when the bean was not selected, so the same tap then adds
                // it; this makes each tap a toggle.
                if (!selects.remove(bean)) {
                    selects.add(bean);
                }
                refreshSelect();
            } else if (bean.getType() == 2) {
                Intent intent = new Intent(aty, AdvanceH5WithCollectActivity.class);
                intent.putExtra("title", bean.getName());
                intent.putExtra("url", "http://app.sample-travel.example/jd/#/scenicSpotDetail?scenicSpotId=" + bean.getCollectionId() + "&recommendId=");
                intent.putExtra("isNeedRightIcon", true);
                intent.putExtra("scenicSpotId", bean.getCollectionId());
                showActivity(aty, intent);
            } else {
                Html5Activity.newIntent(aty, "" + bean.getName(), "http://app.sample-travel.example/fdly/#/lineDetails?productCode=" + bean.getCollectionId(), true);
            }
        }
    };

    private class CollectAdapter extends BaseQuickAdapter<CollectListModel.DataBean, BaseViewHolder> {
        CollectAdapter() {
            super(R.layout.item_my_collect);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectListModel.DataBean item) {
            helper.setText(R.id.tv_name, "" + item.getName());
            helper.setText(R.id.tv_type, item.getType() == 2 ? "景点" : "线路");
            // The check mark is visible only in edit mode.
            helper.setGone(R.id.iv_check, isEdit);
            helper.setImageResource(R.id.iv_check, selects.contains(item) ? R.mipmap.ic_general_select_pressed : R.mipmap.ic_general_select_normal);
            // The tag carries the row's bean to the shared mItemContentListener, which reads it
            // back with getTag.
            helper.setTag(R.id.ad_ll, item);
            helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }
}
