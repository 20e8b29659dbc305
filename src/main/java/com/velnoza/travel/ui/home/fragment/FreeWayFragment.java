/*
 * Searches travel products by keyword and lets the user narrow the results through four drop-down
 * filter popups: sort order, price, trip days and a combined filter. init starts two requests at
 * once: one fills the result list, and the other fetches the filter groups from which initPopViews
 * builds the popups. Before the filter groups arrive, the popup fields stay null and the price,
 * days and combined tabs open nothing. Each confirm or sort choice writes to shared fields (sort,
 * prices, days, screenMap) and calls searchProduct, which sends all of them together. The isShow
 * flags record which popup is open; the isConfirm flags decide how each tab is styled when its
 * popup closes.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.javon.packetrecyclerview.PacketRecyclerView;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.ui.home.adapter.SearchResultAdapter;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.my.model.ConditionListModel;
import com.velnoza.travel.ui.my.model.SearchConditionModel;
import com.velnoza.travel.ui.my.model.SearchProductModel;
import com.velnoza.travel.widget.PopupAllScreenUtils;
import com.velnoza.travel.widget.PopupCompositeUtils;
import com.velnoza.travel.widget.PopupProductPriceUtils;
import com.velnoza.travel.widget.PopupTravelDaysUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FreeWayFragment extends BaseFra {
    private static final String TAG = "TogetherTeamFragment";
    @BindView(R.id.capacity_sort_tv)
    TextView mCapacitySortTv;
    @BindView(R.id.capacity_sort_ll)
    LinearLayout mCapacitySortLl;
    @BindView(R.id.product_price_tv)
    TextView mProductPriceTv;
    @BindView(R.id.product_price_ll)
    LinearLayout mProductPriceLl;
    @BindView(R.id.journey_days_tv)
    TextView mJourneyDaysTv;
    @BindView(R.id.journey_days_ll)
    LinearLayout mJourneyDaysLl;
    @BindView(R.id.all_screen_tv)
    TextView mAllScreenTv;
    @BindView(R.id.all_screen_ll)
    LinearLayout mAllScreenLl;
    @BindView(R.id.prv_search_result)
    PacketRecyclerView mPrvSearchResult;
    Unbinder unbinder;

    /**
     * Sent as pageNo on every search; nothing here changes it, so each search asks for the same
     * page.
     */
    private int page = 0;
    private int length = 10;
    /**
     * Read from the fragment arguments in init and used by both requests; it may be null if the
     * argument is absent.
     */
    private String keyword;
    private PacketRecyclerView prv_search_result;
    private SearchResultAdapter adapter;
    /**
     * Holds one display group per server condition, in server order; initPopViews splits it by
     * position.
     */
    private List<ConditionListModel> packDatas;
    private PopupCompositeUtils popupCompositeUtils;
    private PopupTravelDaysUtils popupTravelDaysUtils;
    private PopupAllScreenUtils popupAllScreenUtils;
    private PopupProductPriceUtils popupProductPriceUtils;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding runs against loadingPageView before any view field is used, so the @BindView
        // fields and @OnClick handlers are live from here on.
        unbinder = ButterKnife.bind(this, loadingPageView);
        prv_search_result = (PacketRecyclerView) $(R.id.prv_search_result);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        prv_search_result.setLayoutManager(layoutManager);

        adapter = new SearchResultAdapter(getActivity());
        prv_search_result.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);

        // Registers the empty-state layout as the adapter's empty view; it is inflated with no
        // parent.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
        adapter.setEmptyView(view);
        // getArguments() must not be null; without an arguments Bundle, getString throws here.
        Bundle arguments = getArguments();
        keyword = arguments.getString("keyword");
        // Both requests start together; the product search sends empty filters and does not wait
        // for the filter groups.
        searchProduct();
        searchConditionList();

    }

    /**
     * Needs at least two groups in data: get(1) throws with fewer. With exactly two, the combined
     * popup gets an empty list.
     */
    private void initPopViews(List<SearchConditionModel.DataBean> data) {
        packDatas = packageData(data);
        // First entry holds the price options, second the trip days, the rest go to the combined filter.
        conditionListModelP = packDatas.get(0);
        conditionListModelD = packDatas.get(1);
        conditionListModelS = packDatas.subList(2, packDatas.size());

        // The sort popup's dismiss resets only the arrow icon. Choosing an entry sets the tab text
        // and searches again right away, without any confirm step.
        popupCompositeUtils = new PopupCompositeUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowSort = false;
                mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_curren_bg, 0);
            }
        }, new PopupCompositeUtils.OnStateClick() {
            @Override
            public void stateClick(String type, int pos) {
                mCapacitySortTv.setText(type);
                // pos maps to the sort string, e.g. pos 2 gives "price,asc". Any other pos keeps
                // the previous sort but still changes the label and searches.
                if (pos == 1) {
                    sort = "review,desc";
                } else if (pos == 2) {
                    sort = "price,asc";
                } else if (pos == 3) {
                    sort = "price,desc";
                }
                searchProduct();
            }
        });
        popupCompositeUtils.setFocusable(true);

        // The price popup gets its options at build time and again each time its tab opens. The
        // search itself comes from onProductPClickListener's confirm branch, not from these
        // callbacks.
        popupProductPriceUtils = new PopupProductPriceUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowPrice = false;
                popupProductPriceUtils.refreshInit();
                // The tab turns green only when getPos() is not -1 and a price has been confirmed;
                // every other case paints it grey.
                if (popupProductPriceUtils.getPos() != -1) {
                    if (isConfirmPrice) {
                        setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                    } else {
                        setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                    }
                } else {
                    setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                }


            }
        }, new PopupProductPriceUtils.OnStateClick() {
            @Override
            public void stateMinAndMaxClick(String min, String max) {
                setProductTvStyle(min, max);
                String s = min + "," + max;

            }

            @Override
            public void currentSelect(Set<CompositeModel> selects) {
                if (selects.size() > 0) {
                    setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }

            @Override
            public void stateClick(String type, int pos) {
                setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);

            }
        });
        // Unlike the days popup, this one is given its options at build time as well as when its
        // tab opens.
        popupProductPriceUtils.setPrices(conditionListModelP);
        popupProductPriceUtils.setOnClickListener(onProductPClickListener);
        popupProductPriceUtils.setFocusable(true);

        // Mirrors the price popup: its callbacks only restyle the tab, and days is set by
        // onTravelDClickListener on confirm.
        popupTravelDaysUtils = new PopupTravelDaysUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowDays = false;
                popupTravelDaysUtils.refreshInit();
                if (popupTravelDaysUtils.getPos() != -1) {
                    if (isConfirmDays) {
                        setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                    } else {
                        setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                    }
                } else {
                    setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                }
            }
        }, new PopupTravelDaysUtils.OnStateClick() {

            @Override
            public void stateMinAndMaxClick(String min, String max) {
                setDaysTvStyle(min, max);
            }

            @Override
            public void currentSelect(Set<CompositeModel> selects, Set<CompositeModel> timeSelects) {
                // The tab counts as active when either of the two option sets has a selection.
                if (selects.size() > 0 || timeSelects.size() > 0) {
                    setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }

            @Override
            public void stateClick(String type, int pos) {
                setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
            }
        });
        popupTravelDaysUtils.setOnClickListener(onTravelDClickListener);
        popupTravelDaysUtils.setFocusable(true);

        // Unlike the other two filter popups, dismissal here judges by getSelects() rather than
        // getPos(), and no refreshInit is called.
        popupAllScreenUtils = new PopupAllScreenUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowScreen = false;
                // Green needs both a non-empty selection and a confirm; a selection that was never
                // confirmed falls back to grey.
                if (popupAllScreenUtils.getSelects().size() > 0) {
                    if (isConfirmScreen) {
                        setTvStyle(mAllScreenTv, R.color.text_color_03B68F, R.mipmap.ic_search_curren_bg);
                    } else {
                        setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                    }
                } else {
                    setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                }

            }
        }, new PopupAllScreenUtils.OnStateClick() {
            @Override
            public void stateMinAndMaxClick(String min, String max) {

            }

            @Override
            public void currentSelect(Set<CompositeModel> selects) {
                if (selects.size() > 0) {
                    setTvStyle(mAllScreenTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }
        });
        popupAllScreenUtils.setPrices(conditionListModelS);
        popupAllScreenUtils.setOnClickListener(onAllScreenClickListener);
        popupAllScreenUtils.setFocusable(true);
    }

    // Turns the raw server conditions into display labels for the filter popups.
    private List<ConditionListModel> packageData(List<SearchConditionModel.DataBean> data) {
        List<ConditionListModel> datas = new ArrayList<>();
        ConditionListModel conditionListModel;
        // Each outer index i becomes the id of every option in that group, so an option records
        // which group it came from.
        for (int i = 0; i < data.size(); i++) {
            conditionListModel = new ConditionListModel();
            SearchConditionModel.DataBean bean = data.get(i);
            conditionListModel.setTitle(bean.getTitle());
            conditionListModel.setKey(bean.getKey());
            conditionListModel.setType(bean.getType());
            conditionListModel.setTypeName(bean.getTypeName());
            conditionListModel.setMultiSelect(bean.isMultiSelect());

            List<CompositeModel> beans = new ArrayList<>();

            CompositeModel model;
            for (int j = 0; j < bean.getValue().size(); j++) {
                String str = bean.getValue().get(j);
                model = new CompositeModel();
                model.setId(i);
                // Labels depend on the group key. level and vehicle codes are mapped to names. A
                // price range "a,b" has both bounds passed through DoubleUtils.dealAmountRInt and
                // joined with "-". Any other key keeps the raw value.
                if (bean.getKey().equals("level")) {
                    model.setContent(switchType(str));
                } else if (bean.getKey().equals("vehicle")) {
                    model.setContent(switchVehicleType(str));
                } else if (bean.getKey().equals("price")) {
                    if (str.contains(",")) {
                        String[] strs = str.split(",");
                        model.setContent(String.format("%s-%s",
                                DoubleUtils.dealAmountRInt(strs[0]),
                                DoubleUtils.dealAmountRInt(strs[1])));
                    } else {
                        model.setContent(str);
                    }
                } else if (bean.getKey().equals("tripDayNumber")) {
                    // A range such as "3,5" becomes "3-5天"; the days confirm handler reverses this
                    // back to "3,5". A single value such as "7" passes through unchanged.
                    if (str.contains(",")) {
                        String[] strs = str.split(",");
                        model.setContent(String.format("%s-%s天", strs[0], strs[1]));
                    } else {
                        model.setContent(str);
                    }
                } else {
                    model.setContent(str);
                }

                // Every option starts unselected and unconfirmed, so freshly loaded groups show no
                // prior choice.
                model.setSelect(false);
                model.setConfirm(false);
                beans.add(model);
            }
            conditionListModel.setValue(beans);
            datas.add(conditionListModel);
        }
        return datas;
    }

    /**
     * Codes "2" and "3" share one label; any code not listed yields an empty label rather than
     * failing.
     */
    private String switchType(String levelType) {
        String str = "";
        switch (levelType) {
            case "1":
                str = "不分级";
                break;
            case "2":
            case "3":
                str = "四钻/舒适";
                break;
            case "4":
                str = "五钻/豪华";
                break;
        }
        return str;
    }

    /**
     * As with switchType, "2" and "3" share a label, and an unknown code gives an empty string.
     */
    private String switchVehicleType(String vehicleType) {

        String str = "";
        switch (vehicleType) {
            case "1":
                str = "飞机";
                break;
            case "2":
            case "3":
                str = "动车";
                break;
            case "4":
                str = "游轮";
                break;
            case "5":
                str = "大巴车";
                break;
        }
        return str;
    }

    /**
     * Grey with the inactive icon only when both bounds are empty; a single filled bound is enough
     * for green.
     */
    private void setProductTvStyle(String min, String max) {
        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
        } else {
            setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
        }
    }

    private void setDaysTvStyle(String min, String max) {
        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
        } else {
            setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.search_together_fragment_layout;
    }

    @Override
    protected void widgetClick(View view) {
    }

    /**
     * Resolves the colour through getActivity(), so it needs the fragment to be attached. The icon
     * always goes on the right side of the text.
     */
    private void setTvStyle(TextView tv, int color, int mipmap) {
        tv.setTextColor(getActivity().getResources().getColor(color));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, mipmap, 0);

    }

    /**
     * True while the combined popup is shown from its tab; its dismiss listener clears it.
     */
    private boolean isShowScreen;

    /**
     * Set by the combined popup's confirm button. The dismiss listener reads it to choose the tab
     * colour, and closing from the tab reads it to decide whether to reset choices.
     */
    private boolean isConfirmScreen;

    /**
     * Hides the root view whenever this fragment is not the visible menu, so a hidden page takes
     * no space.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Closes any popup that was built, so no window outlives the view it drops down from. The null
     * checks cover a view destroyed before the filter groups arrived.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (popupAllScreenUtils != null) {
            popupAllScreenUtils.closeWindow();
        }
        if (popupCompositeUtils != null) {
            popupCompositeUtils.closeWindow();
        }
        if (popupProductPriceUtils != null) {
            popupProductPriceUtils.closeWindow();
        }
        if (popupTravelDaysUtils != null) {
            popupTravelDaysUtils.closeWindow();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    // Toggles the matching filter popup below the sort bar.
    @OnClick({R.id.capacity_sort_ll, R.id.capacity_sort_tv, R.id.product_price_tv, R.id.product_price_ll, R.id.journey_days_tv, R.id.journey_days_ll, R.id.all_screen_tv, R.id.all_screen_ll})
    public void onViewClicked(View view) {
        // Every case toggles on its isShow flag. All popups, including price, days and combined,
        // drop down from the sort bar's layout, so they share one anchor position.
        switch (view.getId()) {
            case R.id.capacity_sort_ll:
            case R.id.capacity_sort_tv:
                // isShowSort only becomes true after the popup was shown, so the closing branch
                // can use popupCompositeUtils without a null check.
                if (isShowSort) {
                    popupCompositeUtils.closeWindow();
                    isShowSort = false;
                } else {
                    if (popupCompositeUtils != null) {
                        popupCompositeUtils.showAsDropDown(mCapacitySortLl);
                        isShowSort = true;
                    }
                    // The arrow icon changes even when the popup does not exist yet and nothing
                    // opens.
                    mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                }
                break;
            case R.id.product_price_ll:
            case R.id.product_price_tv:
                if (isShowPrice) {
                    // Closing from the tab discards an unconfirmed price and resets its choices;
                    // a confirmed price is kept. No search is issued here.
                    if (!isConfirmPrice) {
                        prices = "";
                        if (popupProductPriceUtils != null) {
                            popupProductPriceUtils.refreshInit();
                        }
                    }
                    popupProductPriceUtils.closeWindow();
                    isShowPrice = false;
                } else {
                    // The options are pushed again on every opening, so the popup is rebuilt from
                    // the same loaded group each time.
                    if (conditionListModelP != null) {
                        popupProductPriceUtils.setPrices(conditionListModelP);
                    }
                    if (popupProductPriceUtils != null) {
                        popupProductPriceUtils.showAsDropDown(mCapacitySortLl);
                        isShowPrice = true;
                    }
                }
                break;
            case R.id.journey_days_ll:
            case R.id.journey_days_tv:
                if (isShowDays) {
                    // Closing from the tab discards unconfirmed days in the same way; no search is
                    // issued here.
                    if (!isConfirmDays) {
                        days = "";
                        popupTravelDaysUtils.refreshInit();
                    }
                    popupTravelDaysUtils.closeWindow();
                    isShowDays = false;
                } else {
                    if (conditionListModelD != null) {
                        popupTravelDaysUtils.setPrices(conditionListModelD);
                    }
                    if (popupTravelDaysUtils != null) {
                        popupTravelDaysUtils.showAsDropDown(mCapacitySortLl);
                        isShowDays = true;
                    }
                }
                break;
            case R.id.all_screen_ll:
            case R.id.all_screen_tv:
                if (isShowScreen) {
                    // Closing from the tab clears screenMap even after a confirm, so the next
                    // search sends none of the combined filters. Unconfirmed choices are also
                    // reset inside the popup.
                    screenMap = null;
                    if (!isConfirmScreen) {
                        popupAllScreenUtils.refreshInit();
                    }
                    popupAllScreenUtils.closeWindow();
                    isShowScreen = false;
                } else {
                    if (conditionListModelS != null) {

                        popupAllScreenUtils.setPrices(conditionListModelS);
                    }
                    if (popupAllScreenUtils != null) {
                        popupAllScreenUtils.showAsDropDown(mCapacitySortLl);
                        isShowScreen = true;
                    }
                }
                break;
        }
    }

    /**
     * The isShow flags track which popup is open. The isConfirm flags are set to true by confirm
     * buttons, and no line here sets them back to false.
     */
    private boolean isShowSort;
    private boolean isConfirmDays;
    private boolean isConfirmPrice;
    private boolean isShowDays;
    private boolean isShowPrice;
    private ConditionListModel conditionListModelD;
    private ConditionListModel conditionListModelP;
    private List<ConditionListModel> conditionListModelS;
    /**
     * Empty strings are sent as-is, so a search with no choice sends empty sort, price and
     * tripDayNumber values.
     */
    private String sort = "";
    private String days = "";
    private String prices = "";
    /**
     * Extra key/value filters from the combined popup. They are merged into the search request
     * when not null.
     */
    private HashMap<String, String> screenMap;
    private HashMap<String, String> travelDaysMap;

    /**
     * The clicked row carries its product as the view tag; rows without a tag are ignored.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SearchProductModel.DataBean item = (SearchProductModel.DataBean) view.getTag();
            if (item != null) {
                // Type 1 opens the line-detail page keyed by the product code; any other type
                // opens the scenic-spot page keyed by the number.
                if (item.getTypes() == 1) {
                    Html5Activity.newIntent(
                            FreeWayFragment.this.getActivity(),
                            item.getName() + "",
                            "http://app.travel.example/fdly/#/lineDetails?productCode=" + item.getCode(),
                            true
                    );
                } else {
                    Html5Activity.newIntent(
                            FreeWayFragment.this.getActivity(),
                            item.getName() + "",
                            "http://app.travel.example/jd/#/scenicSpotDetail?scenicSpotId=" + item.getNumber(),
                            true
                    );
                }
            }
        }
    };

    /**
     * Handles the price popup's buttons: cancel does nothing here, and reset only restyles the
     * tab.
     */
    private View.OnClickListener onProductPClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_product_cancle) {

            } else if (v.getId() == R.id.tv_product_reset) {
                setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_product_confirm) {
                // Set before dismiss so the dismiss listener sees the confirm and keeps the tab
                // green.
                isConfirmPrice = true;
                CompositeModel beanP = (CompositeModel) v.getTag(R.id.tag_second);
                String inputStr = (String) v.getTag(R.id.tag_third);
                // The request runs when either the chosen option or the typed input is present;
                // with both null, prices keeps its old value and no search is made.
                if (beanP != null || inputStr != null) {
                    executePriceRequest(beanP, inputStr);
                }
                popupProductPriceUtils.setAdapterSelectIndex();
                if (popupProductPriceUtils.isShowing()) {
                    popupProductPriceUtils.dismiss();
                }
            }
        }
    };
    /**
     * Days confirm converts the chosen label back into the server format and searches. Reset only
     * restyles the tab and leaves days unchanged.
     */
    private View.OnClickListener onTravelDClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_days_reset) {
                setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_days_confirm) {
                // As with price, the confirm flag must be set before dismiss for the tab to stay
                // green.
                isConfirmDays = true;
                CompositeModel beanP = (CompositeModel) v.getTag(R.id.tag_second);
                popupTravelDaysUtils.setAdapterSelectIndex();
                if (beanP != null) {
                    String type = beanP.getContent();
                    if (!TextUtils.isEmpty(type)) {
                        // Reverses packageData: "3-5天" splits into "3" and "5天", the suffix is
                        // stripped, and days becomes "3,5". A label without "-" is sent unchanged.
                        if (type.contains("-")) {
                            String[] strs = type.split("-");
                            StringBuilder sb = new StringBuilder();
                            sb.append(strs[0]).append(",").append(strs[1].replace("天", ""));
                            days = sb.toString();
                        } else {
                            days = type;
                        }
                        searchProduct();

                    }

                }
                if (popupTravelDaysUtils.isShowing()) {
                    popupTravelDaysUtils.dismiss();
                }
            }
        }
    };
    /**
     * Combined confirm takes the popup's key/value map from tag_second, replaces screenMap with it
     * and searches.
     */
    private View.OnClickListener onAllScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_screen_reset) {
                setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_screen_confirm) {
                isConfirmScreen = true;
                screenMap = (HashMap<String, String>) v.getTag(R.id.tag_second);
                // The popup must have set tag_first and tag_third to Integers; a missing tag fails
                // the unboxing cast.
                int idx1 = (int) v.getTag(R.id.tag_first);
                int idx2 = (int) v.getTag(R.id.tag_third);
                popupAllScreenUtils.setAdapterSelectIndex();
                searchProduct();
                if (popupAllScreenUtils.isShowing()) {
                    popupAllScreenUtils.dismiss();
                }
            }
        }
    };

    /**
     * Typed input takes priority and is sent unchanged. Otherwise a preset label "a-b" has each
     * bound passed through DoubleUtils.multiplyAmount and joined with ",". The search runs even
     * when neither gives a value, so the old prices is reused.
     */
    private void executePriceRequest(CompositeModel beanP, String inputStr) {
        if (!TextUtils.isEmpty(inputStr)) {
            prices = inputStr;
        } else {
            if (beanP != null) {
                String type = beanP.getContent();
                if (!TextUtils.isEmpty(type)) {
                    if (type.contains("-")) {
                        String[] strs = type.split("-");
                        StringBuilder sb = new StringBuilder();
                        sb.append(DoubleUtils.multiplyAmount(strs[0])).append(",").append(DoubleUtils.multiplyAmount(strs[1]));
                        prices = sb.toString();
                    } else {
                        prices = DoubleUtils.multiplyAmount(type);
                    }
                }

            }
        }
        searchProduct();
    }

    /**
     * Builds the whole query from the current filter fields on every call, so each search reflects
     * all filters at once.
     */
    public void searchProduct() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        hashMap.put("price", "" + prices);
        hashMap.put("tripDayNumber", "" + days);
        hashMap.put("catId", "5");
        // The screenMap entries are added after keyword, price, tripDayNumber and catId, so a
        // same-named key from the combined filter overrides them. pageNo and sort come after and
        // always win.
        if (screenMap != null) {
            hashMap.putAll(screenMap);
        }
        hashMap.put("pageNo", "" + page);
        hashMap.put("sort", "" + sort);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchProduct(hashMap), new CallBack<SearchProductModel>() {
            @Override
            public void onResponse(SearchProductModel data) {
                // Only a response code of 1 replaces the list; any other code leaves the current
                // results on screen.
                if (data.getCode() == 1) {
                    List<SearchProductModel.DataBean> beans = data.getData();
                    adapter.setNewData(beans);
                }
            }
        });
    }

    /**
     * Fetches the filter groups for the keyword. Only a response code of 1 builds the popups;
     * otherwise the filter tabs stay without popups.
     */
    public void searchConditionList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", keyword);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchConditionList(hashMap), new CallBack<SearchConditionModel>() {
            @Override
            public void onResponse(SearchConditionModel data) {
                if (data.getCode() == 1) {
                    List<SearchConditionModel.DataBean> data1 = data.getData();
                    initPopViews(data1);
                }
            }
        });
    }

}
