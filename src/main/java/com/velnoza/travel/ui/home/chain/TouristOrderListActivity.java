/*
 * Shows a user's orders as three pages (unpaid, awaiting travel, completed), each a
 * GuideOrderListFragment, under a sliding tab strip on a pager. The type extra set by instance
 * chooses between tourist and guide mode, which sets the title and is passed to every page. The
 * adapter serves the fragment list and titles that initTab builds once.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.fragment.GuideOrderListFragment;
import com.velnoza.travel.ui.home.view.CustomViewPager;

import java.util.ArrayList;

public class TouristOrderListActivity extends BaseAct {

    private static final String EXTRA_TYPE = "extra_type";

    /**
     * Written by instance callers and compared in init; they are plain public static ints, not
     * constants.
     */
    public static int TYPE_TOURISE = 1;
    public static int TYPE_GUIDE = 2;

    private SlidingTabLayout tabLay;
    private CustomViewPager vpContent;

    private int mType;        // 1 游客 2导游

    private ArrayList<Fragment> mFragments;
    private String[] mTitles;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_orderlist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        Intent intent = getIntent();
        // A missing extra falls back to tourist mode. Any value other than 1 or 2 leaves the title
        // unset but still builds all three tabs.
        mType = intent.getIntExtra(EXTRA_TYPE,TYPE_TOURISE);
        tabLay = (SlidingTabLayout) $(R.id.tab_lay);
        vpContent =(CustomViewPager) $(R.id.lv_content);
        if(mType == TYPE_TOURISE){
            setTitle("我的订单");
        }else if(mType == TYPE_GUIDE){
            setTitle("导游行程");
        }
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        initTab();
    }


    private void initTab(){
        mFragments = new ArrayList<>();
        // Titles and fragments are matched by index; the adapter reads both by position, so they
        // must keep the same length and order.
        mTitles = new String[] {"待付款","待出行","已完成"};
        mFragments.add(GuideOrderListFragment.newInstance(GuideOrderListFragment.TYPE_WAIT_PAY,mType));
        mFragments.add(GuideOrderListFragment.newInstance(GuideOrderListFragment.TYPE_WAIT_GO,mType));
        mFragments.add(GuideOrderListFragment.newInstance(GuideOrderListFragment.TYPE_WAIT_COMMITE,mType));
        vpContent.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),mFragments,mTitles));
        // The adapter must be attached before setViewPager, because the tab strip reads its tab
        // count and titles from the pager's adapter.
        tabLay.setViewPager(vpContent);
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the page at the same index; reselecting a tab
                // does nothing.
                vpContent.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) { }
        });
    }

    /**
     * Launches the list; type should be TYPE_TOURISE or TYPE_GUIDE, as init compares against
     * these.
     */
    public static void instance(Context context,int type){
        Intent intent = new Intent(context,TouristOrderListActivity.class);
        intent.putExtra(EXTRA_TYPE,type);
        context.startActivity(intent);
    }


    /**
     * Returns the prebuilt fragments rather than creating new ones in getItem, so each page keeps
     * the type arguments given in initTab.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment>mFragments;
        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm,ArrayList<Fragment>mFragments,String[] mTitles){
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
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
}
