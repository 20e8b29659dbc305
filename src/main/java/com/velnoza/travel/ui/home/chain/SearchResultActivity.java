/*
 * Shows search results as five tabbed fragment pages under a sliding tab bar, and every page gets
 * the same keyword. instance() puts catid and searchStr into the starting intent. init reads those
 * extras, builds the page titles and fragments in matching order, and hands them to the adapter.
 * It then wires the pager and the tab bar together and lets switchFra pick the first visible page
 * from catid. Tapping the toolbar area reopens TravelSearchActivity with the search string this
 * screen was started with.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.ui.home.fragment.CompositeFragment;
import com.velnoza.travel.ui.home.fragment.DestinationTogetherFragment;
import com.velnoza.travel.ui.home.fragment.FreeWayFragment;
import com.velnoza.travel.ui.home.fragment.ScenicAndTicketFragment;
import com.velnoza.travel.ui.home.fragment.TogetherTeamFragment;
import com.velnoza.travel.ui.home.view.CustomViewPager;
import com.velnoza.travel.ui.my.chain.MessageListActivity;

import java.util.ArrayList;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseAct {
    /**
     * The raw extra from the starting intent, which may be null; it is reused unchanged when the
     * toolbar reopens the search screen.
     */
    private String searchStr;

    private ImageView iv_back_left, right_icon_iv;
    private SlidingTabLayout tab_lay;
    private LinearLayout index_toolbar;
    private CustomViewPager cvp_search_result;
    private ViewPagerBaseAdapter searchAdapter;
    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;
    private TextView cet_search;
    private TextView tv_cancle;
    private int catid;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra gives -1, which switchFra sends to the first page, the same as any catid
        // it does not list.
        catid = getIntent().getIntExtra("catid", -1);
        hideOrShowToolbar(true);
        right_icon_iv = $(R.id.right_icon_iv);
        cet_search = $(R.id.cet_search);
        iv_back_left = $(R.id.iv_back_left);
        tab_lay = $(R.id.tab_lay);
        index_toolbar = $(R.id.index_toolbar);
        cvp_search_result = $(R.id.cvp_search_result);

        iv_back_left.setOnClickListener(this);
        right_icon_iv.setOnClickListener(this);
        index_toolbar.setOnClickListener(this);
        searchStr = getIntent().getStringExtra("searchStr");
        // With no string passed, cet_search keeps the text and colour from the layout, and that
        // text becomes the fragments' keyword below.
        if (searchStr != null) {
            cet_search.setText(searchStr);
            cet_search.setTextColor(getResources().getColor(R.color.text_color_1));
        }
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        searchAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());

        // Titles and fragments are added in pairs, so index i of mTitles names the fragment at
        // index i of mFragments. switchFra's page numbers depend on this order.
        mTitles.add("综合");
        CompositeFragment compositeFragment = new CompositeFragment();
        mFragments.add(compositeFragment);

        mTitles.add("跟团游");
        TogetherTeamFragment togetherTeamFragment = new TogetherTeamFragment();
        mFragments.add(togetherTeamFragment);

        mTitles.add("目的地参团");
        DestinationTogetherFragment destinationTogetherFragment = new DestinationTogetherFragment();
        mFragments.add(destinationTogetherFragment);

        mTitles.add("自由行");
        FreeWayFragment freeWayFragment = new FreeWayFragment();
        mFragments.add(freeWayFragment);

        mTitles.add("景点门票");
        ScenicAndTicketFragment scenicAndTicketFragment = new ScenicAndTicketFragment();
        mFragments.add(scenicAndTicketFragment);

        searchAdapter.setData(mFragments, mTitles);

        // One Bundle is shared by all five fragments. The keyword is read back from the field
        // after it was set, so it is searchStr when one was passed, otherwise the layout's own
        // text.
        Bundle bundle = new Bundle();
        bundle.putString("keyword", getInputStr(cet_search));
        // Arguments are attached before the adapter reaches the pager, because a fragment's
        // arguments can only be set before it is added to its FragmentManager.
        compositeFragment.setArguments(bundle);
        togetherTeamFragment.setArguments(bundle);
        destinationTogetherFragment.setArguments(bundle);
        freeWayFragment.setArguments(bundle);
        scenicAndTicketFragment.setArguments(bundle);

        cvp_search_result.setAdapter(searchAdapter);
        // The limit of 5 covers the five pages, so every page stays alive once created instead of
        // being torn down when scrolled away.
        cvp_search_result.setOffscreenPageLimit(5);
        // The tab layout takes its tab titles from the pager's adapter, so this call has to come
        // after setAdapter.
        tab_lay.setViewPager(cvp_search_result);
        tab_lay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvp_search_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Runs last, once the adapter is in place, so the chosen page index exists.
        switchFra();
    }

    /**
     * Maps catid to a page index in the order built in init. catid 4 gives page 1, 跟团游; 6 gives
     * page 2, 目的地参团; 5 gives page 3, 自由行. Anything else, including the default -1, gives page 0,
     * 综合.
     */
    private void switchFra() {
        if (catid == 4) {
            cvp_search_result.setCurrentItem(1);
        } else if (catid == 6) {
            cvp_search_result.setCurrentItem(2);
        } else if (catid == 5) {
            cvp_search_result.setCurrentItem(3);
        } else {
            cvp_search_result.setCurrentItem(0);
        }
    }

    /**
     * Starting point for callers: both values travel as intent extras and are read back in init.
     */
    public static void instance(Context context, int catid, String str) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("searchStr", str);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back_left) {
            goBack();
        } else if (v.getId() == R.id.right_icon_iv) {
            showActivity(aty, MessageListActivity.class);
        } else if (v.getId() == R.id.index_toolbar) {
            // Passes the original searchStr rather than the text now shown, so it is null when the
            // screen was opened without one.
            Intent intent = new Intent(aty, TravelSearchActivity.class);
            intent.putExtra("searchStr", searchStr);
            showActivity(aty, intent);
        }
    }
}
