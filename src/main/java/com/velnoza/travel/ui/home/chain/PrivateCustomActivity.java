/*
 * Hosts a two-tab screen: a destination recommendation fragment and a private customization
 * fragment, shown in a CustomViewPager and switched by a SlidingTabLayout. init builds the pager
 * adapter and links both widgets. The layout's own back arrow is routed through onClick to goBack.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.ui.home.fragment.CustomFragment;
import com.velnoza.travel.ui.home.fragment.RefferDestinationFragment;
import com.velnoza.travel.ui.home.view.CustomViewPager;

import java.util.ArrayList;

/**
 * 私人定制 界面
 */

public class PrivateCustomActivity extends BaseAct {
    private static final String TAG = "PrivateCustomActivity";

    private SlidingTabLayout tabLay;
    private CustomViewPager cvp_guide_result;
    private ViewPagerBaseAdapter guideAdapter;
    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;

    public PrivateCustomActivity() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_private_custom;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hideOrShowToolbar(true);
        cvp_guide_result = (CustomViewPager) $(R.id.cvp_guide_result);
        // Registers the activity itself as the listener, so clicks arrive in onClick below.
        $(R.id.iv_left).setOnClickListener(this);
        tabLay = (SlidingTabLayout) $(R.id.tab_lay);

        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        guideAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        CustomFragment customFragment = new CustomFragment();
        RefferDestinationFragment refferDestinationFragment = new RefferDestinationFragment();
        // Titles and fragments are added in pairs so that index i of one list matches index i of
        // the other. Position 0 is the recommendation tab and position 1 is the customization tab.
        mTitles.add("目的地推荐");
        mFragments.add(refferDestinationFragment);
        mTitles.add("私人定制");
        mFragments.add(customFragment);
        guideAdapter.setData(mFragments, mTitles);
        cvp_guide_result.setAdapter(guideAdapter);
        // Linked after setAdapter, because the tab layout takes its tab titles from the pager's
        // adapter.
        tabLay.setViewPager(cvp_guide_result);
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the same index. Reselecting a tab does
                // nothing.
                cvp_guide_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, and then the back arrow is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                goBack();
                break;
        }
    }
}
