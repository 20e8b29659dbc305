/*
 * Builds a travel home tab page from the home API: a banner, up to two flash-sale cards and a set
 * of template-driven sections. The tag string picks the category, ad location and sale position,
 * and setTag must be called before init reads it. init binds views and starts three requests:
 * getFollowData, flashSale and getAds. Their callbacks fill shared fields (ads, hotCitySortList,
 * travelTime, travelSelfTime) and build tab rows, and selecting a tab rebuilds a three-column grid
 * for that tab. onDestroyView unbinds views and cancels the two countdown timers that setFlashView
 * starts.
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
import com.velnoza.travel.ui.home.chain.MoreCompareActivity;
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

public class FollowTeamFragment2 extends BaseFra implements BaseView {
    public void setTag(String s) {
        tag = s;
    }

    /**
     * Channel selector read by init and getAds. "aaa1" gives category 4, sale position 3 and ad
     * location 3, and "aaa2" gives 6, 5 and 5. Any other value shows a toast, skips both section
     * requests and asks for ads with no location.
     */
    String tag = "";

    TabLayout tab_paly_layss;
    TabLayout tab_hot_paly;
    @BindView(R.id.tv_mdd)
    LinearLayout tv_mdd;
    @BindView(R.id.flash_ll)
    LinearLayout flash_ll;
    @BindView(R.id.aaa)
    LinearLayout aaa;
    @BindView(R.id.bbb)
    LinearLayout bbb;
    @BindView(R.id.flash_scle_rl)
    RelativeLayout flash_scle_rl;
    @BindView(R.id.flash_img_tv)
    ImageView mFlashImgTv;
    @BindView(R.id.run_num_tv)
    TextView mRunNumTv;
    @BindView(R.id.flash_type_name_tv)
    TextView mFlashTypeNameTv;
    @BindView(R.id.flash_name_tv)
    TextView mFlashNameTv;
    @BindView(R.id.flash_scle_tv)
    TextView mFlashScleTv;
    @BindView(R.id.run_num_tv2)
    TextView mRunNumTv2;
    @BindView(R.id.flash_type_name_tv2)
    TextView mFlashTypeNameTv2;
    @BindView(R.id.flash_name_tv2)
    TextView mFlashNameTv2;
    @BindView(R.id.flash_scle_tv2)
    TextView mFlashScleTv2;
    @BindView(R.id.flash_img_tv2)
    ImageView mFlashImgTv2;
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
    @BindView(R.id.tv_state_run2)
    TextView mTvStateRun2;
    @BindView(R.id.rel_hot_city)
    RecyclerView relHotCity;
    @BindView(R.id.tv_count_day)
    TextView mTvCountDay;
    @BindView(R.id.tv_count_hour)
    TextView mTvCountHour;
    @BindView(R.id.tv_count_miunte)
    TextView mTvCountMiunte;
    @BindView(R.id.tv_count_second)
    TextView mTvCountSecond;
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.rl_data)
    RecyclerView rl_data;
    TabLayout tab_paly_selftravel;
    TextView tv_selftravel_time;
    TextView tv_selftravel_drive;

    private TabLayout tab_paly_layss1;
    private RecyclerView rl_self_data;
    private LinearLayout ll_drives;
    private LinearLayout ll_days;
    private NowaiteScrollView scrollView;
    private Banner banner;
    /**
     * Prefixed copies of the last successful ad response, kept in banner order, because a banner
     * click at position i reads ads.get(i).
     */
    private List<Admodel.DataBean.AdVoListBean> ads = new ArrayList<>();
    /**
     * Category passed to DestinationActivity by the "all spots" click; it stays "4" unless init
     * switches it to "6" for the "aaa2" tab.
     */
    private String catId = "4";
    private HotCityAdapter2 hotCityAdapter;
    private TravelDaysAdapter dateAdapter;
    private List<TravelIndexsModel.DataBean.SortListBean> travelTime;
    Unbinder unbinder;
    /**
     * Both timers are created in setFlashView and cancelled in onDestroyView so their ticks stop
     * writing to the countdown views.
     */
    private CountDownTimer rightTimer;
    private CountDownTimer leftTimer;
    private List<TravelIndexsModel.DataBean.SortListBean> hotCitySortList;
    private List<TravelIndexsModel.DataBean.SortListBean> travelSelfTime;
    private TravelSelfDriveAdapter selfAdapter;
    ArrayList<String> adString = new ArrayList<>();


    /**
     * Only tv_all is handled here; init registers this fragment as its listener, and other ids
     * fall through to the base class only.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all://全部景点
                Intent allSpot = new Intent(getActivity(), DestinationActivity.class);
                allSpot.putExtra("catId", catId);
                startActivity(allSpot);
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Log.e("cc", "sss进入222");
        // Binding has to come before the requests below, because their callbacks write to bound
        // views such as tv_mdd, aaa and bbb.
        unbinder = ButterKnife.bind(this, loadingPageView);
        rl_data = (RecyclerView) loadingPageView.findViewById(R.id.rl_data);
        tab_paly_layss1 = (TabLayout) loadingPageView.findViewById(R.id.tab_paly_layss);
        tab_hot_paly = (TabLayout) loadingPageView.findViewById(R.id.tab_hot_paly);
        tv_selftravel_time = (TextView) loadingPageView.findViewById(R.id.tv_selftravel_time);
        tv_selftravel_drive = (TextView) loadingPageView.findViewById(R.id.tv_selftravel_drive);
        ll_days = (LinearLayout) loadingPageView.findViewById(R.id.ll_days);
        ll_drives = (LinearLayout) loadingPageView.findViewById(R.id.ll_drives);
        loadingPageView.findViewById(R.id.tv_all).setOnClickListener(this);
        banner = (Banner) loadingPageView.findViewById(R.id.banner);
        tv_selftravel_time.setText("出游天数");
        // For example, tag "aaa2" sets catId to "6", loads the sections for category 6 and the
        // flash sale at position "5"; getAds then asks for location "5".
        if (tag.equals("aaa1")) {
            Log.e("bb", "神奇进入aaa1");
            getFollowData(String.valueOf(4));
            flashSale("3");
        } else if (tag.equals("aaa2")) {
            Log.e("bb", "神奇进入aaa2");
            catId = "6";
            getFollowData(String.valueOf(6));
            flashSale("5");
        } else {
            Toast.makeText(getActivity(), "无法判断请求类型", Toast.LENGTH_SHORT).show();
        }

        // Ads are requested for every tag, including an unknown one, in which case the request
        // carries only the terminal parameter.
        getAds();

        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent activity = new Intent(getContext(), MoreCompareActivity.class);
                activity.putExtra("position", 5);
                getActivity().startActivity(activity);
            }
        });

    }

    /**
     * 获取轮播图
     */
    public void getAds() {
        // Terminal "2" is always sent; location is added only for the two known tags.
        Map<String, String> params = new HashMap<>();
        params.put("terminal", "2");
        if (tag.equals("aaa1")) {
            params.put("location", "3");
        }
        if (tag.equals("aaa2")) {
            params.put("location", "5");
        }
        // The Func1 returns its input unchanged, so the callback receives the model as parsed.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getInfo(params).map(new Func1<Admodel, Admodel>() {
            @Override
            public Admodel call(Admodel model) {
                return model;
            }
        }), new CallBack<Admodel>() {
            private List<Admodel.DataBean.AdVoListBean> adVoList;


            @Override
            public void onResponse(Admodel data) {
                // Only code 1 loads images; any other code, or a failed call, hides the banner.
                if (data.getCode() == 1) {
                    //加载图片
                    setAds(data);
                    // setAds has to run first because addPayImage reads the rebuilt ads list. When
                    // that list is empty, setAds has already hidden the banner and the banner
                    // starts with no images.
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

    public void addPayImage() {
        // Despite its name, this list holds each ad's image URL, in ads order, so banner position
        // and ad index match.
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            titles.add(ads.get(i).getAdImg());
        }

        banner.setImages(titles).setBannerStyle(0)
                .setImageLoader(new GlideImageLoader()).start().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position from the banner indexes ads directly, and the ad's skip type and
                // position decide the target in judgeJump.
                Admodel.DataBean.AdVoListBean bean = ads.get(position);
                if (bean != null)
                    judgeJump(bean.getSkipType(), String.valueOf(bean.getSkipPosition()), bean.getAdName());
            }
        });
        banner.updateBannerStyle(6);
    }

    private void setAds(Admodel data) {
        // Clearing first keeps a repeated response from appending duplicates to the banner.
        ads.clear();
        // An empty ad list hides the banner. Otherwise every ad is copied with the OSS prefix
        // added to its image path and appended to ads.
        if (data.getData().getAdVoList().size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < data.getData().getAdVoList().size(); i++) {
                Admodel.DataBean.AdVoListBean bean = new Admodel.DataBean.AdVoListBean();
                Admodel.DataBean.AdVoListBean oldBean = data.getData().getAdVoList().get(i);
                bean.setAdId(oldBean.getAdId());
                bean.setAdImg(Constants.Api.ossPicPre + oldBean.getAdImg());
                bean.setAdName(oldBean.getAdName());
                bean.setSkipPosition(oldBean.getSkipPosition());
                bean.setSkipType(oldBean.getSkipType());
                ads.add(bean);
            }
        }
    }

    public void addHotAdapter() {
        // The tab row is looked up again here, so the method does not depend on the field being
        // set before this callback runs.
        tab_hot_paly = (TabLayout) loadingPageView.findViewById(R.id.tab_hot_paly);
        Log.e("ccc", "addHotAdapterz中hotCitySortList大小=" + hotCitySortList);
        // A null or empty hot list hides both the header and the tab row, and no grid is built.
        if (hotCitySortList == null || hotCitySortList.size() == 0) {
            tab_hot_paly.setVisibility(View.GONE);
            tv_mdd.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < hotCitySortList.size(); i++) {
                // Four spaces on each side of the sort name widen each tab.
                tab_hot_paly.addTab(tab_hot_paly.newTab().setText("    " + hotCitySortList.get(i).getSortName() + "    "));
            }
            tab_hot_paly.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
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
            //切换到第二个再切回第一个，使监听器为第一个tab触发
            if (tab_hot_paly.getTabCount() > 1) {
                // The first tab added is already selected, so selecting it again would only reach
                // onTabReselected; moving to tab 1 and back makes onTabSelected build the grid for
                // tab 0.
                tab_hot_paly.getTabAt(1).select();
                tab_hot_paly.getTabAt(0).select();
            } else {
                // With a single tab there is nothing to switch to, so the grid for it is filled
                // directly.
                addhoteCityData(0);
            }
        }
    }

    public void addTab() {
        // Callers check that travelTime is non-null before calling; one tab is added per sort
        // entry, in list order.
        tab_paly_layss = (TabLayout) loadingPageView.findViewById(R.id.tab_paly_layss);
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
        // The first tab was selected while it was added, before this listener existed, so its grid
        // is filled explicitly here.
        if (tab_paly_layss.getTabCount() > 0) {
            addTravelDateData(0);
        }
    }

    public void addhoteCityData(int position) {
        // Needs hotCitySortList non-null and position within its range. The new adapter's
        // constructor also sets the visibility of the grid, header and tab row.
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> hotCityBean = hotCitySortList.get(position).getHotDestinationList();
        hotCityAdapter = new HotCityAdapter2(hotCityBean);
        relHotCity = (RecyclerView) loadingPageView.findViewById(R.id.rel_hot_city);
        // Three columns, with vertical scrolling turned off so the grid sizes to its content and
        // the outer scroll view does the scrolling.
        relHotCity.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        relHotCity.setAdapter(hotCityAdapter);
        hotCityAdapter.notifyDataSetChanged();
    }

    public void addTravelDateData(int position) {
        // Requires travelTime to have been set by a type-4 entry. Each selection builds a fresh
        // adapter over that sort's exDestinationList.
        dateAdapter = new TravelDaysAdapter(travelTime.get(position).getExDestinationList());
        rl_data = (RecyclerView) loadingPageView.findViewById(R.id.rl_data);
        rl_data.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rl_data.setAdapter(dateAdapter);
        // Item clicks go through mItemDateContentListener, which reads the item from the clicked
        // view's tag.
        dateAdapter.setOnItemContentListener(mItemDateContentListener);
        dateAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener mItemDateContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold a HotDestinationListBean. A null tag does nothing;
            // any other non-null type would fail the cast.
            TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean item = (TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean) v.getTag();
            if (item != null) {
                Intent intent = new Intent(getActivity(), DestinationDetailActivity.class);
                intent.putExtra("destinationId", "" + item.getDestinationId());
                startActivity(intent);
            }
        }
    };

    /**
     * travelSelfTime must be non-null here. getFollowData checks this before calling.
     */
    public void addTabSelfTravel() {
        // Mirrors addTab for the self-drive row: one tab per sort entry, and tab 0's grid is
        // filled directly because it was selected before the listener was attached.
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
        if (tab_paly_selftravel.getTabCount() > 0) {
            addSelfTravelData(0);
        }
    }

    public void addSelfTravelData(int position) {
        // Each selection builds a new adapter over the chosen sort's scenicList; travelSelfTime
        // and position must be valid here.
        selfAdapter = new TravelSelfDriveAdapter(travelSelfTime.get(position).getScenicList());
        rl_self_data = (RecyclerView) loadingPageView.findViewById(R.id.rl_self_data);
        rl_self_data.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rl_self_data.setAdapter(selfAdapter);
        selfAdapter.setOnItemContentListener(mItemContentListener);
        selfAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold a ScenicListBean, and a null tag does nothing.
            TravelIndexsModel.DataBean.SortListBean.ScenicListBean item = (TravelIndexsModel.DataBean.SortListBean.ScenicListBean) v.getTag();
            if (item != null) {
                Intent intentAsk = new Intent(getActivity(), AdvanceH5WithCollectActivity.class);
                intentAsk.putExtra("title", item.getScenicName());
                // For scenic id 12, the URL ends in "scenicSpotId=12&recommendId=", with
                // recommendId left empty. The id also travels separately as the string extra
                // "scenicSpotId".
                String url = "http://app.travel.example/jd/#/scenicSpotDetail?scenicSpotId="
                        + item.getScenicId() + "&recommendId=";
                intentAsk.putExtra("url", url);
                intentAsk.putExtra("isNeedRightIcon", true);
                intentAsk.putExtra("scenicSpotId", String.valueOf(item.getScenicId()));
                showActivity(getActivity(), intentAsk);
            }
        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_followteam_main;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void setState(int state) {
        // Forwards the loading state to the page view and redraws it, which shows the page that
        // matches that state.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }


    protected void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        // If no child fragment holds this tag, the new one replaces the container contents and is
        // pushed under the same name. Otherwise the back stack is popped down to that named entry,
        // and flag 0 keeps the entry itself.
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment, tag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        } else {
            getChildFragmentManager().popBackStack(tag, 0);
        }

    }


    /**
     * 添加fragment
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        // Nothing checks for an existing fragment with this tag, so each call adds another
        // fragment to the container along with another back-stack entry.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }


    /**
     * 获取精选跟团游
     */

    public void getFollowData(String s) {
        // Each entry in the response is handled in order by its template type. Type 1 fills the
        // hot-search row, type 2 the self-drive row, type 3 adds a LimiteBuyFragment and type 4
        // the tour row, and any other type shows its template name in a toast.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("terminal", "2");
        hashMap.put("catId", s);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().heelTourIndex(hashMap), new CallBack<TravelIndexsModel>() {

            @Override
            public void onResponse(TravelIndexsModel data) {
                //分类List模板类型(1热搜 2景区 3限时购买 4跟团 )
                Log.e("cccc", "神奇进入" + data.getData().size() + "大小");
                for (int i = 0; i < data.getData().size(); i++) {
                    if ((data.getData().get(i).getTemplateType() == 1)) {//热搜
                        // Storing the list before addHotAdapter matters: that method and later tab
                        // selections read hotCitySortList rather than a parameter.
                        hotCitySortList = data.getData().get(i).getSortList();
                        //添加热搜tab
                        addHotAdapter();
                    } else if (hotCitySortList == null) {
                        // Until a type-1 entry has filled them, an entry that is not type 1 hides
                        // the hot-search header and tabs.
                        tv_mdd.setVisibility(View.GONE);
                        // For a response ordered as types [2, 1, 7]: entry 2 finds the hot list
                        // still null and hides the header; entry 1 fills it and its adapter may
                        // show the header again; entry 7 leaves the header alone and shows a
                        // toast.
                        tab_hot_paly.setVisibility(View.GONE);
                    }
                    //自驾天数里面是景区
                    if ((data.getData().get(i).getTemplateType() == 2)) {
                        //添加tab
                        travelSelfTime = data.getData().get(i).getSortList();
                        // A null sort list builds no tabs. An empty one builds an empty row but
                        // skips the header below, which then keeps its layout default.
                        if (travelSelfTime != null) {
                            addTabSelfTravel();
                        }
                        if (travelSelfTime != null && travelSelfTime.size() > 0) {
                            tv_selftravel_drive.setText(data.getData().get(i).getTemplateName());
                            tv_selftravel_drive.setVisibility(View.VISIBLE);
                            ll_drives.setVisibility(View.VISIBLE);
                        }
                    } else
                        if ((data.getData().get(i).getTemplateType() == 3)) {//神奇特卖
                        LimiteBuyFragment twoFragment = new LimiteBuyFragment();
                        twoFragment.setData(data.getData().get(i).getSortList());
                        // The page tag is used as the fragment tag, and a second type-3 entry
                        // would add a second fragment under the same tag.
                        addFragment(R.id.fg_show, twoFragment, tag);

                    } else if ((data.getData().get(i).getTemplateType() == 4)) {//跟团
                        // Stored in the field because addTab and later tab selections read
                        // travelTime rather than a parameter.
                        travelTime = data.getData().get(i).getSortList();
                        //添加tab
                        if (travelTime != null) {
                            addTab();
                        }
                        if (travelTime != null && travelTime.size() > 0) {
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

    /***
     * 限时购买
     * @param type 位置(3 或 5)
     */
    public void flashSale(String type) {
        // The position (3 or 5 from init) is the only parameter. Only code 1 updates the cards,
        // and without an onfail override a failure leaves the section as the layout defines it.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("position", "" + type);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().flashSale(hashMap), new CallBack<FlashSaleModel>() {
            @Override
            public void onResponse(FlashSaleModel data) {
                if (data.getCode() == 1) {
                    setFlashView(data.getData());
                }
            }
        });
    }

    private void setFlashView(List<FlashSaleModel.DataBean> data) {
        // The first item fills the left card (aaa) and the second fills the right card (bbb). A
        // null or empty list hides the whole flash section.
        if (data != null && data.size() > 0) {
            final FlashSaleModel.DataBean leftBean = data.get(0);
            aaa.setVisibility(View.VISIBLE);
            // Invisible rather than gone, so a lone left card keeps its width and the right slot
            // stays empty until a second item arrives.
            bbb.setVisibility(View.INVISIBLE);
            GlideUtils.DrawableTransformCop(getActivity(), mFlashImgTv, Constants.Api.ossPicPre + leftBean.getProductImg(), 8, false, false, false, false);
            mFlashNameTv.setText(leftBean.getProductName());
            if (TextUtils.isEmpty(leftBean.getDiscount())) {
                mFlashScleTv.setVisibility(View.GONE);
            } else {
                mFlashScleTv.setText(leftBean.getDiscount());
                mFlashScleTv.setVisibility(View.VISIBLE);
            }
            mFlashTypeNameTv.setText(leftBean.getProductCatName());
            mRunNumTv.setText(DoubleUtils.deal100SaveTwo(leftBean.getProductPrice()));
            flash_scle_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the product's line-details page, with the product code appended to the
                    // URL and the product name as the title.
                    Html5Activity.newIntent(getActivity(), "" + leftBean.getProductName(), "http://app.travel.example/fdly/#/lineDetails?productCode=" + leftBean.getProductCode(), true);
                }
            });
            try {
                long initTimeStmp = DateUtil.dateToStamp(leftBean.getOverTime());
                long sysTimeStmp = System.currentTimeMillis();
                // Remaining time is the parsed over-time minus now. If it ends two hours from now,
                // cutTime is 7,200,000 ms and onTick runs about once a second with the time left.
                // A time already past gives a value of zero or less, and CountDownTimer then calls
                // onFinish at once, showing "00" in all four fields.
                long cutTime = initTimeStmp - sysTimeStmp;
                leftTimer = new CountDownTimer(cutTime, 1000) {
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
                leftTimer.start();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            flash_ll.setVisibility(View.GONE);
        }

        // Same steps as the left card, using the second item, the "2" views and rightTimer.
        if (data != null && data.size() > 1) {
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.VISIBLE);
            final FlashSaleModel.DataBean rightBean = data.get(1);
            GlideUtils.DrawableTransformCop(getActivity(), mFlashImgTv2, Constants.Api.ossPicPre + rightBean.getProductImg(), 8, false, false, false, false);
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
                public void onClick(View view) {
                    Html5Activity.newIntent(getActivity(), "" + rightBean.getProductName(), "http://app.travel.example/fdly/#/lineDetails?productCode=" + rightBean.getProductCode(), true);
                }
            });
            try {
                long initTimeStmp = DateUtil.dateToStamp(rightBean.getOverTime());
                long sysTimeStmp = System.currentTimeMillis();
                long cutTime = initTimeStmp - sysTimeStmp;
                rightTimer = new CountDownTimer(cutTime, 1000) {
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
                rightTimer.start();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With fewer than two items the right card stays invisible. When the list was empty,
            // flash_ll is already gone, so these settings have no visible effect.
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references ButterKnife set, and the timers are cancelled so
        // their callbacks do not write to views after the view is destroyed.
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


    private void judgeJump(String type, String position, String title) {
        // The skip type decides the target. For "2" and "6" the position is used as the whole URL.
        // For "3" it is a product code for the line-details page, and for "8" a scenic spot id.
        // Other types do nothing.
        switch (type) {
            case "2":
                //url
                Html5Activity.newIntent(getActivity(), "" + title, position, false);
                break;
            case "3":
                Html5Activity.newIntent(getActivity(), "" + title, "http://app.travel.example/fdly/#/lineDetails?productCode=" + position, true);
                break;
            case "6":
                Html5Activity.newIntent(getActivity(), "" + title, position, false);
                break;
            case "8":
                //景点
                Html5Activity.newIntent(getActivity(), "" + title, "http://app.travel.example/jd/#/scenicSpotDetail?scenicSpotId=" + position, true);

                break;
            default:
                break;
        }
    }

    /**
     * Lists only destination names in the bottom-city layout. getItemViewType returns the
     * position, so each row gets its own view type and rows are never recycled across positions.
     */
    class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> strings;

        public DateAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> strings) {
            this.strings = strings;
        }

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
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
        public void onBindViewHolder(DateHolder holder, int position) {
            holder.textView.setText(strings.get(position).getDestinationName());
        }

        class DateHolder extends RecyclerView.ViewHolder {
            TextView textView;


            public DateHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }

    /**
     * Grid adapter for hot destinations. Construction also sets the visibility of the grid, header
     * and hot tab row, so it needs those views to be bound first.
     */
    class HotCityAdapter2 extends RecyclerView.Adapter<HotCityAdapter2.HotCityHolder> {
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> strings;

        public HotCityAdapter2(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> strings) {
            // Only an empty list hides the grid, header and tabs; any other value, null included,
            // makes them visible.
            if (strings != null && strings.size() == 0) {
                relHotCity.setVisibility(View.GONE);
                tv_mdd.setVisibility(View.GONE);
                tab_hot_paly.setVisibility(View.GONE);
            } else {
                relHotCity.setVisibility(View.VISIBLE);
                tv_mdd.setVisibility(View.VISIBLE);
                tab_hot_paly.setVisibility(View.VISIBLE);
            }
            this.strings = strings;
        }

        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type equals the position, so positions 0 to 2 inflate the top-city layout
            // and later ones the bottom-city layout; position 4, for example, gets the bottom
            // layout.
            if (viewType < 3) {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false));
            } else {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
            }
        }

        @Override
        public int getItemCount() {
            return strings.size();
        }

        @Override
        public int getItemViewType(int position) {

            return position;
        }

        /**
         * Y of the most recent ACTION_DOWN, shared by every row in this adapter, and compared on
         * ACTION_UP to tell a tap from a drag.
         */
        float isfirstdownY = 0;

        @Override
        public void onBindViewHolder(HotCityHolder holder, final int position) {
            holder.textView.setText(strings.get(position).getDestinationName());
            // textView2 and img_text are null when the inflated layout lacks those ids, so these
            // steps run only for layouts that have them; only position 0 shows textView2.
            if (holder.textView2 != null) {
                if (position == 0) {
                    holder.textView2.setVisibility(View.VISIBLE);
                } else {
                    holder.textView2.setVisibility(View.GONE);
                }
                if (holder.img_text != null) {
                    GlideUtils.DrawableTransformCop(getActivity(), holder.img_text, Constants.Api.ossPicPre + strings.get(position).getDestinationBackground(), 4, false, true, false, true);
                }
            }
            holder.views.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN records Y and returns true so this view receives the matching
                    // ACTION_UP. The detail page opens only if the up event has exactly the same
                    // Y, so a down at 120.0 and an up at 121.5 count as a drag and open nothing.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            if (isfirstdownY == event.getY()) {
                                Intent intent = new Intent(getActivity(), DestinationDetailActivity.class);
                                intent.putExtra("destinationId", "" + strings.get(position).getDestinationId());
                                startActivity(intent);
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            isfirstdownY = event.getY();
                            return true;
                    }
                    return false;
                }
            });
        }



        /**
         * Any field may be null when the inflated layout does not contain its id, and views is the
         * row's touch target.
         */
        class HotCityHolder extends RecyclerView.ViewHolder {
            TextView textView;
            private ImageView img_text;
            private TextView textView2;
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
