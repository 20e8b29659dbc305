/*
 * Hosts a tabbed pager of travel category pages that is built from the home index response. init
 * requires a "catid" extra and finishes at once without one. Otherwise it wires the header buttons
 * and calls appIndex. The appIndex callback takes the first front category and puts an entry for
 * that category at the front of its sub-category list. addTab then turns each list entry into a
 * tab title and, for known ids, a fragment, and opens the tab whose id matches catid.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.ui.home.fragment.FollowTeamFragment;
import com.velnoza.travel.ui.home.fragment.FollowTeamFragment2;
import com.velnoza.travel.ui.home.fragment.FreeTeamFragment;
import com.velnoza.travel.ui.home.fragment.TravelFragment;
import com.velnoza.travel.ui.home.model.HomeDataModel;
import com.velnoza.travel.ui.my.chain.MessageListActivity;
import com.velnoza.travel.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 带你游tab
 */

public class GuidetravelActivity extends BaseAct {
    NoScrollViewPager vpContent;

    SlidingTabLayout tabLay;
    private TravelFragment travelFragment;
    private FollowTeamFragment travelteamFragment;
    private FollowTeamFragment2 travelteamFragment2;
    private FreeTeamFragment travelteamFragment3;
    private FreeTeamFragment hotelAndPlaysFragment;

    /**
     * -1 means no category was passed; init treats it as an error and closes the screen.
     */
    private int catid = -1;
    private String strArrayTrue[];
    private ArrayList<Fragment> mFragments;
    ArrayList<String> datas = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guidetravel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The views are found through loadingPageView rather than the activity root.
        vpContent = (NoScrollViewPager) loadingPageView.findViewById(R.id.vp_content);
        tabLay = (SlidingTabLayout) loadingPageView.findViewById(R.id.tab_lay);
        hideOrShowToolbar(true);
        catid = getIntent().getIntExtra("catid", -1);
        // Launching through instance(Context), which adds no catid, always ends here: a toast is
        // shown and the activity finishes.
        if (catid == -1) {
            Toast.makeText(aty, "请传入catid", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        vpContent.setNoScroll(true);
        $(R.id.img_back).setOnClickListener(this);
        $(R.id.ll_search).setOnClickListener(this);
        $(R.id.btn_home_msg).setOnClickListener(this);

        // No tabs exist until the appIndex response arrives and calls addTab.
        appIndex();
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch below only adds the handling for these
        // three ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                goBack();
                break;
            case R.id.btn_home_msg:
                showActivity(this, MessageListActivity.class);
                break;
            case R.id.ll_search:
                showActivity(this, TravelSearchActivity.class);
                break;
        }
    }

    /**
     * Builds one title per entry and one fragment per recognised id, then selects the tab whose id
     * equals catid. Example: ids [1, 4, 6, 5] with catid 6 give four tabs and open index 2. With
     * no match, index stays 0.
     */
    public void addTab(List<HomeDataModel.DataBean.FrontCatListBean.SecondListBean> secondList) {
        mFragments = new ArrayList<>();
        String[] tabTitle = new String[secondList.size()];
        int index = 0;
        for (int i = 0; i < secondList.size(); i++) {
            HomeDataModel.DataBean.FrontCatListBean.SecondListBean param = secondList.get(i);
            tabTitle[i] = param.getFrontCatName();
            // If catid appears more than once, the last matching position wins.
            if (param.getFrontCatId() == catid) {
                index = i;
            }
            // Ids 1, 4, 5, 6 and 7 each create one fragment. Titles and fragments only line up by
            // position while every entry's id is one of these cases.
            switch (param.getFrontCatId()) {
                case 1:
                    // The first travel page receives the whole list, including the entry appIndex
                    // put at the front.
                    travelFragment = travelFragment.newInstance(secondList);
                    travelFragment.setTag("aaa" + 0);
                    mFragments.add(travelFragment);
                    break;
                case 4:
                    travelteamFragment = new FollowTeamFragment();
                    travelteamFragment.setTag("aaa" + 1);
                    mFragments.add(travelteamFragment);
                    break;
                case 6:
                    travelteamFragment2 = new FollowTeamFragment2();
                    travelteamFragment2.setTag("aaa" + 2);
                    mFragments.add(travelteamFragment2);
                    break;
                case 5:
                    travelteamFragment3 = new FreeTeamFragment();
                    travelteamFragment3.setTag("aaa" + 3);
                    mFragments.add(travelteamFragment3);
                    break;
                case 7:
                    hotelAndPlaysFragment = new FreeTeamFragment();
                    hotelAndPlaysFragment.setTag("aaa" + 4);
                    mFragments.add(hotelAndPlaysFragment);
                    break;
            }
        }
        // The FlycoTabLayout overload builds the pager's adapter from these titles and fragments
        // using the activity's fragment manager.
        tabLay.setViewPager(vpContent, tabTitle, this, mFragments);
        vpContent.setCurrentItem(index);
    }

    public void changeTab(int index) {
        // Switches the pager directly; the index must be within the tabs built by addTab.
        vpContent.setCurrentItem(index);
    }

    /**
     * Starts the screen without a catid.
     */
    public static void instance(Context context) {
        Intent i = new Intent(context, GuidetravelActivity.class);
        context.startActivity(i);
    }

    /**
     * The only launcher that sets the catid that init requires.
     */
    public static void instance(Context context, int catid) {
        Intent i = new Intent(context, GuidetravelActivity.class);
        i.putExtra("catid", catid);
        context.startActivity(i);
    }

    /**
     * Serves the fragments and titles it was given by position. mTitles must have at least as many
     * entries as mFragments, or getPageTitle goes out of bounds.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;

        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] datas) {
            super(fm);
            this.mFragments = fragments;

            this.mTitles = datas;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    public void appIndex() {
        Map<String, String> params = new HashMap<>();
        // The request is sent with terminal set to "2".
        params.put("terminal", "2");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                        .appHomeIndex(params)
                        .map(new Func1<HomeDataModel, HomeDataModel>() {

                            @Override
                            public HomeDataModel call(HomeDataModel model) {
                                return model;
                            }
                        })
                , new CallBack<HomeDataModel>() {
                    @Override
                    public void onResponse(HomeDataModel data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                List<HomeDataModel.DataBean.FrontCatListBean> frontCatList = data.getData().getFrontCatList();
                                // An empty or null category list builds no tabs, which leaves the
                                // pager blank.
                                if (frontCatList != null && frontCatList.size() > 0) {
                                    List<HomeDataModel.DataBean.FrontCatListBean.SecondListBean> secondList = frontCatList.get(0).getSecondList();
                                    // This entry copies the first category's id and name and is
                                    // put at position 0 of that category's own sub-list. This
                                    // makes the parent category the first tab, ahead of its
                                    // children. The list from the response is modified in place.
                                    HomeDataModel.DataBean.FrontCatListBean.SecondListBean secondListBean = new HomeDataModel.DataBean.FrontCatListBean.SecondListBean();
                                    secondListBean.setFrontCatId(frontCatList.get(0).getFrontCatId());
                                    secondListBean.setFrontCatName(frontCatList.get(0).getFrontCatName());
                                    secondList.add(0, secondListBean);
                                    addTab(secondList);
                                }

                            } else if (data.getCode() == 2) {

                            }

                        }
                    }
                });
    }
}
