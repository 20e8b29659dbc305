/*
 * Shows a paged list of draw-detail items for type "104", five per page, in a PacketRecyclerView
 * with swipe refresh and load-more. initData creates the adapter and starts the first load, and
 * init attaches that adapter and sets its listeners, so initData has to run before init. loadData
 * captures the page it asked for, so only a page-1 reply clears the adapter and checks for an
 * empty result. Both item click listeners show a short toast and open TestActivity.
 */
package com.velnoza.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.javon.packetrecyclerview.LoadMoreListener;
import com.javon.packetrecyclerview.PacketRecyclerView;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFragment;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.model.HomeDrawDetailModel;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.HomeAdapter;
import com.velnoza.travel.ui.home.chain.TestActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class MvcFragment extends BaseFragment<Object, Object> implements BaseView
        , SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    private String TAG = "MvcFragment";
    private int page = 1;
    private int length = 5;
    /**
     * Sent as typeId with every request.
     */
    private String typeId = "104";
    private PacketRecyclerView prv;
    private HomeAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        prv = $(R.id.prv_home);
        prv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // adapter comes from initData; if it were still null here, the listener setters below
        // would throw.
        prv.setAdapterWithProgress(adapter);
        prv.setRefreshListener(this);
        prv.setLoadMoreListener(this);

        adapter.setOnItemTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("123");
                Intent intent = new Intent(getActivity(), TestActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemGoodsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("321");
                Intent intent = new Intent(getActivity(), TestActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.mvp_fragment_layout;
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter(getActivity());
        loadData();
    }

    @Override
    protected void widgetClick(View view) {

    }

    public void loadData() {
        // Freezes this request's page, so a later change to the page field does not alter how its
        // reply is handled.
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("pageNo", String.valueOf(page));
        params.put("length", String.valueOf(length));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDrawDetail(params).
                        map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
                            @Override
                            public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel homeDrawDetailModel) {
                                // Only the data list reaches the callback; the rest of the
                                // response is dropped.
                                return homeDrawDetailModel.getData();
                            }
                        })
                , new CallBack<List<HomeDrawDetailModel.DataBean>>() {
                    @Override
                    public void onfail() {
                        super.onfail();
                        // Steps back the page raised by LoadMore so the next load-more retries it;
                        // page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(List<HomeDrawDetailModel.DataBean> data) {
                        // Only an empty first page switches to the empty state; an empty later
                        // page just adds nothing.
                        if (1 == requestPage) {
                            checkState(data);
                        }
                        showContentView(data, false, requestPage);
                    }
                });

    }

    @Override
    public void setState(int state) {
        // Writes the state straight into loadingPageView and redraws it.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    public void checkState(List list) {
        if (list == null || list.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    public void showContentView(List<HomeDrawDetailModel.DataBean> data, boolean isError, int page) {
        if (null == data) {
            Log.e(TAG, "mData is null");
        } else {
            Log.e(TAG, "mData's size : " + data.size());
        }

        // Page 1 clears first, so a refresh returning 5 items leaves exactly those 5; later pages
        // append.
        if (1 == page) {
            adapter.clear();
        }
        // data may be null here; loadData always passes isError as false.
        adapter.addAllData(data, isError);
    }


    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            // The root view follows menu visibility, VISIBLE or GONE; before the view exists
            // nothing happens.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void LoadMore() {
        Log.e("Mvvvvvvv", "mvcFragment");
        // page is advanced before loading and rewound if the request fails.
        page++;
        loadData();
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);
    }
}
