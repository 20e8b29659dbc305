/*
 * Lists recommended routes for one destination with pull-to-refresh and load-more paging, and
 * opens a route's detail page when a row is tapped. Unlike the guide list, load-more advances the
 * shared page counter before the request and keeps it. rollBackPage undoes that step when the
 * request fails or returns no usable data. The destination name comes from the arguments that
 * newInstance writes.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.ui.home.adapter.RefferRouteAdapter;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.model.RefferRouteModel;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class RefferRouteFragment extends BaseFra implements BaseView {

	private int page = 1;
	private int length = 5;
	private RecyclerView rv_reffer_route;
	private static final String EXTRA_DESTINATION_NAME = "extra_destination_name";
	private String destinationName;
	private RefreshLayout mRefreshLayout;
	private RefferRouteAdapter mAdapter;


	public static RefferRouteFragment newInstance(String destinationName) {
		Bundle args = new Bundle();
		args.putString(EXTRA_DESTINATION_NAME, destinationName);
		RefferRouteFragment fragment = new RefferRouteFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getContentLayout() {
		return R.layout.reffer_guide_route_layout;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		rv_reffer_route = $(R.id.rv_reffer_route);
		rv_reffer_route.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new RefferRouteAdapter();
		rv_reffer_route.setAdapter(mAdapter);
		mAdapter.setListener(mItemListener);


		// Without a destination name no first page is loaded.
		destinationName = getArguments().getString(EXTRA_DESTINATION_NAME);
		if (destinationName != null) {
			getRecommendTripList();
		}

		mRefreshLayout = $(R.id.ptr_layout);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// The header closes after 2000 ms whether or not the request has returned.
				refreshlayout.finishRefresh(2000);
				page = 1;
				getRecommendTripList();
			}
		});

		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				refreshlayout.finishLoadMore(2000);
				// The counter stays advanced, and a failed request rolls it back through
				// rollBackPage.
				page++;
				getRecommendTripList();
			}
		});

		mAdapter.setEmptyView(R.layout.view_state_empty, rv_reffer_route);
	}

	@Override
	protected void widgetClick(View view) {
	}

	public void getRecommendTripList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("destinationName", destinationName);
		params.put("pageNum", page + "");
		// Remembered so that a rollback only undoes the step this request made.
		final int requestPage = page;


		HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getRecommendTripList(params).map(new Func1<RefferRouteModel, RefferRouteModel>() {
			@Override
			public RefferRouteModel call(RefferRouteModel model) {
				return model;
			}
		}), new CallBack<RefferRouteModel>() {

			@Override
			public void onfail() {
				super.onfail();
				rollBackPage(requestPage);
			}

			@Override
			public void onResponse(RefferRouteModel data) {
				if (data.getCode() == 1 && data.getData() != null) {
					// The first page replaces the rows and later pages are appended. Anything
					// other than code 1 with non-null data changes no rows.
					if (page == 1) {
						mAdapter.setNewData(data.getData());
					} else {
						mAdapter.addData(data.getData());
					}

				} else {
					rollBackPage(requestPage);
				}
			}
		});
	}

	/**
	 * Steps the counter back one page only if it still equals the page this request asked for and
	 * is above 1. For example, a failed load of page 3 leaves the page at 2. If a refresh has
	 * already reset the page to 1, nothing changes, and page 1 is never lowered.
	 */
	private void rollBackPage(int requestPage) {
		if (page == requestPage && page > 1) {
			page--;
		}
	}

	// 列表点击事件
	private View.OnClickListener mItemListener = view -> {
		// Rows carry their DataBean in the view tag, and the trip id is appended to the route
		// detail address opened in Html5Activity.
		RefferRouteModel.DataBean model = (RefferRouteModel.DataBean) view.getTag();
		if (model != null) {
			//跳转线路详情
			Html5Activity.newIntent(getActivity(), "线路详情",
					"http://app.travel-app.example/dy/#/lineDetails?tripId=" + model.getTripId(),
					true, true);
		}
	};

}
