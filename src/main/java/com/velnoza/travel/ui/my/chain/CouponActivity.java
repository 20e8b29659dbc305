/*
 * Coupon screen that runs in one of two modes, chosen by the "type" launch extra: the
 * coupon-claiming center or the user's own coupons. On start it checks the cached login flag,
 * styles the toolbar for the mode and requests the coupon categories. The response builds an "All"
 * tab plus one tab per category, and each tab is backed by a CouponFragment given that category
 * id. The same titles fill a four-column popup grid opened from the more icon. The two stay in
 * step: choosing a tab marks the matching grid cell, and tapping a cell switches the tab.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.my.fragment.CouponFragment;
import com.velnoza.travel.ui.my.model.CouponTypeModel;
import com.velnoza.travel.ui.my.model.CouponTypeTitleModel;
import com.velnoza.travel.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * coupon 优惠卷
 */

public class CouponActivity extends BaseAct {
    /**
     * Mode values passed as the "type" extra. Any other value, including the default 0, gets the
     * my-coupons toolbar styling in init.
     */
    public static int ReceiveCouponCenter = 1; //领取优惠卷中心
    public static int MyCoupon = 2; //我的优惠卷


    @BindView(R.id.slide_tab)
    SlidingTabLayout slideTab;
    @BindView(R.id.img_showmore)
    ImageView imgShowmore;
    @BindView(R.id.framg_content)
    NoScrollViewPager framgContent;
    private String[] tabs;
    /**
     * Read from the launch extra in init and handed to every CouponFragment, so it must be set
     * before initData runs.
     */
    public int type = 0;  //1 领取优惠卷中心   2 我的优惠卷
    private PopupWindow popupWindow;
    private CouponAdapter couponAdapter;
    /**
     * This handler is created on the main thread, so the message sent at the end of initData is
     * handled on a later pass of the main loop, after initData has returned. It re-attaches the
     * pager to the tab strip and refreshes the tab titles.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            slideTab.setViewPager(framgContent);

            slideTab.notifyDataSetChanged();

        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // When the cached "islogin" flag is absent or false, the login screen is opened and this
        // activity finishes.
        if (!SPCache.getBoolean("islogin", false)) {

            showActivity(aty, LoginActivity2.class);
            finish();
        }
        if (type == ReceiveCouponCenter) {
            setBarRightText("我的优惠券", Color.parseColor("#ff626566"));
            setstatueColor(R.color.white);
            setTitle("优惠中心");
            setBarLeftIcon(R.mipmap.login_back);
        } else {
            setBarRightText("券码兑换", Color.parseColor("#ff626566"));
            setstatueColor(R.color.white);
            setTitle("优惠中心");
            setBarLeftIcon(R.mipmap.login_back);
        }
        // Tabs and fragments are built only after this request answers, in initData.
        getCouponTitles();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds the pager from the titles. titles[0] is the added "All" entry and titles[i + 1] is
     * the name of data[i]. One fragment is made per title, so the pager and the title array have
     * the same length. For example, three categories give four tabs; fragment 0 uses an empty
     * category id and fragment 2 uses the front category id of data[1].
     */
    public void initData(ArrayList<String> titles, List<CouponTypeTitleModel.DataBean> data) {

        tabs = titles.toArray(new String[0]);

        ArrayList<Fragment> fragments = new ArrayList<>();
        //添加第一个数据
        CouponFragment couponFragmentAll = new CouponFragment();
        couponFragmentAll.setType(type);
        couponFragmentAll.setCatId("");
        fragments.add(couponFragmentAll);
        // The loop stops at tabs.length - 1 because the first tab has no entry in data.
        for (int i = 0; i < tabs.length - 1; i++) {
            CouponFragment couponFragment = new CouponFragment();
            couponFragment.setType(type);
            couponFragment.setCatId(data.get(i).getFrontCatId() + "");
            fragments.add(couponFragment);
        }

        framgContent.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabs));
        slideTab.setViewPager(framgContent);
        // Keeps the popup grid's selection in line with the chosen tab. couponAdapter is read when
        // a tab is selected, and cretatePopu sets it just below.
        slideTab.setOnTabSelectListener(new OnTabSelectListener() {
            private List<CouponTypeModel> data;

            @Override
            public void onTabSelect(int position) {
                data = couponAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // This must run after tabs is set, because the popup grid is filled from it.
        cretatePopu();


        handler.sendEmptyMessage(0);

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // From the claiming center, the right toolbar text opens a new screen in my-coupons mode;
        // from any other mode it opens the code exchange screen.
        switch (view.getId()) {
            //我的优惠券
            case R.id.tv_custom_toolbar_right:
                if (type == ReceiveCouponCenter) {
                    CouponActivity.instance(CouponActivity.this, MyCoupon);
                } else {
                    CouponCodeActivity.newInstance(this);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.img_showmore)
    public void onViewClicked() {
        // Both are null until the category request has answered and initData has run, so taps on
        // the more icon before then do nothing.
        if (couponAdapter == null || popupWindow == null) {
            return;
        }

        // Refreshes the cells so the highlight matches the current tab, then shows the popup
        // directly under the tab strip.
        couponAdapter.notifyDataSetChanged();

        popupWindow.showAsDropDown(slideTab, 0, 0);


    }

    /**
     * Inflates the popup as a focusable window 300 pixels high holding a four-column grid. The
     * grid gets one entry per tab title, with the first marked selected to match the pager's
     * starting tab.
     */
    public void cretatePopu() {


        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_coupon, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_content);
        recyclerView.setLayoutManager(new GridLayoutManager(CouponActivity.this, 4));
        couponAdapter = new CouponAdapter();
        recyclerView.setAdapter(couponAdapter);

        // Clears any entries already in the adapter so each title appears only once.
        if (couponAdapter.getData() != null) {
            couponAdapter.getData().clear();
        }

        for (int i = 0; i < tabs.length; i++) {
            CouponTypeModel couponTypeModel = new CouponTypeModel(tabs[i]);
            if (i == 0) {
                couponTypeModel.setSelect(true);
            } else {
                couponTypeModel.setSelect(false);
            }
            couponAdapter.addData(couponTypeModel);
        }


    }

    CouponTypeTitleModel datas;


    /**
     * Requests the category list with no parameters. The response is kept in datas and turned into
     * titles with "全部" (All) first, then passed with the category list to initData.
     */
    public void getCouponTitles() {

        HashMap<String, String> hashMap = new HashMap<>();

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getCouponCat(hashMap), new CallBack<CouponTypeTitleModel>() {
            @Override
            public void onResponse(CouponTypeTitleModel data) {
                datas = data;
                ArrayList<String> stringArrayList = new ArrayList<>();
                stringArrayList.add(0, "全部");
                for (int i = 0; i < data.getData().size(); i++) {
                    stringArrayList.add(data.getData().get(i).getFrontCatName());
                }

                initData(stringArrayList, data.getData());

            }
        });
    }


    /**
     * Starts this screen in the given mode, which init reads back from the "type" extra.
     */
    public static void instance(Context context, int type) {

        Intent in = new Intent(context, CouponActivity.class);
        in.putExtra("type", type);
        context.startActivity(in);
    }

    /**
     * Grid adapter for the category popup. Its items are in the same order as the tabs, so an
     * item's position is also its tab index.
     */
    class CouponAdapter extends BaseQuickAdapter<CouponTypeModel, BaseViewHolder> {

        public CouponAdapter() {
            super(R.layout.popu_select);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CouponTypeModel item) {
            TextView textView = helper.getView(R.id.tv_data);

            textView.setText(item.getTypename());
            // The selected cell gets the highlighted background and the others get the plain
            // outlined one.
            if (item.isSelect()) {
                textView.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
            } else {
                textView.setBackgroundResource(R.drawable.button_666_2px);
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every cell is cleared first. The toggle on the next line then turns this
                    // cell from false to true, so exactly one cell ends up selected.
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setSelect(false);
                    }
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    // Moves the tab strip to the tab whose index matches the tapped cell, then
                    // closes the popup.
                    slideTab.setCurrentTab(helper.getPosition());
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Pager adapter over a fixed fragment list. mTitles needs at least as many entries as the
     * fragment list, which initData ensures by making one fragment per title.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;
        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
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
