/*
 * Shows one kind of order list behind a row of sliding tabs. The caller picks the order kind with
 * setOrderType and the starting tab with setType before the view is built. init creates four
 * OrderListFragment instances, gives each a list filter and the order kind, then builds the tab
 * titles for travel, gift or refund orders. Tab clicks and onResume both go through
 * replacecontent, which swaps the matching child fragment into the lv_content container through
 * the child fragment manager. The tab layout gets only its page count from a bare ViewPager, and
 * its redraws are queued through handler.
 */
package com.velnoza.travel.ui.my.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;

import java.util.ArrayList;

public class DifOrderFragment extends BaseFra
{
    //游客订单
    public static int Travel_Order = 11;
    /**
     * Kind codes 11 to 15 must equal the same-named constants in OrderListFragment, because
     * orderType is passed on to it and compared there.
     */
    public static int Gift_Order = 12;
    //签证订单
    public static int Sign_Order = 13;
    //接送订单
    public static int Door_Order = 14;
    //退款订单
    public static int Return_Order = 15;

    /**
     * Index of the tab to show. setType or a tab click sets it, and each onResume applies it, so
     * coming back to the screen keeps the last selected tab.
     */
    private int currentTab = 0;

    /**
     * Read by init and replacecontent, so it must be set before the fragment's view is created;
     * only 11, 12 and 15 produce tabs and content.
     */
    public int orderType;


    public int getOrderType()
    {
        return orderType;
    }

    public void setOrderType(int orderType)
    {
        this.orderType = orderType;
    }

    /**
     * Takes a tab position, not a list filter: 0 to 3 for travel orders, 0 to 2 for gift and
     * refund orders.
     */
    public void setType(int type)
    {
        currentTab = type;
    }

    private LinearLayout lv_content;

