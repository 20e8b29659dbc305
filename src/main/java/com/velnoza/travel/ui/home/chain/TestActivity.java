/*
 * Shows a list that is filled page by page through HomePresenter into a PacketRecyclerView.
 * Pull-to-refresh starts again from page 1, and load-more moves on to the next page. init creates
 * the list and its HomeAdapter. initData then wraps that adapter in a HomeDelegate, connects it to
 * a new presenter and starts the first load through onRefresh. Because initData passes
 * mHomeAdapter to the delegate, it depends on init having created the adapter first.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.javon.packetrecyclerview.LoadMoreListener;
import com.javon.packetrecyclerview.PacketRecyclerView;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseActivity;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.HomeAdapter;
import com.velnoza.travel.ui.home.presenter.HomePresenter;
import com.velnoza.travel.ui.home.view.HomeDelegate;

public class TestActivity extends BaseActivity<HomePresenter, HomeDelegate> implements SwipeRefreshLayout.OnRefreshListener
        , LoadMoreListener {

    private static final String TAG = "TestActivity";
    private PacketRecyclerView prv;
    private HomeAdapter mHomeAdapter;
    /**
     * Page numbers start at 1. page is shared by onRefresh and LoadMore and is sent as a string
     * with each request.
     */
    private int page = 1;
    /**
     * Page size that is sent as a string with every request.
     */
    private int length = 5;
    private String typeId = "104";

    @Override
    protected int getView() {
        Log.d(TAG, "getView: ");
        needSildeExit = false;
        return R.layout.activity_base_normal;
    }

    @Override
    protected void initData() {
        // Marks the loading page as successful and shows it straight away, before any data has
        // come back.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        Log.d(TAG, "initData: ");
        presenter = new HomePresenter();
        presenter.setLifeSubscription(this);
        delegate = new HomeDelegate(this, mHomeAdapter, loadingPageView);
        presenter.setBaseView(delegate);
        // Gives the presenter the same type, page and size values that onRefresh then sends with
        // loadData.
        presenter.setParams(typeId, page + "", length + "");
        onRefresh();
    }

    @Override
    protected int getContentViewId() {
        Log.d(TAG, "getContentViewId: ");
        return R.id.fl_base_container;
    }

    @Override
    protected int getContentLayout() {
        Log.d(TAG, "getContentLayout: ");
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView test = (TextView) findViewById(R.id.test);
        test.setText("chenyuan");
        setTitle("test");
        // Clicks on the test view reach onClick below, which shows a short toast after the base
        // handling.
        setOnClickListener(R.id.test);
        prv = $(R.id.prv_home);
        prv.setLayoutManager(new LinearLayoutManager(this));
        prv.setRefreshListener(this);
        prv.setLoadMoreListener(this);
        mHomeAdapter = new HomeAdapter(this);
        prv.setAdapterWithProgress(mHomeAdapter);
        Log.d(TAG, "init: ");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ToastUtils.showShort("heihei");
    }

    @Override
    public void onRefresh() {
        // Refresh always starts again from the first page.
        page = 1;
        presenter.loadData(typeId, page + "", length + "");
    }

    @Override
    public void LoadMore() {
        // The page is advanced before the request, so the first load-more after a refresh asks for
        // page 2 with length 5.
        page += 1;
        presenter.loadData(typeId, page + "", length + "");
    }
}
