/*
 * Shows a vertical list of cities: init builds the RecyclerView and its adapter, and the list
 * stays empty until calculatePos hands in a city list.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.ui.home.adapter.IndexCityRecyclerAdapter;
import com.velnoza.travel.ui.home.model.IndexCityListModel;

/**
 * 城市列表页（IndexCityQuickActivity 的国内 tab）：热门城市和按首字母分组的城市，数据由 IndexCityQuickActivity 请求后交进来
 */
public class CityFragment extends BaseFra {

    /**
     * Public so the host can reach it, and null until init has run.
     */
    public IndexCityRecyclerAdapter cityRecyclerAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        RecyclerView rvCity = (RecyclerView) $(R.id.rv_city);
        rvCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        cityRecyclerAdapter = new IndexCityRecyclerAdapter(getActivity());
        rvCity.setAdapter(cityRecyclerAdapter);
    }

    @Override
    protected void widgetClick(View view) {
    }

    /**
     * 城市列表（已按首字母排序）交给列表，每组第一个城市前显示字母
     */
    public void calculatePos(IndexCityListModel cityList) {
        // Only valid after init, because the adapter is created there. notifyDataSetChanged
        // rebinds every row, so a new list fully replaces the old one.
        cityRecyclerAdapter.setCityListData(cityList);
        cityRecyclerAdapter.notifyDataSetChanged();
    }
}
