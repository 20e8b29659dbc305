/*
 * Hosts two pages in a ViewPager, travellers first and common addresses second, with a
 * SlidingTabLayout as the tab strip. The intent's "type" extra is handed to the address fragment
 * before the pages are built. When that extra equals "select", the addresses tab opens first.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.ui.home.fragment.AddressFragment;
import com.velnoza.travel.ui.home.fragment.TripFragment;

import java.util.ArrayList;

/**
 * 出行人信息：出行人、常用地址两个标签。type 为 "select" 时（开具发票选邮寄地址）打开地址页并进入选择模式
 */
public class TravellerActivity2 extends BaseAct {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_traveller2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("出行人信息");
        SlidingTabLayout tabLay = $(R.id.tab_lay);
        ViewPager viewPager = $(R.id.vp_traveller);
        AddressFragment addressFragment = new AddressFragment();
        String type = getIntent().getStringExtra("type");
        // Set before the fragment is attached, so the fragment already has the value when it is
        // created; it is null when no extra was passed.
        addressFragment.setTypedata(type);
        // List position is the tab index: 0 is travellers and 1 is addresses, and the titles below
        // must be added in the same order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TripFragment());
        fragments.add(addressFragment);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("出行人");
        titles.add("常用地址");
        ViewPagerBaseAdapter adapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        adapter.setData(fragments, titles);
        viewPager.setAdapter(adapter);
        // SlidingTabLayout reads its tabs from the pager's adapter, so setAdapter has to come
        // first.
        tabLay.setViewPager(viewPager);
        // Calling equals on the literal keeps a null type from throwing; index 1 is the addresses
        // tab.
        if ("select".equals(type)) {
            tabLay.setCurrentTab(1);
        }
    }
}
