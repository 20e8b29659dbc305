/*
 * Shows a paged, pull-to-refresh list of LootModel entries for the stored selected city and opens
 * a detail screen when a row is tapped. page is shared state: refresh and onResume reset it to 1,
 * load-more raises it, and getListByDestinationName sends it and reads it again in the callback to
 * decide between replacing and appending. When a page after the first fails or comes back without
 * a list, page is stepped back so the next load-more requests the same page again.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.LootAdapter;
import com.velnoza.travel.ui.home.chain.RequestionDetailActivity;
import com.velnoza.travel.ui.my.model.LootModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LootFragment extends BaseFra implements BaseView {

    private RecyclerView rv_loot;
    private String TAG = "LootFragment";
    private LootAdapter mLootAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * 1-based page number sent as pageNum.
     */
    private int page = 1;
    private RelativeLayout emptyView;

    @Override
    protected int getContentLayout() {
        return R.layout.loot_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rv_loot = $(R.id.rv_loot);
        rv_loot.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLootAdapter = new LootAdapter();
        rv_loot.setAdapter(mLootAdapter);
        mLootAdapter.setListener(mItemListener);
        // The adapter shows this layout inside rv_loot whenever it has no items.
        mLootAdapter.setEmptyView(R.layout.view_state_empty, rv_loot);

        mRefreshLayout = $(R.id.ptr_layout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getListByDestinationName();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request and is rewound if it fails.
                page++;
                getListByDestinationName();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so appended pages are replaced by a fresh first page.
        page = 1;
        getListByDestinationName();
    }

    @Override
    protected void widgetClick(View view) {

    }

    /**
     * The row's tag holds its DataBean; rows with a null tag are ignored, others open the detail
     * screen with the id as a string and TYPE_GUIDE.
     */
    private View.OnClickListener mItemListener = (View v) -> {
        LootModel.DataBean bean = (LootModel.DataBean) v.getTag();
        if (bean != null) {
            RequestionDetailActivity.actionStart(getActivity(), "" + bean.getId(), RequestionDetailActivity.TYPE_GUIDE);
        }
    };

    public void getListByDestinationName() {
        Map<String, String> params = new HashMap<>();
        // Falls back to "广州市" when no city_select is stored; the token falls back to "".
        String locationName = SPCache.getString("city_select", "广州市");
        params.put("destinationName", locationName);
        params.put("token", SPCache.getString("token", ""));
        params.put("pageNum", "" + page);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getListByDestinationName(params),
                new CallBack<LootModel>() {
                    @Override
                    public void onResponse(LootModel data) {
                        if (data != null && data.getData() != null) {
                            List<LootModel.DataBean> list = data.getData();
                            // page 1 replaces the list and ends the refresh; later pages append
                            // and end the load-more. Example: a page-3 reply with 10 items adds
                            // them after the rows already shown.
                            if (page == 1) {
                                mLootAdapter.getData().clear();
                                mLootAdapter.addData(list);
                                mRefreshLayout.finishRefresh();
                            } else {
                                mLootAdapter.addData(list);
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A null response or null list ends the running gesture as failed;
                            // on page 1 it also shows the state-3 page.
                            if (page == 1) {
                                loadingPageView.state = 3;
                                loadingPageView.showPage();
                                mRefreshLayout.finishRefresh(false);
                            } else {
                                page--;
                                mRefreshLayout.finishLoadMore(false);
                            }
                        }
                        // Runs apart from the branch above, so a reply with a non-null list and a
                        // code other than 1 is both shown and toasted.
                        if (data != null && data.getCode() != 1) {
                            Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onfail() {
                        super.onfail();
                        // Only pages above 1 are rewound: a failed load-more to page 3 puts page
                        // back to 2. Both gestures are finished because either one may be running.
                        if (page > 1) {
                            page--;
                        }
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

}
