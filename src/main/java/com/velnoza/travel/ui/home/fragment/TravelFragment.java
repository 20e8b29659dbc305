/*
 * Builds a travel home page from three server requests started in init: tour index sections, flash
 * sale items and banner ads, each handled in a CallBack's onResponse that fills its own part of
 * the page. Tour index sections are dispatched by template type. Type 1 becomes hot-city tabs,
 * each with a HotCityFragment that is shown or hidden by tab. Types 2 and 4 become tab rows whose
 * selection rebuilds a three-column grid, and type 3 adds a LimiteBuyFragment. Flash sale fills up
 * to two cards with countdown timers, and ads feed a banner whose clicks are routed by skip type.
 * The shortcut buttons use secondList from the arguments to switch tabs in the host
 * GuidetravelActivity, and onDestroyView cancels the timers and unbinds views.
 */
package com.velnoza.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.glide.GlideImageLoader;
import com.velnoza.travel.tool.glide.banner.Banner;
import com.velnoza.travel.tool.glide.banner.listener.OnBannerListener;
import com.velnoza.travel.ui.home.chain.AdvanceH5WithCollectActivity;
import com.velnoza.travel.ui.home.chain.DestinationActivity;
import com.velnoza.travel.ui.home.chain.DestinationDetailActivity;
import com.velnoza.travel.ui.home.chain.GuidetravelActivity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.chain.MoreCompareActivity;
import com.velnoza.travel.ui.home.model.FlashSaleModel;
import com.velnoza.travel.ui.home.model.HomeDataModel;
import com.velnoza.travel.ui.home.model.TravelIndexsModel;
import com.velnoza.travel.ui.my.model.Admodel;
import com.velnoza.travel.widget.NowaiteScrollView;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 旅游
 */

public class TravelFragment extends BaseFra implements BaseView {


    /**
     * Its click listener is set in init and opens MoreCompareActivity with "position" 2.
     */
    @BindView(R.id.more_tv)
    TextView more_tv;

