/*
 * Builds a travel home page for one of two categories, chosen by the tag string set before init
 * runs. The page has an ad banner, two flash-sale cards with live countdowns, and template-driven
 * sections: hot destinations, self-drive scenic spots, travel-time destinations and a limited-buy
 * child fragment. init binds the views and fires three independent requests through
 * HttpUtils.invoke. Each callback fills only its own part of the layout, so the requests can
 * finish in any order. Tab selections rebuild a three-column grid from sort lists kept in fields,
 * item taps open detail activities or web pages, and onDestroyView unbinds the views and cancels
 * both countdown timers.
 */
package com.velnoza.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.model.FlashSaleModel;
import com.velnoza.travel.ui.home.model.TravelIndexsModel;
import com.velnoza.travel.ui.my.model.Admodel;
import com.velnoza.travel.widget.NowaiteScrollView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * Passes itself as the BaseView to every HttpUtils.invoke call, and setState forwards the reported
 * load state to loadingPageView.
 */
public class FreeTeamFragment extends BaseFra implements BaseView {
    /**
     * Heading of the hot-destination section; it is hidden together with tab_hot_paly when no
     * type-1 template arrives or its sort list is empty.
     */
    @BindView(R.id.tv_mdd)
    LinearLayout tv_mdd;
    /**
     * Each of the three adapters is replaced by a new instance whenever its tab row selects a
     * different sort; none is reused across selections.
     */
    private TravelSelfDriveAdapter selfAdapter;
    private TravelDaysAdapter dateAdapter;
    private HotCityAdapter hotCityAdapter;
    /**
     * Shown only when the travel-time template (type 4) has at least one sort.
     */
    private LinearLayout ll_days;
    /**
     * Shown only when the self-drive template (type 2) has at least one sort.
     */
    private LinearLayout ll_drives;
    /**
     * Looked up by id in addTabSelfTravel rather than bound by ButterKnife, so it is null until
     * that method runs.
     */
    private TabLayout tab_paly_selftravel;
    @BindView(R.id.tv_selftravel_time)
    TextView tv_selftravel_time;
    @BindView(R.id.tv_selftravel_drive)
    TextView tv_selftravel_drive;
    private RecyclerView rl_self_data;
    private NowaiteScrollView scrollview;

    private Banner banner;//轮播图控件
    Unbinder unbinder;
    @BindView(R.id.flash_scle_rl)
    RelativeLayout flash_scle_rl; //团购左边是父布局
    @BindView(R.id.flash_scle_rl2)
    RelativeLayout flash_scle_rl2; //团购右边是父布局

    @BindView(R.id.flash_img_tv)
    ImageView mFlashImgTv;
    @BindView(R.id.flash_name_tv)
    TextView mFlashNameTv;
    @BindView(R.id.flash_scle_tv)
    TextView mFlashScleTv;
    @BindView(R.id.flash_type_name_tv)
    TextView mFlashTypeNameTv;
    @BindView(R.id.run_num_tv)
    TextView mRunNumTv;
    @BindView(R.id.flash_ll)
    LinearLayout flash_ll;
    @BindView(R.id.aaa)
    LinearLayout aaa;
    @BindView(R.id.bbb)
    LinearLayout bbb;

    @BindView(R.id.tv_count_day)
    TextView mTvCountDay;
    @BindView(R.id.tv_count_hour)
    TextView mTvCountHour;
    @BindView(R.id.tv_count_miunte)
    TextView mTvCountMiunte;
    @BindView(R.id.tv_count_second)
    TextView mTvCountSecond;


    @BindView(R.id.flash_img_tv2)
    ImageView mFlashImgTv2;
    @BindView(R.id.flash_name_tv2)
    TextView mFlashNameTv2;
    @BindView(R.id.flash_scle_tv2)
    TextView mFlashScleTv2;
    @BindView(R.id.flash_type_name_tv2)
    TextView mFlashTypeNameTv2;
    @BindView(R.id.run_num_tv2)
    TextView mRunNumTv2;
    @BindView(R.id.tv_state_run2)
    TextView mTvStateRun2;
    /**
     * Kept in fields so onDestroyView can cancel the countdowns; setFlashView assigns a new timer
     * on each call.
     */
    private CountDownTimer leftTimer;
    private CountDownTimer rightTimer;
    @BindView(R.id.tv_count_day2)
    TextView mTvCountDay2;
    @BindView(R.id.tv_count_hour2)
    TextView mTvCountHour2;
    @BindView(R.id.tv_count_miunte2)
    TextView mTvCountMiunte2;
    @BindView(R.id.tv_count_second2)
    TextView mTvCountSecond2;


