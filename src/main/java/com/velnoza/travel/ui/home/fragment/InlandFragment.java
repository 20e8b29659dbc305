/*
 * Shows a two-pane destination picker: a left list of categories from the dauqan request and a
 * right list of destinations for the selected category. The content adapter also receives the
 * current city and the saved history. init reads the arguments, sets up both RecyclerViews, then
 * starts dauqan("1") and getDestinationInfo, and each callback fills the adapters whenever its
 * response arrives. Tapping a category moves the selection and swaps the right-hand list, and
 * onResume reloads history from the local database. When a category has a center phone, an extra
 * entry carrying the center's name, photo and phone is placed first in the list.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.javon.packetrecyclerview.LoadMoreListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.ACache;
import com.velnoza.travel.tool.CacheUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.InlandLevelContentAdapter;
import com.velnoza.travel.ui.home.adapter.InlandLevelTypeAdapter;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.home.model.DestinationDataModel;
import com.velnoza.travel.ui.home.model.DestinationInfoModel;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.model.IndexCityListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.functions.Func1;

public class InlandFragment extends BaseFra implements BaseView,
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener {

    private RecyclerView rv_level_type;
    private RecyclerView rv_level_content;
    private DestinationDataModel mDataModel;
    private InlandLevelTypeAdapter mInlandLevelTypeAdapter;
    private InlandLevelContentAdapter mInlandLevelContentAdapter;
    private List<CompositeModel> typeDatas;
    /**
     * These three arguments are copied in init and passed to the content adapter's constructor.
     * This class does not read them anywhere else.
     */
    private boolean isCondition;
    private boolean isTravelSearchResult;
    private String catId;


    private String TAG = "DestinationFragment";
    private CacheUtils mCachUtils;
    private ACache mACache;
    /**
     * Page counter that onRefresh resets to 1 and LoadMore increments.
     */
    private int page = 1;
    private int length = 5;
    /**
     * Coordinates read from SPCache in init as strings, defaulting to "0.0" when nothing is
     * stored.
     */
    private String lat;
    private String lng;
    /**
     * Located city name from SPCache. It is set in getDestinationInfo and used again in that
     * method's callback to pick the city name.
     */
    private String locationName;

    /**
     * Expects an arguments Bundle. Without one, getArguments() returns null and init fails on its
     * first read. A missing isTravelSearchResult defaults to false.
     */
    @Override
    protected void init(Bundle savedInstanceState) {


        rv_level_type = (RecyclerView) $(R.id.rv_level_type);
        rv_level_type.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The arguments are read before the content adapter is created because its constructor
        // takes them.
        isCondition = getArguments().getBoolean("isCondition");
        catId = getArguments().getString("catId");
        isTravelSearchResult = getArguments().getBoolean("isTravelSearchResult", false);
        mInlandLevelTypeAdapter = new InlandLevelTypeAdapter();
        mInlandLevelContentAdapter = new InlandLevelContentAdapter(getActivity(), isCondition, catId, isTravelSearchResult);
        rv_level_type.setAdapter(mInlandLevelTypeAdapter);
        mInlandLevelTypeAdapter.setOnClickListener(onItemTypeClickListener);
        rv_level_content = (RecyclerView) $(R.id.rv_level_content);
        rv_level_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        mACache = ACache.get(getActivity());
        mCachUtils = CacheUtils.getInstance();
        lng = SPCache.getString("lng", "0.0");
        lat = SPCache.getString("lat", "0.0");
        rv_level_content.setAdapter(mInlandLevelContentAdapter);
        // Both requests run asynchronously with no ordering between their callbacks. The content
        // adapter may therefore receive the current city before or after the destination lists.
        dauqan("1");
        getDestinationInfo();

    }

    /**
     * Reloads history every time the fragment resumes, so rows stored while it was paused show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHisContentView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.inland_fragment_layout;
    }

    /**
     * Nothing is routed here. Category taps go through onItemTypeClickListener instead.
     */
    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Sends type as the only parameter, and the map step returns the model unchanged. Only code 1
     * with a non-empty list updates the adapters. Null data, code 2 and any other code leave them
     * as they were.
     */
    public void dauqan(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().dauqan(params).map(new Func1<DestinationDataModel, DestinationDataModel>() {
            @Override
            public DestinationDataModel call(DestinationDataModel model) {
                return model;
            }
        }), new CallBack<DestinationDataModel>() {
            @Override
            public void onResponse(DestinationDataModel data) {
                if (data != null) {
                    if (data.getCode() == 1) {
                        mDataModel = data;
                        if (mDataModel.getData()!=null&&mDataModel.getData().size()>0){
                            // Only entry 0 is marked as selected and as "need" here. The click
                            // handler uses the "need" flag to decide whether to show the current
                            // city.
                            mDataModel.getData().get(0).setSelect(true);
                            mDataModel.getData().get(0).setNeed(true);
                            mInlandLevelTypeAdapter.setData(mDataModel.getData());
                            Log.e(TAG,"abcdede2");
                            // Example: if category 0 has a center phone and 4 destinations, the
                            // content list gets 5 entries, with the center entry at index 0. A new
                            // list is built, so the model's own destination list stays unchanged.
                            if (!TextUtils.isEmpty(mDataModel.getData().get(0).getCenterTel())) {
                                DestinationDataModel.DataBean.DestinationVoListBean centerBean = new DestinationDataModel.DataBean.DestinationVoListBean();
                                centerBean.setCenterName(mDataModel.getData().get(0).getCenterName());
                                centerBean.setCenterPhoto(mDataModel.getData().get(0).getCenterPhoto());
                                centerBean.setCenterTel(mDataModel.getData().get(0).getCenterTel());
                                List<DestinationDataModel.DataBean.DestinationVoListBean> first_dds = new ArrayList<>();
                                first_dds.add(centerBean);
                                first_dds.addAll(mDataModel.getData().get(0).getDestinationVoList());
                                mInlandLevelContentAdapter.setCityListData(first_dds);
                            } else {
                                // With no center phone, the model's destination list is passed as
                                // it is, with no extra entry.
                                mInlandLevelContentAdapter.setCityListData(mDataModel.getData().get(0).getDestinationVoList());
                            }
                            mInlandLevelContentAdapter.notifyDataSetChanged();

                        }
                    } else if (data.getCode() == 2) {
                    }

                }
            }
        });

    }

    /**
     * Writes the state onto the base class's loading page and redraws it with showPage.
     */
    @Override
    public void setState(int state) {
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    /**
     * Acts only on a null or empty list, switching to the empty page. A non-empty list leaves the
     * state as it is.
     */
    public void checkState(List list) {
        if ((list == null) || (list.size() == 0)) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }


    /**
     * Only resets the page counter and starts no reload.
     */
    @Override
    public void onRefresh() {
        page = 1;
    }

    /**
     * When this tab is not visible its root view is set to GONE, so it takes no space and draws
     * nothing. Before the view exists, getView() is null and only the super call runs.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            // 切换tab
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only advances the page counter.
     */
    @Override
    public void LoadMore() {
        page++;
    }

    /**
     * The tapped item's tag must hold its Integer position, because the cast unboxes it. A missing
     * tag or one of another type makes the cast fail. Example: with 3 categories, tapping position
     * 2 sets the select flags to false, false, true, so exactly one entry stays selected.
     */
    private View.OnClickListener onItemTypeClickListener = new View.OnClickListener() {
        @SuppressWarnings("ConstantConditions")
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            for (int i = 0; i < mInlandLevelTypeAdapter.getData().size(); i++) {
                DestinationDataModel.DataBean cm = mInlandLevelTypeAdapter.getData().get(i);
                if (i == pos) {
                    cm.setSelect(true);
                } else {
                    cm.setSelect(false);
                }
            }
            mInlandLevelTypeAdapter.notifyDataSetChanged();

            // A "need" category shows currentCity and refreshes history. currentCity is still null
            // if getDestinationInfo has not answered yet. Any other category clears the current
            // city.
            if (mInlandLevelTypeAdapter.getData().get(pos).isNeed()) {
                mInlandLevelContentAdapter.setCurrentyCityData(currentCity);
                setHisContentView();
            } else {
                mInlandLevelContentAdapter.setCurrentyCityData(null);
            }
            // The same pos indexes mDataModel because the type adapter was given this very list in
            // dauqan.
            if (!TextUtils.isEmpty(mDataModel.getData().get(pos).getCenterTel())) {
                DestinationDataModel.DataBean.DestinationVoListBean destinationVoListBean = new DestinationDataModel.DataBean.DestinationVoListBean();
                destinationVoListBean.setCenterName(mDataModel.getData().get(pos).getCenterName());
                destinationVoListBean.setCenterPhoto(mDataModel.getData().get(pos).getCenterPhoto());
                destinationVoListBean.setCenterTel(mDataModel.getData().get(pos).getCenterTel());
                List<DestinationDataModel.DataBean.DestinationVoListBean> dds = mDataModel.getData().get(pos).getDestinationVoList();
                // A new list is built so the inserted center entry does not alter the model's own
                // destination list. This keeps later taps on the same category from adding a
                // second center entry.
                List<DestinationDataModel.DataBean.DestinationVoListBean> new_dds = new ArrayList<>();
                new_dds.add(destinationVoListBean);
                new_dds.addAll(dds);
                mInlandLevelContentAdapter.setCityListData(new_dds);
                Log.e(TAG,"abcdede1");
            } else {
                mInlandLevelContentAdapter.setCityListData(mDataModel.getData().get(pos).getDestinationVoList());
            }
            mInlandLevelContentAdapter.notifyDataSetChanged();


        }
    };
    private IndexCityListModel cityList;
    /**
     * Built in the getDestinationInfo callback and null until that response arrives.
     */
    private IndexCityListModel.DataBean currentCity;
    /**
     * Name of the city the user switched to, read from SPCache under "switchCityName". Empty means
     * no switch was made.
     */
    private String areaName = "";

    /**
     * The city name sent follows this precedence: the switched city if set, otherwise the located
     * city, otherwise the built-in default name. Example: with switchCityName empty and cityName
     * set, the located city is sent.
     */
    public void getDestinationInfo() {
        Map<String, String> params = new HashMap<>();
        areaName = SPCache.getString("switchCityName", "");
        locationName = SPCache.getString("cityName", "");
        if (!TextUtils.isEmpty(locationName)) {
            if (TextUtils.isEmpty(areaName))
                params.put("cityName", locationName);
            else
                params.put("cityName", areaName);
        } else {
            if (TextUtils.isEmpty(areaName)) {
                params.put("cityName", "广州市");
            } else
                params.put("cityName", areaName);
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDestinationInfo(params).map(new Func1<DestinationInfoModel, DestinationInfoModel>() {
            @Override
            public DestinationInfoModel call(DestinationInfoModel model) {
                return model;
            }
        }), new CallBack<DestinationInfoModel>() {
            @Override
            public void onResponse(DestinationInfoModel data) {
                if (data != null) {
                    if (data.getCode() == 1) {
                        // String.valueOf stores the returned id under "cityId", so a null data
                        // field is stored as the text "null".
                        SPCache.putString("cityId", String.valueOf(data.getData()));
                        Log.e("+66666", "cityId:" + SPCache.getString("cityId", ""));
                        // The id is read back from SPCache, and the name uses the same precedence
                        // as the request. This keeps the shown city consistent with the one that
                        // was queried.
                        currentCity = new IndexCityListModel.DataBean();
                        currentCity.setAreaId(SPCache.getString("cityId", ""));
                        currentCity.setAreaName(!TextUtils.isEmpty(areaName) ? areaName : (!TextUtils.isEmpty(locationName) ? locationName : "广州市"));
                        mInlandLevelContentAdapter.setCurrentyCityData(currentCity);
                    }
                }
            }

        });


    }

    /**
     * Loads every stored DestinationSelectCityModel row, newest id first, with no limit, and hands
     * them all to the content adapter.
     */
    public void setHisContentView() {
        List<DestinationSelectCityModel> hisDatas = DataSupport.order("id desc").find(DestinationSelectCityModel.class);
        mInlandLevelContentAdapter.setHisCityData(hisDatas);
    }
}