    @Override
    protected void init(Bundle savedInstanceState)
    {
        lv_content = (LinearLayout) loadingPageView.findViewById(R.id.lv_content);
        tabLayout = (SlidingTabLayout) loadingPageView.findViewById(R.id.tab_lay2);
        // All four lists are created for every kind, but fraWaitCommite gets a filter only for
        // travel orders; for any other kind the lists keep type 0 and orderType 0, and no tabs are
        // built.
        fraAll = new OrderListFragment();
        fraWaitGo = new OrderListFragment();
        fraWaitPay = new OrderListFragment();
        fraWaitCommite = new OrderListFragment();
        if (orderType == Travel_Order)
        {
            fraAll.setType(OrderListFragment.TYPE_ALL,Travel_Order);
            fraWaitGo.setType(OrderListFragment.TYPE_WAIT_GO,Travel_Order);
            fraWaitPay.setType(OrderListFragment.TYPE_WAIT_PAY,Travel_Order);
            fraWaitCommite.setType(OrderListFragment.TYPE_WAIT_COMMITE,Travel_Order);
            // The title order fixes the positions that replacecontent maps back: 1 is waiting for
            // payment, 2 waiting to travel, 3 completed.
            createTravelTab(new String[]{"全部", "待付款", "待出行", "已完成"});
        } else if (orderType == Gift_Order)
        {
            fraAll.setType(OrderListFragment.TYPE_ALL,Gift_Order);
            fraWaitGo.setType(OrderListFragment.TYPE_WAIT_GO,Gift_Order);
            fraWaitPay.setType(OrderListFragment.TYPE_WAIT_PAY,Gift_Order);
            createTravelTab(new String[]{"全部", "待付款", "已完成"});
        }else if (orderType == Return_Order)
        {
            fraAll.setType(OrderListFragment.TYPE_ALL,Return_Order);
            fraWaitGo.setType(OrderListFragment.TYPE_WAIT_GO,Return_Order);
            fraWaitPay.setType(OrderListFragment.TYPE_WAIT_PAY,Return_Order);
            // For refunds the pay and go filters are reused for refund slips and
            // supplementary-payment slips, which OrderListFragment sends as retreatingType 1 and
            // 2.
            createTravelTab(new String[]{"全部", "退款单", "补款单"});
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Restores the saved tab highlight, then shows the matching list; the list content comes
        // from replacecontent, not from the tab layout's pager.
        tabLayout.setCurrentTab(currentTab);
        handler.sendEmptyMessage(0);
        replacecontent(currentTab);
    }

    OrderListFragment fraAll, fraWaitGo, fraWaitPay, fraWaitCommite;
    private SlidingTabLayout tabLayout;

    /**
     * Running notifyDataSetChanged from a message delays the tab redraw until the current callback
     * has returned; any message, whatever its code, triggers it.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            tabLayout.notifyDataSetChanged();
        }
    };
    String[] mTitles;

    @Override
    protected int getContentLayout()
    {
        return R.layout.fragment_dif_order;
    }

    @Override
    protected void widgetClick(View view)
    {

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * If the child fragment manager holds no fragment under tag, the container's content is
     * replaced by fragment and committed. Otherwise the back stack is popped back to the entry
     * named tag, and flag 0 keeps that entry itself.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment, String tag)
    {
        if (getChildFragmentManager().findFragmentByTag(tag) == null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commit();
        } else
        {
            getChildFragmentManager().popBackStack(tag, 0);
        }
    }

    ArrayList<Fragment> mFragments;

    /**
     * 创建标签
     */
    public void createTravelTab(String[] titles)
    {
        Fragment fragment = new Fragment();
        ArrayList<Fragment> mFragmentssss = new ArrayList<>();
        for (int i = 0; i < titles.length; i++)
        {
            mFragmentssss.add(fragment);
            mFragmentssss.add(fragment);
            mFragmentssss.add(fragment);
        }


        // The pager only supplies the tab count to the tab layout; content is swapped via replacecontent
        ViewPager viewPager = new ViewPager(getActivity());
        viewPager.setAdapter(new PagerAdapter()
        {

            @Override
            public int getCount()
            {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                return false;
            }
        });

        // setViewPager reads the count from the pager adapter above, which returns titles.length,
        // so the tab count matches the titles passed here.
        tabLayout.setViewPager(viewPager,titles);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                // Stored before the content is swapped so that a later onResume reselects this
                // tab.
                currentTab = position;
                tabLayout.setCurrentTab(position, true);
                handler.sendEmptyMessage(0);
                replacecontent(position);
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });

    }

    /**
     * Serves pages from a fragment list and titles from a parallel array, so both need the same
     * length and the same position order.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter
    {
        private ArrayList<Fragment> mFragments;
        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] mTitles)
        {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragments.get(position);
        }
    }

    /**
     * Maps a tab position to a list fragment by order kind; positions past the tab count, and
     * kinds other than travel, gift and refund, swap nothing in. Example: travel tab 2 (waiting to
     * travel) puts fraWaitGo, which holds TYPE_WAIT_GO, into lv_content.
     */
    public void replacecontent(int position)
    {
        if (orderType == Travel_Order)
        {
            if (position == 0)
            {
                replaceFragment(R.id.lv_content, fraAll, "fraAll");
            } else if (position == 1)
            {
                replaceFragment(R.id.lv_content, fraWaitPay, "fraWaitGo");
            } else if (position == 2)
            {
                replaceFragment(R.id.lv_content, fraWaitGo, "fraWaitPay");
            } else if (position == 3)
            {
                replaceFragment(R.id.lv_content, fraWaitCommite, "fraWaitCommite");
            }
        } else if (orderType == Gift_Order || orderType == Return_Order)
        {
            if (position == 0)
            {
                replaceFragment(R.id.lv_content, fraAll, "fraAll");
            } else if (position == 1)
            {
                replaceFragment(R.id.lv_content, fraWaitPay, "fraWaitGo");
            } else if (position == 2)
            {
                replaceFragment(R.id.lv_content, fraWaitGo, "fraWaitPay");
            }
        }
    }
}
