/*
 * Shows a paged list of scenic spots for the destination id in the intent, titled with the
 * intent's title or a default heading. Pull-to-refresh resets the page counter to 1 and load-more
 * increments it, and both call loadData. loadData posts the destination and page number, then
 * replaces the adapter contents on page 1 or appends later pages. Tapping a row opens an in-app
 * web page for that spot with a collect icon.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.ui.home.adapter.ScenicAdapter;
import com.velnoza.travel.ui.home.model.ScenicModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class ScenicListActivity extends BaseAct {
    private RecyclerView rv_scenic;
    private String title,destinationId;
    private ScenicAdapter adapter;

    /**
     * Reads the row item from the clicked view's tag; a null tag opens nothing.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ScenicModel.DataBean itemm = (ScenicModel.DataBean) view.getTag();
            if (itemm != null) {
                Intent intentAsk = new Intent(aty, AdvanceH5WithCollectActivity.class);
                intentAsk.putExtra("title", itemm.getSpotName());//设置景点名称做标题
                // The spot id goes into the query string and recommendId is left empty; the id is
                // also passed as a separate string extra.
                String url = "http://app.example/jd/#/scenicSpotDetail?scenicSpotId="+itemm.getSpotId()+"&recommendId=";
                intentAsk.putExtra("url", url);
                intentAsk.putExtra("isNeedRightIcon", true);//设置显示右侧收藏
                intentAsk.putExtra("scenicSpotId", String.valueOf(itemm.getSpotId()));//设置景点ID
                showActivity(aty, intentAsk);
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_scenic_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        title = getIntent().getStringExtra("title");
        destinationId = getIntent().getStringExtra("destinationId");
        setTitle(TextUtils.isEmpty(title)?"景点列表":title);
        rv_scenic = (RecyclerView) $(R.id.rv_scenic);
        rv_scenic.setLayoutManager(new LinearLayoutManager(aty));
        adapter=new ScenicAdapter();
        rv_scenic.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        // The adapter shows this view when it holds no rows, for example when the first page
        // returns nothing.
        View view = LayoutInflater.from(aty).inflate(R.layout.view_state_empty, null);
        adapter.setEmptyView(view);
        RefreshLayout refreshLayout=(RefreshLayout) $(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the refresh animation after a fixed two-second delay,
                // regardless of when the request returns.
                refreshlayout.finishRefresh(2000);
                page=1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshlayout) {
            refreshlayout.finishLoadMore(2000);
            // Each load-more asks for the next page; for example, after pages 1 and 2 have loaded,
            // the counter becomes 3.
            page=page+1;
            loadData();
          }
        });
        loadData();
    }

    public void loadData(){
        Map<String, String> params = new HashMap<>();
        params.put("destinationId", destinationId);
        params.put("pageNum", page+"");
        // The map step passes each response through unchanged.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getScenicList(params).map(new Func1<ScenicModel, ScenicModel>() {
            @Override
            public ScenicModel call(ScenicModel scenicModel) {
                return scenicModel;
            }
        }), new CallBack<ScenicModel>() {
            @Override
            public void onResponse(ScenicModel data) {
                // Page 1 clears the old rows first, so a refresh replaces the list, while later
                // pages are appended. A null response or null data leaves the list as it is.
                if (data != null&&data.getData()!=null) {
                    if(page==1){
                        adapter.getData().clear();
                    }
                    adapter.addData((Collection) data.getData());
                }
            }
        });
    }
}
