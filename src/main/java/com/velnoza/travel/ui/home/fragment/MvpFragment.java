/*
 * Shows the same paged draw-detail list through a presenter and delegate: HomePresenter loads the
 * data and HomeDelegate, built with the adapter and loadingPageView, is set as its view. initData
 * wires the adapter, presenter and delegate and then calls onRefresh for the first page, while
 * init attaches that adapter, so initData has to run before init. Refresh resets page to 1 and
 * load-more raises it, and both pass typeId, page and length to presenter.loadData.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.javon.packetrecyclerview.LoadMoreListener;
import com.javon.packetrecyclerview.PacketRecyclerView;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFragment;
import com.velnoza.travel.ui.home.adapter.HomeAdapter;
import com.velnoza.travel.ui.home.presenter.HomePresenter;
import com.velnoza.travel.ui.home.view.HomeDelegate;

public class MvpFragment extends BaseFragment<HomePresenter, HomeDelegate> implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener {

    private int page = 1;
    private int length = 5;
    private String typeId = "104";
    private HomeAdapter adapter;
    private PacketRecyclerView prv;

    @Override
    protected void init(Bundle savedInstanceState) {
        prv = $(R.id.prv_home);
        prv.setLayoutManager(new LinearLayoutManager(getActivity()));
        prv.setAdapterWithProgress(adapter);
        prv.setRefreshListener(this);
        prv.setLoadMoreListener(this);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.mvp_fragment_layout;
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter(getActivity());
        presenter = new HomePresenter();
        presenter.setLifeSubscription(this);
        // Starts with page "1"; onRefresh, called just after, also passes the page to loadData
        // explicitly.
        presenter.setParams(typeId, "" + page, "" + length);
        // The delegate gets the same adapter that init attaches to the list.
        delegate = new HomeDelegate(getActivity(), adapter, loadingPageView);
        presenter.setBaseView(delegate);
        onRefresh();
    }

    @Override
    protected void widgetClick(View view) {

    }

    @Override
    public void onClick(View view) {

        super.onClick(view);
    }

    @Override
    public void onRefresh() {
        // Resetting page here means the next load-more after a refresh asks for page 2.
        page = 1;
        presenter.loadData(typeId, "" + page, "" + length);

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void LoadMore() {
        Log.e("Mvvvvvvv", "mvpFragment");
        // page rises before the request; after the first page, load-more sends "2", then "3".
        page++;
        presenter.loadData(typeId, "" + page, "" + length);
    }

}
