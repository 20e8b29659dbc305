/*
 * Shows a paged, pull-to-refresh list of line products for one destination, and opens a product's
 * detail page in Html5Activity when an item's content is tapped. The destination comes from the
 * launching intent, or from the cached value when the intent has none. Refresh resets the page
 * counter to 1 and load-more increments it. Both then call loadData, which posts the destination
 * and page number, and either replaces or appends the adapter's rows depending on the page the
 * request was sent for. A failed load-more rolls the counter back, so the same page is asked for
 * again.
 */
package com.velnoza.travel.ui.home.chain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.DestinationLineListAdapterQuick;
import com.velnoza.travel.ui.home.model.DestinationLineListModel;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 * 目的地 -- 产品列表
 */
public class DestinationLineListActivity extends BaseAct
{
    private String title;
    private String mDestinationId;           //目的地id
    private RecyclerView rv_line_list;
    private DestinationLineListAdapterQuick adapter;
    /**
     * item content 监听事件
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Reads the clicked item from the view's tag, so the adapter must tag content views
            // with their DataBean. A view without a tag is ignored, and the product name and code
            // of a tagged item fill the page title and the detail address.
            DestinationLineListModel.DataBean iten = (DestinationLineListModel.DataBean) view.getTag();
            if (iten != null)
                Html5Activity.newIntent(aty, iten.getSellerProductName()+"","http://app.lineshop.example/fdly/#/lineDetails?productCode="+ iten.getProductCode(), true);
        }
    };

    @Override
    protected int getContentLayout()
    {
        return R.layout.activity_destination_line_list;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        setHasBack();
        title = getIntent().getStringExtra("title");
        mDestinationId = getIntent().getStringExtra("destinationId");
        // Falls back to the default list title when the intent carries no title, as with launches
        // through showActivity.
        setTitle(TextUtils.isEmpty(title) ? "线路列表" : title);
        rv_line_list = $(R.id.rv_line_list);
        rv_line_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DestinationLineListAdapterQuick();
        rv_line_list.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        // When the list is empty, the adapter shows the empty-state layout inside the
        // RecyclerView.
        adapter.setEmptyView(R.layout.view_state_empty, rv_line_list);
        RefreshLayout refreshLayout = $(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // The refresh indicator is closed after a fixed 2-second delay, independent of
                // when the request returns.
                refreshlayout.finishRefresh(2000);
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                refreshlayout.finishLoadMore(2000);
                page++;
                loadData();
            }
        });
        loadData();
    }

    public void loadData()
    {
        // Captures the page this request is for. The shared page counter may be changed by another
        // refresh or load-more before the reply arrives, and the callback must judge by the page
        // it asked for.
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        // An empty or missing intent id falls back to the id cached under the destinationId key,
        // or to an empty string if none is cached.
        params.put("destinationId", TextUtils.isEmpty(mDestinationId) ? SPCache.getString("destinationId", "") : mDestinationId);
        params.put("pageNum", page + "");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().productList(params)
        .map(new Func1<DestinationLineListModel, DestinationLineListModel >()
        {
            @Override
            public DestinationLineListModel  call(DestinationLineListModel model)
            {
                return model;
            }
        }), new CallBack<DestinationLineListModel>()
        {
            @Override
            public void onfail()
            {
                super.onfail();
                // Undoes the load-more increment so the next swipe asks for the same page again:
                // for example, page 3 fails, the counter returns to 2, and the next load-more
                // requests 3. Page 1 is never decremented.
                if (page > 1)
                    page--;
            }

            @Override
            public void onResponse(DestinationLineListModel data)
            {
                if (data != null && data.getData() != null && data.getData().size() > 0)
                {
                    // Page 1 replaces the list, so a refresh drops old rows. Later pages append
                    // and end the adapter's load-more state.
                    if (requestPage == 1)
                        adapter.setNewData(data.getData());
                    else
                    {
                        adapter.addData(data.getData());
                        adapter.loadMoreComplete();
                    }
                }
                else
                {
                    // An empty first page switches the loading view to state 3 and shows it. An
                    // empty later page changes nothing and leaves the rows already shown.
                    if (requestPage == 1)
                    {
                        loadingPageView.state = 3;
                        loadingPageView.showPage();
                    }
                }
            }
        });
    }

    /**
     * Starts cls with only the destinationId extra set.
     */
    public static void showActivity(Activity aty, Class<?> cls, String destinationId)
    {
        Intent intent = new Intent();
        intent.putExtra("destinationId", destinationId);
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }
}
