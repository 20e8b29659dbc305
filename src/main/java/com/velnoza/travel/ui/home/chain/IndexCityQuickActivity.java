/*
 * Lets the user pick a city from domestic or international tabs, or by typing a search. Both tabs
 * share one CustomViewPager. Choosing a tab reloads that tab's city list and hot cities for the
 * matching fragment and records the tab in flag. The search box filters the cached list for the
 * current tab into a RecyclerView shown over the tabs. Tapping a result stores it among at most
 * three recent cities in LitePal, posts it as a sticky EventBus event and closes the screen.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.ui.home.adapter.AreaSearchResultListAdapter;
import com.velnoza.travel.ui.home.fragment.CityFragment;
import com.velnoza.travel.ui.home.fragment.InternationCityFragment;
import com.velnoza.travel.ui.home.model.AreaSearchModel;
import com.velnoza.travel.ui.home.model.HotCityModel;
import com.velnoza.travel.ui.home.model.IndexCityListModel;
import com.velnoza.travel.ui.home.model.SelectCityModel;
import com.velnoza.travel.ui.home.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.functions.Func1;

public class IndexCityQuickActivity extends BaseAct {

    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerBaseAdapter destinationAdapter;
    private CityFragment cityFragment;
    private InternationCityFragment internationCityFragment;
    /**
     * The last city lists loaded for each tab; searches read from these, so a tab that has not
     * loaded yet returns no matches.
     */
    private IndexCityListModel cityList;
    private IndexCityListModel internationCityList;
    public EditText et_search;
    private CustomViewPager cvp_city_result;
    private RecyclerView rv_search_result;
    private TextView tv_cancle;
    private SlidingTabLayout tabLay;

    private AreaSearchResultListAdapter searchResultListAdapter;
    /**
     * A single list instance that is cleared and refilled on every edit and then handed to the
     * adapter.
     */
    private List<AreaSearchModel.DataBean> searchDatas = new ArrayList<>();
    /**
     * Holds the selected tab's position as text: "0" for domestic and "1" for international,
     * matching the isForegn values sent to the server.
     */
    private String flag = "0";

    public EditText getEt_search() {
        return et_search;
    }

    public RecyclerView getRv_search_result() {
        return rv_search_result;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_city_quick;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("城市列表");
        et_search = $(R.id.cet_search);
        tv_cancle = $(R.id.tv_cancle);
        cvp_city_result = $(R.id.cvp_city_result);
        rv_search_result = $(R.id.rv_search_result);
        tabLay = $(R.id.tab_lay);

        // The cancel text is hidden for the whole life of the screen.
        tv_cancle.setVisibility(View.GONE);
        et_search.setHint("搜索城市名或拼音查询");

        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        destinationAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        cityFragment = new CityFragment();
        internationCityFragment = new InternationCityFragment();
        // Titles and fragments are added in pairs, so position 0 is domestic and 1 is
        // international, the same values the tab callbacks pass as isForegn.
        mTitles.add("国内");
        mFragments.add(cityFragment);
        mTitles.add("国外");
        mFragments.add(internationCityFragment);
        destinationAdapter.setData(mFragments, mTitles);
        cvp_city_result.setAdapter(destinationAdapter);
        tabLay.setViewPager(cvp_city_result);

        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvp_city_result.setCurrentItem(position);
                appIndexArea(String.valueOf(position));
                appIndexHotArea(String.valueOf(position));
                flag = String.valueOf(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The domestic tab opens first, so only its data is loaded at start, once its page exists.
        cvp_city_result.post(() -> {
            appIndexArea("0");
            appIndexHotArea("0");
        });

        searchResultListAdapter = new AreaSearchResultListAdapter();
        searchResultListAdapter.setItemClickListener(itemClickListener);
        rv_search_result.setLayoutManager(new LinearLayoutManager(aty));
        rv_search_result.setAdapter(searchResultListAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing here means each edit builds the results from scratch instead of adding
                // to the previous matches.
                searchDatas.clear();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                // An empty box hides the results and shows the tabs underneath again.
                if (TextUtils.isEmpty(keyword)) {
                    rv_search_result.setVisibility(View.GONE);
                } else {
                    rv_search_result.setVisibility(View.VISIBLE);
                    // The source list follows the last tab selected; it starts as domestic because
                    // flag starts at "0".
                    if (flag.equals("0")) {
                        setSearchDatas(cityList);
                    } else {
                        setSearchDatas(internationCityList);
                    }

                    searchResultListAdapter.setNewData(searchDatas);
                }
            }
        });
    }

    /**
     * Adds every city whose name or pinyin contains the typed text (case-sensitive substring
     * match). For example, "bei" matches any pinyin containing it, while "Bei" does not. A null
     * list adds nothing.
     */
    private void setSearchDatas(IndexCityListModel cityList) {
        if (cityList == null) {
            return;
        }
        for (int i = 0; i < cityList.getData().size(); i++) {
            if (cityList.getData().get(i).getAreaName().contains(getInputStr(et_search))
                    || cityList.getData().get(i).getPinyin().contains(getInputStr(et_search))) {
                AreaSearchModel.DataBean bean = new AreaSearchModel.DataBean();
                bean.setAreaName(cityList.getData().get(i).getAreaName());
                bean.setAreaId(cityList.getData().get(i).getAreaId());
                searchDatas.add(bean);
            }
        }
    }
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked row's tag must hold the AreaSearchModel.DataBean for that result.
            final AreaSearchModel.DataBean selectData = (AreaSearchModel.DataBean) v.getTag();
            // The picked city is removed first, so picking it again moves it to the newest
            // position instead of storing it twice.
            DataSupport.deleteAll(SelectCityModel.class, "areaId =?", selectData.getAreaId());
            // Keeps at most three stored cities by dropping the first record found. Example: with
            // A, B, C stored, picking D deletes A and saves D, leaving B, C, D. Picking B from B,
            // C, D deletes B, finds only 2 rows and saves B, leaving C, D, B.
            if (DataSupport.count(SelectCityModel.class) >= 3) {
                DataSupport.deleteAll(SelectCityModel.class, "areaId =?", DataSupport.findFirst(SelectCityModel.class).getAreaId());
            }
            final SelectCityModel selectCity = new SelectCityModel();
            selectCity.setAreaId(selectData.getAreaId());
            selectCity.setAreaName(selectData.getAreaName());
            selectCity.save();
            // The event is sticky, so a subscriber that registers after this screen closes still
            // receives the chosen city.
            EventBus.getDefault().postSticky(selectCity);
            goBack();
        }
    };

    public void appIndexArea(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("isForegn", type);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                        .appIndexArea(params)
                        .map(new Func1<IndexCityListModel, IndexCityListModel>() {
                            @Override
                            public IndexCityListModel call(IndexCityListModel model) {
                                return model;
                            }
                        })
                , new CallBack<IndexCityListModel>() {
                    @Override
                    public void onResponse(IndexCityListModel data) {
                        // Only a null reply is skipped here; the response code is not checked
                        // before the list is cached and handed to the fragment.
                        if (data != null) {
                            if (type.equals("0")) {
                                cityList = data;
                                // The cache is updated before calculatePos, so a search typed
                                // after this reply already sees the new list.
                                cityFragment.calculatePos(cityList);
                            } else {
                                internationCityList = data;
                                internationCityFragment.calculatePos(internationCityList);
                            }

                        }
                    }
                });
    }

    public void appIndexHotArea(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("isForegn", type);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                        .appIndexHotArea(params)
                        .map(new Func1<HotCityModel, HotCityModel>() {
                            @Override
                            public HotCityModel call(HotCityModel model) {
                                return model;
                            }
                        })
                , new CallBack<HotCityModel>() {
                    @Override
                    public void onResponse(HotCityModel data) {
                        if (data != null) {
                            // Hot cities are applied only on code 1. The data is written straight
                            // into the fragment's cityRecyclerAdapter, so that adapter must
                            // already exist when the reply arrives.
                            if (data.getCode() == 1) {
                                if (type.equals("0")) {
                                    cityFragment.cityRecyclerAdapter.setHotCityData(data.getData());
                                } else {
                                    internationCityFragment.cityRecyclerAdapter.setHotCityData(data.getData());
                                }
                            }
                        }
                    }
                });
    }
}
