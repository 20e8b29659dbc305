/*
 * Shows a paged list of draw details for the fixed type 104, with pull-to-refresh and load-more
 * sharing one page counter. onRefresh resets the counter to 1 and LoadMore increments it; both
 * then call loadData. Its callback clears the adapter for page 1 and appends for later pages, and
 * an empty first page switches the loading view to its empty state. initData must create the
 * adapter before init wires it up.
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

/**
 * 抽奖详情界面
 */
public class ClassifyFragment extends BaseFragment implements BaseView,SwipeRefreshLayout.OnRefreshListener,LoadMoreListener {

    private String TAG = "MvcFragment";
    private int page = 1;
    private int length = 5;
    private HomeAdapter adapter;
    private PacketRecyclerView prv;
    /**
     * Sent as the typeId parameter of every request; nothing in this class changes it.
     */
    private String typeId = "104";

    @Override
    protected void init(Bundle savedInstanceState) {
        prv = (PacketRecyclerView) $(R.id.prv_home);
        prv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // adapter is created in initData. If init ran first, this call and the listener calls
        // below would throw a NullPointerException.
        prv.setAdapterWithProgress(adapter);
        prv.setRefreshListener(this);
        prv.setLoadMoreListener(this);
        // Title and goods taps both show a short toast and open TestActivity without extras.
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
    protected void widgetClick(View v) {
    }

    /**
     * Sends typeId, page number and page size (5) as strings. The response handler uses the page
     * that was current when the request was sent.
     */
    public void loadData() {
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("pageNo", String.valueOf(page));
        params.put("length", String.valueOf(length));
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDrawDetail(params)
                    .map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
                        @Override
                        public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel homeDrawDetailModel) {
                            // Only the data list is passed on; the rest of the model is dropped
                            // here.
                            return homeDrawDetailModel.getData();
                        }
                    }), new CallBack<List<HomeDrawDetailModel.DataBean>>() {
                @Override
                public void onResponse(List<HomeDrawDetailModel.DataBean> data) {
                    // Only the first page can trigger the empty state. An empty later page simply
                    // adds nothing.
                    if (1 == requestPage) {
                        checkState(data);
                    }
                    showContentView(data, false, requestPage);
                }
            });
    }



    @Override
    public void setState(int type) {
        // state is assigned before showPage() so the page shown reflects the new state.
        loadingPageView.state = type;
        loadingPageView.showPage();
    }

    public void checkState(List mData) {
        // A null list and an empty list are both treated as no data.
        if (mData == null || mData.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    public void showContentView(List<HomeDrawDetailModel.DataBean> mData, boolean isError, int currentPage) {
        if (mData == null) {
            Log.e(TAG, "mData is null");
        } else {
            Log.e(TAG, "mData's size : " + mData.size());
        }
        // Page 1 means a fresh load or a refresh, so old rows are cleared first. For example,
        // after two LoadMore calls, a page-3 response is appended after pages 1 and 2.
        if (1 == currentPage) {
            adapter.clear();
        }
        // loadData passes isError as false. mData may still be null here, since only the log above
        // checks it.
        adapter.addAllData(mData, isError);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // 这里可限定点击范围，只需添加case就行，或者也可以不重写该方法


    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear the list and re-check for the empty state.
        page = 1;
        loadData();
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
        Log.e("Mvvvvvvv","mvcFragment");
        // The counter advances before the request is built, so the request asks for the next page.
        page++;
        loadData();
    }
}
