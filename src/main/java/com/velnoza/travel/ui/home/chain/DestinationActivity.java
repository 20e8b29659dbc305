/*
 * Lets the user browse destinations on two tabs (a domestic and an international fragment that
 * share one argument bundle). In selection mode it also collects up to five picked cities in a
 * horizontal strip. Picks arrive as DestinationSelectCityModel events on the EventBus while the
 * activity is registered, between init and onDestroy. Tapping a chip removes it, and the toolbar's
 * right text posts the whole selected list as a sticky event before closing. Tapping the search
 * box opens TravelSearchActivity.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.DestinationSelectAdapter;
import com.velnoza.travel.ui.home.fragment.InlandFragment;
import com.velnoza.travel.ui.home.fragment.InternashionFragment;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.view.CustomViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DestinationActivity extends BaseAct {

    private static final String TAG = "DestinationActivity";
    private                 TextView                 cet_search;
    private                 LinearLayout             ll_choose;
    private                 RecyclerView             rv_has_select;
    private                 TextView                 tv_cancle;
    private                 CustomViewPager          cvp_destination_result;
    private                 SlidingTabLayout         tabLay;
    private                 ArrayList<Fragment>      mFragments;
    private                 ArrayList<String>        mTitles;
    private                 ViewPagerBaseAdapter     destinationAdapter;
    private DestinationSelectAdapter adapter;
    /**
     * True when the launching Intent asks for selection mode; it shows the chip strip and the
     * finish text, and it is the only case in which incoming city events change the selection.
     */
    public                  boolean                  isCondition;
    private                 InlandFragment           inlandFragment;
    private                 String                   catId;
    public                  boolean                  isTravelSearchResult;
    /**
     * Reads the chip's position from the clicked view's tag, which must hold an Integer, and drops
     * that entry from the selection adapter.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = (Integer) view.getTag();
            adapter.remove(pos);
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_destination;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("目的地大全");
        setBarRightText("完成", getResources().getColor(R.color.colorPrimary));
        cet_search = (TextView) $(R.id.cet_search);
        ll_choose = (LinearLayout) $(R.id.ll_choose);
        rv_has_select = (RecyclerView) $(R.id.rv_has_select);
        tv_cancle = (TextView) $(R.id.tv_cancle);
        cvp_destination_result = (CustomViewPager) $(R.id.cvp_destination_result);
        tabLay = (SlidingTabLayout) $(R.id.tab_lay);
        tv_cancle.setVisibility(View.GONE);
        cet_search.setHint("请输入目的地");
        cet_search.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(aty);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_has_select.setLayoutManager(llm);
        adapter = new DestinationSelectAdapter();
        rv_has_select.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        destinationAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        inlandFragment = new InlandFragment();
        Bundle bundle = new Bundle();
        // The three extras fall back to false, null and false when absent; they are read before
        // the visibility calls below, which depend on isCondition.
        isCondition = getIntent().getBooleanExtra("isCondition", false);
        catId = getIntent().getStringExtra("catId");
        isTravelSearchResult = getIntent().getBooleanExtra("isTravelSearchResult", false);
        ll_choose.setVisibility(isCondition ? View.VISIBLE : View.GONE);
        getTvRight().setVisibility(isCondition ? View.VISIBLE : View.GONE);
        bundle.putBoolean("isCondition", isCondition);
        bundle.putString("catId", catId);
        bundle.putBoolean("isTravelSearchResult", isTravelSearchResult);
        // The same Bundle instance goes to both fragments, so they start with identical arguments.
        inlandFragment.setArguments(bundle);
        InternashionFragment internashionFragment = new InternashionFragment();
        internashionFragment.setArguments(bundle);
        mTitles.add("国内");
        mFragments.add(inlandFragment);
        mTitles.add("国际/地区");
        mFragments.add(internashionFragment);
        // Titles and fragments are added in matching order, so index 0 is the domestic tab and
        // index 1 the international tab for both the pager and the tab strip.
        destinationAdapter.setData(mFragments, mTitles);
        cvp_destination_result.setAdapter(destinationAdapter);
        tabLay.setViewPager(cvp_destination_result);
        // Tab taps move the pager explicitly; reselecting the current tab does nothing.
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvp_destination_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Registration comes after the selection adapter exists, because onEventMainThread writes
        // into it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.cet_search) {
            showActivity(aty, TravelSearchActivity.class);
        } else if (view.getId() == R.id.tv_custom_toolbar_right) {
            // Posted as sticky so a subscriber that registers after this activity closes still
            // receives the list; an empty list is posted if nothing was chosen.
            EventBus.getDefault().postSticky(adapter.getData());
            finish();
        }
    }

    /**
     * Receives every posted object on the main thread, ignores everything but
     * DestinationSelectCityModel, and ignores those too outside selection mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        if (object instanceof DestinationSelectCityModel) {
            String areaName = ((DestinationSelectCityModel) object).getAreaName();
            String areaId = ((DestinationSelectCityModel) object).getAreaId();
            Log.d(TAG, "onEventMainThread: " + areaName);
            if (isCondition) {
                // The limit is checked before duplicates are removed, so with five chips present
                // even a re-pick of an existing city is refused with a toast. With fewer, any chip
                // with the same areaId is removed first and the city is then appended, so a
                // re-pick moves it to the end: chips A, B, C plus B again gives A, C, B.
                if (adapter.getData().size() < 5) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getAreaId().equals(areaId)) {
                            adapter.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    adapter.addData((DestinationSelectCityModel) object);
                } else {
                    ToastUtils.showShort("最多选择五个");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in init so the bus stops delivering to this instance once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
