/*
 * Builds a travel category home page from three requests: an ad banner, a pair of flash-sale cards
 * with live countdowns, and an index. The index templates fill hot-city, travel-day and self-drive
 * grids behind tab bars, or add a limited-buy child fragment. The tag set through setTag before
 * init runs chooses the category and position codes sent with each request, so it must be set
 * first. Each response callback stores its list in a field and then builds the matching tabs,
 * whose selection listeners rebuild the grid adapters from that field. Views come from ButterKnife
 * and from findViewById on loadingPageView; onDestroyView unbinds them and cancels both countdown
 * timers.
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

import rx.Observable;
import rx.functions.Func1;

/*跟团游*/
public class FollowTeamFragment extends BaseFra implements BaseView {

    /**
     * Selects which category this page loads, "aaa1" or "aaa2"; any other value, including the
     * default empty string, makes init show a toast and skip the index and flash-sale requests.
     */
    String tag = "";
    TabLayout tab_paly_layss, tab_hot_paly, tab_paly_selftravel;
    Unbinder unbinder;
    @BindView(R.id.rl_data)
    RecyclerView rl_data;
    private Banner banner;
    private NowaiteScrollView scrollView;
    @BindView(R.id.flash_scle_rl)
    RelativeLayout flash_scle_rl;
    @BindView(R.id.flash_scle_rl2)
    RelativeLayout flash_scle_rl2;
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
    @BindView(R.id.tv_count_day)
    TextView mTvCountDay;
    @BindView(R.id.tv_count_hour)
    TextView mTvCountHour;
    @BindView(R.id.tv_count_miunte)
    TextView mTvCountMiunte;
    @BindView(R.id.tv_count_second)
    TextView mTvCountSecond;
    private CountDownTimer leftTimer;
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
    private CountDownTimer rightTimer;
    @BindView(R.id.flash_ll)
    LinearLayout flash_ll;
    @BindView(R.id.aaa)
    LinearLayout aaa;
    @BindView(R.id.bbb)
    LinearLayout bbb;
    private HotCityAdapter hotCityAdapter;
    private TravelDaysAdapter dateAdapter;
    /**
     * Sort groups of the template with type 4; each group's destination list feeds one travel-days
     * tab.
     */
    private List<TravelIndexsModel.DataBean.SortListBean> travelTime;
    /**
     * Sort groups of the template with type 1, one group per hot-city tab.
     */
    private List<TravelIndexsModel.DataBean.SortListBean> hotCitySortList;
    /**
     * Banner ads rebuilt by setAds, in the same order as the banner images, so a click index maps
     * straight back into this list.
     */
    private List<Admodel.DataBean.AdVoListBean> ads = new ArrayList<>();
    private RecyclerView rl_self_data;
    private TravelSelfDriveAdapter selfAdapter;
    /**
     * Sort groups of the template with type 2; each group's scenic list feeds one self-drive tab.
     */
    private List<TravelIndexsModel.DataBean.SortListBean> travelSelfTime;
    TextView tv_selftravel_time, tv_selftravel_drive;
    private LinearLayout ll_days, ll_drives;
    private TabLayout tab_paly_layss1;
    /**
     * The category tv_all passes to DestinationActivity: 4, or 6 for tag "aaa2".
     */
    private String catId = "4";
    ArrayList<String> adString = new ArrayList<>();
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.tv_mdd)
    LinearLayout tv_mdd;


    /**
     * Opens the destination detail page for an item of the travel-days grid. The item is read from
     * the clicked view's tag, so views without a tag are ignored, and the id is turned into a
     * string by concatenating it with "".
     */
    private View.OnClickListener mItemDateContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean home = (TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean) view.getTag();
            if (home != null) {
                Intent intent = new Intent(getActivity(), DestinationDetailActivity.class);
                intent.putExtra("destinationId", "" + home.getDestinationId());
                startActivity(intent);
            }
        }
    };

    /**
     * Opens a scenic spot page for an item of the self-drive grid, reading the item from the
     * view's tag like the listener above. The page address carries the scenic id and an empty
     * recommend id, and the id is also sent on its own as scenicSpotId, together with
     * isNeedRightIcon set to true.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TravelIndexsModel.DataBean.SortListBean.ScenicListBean productDetailModel = (TravelIndexsModel.DataBean.SortListBean.ScenicListBean) view.getTag();
            if (productDetailModel != null) {
                Intent intentAsk = new Intent(getActivity(), AdvanceH5WithCollectActivity.class);
                intentAsk.putExtra("title", productDetailModel.getScenicName());
                String url = "http://app.example/jd/#/scenicSpotDetail?scenicSpotId=" + productDetailModel.getScenicId() + "&recommendId=";
                intentAsk.putExtra("url", url);
                intentAsk.putExtra("isNeedRightIcon", true);
                intentAsk.putExtra("scenicSpotId", String.valueOf(productDetailModel.getScenicId()));
                showActivity(getActivity(), intentAsk);
            }
        }
    };


    /**
     * Runs the base class handling first, then opens the destination list for catId when tv_all is
     * tapped; init registers this fragment as that view's listener.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_all:
                startActivity(new Intent(getActivity(), DestinationActivity.class).putExtra("catId", catId));
                break;
        }
    }

    /**
     * Must be called before init runs, because init and getAds read the tag only once to pick
     * their request parameters.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * Binds the layout, looks up the views that later methods use and starts all requests. For
     * "aaa1" the index uses category 4 and flash-sale position 3; for "aaa2" catId becomes 6, the
     * index uses 6 and flash-sale position 5. getAds runs for every tag, so an unknown tag still
     * loads ads, only without a location.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // The binding must come first, since more_tv and relHotCity, used later, are filled only
        // by ButterKnife here.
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
        // Default header text for the travel-days section, kept until a type 4 template supplies
        // its own name.
        tv_selftravel_time.setText("出游天数");

        if (tag.equals("aaa1")) {
            getFollowData(String.valueOf(4));
            flashSale("3");
        } else if (tag.equals("aaa2")) {
            catId = "6";
            getFollowData(String.valueOf(6));
            flashSale("5");
        } else {
            Toast.makeText(getActivity(), "无法判断请求类型", Toast.LENGTH_SHORT).show();
        }
        getAds();

        // Opens the comparison page with position 3 for both tags.
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreCompareActivity.class);
                intent.putExtra("position", 3);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Requests the banner ads with terminal 2 and a location that matches the flash-sale position
     * for the tag: 3 for "aaa1" and 5 for "aaa2". A response code of 1 rebuilds the ads and the
     * banner; any other code, or a failed request, hides the banner.
     */
    public void getAds() {
        Map<String, String> params = new HashMap<>();
        params.put("terminal", "2");
        if (tag.equals("aaa1"))
            params.put("location", "3");
        if (tag.equals("aaa2"))
            params.put("location", "5");

        // The map returns each model unchanged, so the observable emits the response as it
        // arrives.
        Observable<Admodel> setObservable = InsuranceApiFactory.getmHomeApi().getInfo(params).map(new Func1<Admodel, Admodel>() {
            @Override
            public Admodel call(Admodel model) {
                return model;
            }
        });


        HttpUtils.invoke(this, this, setObservable, new CallBack<Admodel>() {
            private List<Admodel.DataBean.AdVoListBean> adVoList;

            @Override
            public void onResponse(Admodel data) {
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
     * Feeds the banner one image address per ad, in the same order as ads, so the click position
     * indexes ads directly. For example, a click on the second image gives position 1 and sends
     * ads.get(1) to judgeJump with its skip type, its skip position as a string and its name.
     */
    public void addPayImage() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            titles.add(ads.get(i).getAdImg());
        }
        banner.
                setImages(titles).
                setBannerStyle(0).
                setImageLoader(new GlideImageLoader()).
                start().
                setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Admodel.DataBean.AdVoListBean data = ads.get(position);
                        if (null != data) {
                            judgeJump(data.getSkipType(), String.valueOf(data.getSkipPosition()), data.getAdName());
                        }
                    }
                });
        banner.updateBannerStyle(6);
    }

    /**
     * ads is cleared and refilled on each call, and each image path is prefixed with
     * Constants.Api.ossPicPre. An empty ad list hides the banner, but addPayImage still runs
     * afterwards with the now empty ads.
     */
    private void setAds(Admodel data) {
        ads.clear();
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

    /**
     * Adds one tab per hot-city sort group, with the name padded by four spaces on each side, and
     * a listener that reloads the grid for the chosen tab. With no groups it returns before adding
     * anything, so the grid keeps its layout state.
     */
    public void addHotAdapter() {
        tab_hot_paly = (TabLayout) loadingPageView.findViewById(R.id.tab_hot_paly);
        if (hotCitySortList == null || hotCitySortList.size() == 0) {
            return;
        }
        for (int i = 0; i < hotCitySortList.size(); i++) {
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
        // TabLayout selects the first tab as it is added, before this listener exists, so
        // selecting tab 0 again would only fire onTabReselected. Selecting tab 1 and then tab 0
        // makes onTabSelected run for position 0 and fill the grid. With exactly one tab,
        // position 0 is loaded directly.
        if (tab_hot_paly.getTabCount() > 1) {
            tab_hot_paly.getTabAt(1).select();
            tab_hot_paly.getTabAt(0).select();// 模拟点击item，初始化RecyclerView
        } else {
            addhoteCityData(0);
        }

    }

    /**
     * Adds one tab per travel-days group. The first tab is selected as soon as it is added, before
     * the listener exists, so position 0 is loaded by a direct call rather than through
     * onTabSelected. The loop reads travelTime.size(), so the caller assigns the list just before
     * calling.
     */
    public void addTab() {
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
        if (tab_paly_layss.getTabCount() > 0) {
            addTravelDateData(0);
        }
    }


    /**
     * Builds a fresh adapter for the selected hot-city group and sets it on a three-column grid.
     * The adapter's constructor sets relHotCity's visibility, so it relies on the ButterKnife
     * binding made in init, not on the lookup on the next line.
     */
    public void addhoteCityData(int position) {
        hotCityAdapter = new HotCityAdapter(hotCitySortList.get(position).getHotDestinationList());
        relHotCity = (RecyclerView) loadingPageView.findViewById(R.id.rel_hot_city);

        // Returning false from canScrollVertically stops the grid from handling vertical scrolling
        // itself.
        relHotCity.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        relHotCity.setAdapter(hotCityAdapter);
        hotCityAdapter.notifyDataSetChanged();

    }

    /**
     * Follows the same pattern as addhoteCityData for the travel-days grid: a new
     * TravelDaysAdapter for the group at position, a non-scrolling three-column grid, and the item
     * listener that opens destination details.
     */
    public void addTravelDateData(int position) {
        dateAdapter = new TravelDaysAdapter(travelTime.get(position).getExDestinationList());
        rl_data = (RecyclerView) loadingPageView.findViewById(R.id.rl_data);
        rl_data.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rl_data.setAdapter(dateAdapter);
        dateAdapter.setOnItemContentListener(mItemDateContentListener);
        dateAdapter.notifyDataSetChanged();
    }

    @BindView(R.id.rel_hot_city)
    RecyclerView relHotCity;

    /**
     * Mirrors addTab for the self-drive groups. Tabs are added, a listener reloads the grid on
     * selection, and position 0 is loaded directly because the first tab was selected before the
     * listener existed.
     */
    public void addTabSelfTravel() {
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

    /**
     * Rebuilds the self-drive grid from the scenic list of the group at position, with three
     * columns, no vertical scrolling and the listener that opens scenic pages.
     */
    public void addSelfTravelData(int position) {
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


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_followteam_main;
    }

    @Override
    protected void widgetClick(View v) {
    }

    /**
     * Records the loading state on the page view and asks it to show the page for that state.
     */
    @Override
    public void setState(int state) {
        loadingPageView.state = state;
        loadingPageView.showPage();
    }


    /**
     * Shows fragment in the container unless the child manager already knows a fragment with the
     * same tag. In that case it pops the back stack down to that tag's entry, and flag 0 keeps the
     * entry itself. A new fragment is put on the back stack under its tag, so a later call can
     * find it.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment, String tag) {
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
     * Adds fragment on top of whatever the container holds, without the existing-tag check of
     * replaceFragment, and records it on the back stack under tag.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * @param s 产品分类id
     */
    public void getFollowData(String s) {
        // Requests the index for terminal 2 and category s, then handles the templates in response
        // order by type. Type 1 fills the hot-city tabs, 2 the self-drive tabs, 3 adds a
        // limited-buy fragment to fg_show under this page's tag, and 4 fills the travel-days tabs;
        // any other type shows its name in a toast.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("terminal", "2");
        hashMap.put("catId", s);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().heelTourIndex(hashMap), new CallBack<TravelIndexsModel>() {
            @Override
            public void onResponse(TravelIndexsModel data) {
                for (int i = 0; i < data.getData().size(); i++) {
                    if (data.getData().get(i).getTemplateType() == 1) {
                        hotCitySortList = data.getData().get(i).getSortList();
                        addHotAdapter();
                    } else if (data.getData().get(i).getTemplateType() == 2) {
                        travelSelfTime = data.getData().get(i).getSortList();
                        addTabSelfTravel();
                        // The template name, the header and its container are shown only for a
                        // non-empty group list; otherwise they keep their layout state.
                        if (travelSelfTime != null && travelSelfTime.size() > 0) {
                            tv_selftravel_drive.setText(data.getData().get(i).getTemplateName());
                            tv_selftravel_drive.setVisibility(View.VISIBLE);
                            ll_drives.setVisibility(View.VISIBLE);
                        }
                    } else if (data.getData().get(i).getTemplateType() == 3) {
                        LimiteBuyFragment limiteBuyFragment = new LimiteBuyFragment();
                        limiteBuyFragment.setData(data.getData().get(i).getSortList());
                        addFragment(R.id.fg_show, limiteBuyFragment, tag);
                    } else if (data.getData().get(i).getTemplateType() == 4) {
                        travelTime = data.getData().get(i).getSortList();
                        addTab();
                        // The template name replaces the default days title set in init, but only
                        // when the list has groups.
                        if (travelTime != null && travelTime.size() > 0) {
                            tv_selftravel_time.setText(data.getData().get(i).getTemplateName());
                            tv_selftravel_time.setVisibility(View.VISIBLE);
                            ll_days.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), "" + data.getData().get(i).getTemplateName(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 抢购
     */
    public void flashSale(String type) {
        // Requests the flash-sale products for position type; only a response code of 1 updates
        // the cards, and other codes leave the section as laid out.
        HashMap<String, String> hashMap = new HashMap<String, String>();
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

    /**
     * Fills the left card from the first product and the right card from the second; further
     * products are not shown. With no products the whole flash section is hidden. With one product
     * the right card is INVISIBLE rather than GONE, so it still occupies its layout space.
     */
    private void setFlashView(List<FlashSaleModel.DataBean> data) {
        if (null != data && data.size() > 0) {
            final FlashSaleModel.DataBean leftBean = data.get(0);
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.INVISIBLE);

            // The image address is the stored path prefixed with Constants.Api.ossPicPre, as for
            // the banner ads.
            GlideUtils.DrawableTransformCop(getActivity(), mFlashImgTv, Constants.Api.ossPicPre + leftBean.getProductImg(), 8, false, false, false, false);
            mFlashNameTv.setText(leftBean.getProductName());
            // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
            // discount hides the label instead of showing blank text.
            if (TextUtils.isEmpty(leftBean.getDiscount())) {
                mFlashScleTv.setVisibility(View.GONE);
            } else {
                mFlashScleTv.setText(leftBean.getDiscount());
                mFlashScleTv.setVisibility(View.VISIBLE);
            }

            mFlashTypeNameTv.setText(leftBean.getProductCatName());
            mRunNumTv.setText(DoubleUtils.deal100SaveTwo(leftBean.getProductPrice()));
            // A tap opens the product-line detail page built from the product code, with the
            // product name as its title.
            flash_scle_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Html5Activity.newIntent(getActivity(), "" + leftBean.getProductName(), "http://app.example/fdly/#/lineDetails?productCode=" + leftBean.getProductCode(), true);
                }
            });

            // The countdown length is the end time minus now. For example, an end time 90 seconds
            // away gives about 90000 ms, and onTick updates the four fields every second until
            // onFinish writes 00 to each. An end time already passed gives zero or less, which
            // CountDownTimer finishes at once. If the end time cannot be parsed, no timer starts
            // and the fields keep their layout text.
            try {
                long timeStmp = DateUtil.dateToStamp(leftBean.getOverTime());
                long current = System.currentTimeMillis();
                long time = timeStmp - current;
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
                // leftTimer is kept in a field so onDestroyView can cancel it; without that, ticks
                // would keep writing to views after they are unbound.
                leftTimer.start();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            flash_ll.setVisibility(View.GONE);
        }

        // The second product fills the right card the same way, makes bbb visible and runs its own
        // timer.
        if (null != data && data.size() > 1) {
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
                public void onClick(View v) {
                    Html5Activity.newIntent(getActivity(), "" + rightBean.getProductName(), "http://app.example/fdly/#/lineDetails?productCode=" + rightBean.getProductCode(), true);
                }
            });

            try {
                long timeStmp = DateUtil.dateToStamp(rightBean.getOverTime());
                long current = System.currentTimeMillis();
                long time = timeStmp - current;

                // Same countdown rules as the left card: the length is the end time minus now, and
                // 00 is shown in every field on finish.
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
                rightTimer.start();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With fewer than two products the right card is made INVISIBLE again; for an empty
            // list flash_ll is already gone, so this has no visible effect.
            aaa.setVisibility(View.VISIBLE);
            bbb.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unbinds the ButterKnife views and cancels both timers, setting each field to null after it
     * is released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cancelling here stops onTick and onFinish from writing to views that were just unbound.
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
     * 跳转方法
     */
    private void judgeJump(String skipType, String id, String name) {
        // Types 2 and 6 open id itself as the page address with false as the last argument. Type 3
        // opens the product-line page for product code id, and 8 the scenic spot page for scenic
        // id, both with true. Types 1, 4, 5, 7 and any other value do nothing. id comes from the
        // ad's skip position, which addPayImage turns into a string.
        switch (skipType) {
            case "1":
                break;
            case "2":
                Html5Activity.newIntent(getActivity(), "" + name, id, false);
                break;
            case "3":
                Html5Activity.newIntent(getActivity(), "" + name, "http://app.example/fdly/#/lineDetails?productCode=" + id, true);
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
                Html5Activity.newIntent(getActivity(), "" + name, "http://app.example/jd/#/scenicSpotDetail?scenicSpotId=" + id, true);
                break;
        }
    }


    /**
     * Grid adapter for one hot-city group. Its constructor hides relHotCity for an empty list and
     * shows it otherwise, so a tab with no destinations collapses the grid. It gives each position
     * its own view type, so the first three items get the top-city layout and the rest the bottom
     * layout.
     */
    class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> items;
        /**
         * Y of the last ACTION_DOWN on any item. It is shared by every item of this adapter and
         * compared on ACTION_UP to tell a tap from a drag.
         */
        float isfirstdownY = 0.0f;

        public HotCityAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> items) {
            if (items != null && items.size() == 0) {
                relHotCity.setVisibility(View.GONE);
            } else {
                relHotCity.setVisibility(View.VISIBLE);
            }
            this.items = items;
        }


        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType is the position, so positions 0, 1 and 2 inflate item_hot_top_city and
            // position 3 onward inflate item_hot_buttom_city; for example, the fourth destination,
            // at position 3, gets the bottom layout.
            if (viewType < 3) {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false));
            } else {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returning the position gives every item its own view type, so RecyclerView only reuses a
         * holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(HotCityHolder holder, int position) {
            holder.textView.setText(items.get(position).getDestinationName());
            // textView2 and img_text exist only in layouts that contain those ids and are null
            // otherwise. The label shows only on the first item, and the image is loaded only when
            // both views exist.
            if(holder.textView2!=null){
                if(position==0){
                    holder.textView2.setVisibility(View.VISIBLE);
                }else{
                    holder.textView2.setVisibility(View.GONE);
                }
                if (holder.img_text != null) {
                    GlideUtils.DrawableTransformCop(getActivity(), holder.img_text, Constants.Api.ossPicPre + items.get(position).getDestinationBackground(), 4, false, true, false, true);
                }
            }

            // Returning true on ACTION_DOWN keeps the rest of the gesture's events coming to this
            // view. A tap opens the destination only when the up Y equals the down Y exactly: down
            // at 120.0 and up at 120.0 opens it, while up at 121.5 does nothing. All other actions
            // end with return false.
            holder.views.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isfirstdownY = event.getY();
                            return true;
                        case MotionEvent.ACTION_UP:
                            if (isfirstdownY == event.getY()) {
                                Intent intent = new Intent(getActivity(), DestinationDetailActivity.class);
                                intent.putExtra("destinationId", "" + items.get(position).getDestinationId());
                                startActivity(intent);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                    }
                    return false;
                }
            });

        }

        /**
         * Holds the item views, looked up by id in whichever layout was inflated; views must exist
         * in both layouts because onBindViewHolder sets its touch listener without a null check.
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


    /**
     * Simpler destination grid adapter in which every item uses the bottom-city layout and shows
     * only the destination name, with no click handling. Like HotCityAdapter, it returns the
     * position as the view type.
     */
    class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> items;

        public DateAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> items) {
            this.items = items;
        }

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(DateHolder holder, final int position) {
            holder.textView.setText(items.get(position).getDestinationName());

        }

        class DateHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public DateHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }
}