    @BindView(R.id.tab_paly_layss)
    TabLayout tab_paly_layss;
    @BindView(R.id.rl_data)
    RecyclerView rl_data;

    @BindView(R.id.tab_hot_paly)
    TabLayout tab_hot_paly;
    @BindView(R.id.rel_hot_city)
    RecyclerView relHotCity;


    /**
     * Must be set through setTag before init runs: init and getAds only act on "aaa3" or "aaa4",
     * and any other value loads nothing. The same string is also used as the transaction tag and
     * back-stack name for the limited-buy child fragment.
     */
    String tag = "";
    /**
     * Holds copies of the ads with full image URLs, in response order, so a banner position
     * indexes straight into this list.
     */
    private List<Admodel.DataBean.AdVoListBean> ads = new ArrayList<>();
    /**
     * Category id sent to DestinationActivity from the "all" button; it stays "5" unless init
     * switches it to "7" for the "aaa4" tag.
     */
    private String catId = "5";

    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * Sort lists from freeTourIndex; the tab listeners index into them by tab position, so each
     * must stay in step with the tabs built from it.
     */
    private List<TravelIndexsModel.DataBean.SortListBean> travelTime;

    private List<TravelIndexsModel.DataBean.SortListBean> travelSelfTime;
    private List<TravelIndexsModel.DataBean.SortListBean> hotCitySortList;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_followteam_main;
    }

    /**
     * ButterKnife.bind runs before any request because every callback writes to bound views. For
     * "aaa3" it asks for flash-sale position "4", the ads and the tour index with category 5; for
     * "aaa4" it uses "6" and category 7 and sets catId to match.
     */
    @Override
    protected void init(
            Bundle savedInstanceState) {
        Log.e("cc", "sss进入333");

        // The returned Unbinder is kept so onDestroyView can release the bindings.
        unbinder =
                ButterKnife.bind(this, loadingPageView);
        ll_days =
                (LinearLayout) loadingPageView.findViewById(R.id.ll_days);
        ll_drives =
                (LinearLayout) loadingPageView.findViewById(R.id.ll_drives);
        // tv_all is not a bound field; its clicks reach this fragment's onClick, which opens the
        // destination list.
        loadingPageView.findViewById(R.id.tv_all).setOnClickListener(this);
        banner = (Banner) loadingPageView.findViewById(R.id.banner);
        if (tag.equals("aaa3")) {
            flashSale("4"); //抢购
            getAds(); //轮播图
            freeTourIndex(String.valueOf(5));
        }

        if (tag.equals("aaa4")) {
            catId = "7";
            flashSale("6"); //抢购
            getAds(); //轮播图
            freeTourIndex(String.valueOf(7));
        }
    }

    /**
     * 轮播图
     */
    public void getAds() {
        // Requests banner ads for terminal "2" with a location id picked by tag; for a tag other
        // than the two known ones no location key is sent at all.
        Map<String, String> params = new HashMap<String, String>();
        params.put("terminal", "2");
        if (tag.equals("aaa3")) {
            params.put("location", "4");//轮播图位置id
        }
        if (tag.equals("aaa4")) {
            params.put("location", "11");//轮播图位置id
        }

        // The map step returns its input unchanged, so the CallBack receives the Admodel exactly
        // as parsed; a failed request goes to onfail.
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi()
                        .getInfo(params)
                        .map(new Func1<Admodel, Admodel>() {
                            @Override
                            public Admodel
                            call(
                                    Admodel
                                            homeDrawDetailModel) {

                                return homeDrawDetailModel;
                            }
                        }), new CallBack<Admodel>() {

                    private List<Admodel.DataBean.AdVoListBean> adVoList;

                    @Override
                    public void
                    onResponse(
                            Admodel data) {
                        // The ad list size is read only after the response code is checked.
                        if (data.getCode() == 1) {
                            Log.e("vv", "这边广告---" + data.getData().getAdVoList().size());
                            //加入广告
                            setAds(data);
                            // addPayImage reads the ads list that setAds fills just above, so the
                            // two calls must keep this order.
                            addPayImage();
                        } else {
                            // Any response code other than 1 hides the banner and shows the server
                            // message in a toast.
                            banner.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "无广告" + data.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void onfail() {
                        super.onfail();
                        // A failed request also hides the banner, so an empty banner never stays
                        // on screen.
                        banner.setVisibility(View.GONE);
                    }
                });
    }

    //设置轮播图
    public void addPayImage()
    {

        // One image URL per ad, in the same order as ads, so banner position i matches ads.get(i)
        // in the click handler.
        List<String> titles = new ArrayList<>();

        for (int i = 0; i < ads.size(); i++) {
            titles.add(ads.get(i).getAdImg());
        }

        //设置图片加载器
        banner.setImages(titles)
                .setBannerStyle(0)
                .setImageLoader(new GlideImageLoader())
                .start()
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position comes from the banner and indexes ads, which was built in the
                        // same order as the image list.
                        Admodel.DataBean.AdVoListBean bean = ads.get(position);
                        if (bean != null) {
                            // skipPosition is turned into a string because judgeJump uses it
                            // either as a full URL or as an id, depending on the skip type.
                            judgeJump(bean.getSkipType(), String.valueOf(bean.getSkipPosition()), bean.getAdName());
                        }
                    }
                });
        banner.updateBannerStyle(6);
    }

    /**
     * Copies each response ad into ads with ossPicPre prefixed to its image path. An empty
     * response list hides the banner and returns before ads is cleared. The banner is also hidden
     * when every raw image path is empty: with three ads and two empty paths j ends at 2 and the
     * banner stays, but with all three empty j reaches 3 and it is hidden.
     */
    private void setAds(Admodel
                                data) {

        if (data.getData().getAdVoList().size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        } else {
            int j = 0;
            ads.clear();

            for (int i = 0; i < data.getData().getAdVoList().size(); i++) {
                Admodel.DataBean.AdVoListBean bean = new Admodel.DataBean.AdVoListBean();
                Admodel.DataBean.AdVoListBean oldBean = data.getData().getAdVoList().get(i);
                bean.setAdId(oldBean.getAdId());
                // The prefix is added even to an empty path, so the emptiness test below checks
                // oldBean's raw value, not this one.
                bean.setAdImg(Constants.Api.ossPicPre + oldBean.getAdImg());
                bean.setAdName(oldBean.getAdName());
                bean.setSkipPosition(oldBean.getSkipPosition());
                bean.setSkipType(oldBean.getSkipType());
                // ads is cleared before each fill, so the banner keeps only the latest entries.
                ads.add(bean);

                // j counts the ads whose raw image path is empty, to compare against the list size
                // after the loop.
                if (TextUtils.isEmpty(oldBean.getAdImg())) {
                    j++;
                }
            }

            if (j == data.getData().getAdVoList().size()) {
                banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one tab per hot-destination sort, padding each name with four spaces on each side. A
     * null or empty list hides both the tab row and the tv_mdd heading and adds nothing.
     */
    public void addHotAdapter() {
        if (hotCitySortList == null || hotCitySortList.size() == 0) {
            tab_hot_paly.setVisibility(View.GONE);
            tv_mdd.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < hotCitySortList.size(); i++) {
            tab_hot_paly.addTab(tab_hot_paly.newTab().setText("    " + hotCitySortList.get(i).getSortName() + "    "));
        }
        if (hotCitySortList.size() == 0) {
            tab_hot_paly.setVisibility(View.GONE);
        } else {
            tab_hot_paly.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs were added in list order, so the tab position indexes hotCitySortList
                    // directly.
                    int position = tab.getPosition();
                    addhoteCityData(position);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // A TabLayout selects its first tab as it is added, and that happens before this
            // listener is attached, so selecting tab 0 again would only count as a reselect.
            // Selecting tab 1 first makes the switch back to tab 0 fire onTabSelected, which fills
            // the grid. With exactly one tab, its data is loaded by a direct call instead.
            if (tab_hot_paly.getTabCount() > 1) {
                tab_hot_paly.getTabAt(1).select();
                tab_hot_paly.getTabAt(0).select();
            } else if (tab_hot_paly.getTabCount() == 1) {
                addhoteCityData(0);
            }
        }
    }

    //出游时间的添加
    public void addTab() {
        // travelTime must be non-null here; this method is only called from the type-4 branch of
        // freeTourIndex, right after the field is set.
        for (int i = 0; i < travelTime.size(); i++) {
            tab_paly_layss.addTab(tab_paly_layss.newTab().setText(travelTime.get(i).getSortName()));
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
        // This uses the same select-1-then-0 sequence as the hot-city tabs, so that onTabSelected
        // loads tab 0's destinations. With a single tab, its data is loaded by a direct call.
        if (tab_paly_layss.getTabCount() > 1) {
            tab_paly_layss.getTabAt(1).select();
            tab_paly_layss.getTabAt(0).select();
        } else if (tab_paly_layss.getTabCount() == 1) {
            addTravelDateData(0);
        }
    }

    /**
     * Builds a fresh adapter over the destinations of the chosen sort and a fresh three-column
     * grid whose vertical scrolling is disabled, so the grid itself never scrolls vertically.
     */
    public void addhoteCityData(int position) {
        hotCityAdapter = new HotCityAdapter(hotCitySortList.get(position).getHotDestinationList());
        relHotCity.setLayoutManager(
                new GridLayoutManager(this.getActivity(), 3) {

                    @Override
                    public boolean
                    canScrollVertically() {
                        return false;
                    }
                });
        relHotCity.setAdapter(hotCityAdapter);
        // This refresh runs right after setAdapter on a brand-new adapter.
        hotCityAdapter.notifyDataSetChanged();
    }

    /**
     * Same grid setup as the hot-city grid, but over the sort's ExDestinationList, with item
     * clicks routed to mItemDateContentListener.
     */
    public void addTravelDateData(int position) {
        dateAdapter =
                new TravelDaysAdapter(travelTime.get(position).getExDestinationList());
        rl_data =
                (RecyclerView) loadingPageView.findViewById(R.id.rl_data);
        rl_data.setLayoutManager(
                new GridLayoutManager(this.getActivity(), 3) {

                    @Override
                    public boolean
                    canScrollVertically() {
                        return false;
                    }
                });
        // The click listener is attached after setAdapter, and notifyDataSetChanged then rebinds
        // the items.
        rl_data.setAdapter(dateAdapter);
        dateAdapter.setOnItemContentListener(mItemDateContentListener);
        dateAdapter.notifyDataSetChanged();
    }

    //自驾游程玩的添加
    public void addTabSelfTravel() {
        // Looks up the self-drive tab row and adds one tab per sort in travelSelfTime, which must
        // be non-null here.
        tab_paly_selftravel = (TabLayout) loadingPageView.findViewById(R.id.tab_paly_selftravel);
        for (int i = 0; i < travelSelfTime.size(); i++) {
            tab_paly_selftravel.addTab(tab_paly_selftravel.newTab().setText(travelSelfTime.get(i).getSortName()));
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
        // This row uses no select-1-then-0 sequence: the first tab is already selected when added,
        // so tab 0's scenic spots are loaded by a direct call, and later tab switches reach
        // onTabSelected.
        if (tab_paly_selftravel.getTabCount() > 0) {
            addSelfTravelData(0);
        }
    }

    /**
     * Same three-column, non-scrolling grid, filled with the sort's scenic list; item clicks go to
     * mItemContentListener.
     */
    public void addSelfTravelData(int position) {
        selfAdapter =
                new TravelSelfDriveAdapter(travelSelfTime.get(position).getScenicList());
        rl_self_data =
                (RecyclerView) loadingPageView.findViewById(R.id.rl_self_data);
        rl_self_data.setLayoutManager(
                new GridLayoutManager(this.getActivity(), 3) {

                    @Override
                    public boolean
                    canScrollVertically() {
                        return false;
                    }
                });
        rl_self_data.setAdapter(selfAdapter);
        selfAdapter.setOnItemContentListener(mItemContentListener);
        selfAdapter.notifyDataSetChanged();
    }


    /**
     * Reads the destination bean from the clicked view's tag, which the adapter has to set; a view
     * without a tag does nothing. The destination id is passed as a string extra to the detail
     * screen.
     */
    private View.OnClickListener mItemDateContentListener =
            new View.OnClickListener() {

                @Override
                public void
                onClick(
                        View v) {

                    TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean item =
                            (TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean) v.getTag();
                    if (null != item) {
                        Intent intent = new Intent(FreeTeamFragment.this.getActivity(), DestinationDetailActivity.class);
                        intent.putExtra("destinationId", "" + item.getDestinationId());
                        FreeTeamFragment.this.startActivity(intent);

                    }
                }
            };


    /**
     * 设置自驾游点击事件
     */
    private View.OnClickListener mItemContentListener =
            new View.OnClickListener() {

                @Override
                public void
                onClick(
                        View v) {
                    // Reads the scenic bean from the view's tag and opens the web detail page. The
                    // page URL is built from the scenic id with an empty recommendId, and the id
                    // is also passed as its own extra beside the title and the right-icon flag.
                    TravelIndexsModel.DataBean.SortListBean.ScenicListBean item =
                            (TravelIndexsModel.DataBean.SortListBean.ScenicListBean) v.getTag();
                    if (null != item) {
                        Intent intentAsk =
                                new Intent(FreeTeamFragment.this.getActivity(), AdvanceH5WithCollectActivity.class);
                        intentAsk.putExtra("title",
                                item.getScenicName());
                        String
                                url =
                                "http://app.travelhost.example/jd/" + "#/scenicSpotDetail?scenicSpotId=" + item.getScenicId() + "&recommendId=";
                        intentAsk.putExtra("url", url);
                        intentAsk.putExtra("isNeedRightIcon",
                                true);
                        intentAsk.putExtra("scenicSpotId", String.valueOf(item.getScenicId()));
                        showActivity(getActivity(),
                                intentAsk);

                    }
                }
            };

    /**
     * Left empty because this fragment handles its clicks in onClick.
     */
    @Override
    protected void
    widgetClick(
            View v) {

    }

    /**
     * Stores the state on loadingPageView before showPage, so the page redraws from the new state.
     */
    @Override
    public void
    setState(
            int state) {

        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    ArrayList<String>
            adString =
            new ArrayList<String>();


    /**
     * super.onClick runs first so the base class still sees every click before the tv_all case.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all: {
                Intent intent = new Intent(getActivity(), DestinationActivity.class);
                // catId is set in init to the category that the tag loads.
                intent.putExtra("catId", catId);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Unbinds the views and cancels both timers, so no further onTick or onFinish writes to
     * released views. Nulling each field makes a second call a no-op.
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
     * Adds the fragment through the child fragment manager and puts the transaction on the back
     * stack under the same tag; commit is scheduled, not run at once.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Requests the tour-index templates for terminal "2" and the given category. Each returned
     * template is dispatched by its templateType to one section of the page.
     */
    public void freeTourIndex(String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("terminal", "2");
        hashMap.put("catId", "" + type);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().freeTourIndex(hashMap), new CallBack<TravelIndexsModel>() {
            @Override
            public void onResponse(TravelIndexsModel data) {
                /**
                 * 1热门目的地
                 * 2自驾游
                 * 3 限时抢购
                 * 4出游时间
                 */
                boolean hasHot = false;
                // Templates are handled in response order. Once a type-1 template has been seen,
                // hasHot stops later templates from hiding the hot section. For example, with
                // types [1, 2], i=0 fills the hot tabs and i=1 skips the hiding branch. With [2,
                // 1], i=0 hides tv_mdd and the tabs before i=1 fills them.
                for (int i = 0; i < data.getData().size(); i++) {
                    if (data.getData().get(i).getTemplateType() == 1) {
                        hasHot = true;
                        hotCitySortList = data.getData().get(i).getSortList();
                        addHotAdapter();
                    } else if (!hasHot) {
                        tv_mdd.setVisibility(View.GONE);
                        tab_hot_paly.setVisibility(View.GONE);

                    }
                    // This if-chain is separate from the one above, so a type-1 template also
                    // passes through it and is stopped only by the final != 1 test, which keeps it
                    // from reaching the toast.
                    if (data.getData().get(i).getTemplateType() == 2) {
                        travelSelfTime = data.getData().get(i).getSortList();
                        addTabSelfTravel();

                        // addTabSelfTravel has already run; the heading text and the container
                        // become visible only when the sort list is non-empty.
                        if (null != travelSelfTime && travelSelfTime.size() > 0) {
                            tv_selftravel_drive.setText(data.getData().get(i).getTemplateName());
                            tv_selftravel_drive.setVisibility(View.VISIBLE);
                            ll_drives.setVisibility(View.VISIBLE);
                        }

                    } else if (data.getData().get(i).getTemplateType() == 3) {
                        // Each type-3 template adds its own new limited-buy fragment into fg_show,
                        // on the back stack under this fragment's tag.
                        LimiteBuyFragment LimiteBuyFragment = new LimiteBuyFragment();
                        LimiteBuyFragment.setData(data.getData().get(i).getSortList());
                        addFragment(R.id.fg_show, LimiteBuyFragment, tag);
                    } else if (data.getData().get(i).getTemplateType() == 4) {
                        travelTime = data.getData().get(i).getSortList();
                        addTab();
                        if (null != travelTime && travelTime.size() > 0) {
                            tv_selftravel_time.setText(data.getData().get(i).getTemplateName());
                            tv_selftravel_time.setVisibility(View.VISIBLE);
                            ll_days.setVisibility(View.VISIBLE);
                        }
                    } else if (data.getData().get(i).getTemplateType() != 1) {
                        Toast.makeText(getActivity(), "" + data.getData().get(i).getTemplateName(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }

    //抢购的信息
    public void flashSale(String type) {
        // Asks for the flash-sale products at the given position; only a response code of 1 is
        // rendered, and any other code leaves the cards as they are.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("position", "" + type);
        HttpUtils.invoke(FreeTeamFragment.this, this,
                InsuranceApiFactory.getmHomeApi()
                        .flashSale(hashMap), new CallBack<FlashSaleModel>() {
                    @Override
                    public void onResponse(FlashSaleModel data) {
                        if (data.getCode() == 1) {
                            setFlashView(data.getData());
                        }
                    }
                });
    }


    /**
     * The first entry fills the left card and the second the right card; entries after index 1 are
     * ignored. A null or empty list hides flash_ll. With exactly one entry, bbb is made INVISIBLE
     * rather than GONE, so the right half keeps its space.
     */
    private void setFlashView(List<FlashSaleModel.DataBean> data) {


        if (data != null && data.size() > 0) {

            flash_ll.setVisibility(View.VISIBLE);
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.INVISIBLE);

            final FlashSaleModel.DataBean
                    leftBean =
                    data.get(0);

            // The image path is prefixed with ossPicPre to form the full URL, and a corner value
            // of 8f is passed to the loader.
            GlideUtils.DrawableTransformCop(FreeTeamFragment.this.getActivity(), mFlashImgTv,
                    Constants.Api.ossPicPre + leftBean.getProductImg(), 8f, false, false,
                    false, false);
            mFlashNameTv.setText(leftBean.getProductName());
            // An empty discount hides its label instead of showing blank text.
            if (TextUtils.isEmpty(leftBean.getDiscount())) {
                mFlashScleTv.setVisibility(View.GONE);
            } else {
                mFlashScleTv.setText(leftBean.getDiscount());
                mFlashScleTv.setVisibility(View.VISIBLE);
            }

            mFlashTypeNameTv.setText(leftBean.getProductCatName());

            mRunNumTv.setText(DoubleUtils.deal100SaveTwo(leftBean.getProductPrice()));
            // leftBean is final so this listener can capture it; the tap opens the product's
            // line-detail web page keyed by its product code.
            flash_scle_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Html5Activity.newIntent(FreeTeamFragment.this.getActivity(), "" + leftBean.getProductName(), "http://app.travelhost.example/fdly/#/lineDetails?productCode=" + leftBean.getProductCode(), true);

                }
            });
            // The countdown length is the parsed overTime minus the current time. For example, an
            // end time 90 s ahead gives 90000 ms with ticks about every 1000 ms. A ParseException
            // skips the timer and leaves the count labels unchanged.
            try {
                long
                        timeStmp =
                        DateUtil.dateToStamp(leftBean.getOverTime());
                long
                        current =
                        System.currentTimeMillis();
                long
                        time =
                        timeStmp - current;
                leftTimer = new CountDownTimer(time,
                        1000) {
                    @Override
                    public void
                    onTick(
                            long millisUntilFinished) {
                        // Each label is formatted by DateUtil from the same remaining-milliseconds
                        // value, so all four stay consistent within one tick.
                        String
                                countDayStr =
                                DateUtil.cownTimeFormatDay(
                                        millisUntilFinished);
                        String
                                countHourStr =
                                DateUtil.cownTimeFormatHour(
                                        millisUntilFinished);
                        String
                                countMinuteStr =
                                DateUtil.cownTimeFormatMinute(millisUntilFinished);
                        String
                                countSecondStr =
                                DateUtil.cownTimeFormatSecond(millisUntilFinished);
                        mTvCountDay.setText(countDayStr);
                        mTvCountHour.setText(countHourStr);
                        mTvCountMiunte.setText(countMinuteStr);
                        mTvCountSecond.setText(countSecondStr);
                    }

                    @Override
                    public void
                    onFinish() {

                        // When the countdown finishes, all four labels are set to "00".
                        mTvCountDay.setText("00");
                        mTvCountHour.setText("00");
                        mTvCountMiunte.setText("00");
                        mTvCountSecond.setText("00");
                    }
                };
                leftTimer.start();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            GlideUtils.DrawableTransformCop(FreeTeamFragment.this.getActivity(), mFlashImgTv,
                    Constants.Api.ossPicPre + leftBean.getProductImg(), 8f, false, false,
                    false, false);
        } else {
            flash_ll.setVisibility(View.GONE);
        }

        // The right card is filled the same way as the left one, from the second entry, and needs
        // at least two entries.
        if (data != null && data.size() > 1) {
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.VISIBLE);
            // final so the click listener below can capture the right-hand product.
            final FlashSaleModel.DataBean rightBean = data.get(1);
            GlideUtils.DrawableTransformCop(FreeTeamFragment.this.getActivity(), mFlashImgTv2,
                    Constants.Api.ossPicPre + rightBean.getProductImg(), 8f, false, false,
                    false, false);
            mFlashNameTv2.setText(rightBean.getProductName());

            if (TextUtils.isEmpty(rightBean.getDiscount())) {
                mFlashScleTv2.setVisibility(View.GONE);
            } else {
                mFlashScleTv2.setText(rightBean.getDiscount());
                mFlashScleTv2.setVisibility(View.VISIBLE);
            }

            mFlashTypeNameTv2.setText(rightBean.getProductCatName());
            mRunNumTv2.setText(DoubleUtils.deal100SaveTwo(rightBean.getProductPrice()));
            flash_scle_rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Html5Activity.newIntent(FreeTeamFragment.this.getActivity(), "" + rightBean.getProductName(), "http://app.travelhost.example/fdly/#/lineDetails?productCode=" + rightBean.getProductCode(), true);

                }
            });

            // Same countdown as the left card, computed from the right product's overTime and
            // written to the second set of labels.
            try {
                long
                        timeStmp =
                        DateUtil.dateToStamp(rightBean.getOverTime());
                long
                        current =
                        System.currentTimeMillis();
                long
                        time =
                        timeStmp - current;
                rightTimer = new CountDownTimer(time,
                        1000) {
                    @Override
                    public void
                    onTick(
                            long millisUntilFinished) {
                        String
                                countDayStr =
                                DateUtil.cownTimeFormatDay(
                                        millisUntilFinished);
                        String
                                countHourStr =
                                DateUtil.cownTimeFormatHour(
                                        millisUntilFinished);
                        String
                                countMinuteStr =
                                DateUtil.cownTimeFormatMinute(millisUntilFinished);
                        String
                                countSecondStr =
                                DateUtil.cownTimeFormatSecond(millisUntilFinished);
                        mTvCountDay2.setText(countDayStr);
                        mTvCountHour2.setText(countHourStr);
                        mTvCountMiunte2.setText(countMinuteStr);
                        mTvCountSecond2.setText(countSecondStr);
                    }

                    @Override
                    public void
                    onFinish() {
                        mTvCountDay2.setText("00");
                        mTvCountHour2.setText("00");
                        mTvCountMiunte2.setText("00");
                        mTvCountSecond2.setText("00");
                    }
                };
                rightTimer.start();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // Fewer than two entries: aaa stays visible and bbb becomes INVISIBLE. This also runs
            // for a null or empty list, inside the already hidden flash_ll.
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 0     落地页
     * 1     会员详情(type=1)
     * 2     WebView网页(type=2，lookmore=网页地址)
     * 3     产品详情(type=3, productCode=产品代码)
     * 4     游记讨论报名(type=4)
     * 5     名胜古迹(type=5)
     * 6     目的地列表(type=6,  catId=产品类别id)
     * 7     自驾游列表(type=7)
     * 8     景点详情(type=8, scenicSpotId=景点id)
     */
    private void judgeJump(String
                                   skipType,
                           String id,
                           String name) {

        // skipType must be non-null, because a switch on a null String throws
        // NullPointerException. Types "2" and "6" open id itself as the page URL without the right
        // icon. Types "8" and "3" build a scenic-detail or line-detail URL from id and show the
        // icon. All other types do nothing.
        switch (skipType) {
            case "2": //WebView网页(type=2，lookmore=网页地址)
                Html5Activity.newIntent(this.getActivity(), "" + name, id, false);
                break;
            case "6":
                Html5Activity.newIntent(this.getActivity(), "" + name, id, false);
                break;
            case "8":
                Html5Activity.newIntent(getActivity(), "" + name, "http://app.travelhost.example/jd/" + "#/scenicSpotDetail?scenicSpotId=" + id, true);

                break;
            case "3"://   3     产品详情(type=3, productCode=产品代码)
                Html5Activity.newIntent(getActivity(), "" + name, "http://app.travelhost.example/fdly/#/lineDetails?productCode=" + id, true);
                break;
            case "1"://     1     会员详情(type=1)
                break;
            case "4"://     4     游记讨论报名(type=4)
                break;
            case "5"://    5     名胜古迹(type=5)
                break;
            case "7"://   7     自驾游列表(type=7)
                break;
            default:
                break;
        }
    }

    /**
     * Returns the position as the view type, so every position is its own type. Holders are
     * therefore never recycled between positions, and onCreateViewHolder can pick a layout by
     * index.
     */
    class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {
        /**
         * A single down-position shared by every item of this adapter; ACTION_DOWN writes it and
         * ACTION_UP compares against it.
         */
        float isfirstdownY;
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> strings;


        public HotCityAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> strings) {
            this.strings = strings;
        }

        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Positions 0, 1 and 2 use the top layout, and position 3 onward uses the bottom
            // layout.
            if (viewType < 3) {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false));
            }
            return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));

        }

        @Override
        public int getItemCount() {
            return strings.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(HotCityHolder holder, int position) {
            holder.textView.setText(strings.get(position).getDestinationName());
            // textView2 and img_text exist in only some item layouts, so each is null-checked. The
            // extra label is shown only on the first item.
            if (holder.textView2 != null) {
                if (position == 0) {
                    holder.textView2.setVisibility(View.VISIBLE);
                } else {
                    holder.textView2.setVisibility(View.GONE);
                }
            }

            if (holder.img_text != null) {
                GlideUtils.DrawableTransformCop(FreeTeamFragment.this.getActivity(), holder.img_text, Constants.Api.ossPicPre + strings.get(position).getDestinationBackground(), 4f, false, true, false, true);
            }
            // Because the touch listener below returns true on ACTION_DOWN, the view's own touch
            // handling does not receive the gesture, and navigation happens on ACTION_UP instead.
            holder.views.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "111", Toast.LENGTH_SHORT).show();
                }
            });
            holder.views.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_MOVE and ACTION_CANCEL fall through to return false; only ACTION_DOWN
                    // consumes the event.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isfirstdownY = event.getY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                        case MotionEvent.ACTION_UP:
                            // Only a tap without vertical movement opens the destination
                            if (isfirstdownY == event.getY()) {
                                Intent intent = new Intent(FreeTeamFragment.this.getActivity(), DestinationDetailActivity.class);
                                intent.putExtra("destinationId", "" + strings.get(position).getDestinationId());
                                FreeTeamFragment.this.startActivity(intent);
                            }
                            return false;
                    }
                    return false;
                }
            });
        }

        /**
         * Looks its views up by id on each item; textView2 and img_text are null when the inflated
         * layout does not contain them.
         */
        class HotCityHolder extends RecyclerView.ViewHolder {
            TextView textView;
            private TextView textView2;
            private ImageView img_text;
            private View views;

            public HotCityHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.text);
                textView2 = (TextView) itemView.findViewById(R.id.tv_img_text);
                img_text = (ImageView) itemView.findViewById(R.id.img_text);
                views = itemView.findViewById(R.id.lv_datas);
            }
        }
    }
}