    /**
     * Outer flash sale block; setFlashView hides it with GONE when the item list is null or empty.
     */
    @BindView(R.id.flash_ll)
    LinearLayout flash_ll;
    //定时第一秒闪购
    @BindView(R.id.flash_scle_rl)
    RelativeLayout flash_scle_rl;
    /**
     * Countdown fields of the first flash card, rewritten on every leftTimer tick and set to "00"
     * when it finishes.
     */
    @BindView(R.id.tv_count_day)
    TextView mTvCountDay;
    @BindView(R.id.tv_count_hour)
    TextView mTvCountHour;
    @BindView(R.id.tv_count_miunte)
    TextView mTvCountMiunte;
    @BindView(R.id.tv_count_second)
    TextView mTvCountSecond;
    @BindView(R.id.flash_img_tv)
    ImageView mFlashImgTv;
    @BindView(R.id.flash_scle_tv)
    TextView mFlashScleTv;
    @BindView(R.id.flash_name_tv)
    TextView mFlashNameTv;
    @BindView(R.id.flash_type_name_tv)
    TextView mFlashTypeNameTv;
    /**
     * Shows the first item's price as formatted by DoubleUtils.deal100SaveTwo.
     */
    @BindView(R.id.run_num_tv)
    TextView mRunNumTv;
    //定时第二秒闪购
    @BindView(R.id.flash_scle_rl2)
    RelativeLayout flash_scle_rl2;
    @BindView(R.id.tv_count_day2)
    TextView mTvCountDay2;
    @BindView(R.id.tv_count_hour2)
    TextView mTvCountHour2;
    @BindView(R.id.tv_count_miunte2)
    TextView mTvCountMiunte2;
    @BindView(R.id.tv_count_second2)
    TextView mTvCountSecond2;
    @BindView(R.id.flash_img_tv2)
    ImageView mFlashImgTv2;
    @BindView(R.id.flash_scle_tv2)
    TextView mFlashScleTv2;
    @BindView(R.id.flash_name_tv2)
    TextView mFlashNameTv2;
    @BindView(R.id.flash_type_name_tv2)
    TextView mFlashTypeNameTv2;
    @BindView(R.id.run_num_tv2)
    TextView mRunNumTv2;
    @BindView(R.id.tv_state_run2)
    TextView mTvStateRun2;
    /**
     * Wrapper of the first flash card; setFlashView makes it visible whenever it runs.
     */
    @BindView(R.id.aaa)
    LinearLayout aaa;
    /**
     * Wrapper of the second flash card; it is visible only with two or more items and otherwise
     * INVISIBLE, so it keeps its layout space.
     */
    @BindView(R.id.bbb)
    LinearLayout bbb;
    TabLayout tab_hot_paly;
    /**
     * Hot-destination tab row; tab i matches index i in fragments and in hotCitySortList.
     */
    @BindView(R.id.tab_hot_suggest)
    TabLayout tabHotSuggest;
    /**
     * Shown only when the type-4 section has at least one sort entry; ll_drives below does the
     * same for type 2.
     */
    private LinearLayout ll_days;
    private LinearLayout ll_drives;
    private TravelDaysAdapter dateAdapter;
    private TravelSelfDriveAdapter selfAdapter;
    /**
     * Section headings, filled with the template name of their section when that section has
     * entries.
     */
    TextView tv_selftravel_day, tv_selftravel_time;
    /**
     * Set only by a type-1 tour index entry and null until then; addHotcityFragemnt treats null or
     * empty as no data.
     */
    private List<TravelIndexsModel.DataBean.SortListBean> hotCitySortList;
    /**
     * Sort list of the type-4 section; tab i of tab_paly_layss shows travelTime.get(i).
     */
    private List<TravelIndexsModel.DataBean.SortListBean> travelTime;
    /**
     * Sort list of the type-2 section; tab i of tab_paly_selftravel shows travelSelfTime.get(i).
     */
    private List<TravelIndexsModel.DataBean.SortListBean> travelSelfTime;
    /**
     * Shared container that holds every HotCityFragment at once; showHotCity decides which one is
     * visible.
     */
    @BindView(R.id.rv_hote_place)
    FrameLayout rvHotePlace;
    @BindView(R.id.tv_mdd)
    LinearLayout tv_mdd;
    TabLayout tab_paly_layss;
    TabLayout tab_paly_selftravel;
    RecyclerView rl_data, rl_self_data;
    /**
     * Handed to each LimiteBuyFragment through setScrollView.
     */
    private NowaiteScrollView nowaiteScrollView;
    ArrayList<String> hotcity = new ArrayList<>();


    /**
     * Sets the tag used when adding the LimiteBuyFragment, so it only takes effect if called
     * before the tour index response arrives.
     */
    public void setTag(String tag) {
        Tag = tag;
    }

