/*
 * Fragment whose layout holds an ad pager, several clickable text labels, a strategy card and a
 * RecyclerView list. init binds the views against the loading-page view and attaches the list
 * adapter with an item listener. loadData requests a page of draw-detail records using pageNo and
 * length parameters, maps the response to its data list and, on the first page only, switches the
 * loading page to its empty state for a null or empty list. page is shared by loadData, onRefresh,
 * which resets it, and LoadMore, which advances it. The unbinder taken in init is released in
 * onDestroyView.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.javon.packetrecyclerview.LoadMoreListener;
import com.jude.rollviewpager.RollPagerView;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.model.HomeDrawDetailModel;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.FoundMustGoAdapterQuick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class FoundFragment extends BaseFra implements BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    private String TAG = "FoundFragment";
    @BindView(R.id.rpv_found_ad)
    RollPagerView mRpvFoundAd;
    @BindView(R.id.guide_tv)
    TextView mGuideTv;
    @BindView(R.id.notes_tv)
    TextView mNotesTv;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.activity_tv)
    TextView mActivityTv;
    @BindView(R.id.f_place_tv)
    TextView mFPlaceTv;
    @BindView(R.id.f_temprecure_tv)
    TextView mFTemprecureTv;
    @BindView(R.id.f_local_strategy_tv)
    TextView mFLocalStrategyTv;
    @BindView(R.id.iv_strategy)
    ImageView mIvStrategy;
    @BindView(R.id.strategy_name_tv)
    TextView mStrategyNameTv;
    @BindView(R.id.strategy_des_tv)
    TextView mStrategyDesTv;
    @BindView(R.id.must_go_tv)
    TextView mMustGoTv;
    @BindView(R.id.must_go_more_tv)
    TextView mMustGoMoreTv;
    @BindView(R.id.rv_must_go)
    RecyclerView mRvMustGo;

    private FoundMustGoAdapterQuick mAdapterQuick;

    /**
     * 1-based page index sent as pageNo. Only page 1 can trigger the empty state.
     */
    private int page = 1;
    /**
     * Page size sent as the length parameter.
     */
    private int length = 5;
    /**
     * Set by init and released in onDestroyView, so init must have run before the view is
     * destroyed.
     */
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * Shared by every list item through the adapter; each tap shows a short toast reading 1.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ToastUtils.showShort("1");
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds against loadingPageView rather than the fragment itself, so the annotated ids must
        // live inside the loading page's content.
        unbinder = ButterKnife.bind(this, loadingPageView);
        mAdapterQuick = new FoundMustGoAdapterQuick();
        mRvMustGo.setAdapter(mAdapterQuick);
        mAdapterQuick.setOnItemContentListener(mItemContentListener);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.found_fragment_layout;
    }

    @Override
    protected void widgetClick(View v) {

    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("length", String.valueOf(length));

        // The map step strips the response wrapper so the callback receives only the list from
        // getData.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDrawDetail(params)
                .map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
                    @Override
                    public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel homeDrawDetailModel) {
                        return homeDrawDetailModel.getData();
                    }
                }), new CallBack<List<HomeDrawDetailModel.DataBean>>() {
            @Override
            public void onResponse(List<HomeDrawDetailModel.DataBean> data) {
                // Empty results on later pages leave the state untouched, so paging past the end
                // does not blank a filled screen. Example: page 1 with 0 items shows the empty
                // page, while page 3 with 0 items changes nothing.
                if (1 == page) {
                    checkState(data);
                }
            }
        });
    }

    @Override
    public void setState(int state) {
        // Stores the state on the loading page first, then asks it to show the page for that
        // state.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    /**
     * Takes a raw List so any list type can be checked. A non-empty list leaves the current state
     * unchanged.
     */
    public void checkState(List list) {
        // Show the empty page when there is no data
        if (list == null || list.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    @Override
    public void onRefresh() {
        // Only resets the page counter to 1.
        page = 1;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the root view whenever the fragment's menu is hidden. getView is null before the
        // view is created and after it is destroyed, hence the check.
        if (null != getView())
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void LoadMore() {
        // Advances the page number by one, with no upper bound.
        page++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the superclass has torn down the view. unbind throws if
        // it runs twice.
        unbinder.unbind();
    }


    /**
     * Taps on these six ids are routed here. The switch has no cases, so the taps have no effect.
     */
    @OnClick({R.id.guide_tv, R.id.notes_tv, R.id.discount_tv, R.id.activity_tv, R.id.f_local_strategy_tv, R.id.must_go_more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
