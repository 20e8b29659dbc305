/*
 * Hosts four fragments in a paged container driven by a bottom RadioGroup. TAB_IDS maps each page
 * index to its radio button, and two listeners keep the pair in step: a page change checks the
 * matching button, and a checked button moves the pager to its index. selectTab applies the
 * requested start tab on creation and again when a running instance receives a new intent.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.ui.home.fragment.DestinationFragment;
import com.velnoza.travel.ui.home.fragment.FindFragment;
import com.velnoza.travel.ui.home.fragment.IndexFragment;
import com.velnoza.travel.ui.home.fragment.MyFragment;
import com.velnoza.travel.ui.home.receive.MainReceive;
import com.velnoza.travel.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 主界面：首页、目的地、发现、我的 四个 tab；intent 的 initPos（int 或 String）决定打开哪个 tab
 */
public class MainActivity extends BaseAct {

    /**
     * The order must match the fragment list built in init: index 0 is IndexFragment and index 3
     * is MyFragment.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_index, R.id.rb_main_destination, R.id.rb_main_find, R.id.rb_main_my};

    private NoScrollViewPager vpMain;
    private RadioGroup rgMain;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hideOrShowAppbar(true);
        vpMain = $(R.id.vp_main);
        rgMain = $(R.id.rg_main);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new DestinationFragment());
        fragments.add(new FindFragment());
        fragments.add(new MyFragment());
        ViewPagerBaseAdapter adapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        adapter.setData(fragments, new ArrayList<>(Arrays.asList("首页", "目的地", "发现", "我的")));
        vpMain.setNoScroll(true);
        // A limit of 3 pages on each side of the current one covers all four, so no fragment is
        // torn down when switching tabs.
        vpMain.setOffscreenPageLimit(3);
        vpMain.setAdapter(adapter);
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) $(TAB_IDS[position])).setChecked(true);
            }
        });
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the page index of the checked button; an id not in TAB_IDS leaves the page
                // unchanged. Passing false to setCurrentItem switches without the slide animation.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        vpMain.setCurrentItem(i, false);
                    }
                }
            }
        });
        selectTab(getIntent());
        vpMain.post(() -> MainReceive.sendBroadcast(aty));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * initPos 有的地方传 int，有的地方传 String，两种都认，默认首页
     */
    private void selectTab(Intent intent) {
        // Bundle getters return their default when the stored value has the other type. An int
        // extra 3 gives pos 3 with posStr null. A string extra "2" gives 0 here and then 2 from
        // the parse below.
        int pos = intent.getIntExtra("initPos", 0);
        String posStr = intent.getStringExtra("initPos");
        if (!TextUtils.isEmpty(posStr)) {
            pos = Integer.parseInt(posStr);
        }
        // Out-of-range positions are ignored, and the current tab stays as it is.
        if (pos >= 0 && pos < TAB_IDS.length) {
            ((RadioButton) $(TAB_IDS[pos])).setChecked(true);
        }
    }

    /**
     * 应用配置（api/index/config）
     */
    public static class COnfigBean extends BaseModel {
    }
}
