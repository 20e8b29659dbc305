/*
 * Shows a paged feed for the current city's destination, with a banner header, pull-to-refresh and
 * load-more. init resolves the city to a destination id, then calls getBanner and onRefresh;
 * getBanner sets the header and also requests the list when ads come back. getData reads the
 * shared page counter mPage both to build the request and to decide whether to end a refresh or a
 * load-more. It steps mPage back when a later page fails or comes back empty. A SelectCityModel
 * event on the EventBus resolves a new destination id and reloads from page 1.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.FindAdapter;
import com.velnoza.travel.ui.home.model.DestinationInfoModel;
import com.velnoza.travel.ui.home.model.FindDataModel;
import com.velnoza.travel.ui.home.model.FindInfo;
import com.velnoza.travel.ui.home.model.SelectCityModel;
import com.velnoza.travel.ui.my.model.Admodel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFra {

    /**
     * Sent as pageNum. A value of 1 means a refresh and anything higher means load-more; the
     * rollbacks in getData never take it below 1.
     */
    private int mPage = 1;//页码
    private FragmentActivity mActivity;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRv;

    private FindAdapter mAdapter;
    /**
     * Set only from a successful city lookup; getData sends it as destinationId.
     */
    private String destinationId;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The isRegistered check stops init from registering twice if it runs again on the same
        // instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = getActivity();
        mRefreshLayout = $(R.id.ref_find_fr);
        mRv = $(R.id.rv_find_fr);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FindAdapter((AppCompatActivity) getActivity());
        mRv.setAdapter(mAdapter);


        mRefreshLayout.setOnRefreshListener(refreshlayout -> onRefresh());
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore());


        Map<String, String> params = new HashMap<>();
        // The city is chosen in this order: the "city_select" cache, then "switchCityName" (which
        // DestinationFragment clears when its view is destroyed), then a fixed default.
        String areaName = SPCache.getString("switchCityName", "");
        String locationName = SPCache.getString("city_select", "");
        if (!TextUtils.isEmpty(locationName)) {
            params.put("cityName", locationName);
        } else {
            if (TextUtils.isEmpty(areaName)) {
                params.put("cityName", "广州");
            } else {
                params.put("cityName", areaName);
            }
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDestinationInfo(params)
                , new CallBack<DestinationInfoModel>() {
                    @Override
                    public void onResponse(DestinationInfoModel data) {
                        // Only code 1 stores the id and starts loading; any other result leaves
                        // the list unloaded with no message.
                        if (data != null && data.getCode() == 1) {
                            destinationId = String.valueOf(data.getData());
                            getBanner();
                            onRefresh();
                        }
                    }
                });


    }


    @Override
    protected void widgetClick(View v) {

    }

    private void getBanner() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Fixed ad query parameters, passed as they are.
        hashMap.put("location", "9");
        hashMap.put("terminal", "2");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getInfo(hashMap), new CallBack<Admodel>() {
            @Override
            public void onResponse(Admodel data) {
                // The list is requested from here only when at least one ad comes back. With no
                // ads or a failed code, the header is not set and only the onRefresh call from
                // init loads the list.
                if (data.getCode() == 1) {
                    List<Admodel.DataBean.AdVoListBean> listAd = data.getData().getAdVoList();
                    if (listAd != null && listAd.size() > 0) {
                        mAdapter.setHeadData(listAd);

                        getData();
                    }
                } else {
                    Toast.makeText(mActivity, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Requests page mPage for destinationId. Each response first ends the pending refresh or
     * load-more, chosen by whether mPage is 1.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("destinationId", destinationId);
        params.put("pageNum", "" + mPage);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getFindDataList(params),
                new CallBack<FindDataModel>() {
                    @Override
                    public void onResponse(FindDataModel data) {

                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }

                        // A non-success code shows the server message and rolls a later page back,
                        // so the next load-more asks for that same page again.
                        if (data.getCode() != 1) {
                            Toast.makeText(mActivity, data.getMsg(), Toast.LENGTH_SHORT).show();
                            if (mPage > 1) {
                                mPage--;
                            }
                        } else {

                            List<FindInfo> list = data.getData();

                            // Page 1 replaces the list even when it is empty, so items from a
                            // previous destination are cleared.
                            if (mPage == 1) {
                                if (list == null || list.size() <= 0) {
                                    Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                                }
                                mAdapter.setNewData(list);
                            } else {

                                // Example: page 3 coming back empty shows the no-more toast and
                                // resets mPage to 2, so the next pull requests page 3 again.
                                if (list != null && list.size() > 0) {
                                    mAdapter.apendData(list);
                                } else {
                                    Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    mPage--;
                                }
                            }

                        }
                    }

                    @Override
                    public void onfail() {
                        super.onfail();
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                            mPage--;
                        }
                    }
                });
    }

    /**
     * 刷新操作
     */
    private void onRefresh() {
        //页面初始化
        mPage = 1;
        //数据请求
        getData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Incremented before the request so getData sends the next page and ends a load-more
        // rather than a refresh.
        mPage++;
        //数据请求
        getData();
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the root view while the fragment is not the visible menu; the call is skipped
        // before the view exists.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * A city switch re-resolves destinationId and reloads from page 1.
     * All other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof SelectCityModel) {
            Map<String, String> params = new HashMap<>();
            SelectCityModel model = (SelectCityModel) event;
            params.put("cityName", model.getAreaName());
            // Unlike init, this lookup uses the event's area name directly, and only the list
            // reloads from page 1; getBanner is not called again.
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDestinationInfo(params)
                    , new CallBack<DestinationInfoModel>() {
                        @Override
                        public void onResponse(DestinationInfoModel data) {
                            if (data != null && data.getCode() == 1) {
                                destinationId = String.valueOf(data.getData());
                                onRefresh();
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so a destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
