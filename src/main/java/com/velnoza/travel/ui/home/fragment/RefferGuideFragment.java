/*
 * Lists recommended guides for one destination with pull-to-refresh and load-more paging, and
 * opens a guide's card page when a row is tapped. The destination name comes from the arguments
 * that newInstance writes, so the fragment should be created through it. Each request records the
 * page it asked for. Only a successful response moves the shared page counter to that page, and it
 * then replaces the rows for page 1 or appends them for later pages.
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
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.RefferGuideAdapter;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.model.RefferGuideModel;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 *
 * desc 目的地推荐页面
 */
public class RefferGuideFragment extends BaseFra implements BaseView {

	private int page = 1;
	private int length = 5;
	private RecyclerView rv_reffer_guide;
	/**
	 * Argument key shared by newInstance and init.
	 */
	private static final String EXTRA_DESTINATION_NAME = "extra_destination_name";
	private String destinationName;
	private RefreshLayout mRefreshLayout;
	private RefferGuideAdapter mAdapter;


	public static RefferGuideFragment newInstance(String destinationName) {
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_DESTINATION_NAME, destinationName);
		RefferGuideFragment fragment = new RefferGuideFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	protected int getContentLayout() {
		return R.layout.reffer_guide_fragment_layout;
	}

	@Override
	protected void init(Bundle savedInstanceState) {

		rv_reffer_guide = $(R.id.rv_reffer_guide);
		rv_reffer_guide.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new RefferGuideAdapter();
		rv_reffer_guide.setAdapter(mAdapter);
		mAdapter.setListener(mItemListener);


		// Without a destination name no first page is loaded.
		destinationName = getArguments().getString(EXTRA_DESTINATION_NAME);
		if (destinationName != null) {
			getGuideList();
		}

		mRefreshLayout = $(R.id.ptr_layout);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// The refresh header is closed after 2000 ms whether or not the request has
				// returned.
				refreshlayout.finishRefresh(2000);
				page = 1;
				getGuideList();
			}
		});

		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				refreshlayout.finishLoadMore(2000);
				// The page is advanced before sending, so this request asks for the next page.
				// It is stepped back right after, and is only kept once the response succeeds.
				page++;
				getGuideList();
				page--;
			}
		});

		mAdapter.setEmptyView(R.layout.view_state_empty, rv_reffer_guide);
	}

	public void getGuideList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("destinationName", destinationName);
		// Captured before the request so the callback knows which page it answered. For example,
		// load-more from page 1 sends 2, the counter drops back to 1, and a success sets it to 2.
		final int requestPage = page;
		params.put("pageNum", requestPage + "");

		// The map step passes the model through unchanged.
		HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getGuideList(params).map(new Func1<RefferGuideModel, RefferGuideModel>() {
			@Override
			public RefferGuideModel call(RefferGuideModel model) {
				return model;
			}
		}), new CallBack<RefferGuideModel>() {

			@Override
			public void onResponse(RefferGuideModel data) {
				// On a failure or a non-success code the page keeps its old value, so the next
				// load-more asks for the same page again.
				if (data.getCode() == 1 && data.getData() != null) {
					page = requestPage;
					if (requestPage == 1) {
						mAdapter.setNewData(data.getData());
					} else {
						mAdapter.addData(data.getData());
					}
				}
			}
		});


	}

	@Override
	protected void widgetClick(View view) {
		// Both ids show the same short toast.
		switch (view.getId()) {
			case R.id.aaa:
				ToastUtils.showShort("1");
				break;
			case R.id.above:
				ToastUtils.showShort("1");
				break;
		}
	}



	/**
	 * Rows carry their DataBean in the view tag, and the guide's id is appended to the card page
	 * address opened in Html5Activity.
	 */
	private View.OnClickListener mItemListener = view -> {
		RefferGuideModel.DataBean model = (RefferGuideModel.DataBean) view.getTag();
		if (model != null) {
			//跳转导游名片
			Html5Activity.newIntent(getActivity(), "导游名片",
					"http://app.travel-app.example/dy/#/guideHome?guideId=" + model.getGuideId(),
					true, true);
		}
	};


}