    public String Tag = "";

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_travel_main;
    }

    @Override
    protected void widgetClick(View v) {
    }

    private Banner banner;
    private CountDownTimer leftTimer, rightTimer;

    Unbinder unbinder;
    /**
     * Sent as the "catId" extra by the "all" button; it is fixed at "1", the same value getdata
     * sends.
     */
    private String catId = "1";

    /**
     * The list goes into the arguments as a Serializable under "list_tab" and is cast back in
     * init, so the passed list must itself implement Serializable.
     */
    public static TravelFragment newInstance(List<HomeDataModel.DataBean.FrontCatListBean.SecondListBean> secondList) {

        Bundle args = new Bundle();
        args.putSerializable("list_tab", (Serializable) secondList);
        TravelFragment fragment = new TravelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views are bound before any request starts, because every callback writes to bound views.
     * Then the three requests are issued, and each result updates only its own section.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            secondList = (List<HomeDataModel.DataBean.FrontCatListBean.SecondListBean>) arguments.getSerializable("list_tab");
        }
        unbinder = ButterKnife.bind(this, loadingPageView);
        tv_selftravel_day = (TextView) loadingPageView.findViewById(R.id.tv_selftravel_day);
        ll_days = (LinearLayout) loadingPageView.findViewById(R.id.ll_days);
        tv_selftravel_time = (TextView) loadingPageView.findViewById(R.id.tv_selftravel_time);
        ll_drives = (LinearLayout) loadingPageView.findViewById(R.id.ll_drives);
        nowaiteScrollView = (NowaiteScrollView) loadingPageView.findViewById(R.id.scrollview);
        // tv_all and the four shortcut views send clicks to onClick below via this fragment.
        loadingPageView.findViewById(R.id.tv_all).setOnClickListener(this);
        banner = (Banner) loadingPageView.findViewById(R.id.banner);

        loadingPageView.findViewById(R.id.tv_with_group_travel_main_fr).setOnClickListener(this);
        loadingPageView.findViewById(R.id.tv_destination_travel_main_fr).setOnClickListener(this);/*目的地玩法*/
        loadingPageView.findViewById(R.id.tv_free_travel_main_fr).setOnClickListener(this);/*自由行*/
        loadingPageView.findViewById(R.id.tv_nearby_travel_main_fr).setOnClickListener(this);/*附近玩法*/

        getdata();
        flashSale();
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreCompareActivity.class);
                intent.putExtra("position", 2);
                getActivity().startActivity(intent);
            }
        });
        getAds();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //加载失败状态
    @Override
    public void setState(int state) {
        // Stores the state on the loading page and redraws it, switching the whole page between
        // its loading, error and content views.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    //添加碎片
    public void addHotcityFragemnt() {

        // Each sort entry gets a tab and a HotCityFragment added to rv_hote_place with tag "tag12"
        // plus its index. For example, 3 entries give tabs 0 to 2 and fragments of size 3, and
        // selecting tab 2 shows fragments[2] and hides the other two. With no entries, the tab row
        // and heading are hidden and a toast is shown.
        if (hotCitySortList == null || hotCitySortList.size() == 0) {
            tabHotSuggest.setVisibility(View.GONE);
            tv_mdd.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "热门目的地无数据", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < hotCitySortList.size(); i++) {
                tabHotSuggest.addTab(
                        tabHotSuggest.newTab().setText("    " + hotCitySortList.get(i).getSortName() + "   "));
                HotCityFragment fragment1 = new HotCityFragment();
                fragment1.setHotcity(hotCitySortList.get(i).getHotDestinationList());
                addFragment(R.id.rv_hote_place, fragment1, "tag12" + i);
                fragments.add(fragment1);
            }
            tabHotSuggest.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    showHotCity(position);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The first added tab is already selected, so select() only reaches onTabReselected;
            // showHotCity(0) is therefore called directly to hide every fragment but the first.
            tabHotSuggest.getTabAt(0).select();
            showHotCity(0);
        }

    }

    /**
     * Appended in tab order by addHotcityFragemnt, so list index equals tab position.
     */
    private ArrayList<HotCityFragment> fragments = new ArrayList<>();

    /**
     * Uses one transaction to show the fragment at position and hide all others; a position
     * outside the list hides every fragment.
     */
    private void showHotCity(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        for (int j = 0; j < fragments.size(); j++) {
            if (j == position) {
                fragmentTransaction.show(fragments.get(j));
            } else {
                fragmentTransaction.hide(fragments.get(j));
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Starts empty, so without arguments getJumpIndex never finds a match and the shortcut buttons
     * do nothing.
     */
    private List<HomeDataModel.DataBean.FrontCatListBean.SecondListBean> secondList = new ArrayList<>();

    /**
     * Each shortcut maps to a fixed front category id, and getJumpIndex turns it into a tab index
     * of the host activity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all:
                Intent intent = new android.content.Intent(getActivity(), DestinationActivity.class);
                intent.putExtra("catId", catId);
                startActivity(intent);
                break;
            case R.id.tv_with_group_travel_main_fr:
                getJumpIndex(4);
                break;
            case R.id.tv_destination_travel_main_fr:
                getJumpIndex(6);
                break;
            case R.id.tv_free_travel_main_fr:
                getJumpIndex(5);
                break;
            case R.id.tv_nearby_travel_main_fr:
                getJumpIndex(7);
                break;
            default:
                break;
        }
    }

    /**
     * Linear search for the first entry whose front category id equals catId. For example, ids [4,
     * 5, 6] with catId 6 give index 2 and changeTab(2). No match leaves index at -1, and nothing
     * happens unless the host is a GuidetravelActivity.
     */
    private void getJumpIndex(int catId) {
        int index = -1;
        for (int i = 0; i < secondList.size(); i++) {
            HomeDataModel.DataBean.FrontCatListBean.SecondListBean bean = secondList.get(i);
            if (catId == bean.getFrontCatId()) {
                index = i;
                break;
            }
        }

        FragmentActivity ac = getActivity();
        if (ac instanceof GuidetravelActivity && index > -1) {
            ((GuidetravelActivity) ac).changeTab(index);
        }
    }

    /**
     * The timers are cancelled here so that their ticks stop writing to views that were just
     * unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (leftTimer != null) {
            leftTimer.cancel();
            leftTimer = null;
        }
        if (rightTimer != null) {
            rightTimer.cancel();
            rightTimer = null;
        }
    }

    /**
     * Every add is its own committed transaction and is put on the child back stack under its tag.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Requests the tour index with terminal "2" and catId "1", then walks every returned section
     * once.
     */
    public void getdata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("terminal", "2");
        map.put("catId", "1");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().tourIndex(map), new CallBack<TravelIndexsModel>() {
            // Holds the most recent type-3 fragment; each type-3 section creates a new one and
            // adds it to fg_show.
            private LimiteBuyFragment limiteBuyFragment;

            @Override
            public void onResponse(TravelIndexsModel data) {
                // Sections are handled in server order, and a later type-1 entry replaces an
                // earlier hot city list.
                for (int i = 0; i < data.getData().size(); i++) {
                    if (data.getData().get(i).getTemplateType() == 1) {/*热门目的地推荐*/
                        hotCitySortList = data.getData().get(i).getSortList();
                    } else if (data.getData().get(i).getTemplateType() == 2) {/*自由行*/
                        travelSelfTime = data.getData().get(i).getSortList();
                        // Tabs are built before the emptiness check. With an empty list no tab is
                        // added and no grid is filled, and the heading and ll_drives stay hidden.
                        addTabSelfTravel();
                        if (travelSelfTime != null && travelSelfTime.size() > 0) {
                            tv_selftravel_time.setText(data.getData().get(i).getTemplateName());
                            tv_selftravel_time.setVisibility(View.VISIBLE);
                            ll_drives.setVisibility(View.VISIBLE);

                        }
                    } else if (data.getData().get(i).getTemplateType() == 3) {
                        limiteBuyFragment = new LimiteBuyFragment();
                        limiteBuyFragment.setScrollView(nowaiteScrollView);
                        limiteBuyFragment.setData(data.getData().get(i).getSortList());
                        addFragment(R.id.fg_show, limiteBuyFragment, Tag);
                    } else if (data.getData().get(i).getTemplateType() == 4) {/*按天数参加*/
                        travelTime = data.getData().get(i).getSortList();
                        // Same pattern as the type-2 branch: build tabs first, then show the
                        // heading and ll_days only when entries exist.
                        addTabDay();
                        if (travelTime != null && travelTime.size() > 0) {
                            tv_selftravel_day.setText(data.getData().get(i).getTemplateName());
                            tv_selftravel_day.setVisibility(View.VISIBLE);
                            ll_days.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // An unknown template type only shows its template name in a toast;
                        // nothing is added to the page.
                        Toast.makeText(getActivity(), "" + data.getData().get(i).getTemplateName(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The hot-destination tabs are built once every entry has been read. They read
                // hotCitySortList, which only a type-1 entry sets.
                addHotcityFragemnt();
            }

        });

    }

    /**
     * 添加自由行按照天数的tab
     */
    public void addTabDay() {
        // The tab row is looked up again on each call, and new tabs are appended after any it
        // already has.
        tab_paly_layss = (TabLayout) loadingPageView.findViewById(R.id.tab_paly_layss);
        for (int i = 0; i < travelTime.size(); i++) {
            TabLayout.Tab tab = tab_paly_layss.newTab().setText(travelTime.get(i).getSortName());
            tab_paly_layss.addTab(tab);
        }
        tab_paly_layss.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                addTravelDateData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selecting tab 1 and then tab 0 makes onTabSelected fire for tab 0, so the first grid
        // gets filled. The first added tab is already selected before the listener is attached,
        // and calling select() on a selected tab only reaches onTabReselected. With a single tab
        // its grid is filled directly.
        if (tab_paly_layss.getTabCount() > 1) {
            tab_paly_layss.getTabAt(1).select();
            tab_paly_layss.getTabAt(0).select();
        } else if (tab_paly_layss.getTabCount() == 1) {
            addTravelDateData(0);
        }

    }

    /**
     * 自由行根据天数
     *
     * @param position
     */
    public void addTravelDateData(int position) {
        // A new adapter is built on every tab change from that tab's destination list. For
        // example, position 2 uses travelTime.get(2).getExDestinationList() in a 3-column grid,
        // and item clicks go to mItemDateContentListener.
        dateAdapter = new TravelDaysAdapter(travelTime.get(position).getExDestinationList());
        rl_data = (RecyclerView) loadingPageView.findViewById(R.id.rl_data);
        rl_data.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rl_data.setAdapter(dateAdapter);
        dateAdapter.setOnItemContentListener(mItemDateContentListener);
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Same as addTravelDateData but for the self-travel scenic list, whose item clicks go to
     * mItemContentListener.
     */
    public void addSelfTravelData(int position) {
        selfAdapter = new TravelSelfDriveAdapter(travelSelfTime.get(position).getScenicList());
        rl_self_data = (RecyclerView) loadingPageView.findViewById(R.id.rl_self_data);
        rl_self_data.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rl_self_data.setAdapter(selfAdapter);
        selfAdapter.setOnItemContentListener(mItemContentListener);
        selfAdapter.notifyDataSetChanged();
    }


    /**
     * 添加自由行的tab
     */
    public void addTabSelfTravel() {
        // Mirrors addTabDay for the type-2 section, using tab_paly_selftravel and travelSelfTime.
        tab_paly_selftravel = (TabLayout) loadingPageView.findViewById(R.id.tab_paly_selftravel);
        for (int i = 0; i < travelSelfTime.size(); i++) {
            TabLayout.Tab tab = tab_paly_selftravel.newTab().setText(travelSelfTime.get(i).getSortName());
            tab_paly_selftravel.addTab(tab);
        }
        tab_paly_selftravel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                addSelfTravelData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Same toggle as in addTabDay. Selecting tab 1 and then tab 0 makes onTabSelected load the
        // grid for the first self-travel tab. With a single tab its grid is filled directly.
        if (tab_paly_selftravel.getTabCount() > 1) {
            tab_paly_selftravel.getTabAt(1).select();
            tab_paly_selftravel.getTabAt(0).select();
        } else if (tab_paly_selftravel.getTabCount() == 1) {
            addSelfTravelData(0);
        }
    }


    //闪购
    public void flashSale() {
        // Requests flash sale items with position "2"; only a response code of 1 reaches
        // setFlashView, so any other code leaves the flash block as laid out.
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "2");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().flashSale(map), new CallBack<FlashSaleModel>() {
            @Override
            public void onResponse(FlashSaleModel data) {

                if (data.getCode() == 1) {
                    setFlashView(data.getData());
                }
            }
        });
    }


    /**
     * 1.2.3秒闪购的数据设置
     *
     * @param data 传入的数据
     */
    private void setFlashView(List<FlashSaleModel.DataBean> data) {
        // Item 0 fills the left card and item 1 the right card, and later items are ignored. Null
        // or empty hides flash_ll, one item leaves bbb INVISIBLE, and two or more make both cards
        // visible.
        if (data != null && data.size() > 0) {
            flash_ll.setVisibility(View.VISIBLE);
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.INVISIBLE);

            final FlashSaleModel.DataBean leftBean = data.get(0);
            GlideUtils.DrawableTransformCop(getActivity(), mFlashImgTv, Constants.Api.ossPicPre + leftBean.getProductImg(), 8, false, false, false, false);
            mFlashNameTv.setText(leftBean.getProductName());

            // An empty or null discount hides its label instead of showing blank text.
            if (TextUtils.isEmpty(leftBean.getDiscount())) {
                mFlashScleTv.setVisibility(View.GONE);
            } else {
                mFlashScleTv.setText(leftBean.getDiscount());
                mFlashScleTv.setVisibility(View.VISIBLE);
            }
            mFlashTypeNameTv.setText(leftBean.getProductCatName());
            // The raw price goes through DoubleUtils.deal100SaveTwo before display.
            mRunNumTv.setText(DoubleUtils.deal100SaveTwo(leftBean.getProductPrice()));

            //第一个闪购跳转
            flash_scle_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens Html5Activity with the item's name and a line-detail page address
                    // built from its product code.
                    Html5Activity.newIntent(getActivity(), leftBean.getProductName() + "", "http://app.tripapp.example/fdly/#/lineDetails?productCode=" + leftBean.getProductCode(), true);
                }
            });


            //闪购开始倒计时
            try {
                // The end time string is parsed to epoch milliseconds. If parsing fails, no timer
                // is created, but the card is still shown with its other data.
                long timemstp = DateUtil.dateToStamp(leftBean.getOverTime());
                //获取当前时间毫秒数
                long current = System.currentTimeMillis();
                //动态设置倒计时的时间 精确度为1秒
                long time = timemstp - current;
                // CountDownTimer calls onTick about every 1000 ms with the time left and calls
                // onFinish once at zero. For example, an end time 5,000 ms ahead gives ticks near
                // 5000, 4000, 3000, 2000 and 1000, and then the fields are set to "00".
                leftTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvCountDay.setText(DateUtil.cownTimeFormatDay(millisUntilFinished));
                        mTvCountHour.setText(DateUtil.cownTimeFormatHour(millisUntilFinished));
                        mTvCountMiunte.setText(DateUtil.cownTimeFormatMinute(millisUntilFinished));
                        mTvCountSecond.setText(DateUtil.cownTimeFormatSecond(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        mTvCountDay.setText("00");
                        mTvCountHour.setText("00");
                        mTvCountMiunte.setText("00");
                        mTvCountSecond.setText("00");
                    }
                };
                //启动定时器
                leftTimer.start();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //左边的限时购商品图片
            GlideUtils.DrawableTransformCop(getActivity(), mFlashImgTv, Constants.Api.ossPicPre + leftBean.getProductImg(), 8, false, false, false, false);
        } else {
            flash_ll.setVisibility(View.GONE);

        }
        // The second card follows the same steps as the first, with its own views and rightTimer.
        if (data != null && data.size() > 1) {
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.VISIBLE);
            final FlashSaleModel.DataBean rightBean = data.get(1);
            GlideUtils.DrawableTransformCop(getActivity(), mFlashImgTv2, Constants.Api.ossPicPre + rightBean.getProductImg(), 8, false, false, false, false);
            mFlashNameTv2.setText(rightBean.getProductName());
            if (TextUtils.isEmpty(rightBean.getDiscount())) {
                mFlashScleTv2.setVisibility(View.GONE);
            } else {
                mFlashScleTv2.setVisibility(View.VISIBLE);
                mFlashScleTv2.setText(rightBean.getDiscount());
            }

            mFlashTypeNameTv2.setText(rightBean.getProductCatName());
            mRunNumTv2.setText(DoubleUtils.deal100SaveTwo(rightBean.getProductPrice()));


            //第二个闪购跳转
            flash_scle_rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Html5Activity.newIntent(getActivity(), "" + rightBean.getProductName(), "http://app.tripapp.example/fdly/#/lineDetails?productCode=" + rightBean.getProductCode(), true);
                }
            });


            //第二个闪购开始倒计时
            try {
                // As with the left card, a parse failure only skips the second countdown.
                long timemstp = DateUtil.dateToStamp(rightBean.getOverTime());
                //获取当前时间毫秒数
                long current = System.currentTimeMillis();
                //动态设置倒计时的时间 精确度为1秒
                long time = timemstp - current;
                rightTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvCountDay2.setText(DateUtil.cownTimeFormatDay(millisUntilFinished));
                        mTvCountHour2.setText(DateUtil.cownTimeFormatHour(millisUntilFinished));
                        mTvCountMiunte2.setText(DateUtil.cownTimeFormatMinute(millisUntilFinished));
                        mTvCountSecond2.setText(DateUtil.cownTimeFormatSecond(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        mTvCountDay2.setText("00");
                        mTvCountHour2.setText("00");
                        mTvCountMiunte2.setText("00");
                        mTvCountSecond2.setText("00");
                    }
                };
                //启动定时器
                rightTimer.start();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Also runs when data is null or empty; by then flash_ll is already GONE, so these
            // settings do not show.
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds copies of the ads with full image addresses; banner position i maps to ads.get(i) in
     * the click handler.
     */
    private List<Admodel.DataBean.AdVoListBean> ads = new ArrayList<>();

    /**
     * Requests ads with terminal "2" and location "10". The map step returns its input unchanged.
     * Code 1 fills ads and starts the banner, while another code or a failed request hides the
     * banner.
     */
    public void getAds() {
        Map<String, String> params = new HashMap<>();
        params.put("terminal", "2");
        params.put("location", "10");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getInfo(params).
                map(new Func1<Admodel, Admodel>() {
                    @Override
                    public Admodel call(Admodel model) {

                        return model;
                    }
                }), new CallBack<Admodel>() {

            @Override
            public void onResponse(Admodel data) {
                // setAds must run before addPayImage, because addPayImage reads the ads list that
                // setAds fills.
                if (data.getCode() == 1) {
                    setAds(data);
                    addPayImage();
                } else {
                    banner.setVisibility(View.GONE);

                }
            }

            @Override
            public void onfail() {
                super.onfail();
                banner.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Clearing first keeps a repeated response from adding its ads to an earlier set.
     */
    private void setAds(Admodel data) {
        ads.clear();
        // Each copy gets the image-host prefix put in front of its image path, so the banner
        // receives full URLs.
        if (data.getData().getAdVoList().size() == 0) {
            // An empty ad list hides the banner. addPayImage still runs afterwards and starts it
            // with no images.
            banner.setVisibility(View.GONE);

        } else {//有数据的时候

            // Only id, image, name, skip position and skip type are copied onto each new bean.
            for (int i = 0; i < data.getData().getAdVoList().size(); i++) {
                Admodel.DataBean.AdVoListBean bean = new Admodel.DataBean.AdVoListBean();
                Admodel.DataBean.AdVoListBean oldBean = data.getData().getAdVoList().get(i);
                bean.setAdId(oldBean.getAdId());//广告Id
                bean.setAdImg(Constants.Api.ossPicPre + oldBean.getAdImg());//广告图片
                bean.setAdName(oldBean.getAdName());//名称
                bean.setSkipPosition(oldBean.getSkipPosition());//跳转位置
                bean.setSkipType(oldBean.getSkipType());//跳转类型
                ads.add(bean);

            }
        }

    }

    //广告轮播
    public void addPayImage() {
        //放图片地址的集合
        List<String> titles = new ArrayList<String>();
        //遍历获取到的数据
        for (int i = 0; i < ads.size(); i++) {
            //将数据放到对应的集合里
            titles.add(ads.get(i).getAdImg());
        }
        // Image addresses are collected in the same order as ads, so a click position from the
        // banner indexes the matching ad.
        banner.setImages(titles)
                //设置banner样式
                .setBannerStyle(0)
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                //banner设置方法全部调用完毕时最后调用
                .start()
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The ad at the clicked position is read, and its skip position is turned
                        // into a string for judgeJump.
                        Admodel.DataBean.AdVoListBean bean = ads.get(position);
                        if (bean != null) {
                            judgeJump(bean.getSkipType(), String.valueOf(bean.getSkipPosition()), bean.getAdName());
                        }
                    }
                });
        banner.updateBannerStyle(6);
    }

    private void judgeJump(String skipType, String id, String name) {

        // Types "2" and "6" open the skip position itself as the page address. Type "3" appends it
        // to a line-detail address and type "8" to a scenic-spot address. Types "1", "4", "5", "7"
        // and any other value do nothing.
        switch (skipType) {
            case "1":
                break;
            case "2":
                Html5Activity.newIntent(getActivity(), "" + name, id, false);
                break;
            case "3":
                Html5Activity.newIntent(getActivity(), "" + name, "http://app.tripapp.example/fdly/#/lineDetails?productCode=" + id, true);
                break;
            case "4":
                break;
            case "5":
                break;
            case "6":
                Html5Activity.newIntent(getActivity(), "" + name, id, false);
                break;
            case "7":
                break;
            case "8":
                Html5Activity.newIntent(getActivity(), "" + name, "http://app.tripapp.example/jd/#/scenicSpotDetail?scenicSpotId=" + id, true);
                break;
            default:
                break;
        }
    }


    ///  目的地点击事件 跳转目的地详情
    private View.OnClickListener mItemDateContentListener = new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            // Reads the destination item from the clicked view's tag; a null tag opens nothing,
            // and otherwise its id is sent as a string extra.
            TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean item = (TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean) view.getTag();
            if (item != null) {
                Intent intent = new Intent(getActivity(), DestinationDetailActivity.class);

                intent.putExtra("destinationId", item.getDestinationId() + "");

                startActivity(intent);
            }
        }

    };

    ///  景点推荐 调转景点详情
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            // Reads the scenic item from the view's tag and opens AdvanceH5WithCollectActivity
            // with a scenic-spot page built from its id, an empty recommendId, and the id again as
            // the "scenicSpotId" extra.
            TravelIndexsModel.DataBean.SortListBean.ScenicListBean item = (TravelIndexsModel.DataBean.SortListBean.ScenicListBean) view.getTag();
            if (item != null) {
                Intent intentAsk = new Intent(getActivity(), AdvanceH5WithCollectActivity.class);
                intentAsk.putExtra("title", item.getScenicName());
                String url = "http://app.tripapp.example/jd/#/scenicSpotDetail?scenicSpotId=" + item.getScenicId() + "&recommendId=";
                intentAsk.putExtra("url", url);
                intentAsk.putExtra("isNeedRightIcon", true);
                intentAsk.putExtra("scenicSpotId", item.getScenicId() + "");
                showActivity(getActivity(), intentAsk);
            }
        }

    };
}
