/*
 * Shows product search results for a keyword taken from the fragment arguments, with four
 * drop-down filter tabs above the list: sort, price, trip days and a general screen. On init it
 * requests the first page of products and, separately, the filter condition list. When that list
 * arrives, initPopViews converts it and builds the four popups. Popup callbacks restyle their tab
 * and, on confirm, store a value in the sort, prices, days or screenMap fields. searchProduct
 * reads those fields on every call to rebuild the request and replace the adapter data. The isShow
 * flags track which popup is open, so a second tap on its tab closes it.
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

/**
 * Overrides getContentLayout and init from the base class BaseFra, and uses loadingPageView and $
 * from it.
 */
public class TogetherTeamFragment extends BaseFra {
    private static final String TAG = TogetherTeamFragment.class.getSimpleName();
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
    /**
     * Holds the ButterKnife binding made in init. onDestroyView unbinds it and sets it to null, so
     * a repeated call skips the unbind.
     */
    Unbinder unbinder;

    private PopupCompositeUtils popupCompositeUtils;
    private PopupProductPriceUtils popupProductPriceUtils;
    private PopupTravelDaysUtils popupTravelDaysUtils;
    private PopupAllScreenUtils popupAllScreenUtils;
    /**
     * Found by $ in init under the same id as mPrvSearchResult. The list setup and adapter go
     * through this field.
     */
    private PacketRecyclerView prv_search_result;
    private SearchResultAdapter adapter;
    /**
     * Sent as pageNo on every search, starting at 0.
     */
    private int page = 0;
    private int length = 10;
    /**
     * Groups of the converted condition list, by position: index 0 feeds the price popup, index 1
     * the days popup, and every later entry the screen popup.
     */
    private ConditionListModel conditionListModelP;
    private ConditionListModel conditionListModelD;
    /**
     * Assigned from subList, so it is a view backed by packDatas, not a separate list.
     */
    private List<ConditionListModel> conditionListModelS;
    private List<ConditionListModel> packDatas;
    /**
     * Each flag is true while its popup is shown. It is set when the tab opens the popup and
     * cleared by a second tap or by the popup's dismiss listener.
     */
    private boolean isShowSort;
    private boolean isShowPrice;
    private boolean isShowDays;
    private boolean isShowScreen;
    /**
     * Set to true by the popup's confirm button. It decides whether dismissing keeps the tab
     * highlighted, and whether closing by a tab tap clears the stored filter.
     */
    private boolean isConfirmPrice;
    private boolean isConfirmDays;
    private boolean isConfirmScreen;
    /**
     * Extra request parameters from the screen popup's confirm button, merged into each search
     * map. Null means no screen filter is sent.
     */
    private HashMap<String, String> screenMap;
    private HashMap<String, String> travelDaysMap;
    private String keyword;
    /**
     * Filter strings sent in every search request, where an empty string means no filter. prices
     * and days hold a lower and upper bound joined by a comma, e.g. 3,5.
     */
    private String sort = "";
    private String days = "";
    private String prices = "";
    @Override
    protected int getContentLayout() {
        return R.layout.search_together_fragment_layout;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds the annotated views against the page view. This must happen before any click or
        // popup callback touches mCapacitySortTv or the other bound views.
        unbinder = ButterKnife.bind(this, loadingPageView);
        prv_search_result = $(R.id.prv_search_result);
        prv_search_result.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchResultAdapter(getActivity());
        prv_search_result.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        // Inflated with no parent. The adapter uses it as its empty view when there are no
        // results.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty,null);
        adapter.setEmptyView(view);
        // Requires an arguments bundle. A missing key gives a null keyword, which searchProduct
        // sends as an empty string.
        keyword = getArguments().getString("keyword");
        // This first search runs before the conditions arrive, so every filter is empty and the
        // sort is blank. The condition request then builds the popups when its response comes
        // back.
        searchProduct();
        searchConditionList();
    }

    /**
     * Row click handler set on the adapter. It reads the row's DataBean from the view tag and
     * opens a web detail page in Html5Activity, titled with the product name. Type 1 opens a line
     * detail page keyed by the product code; any other type opens a scenic spot page keyed by the
     * number. A null tag does nothing.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchProductModel.DataBean dataBean = (SearchProductModel.DataBean) v.getTag();
            if (dataBean != null) {
                if(dataBean.getTypes()==1) {
                    Html5Activity.newIntent(getActivity(), dataBean.getName() + "",
                            "http://app.tripdemo.example/fdly/#/lineDetails?productCode=" + dataBean.getCode(), true);
                }else{
                    Html5Activity.newIntent(getActivity(), dataBean.getName() + "",
                            "http://app.tripdemo.example/jd/#/scenicSpotDetail?scenicSpotId=" + dataBean.getNumber(), true);
                }
            }
        }
    };


    @Override
    protected void widgetClick(View v) {

    }

    /**
     * 初始化数据
     *
     * @param data
     */
    private void initPopViews(List<SearchConditionModel.DataBean> data) {
        // Expects at least two condition groups from the server; with fewer, get(1) throws. The
        // server's group order decides which popup each group feeds.
        packDatas = packageData(data);
        conditionListModelP = packDatas.get(0);
        conditionListModelD = packDatas.get(1);
        conditionListModelS = packDatas.subList(2, packDatas.size());
        // Sort popup: dismissing it only resets the arrow icon. Picking an option sets the tab
        // label to the option's text and searches at once, with no confirm step.
        popupCompositeUtils = new PopupCompositeUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowSort = false;
                mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_curren_bg, 0);
            }
        }, new PopupCompositeUtils.OnStateClick() {
            @Override
            public void stateClick(String state, int pos) {
                mCapacitySortTv.setText(state);
                // Position 0 clears sort and positions 1 to 3 map to server sort strings. Any
                // other position leaves sort as it was before the search runs.
                if (pos == 0) {
                    sort = "";
                } else if (pos == 1) {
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
        // The dismiss listener calls refreshInit before reading getPos. The tab stays highlighted
        // only when a position is selected (getPos not -1) and a confirm has happened; otherwise
        // it goes back to the idle colour and icon.
        popupProductPriceUtils = new PopupProductPriceUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowPrice = false;
                popupProductPriceUtils.refreshInit();
                if(popupProductPriceUtils.getPos()!=-1){
                    if(isConfirmPrice){
                        setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                    }else{
                        setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                    }
                }else{
                    setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                }
            }
        }, new PopupProductPriceUtils.OnStateClick() {
            @Override
            public void stateClick(String state, int pos) {
                // Tapping a preset highlights the tab right away, before any confirm.
                setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
            }

            @Override
            public void stateMinAndMaxClick(String min, String max) {
                // Typed bounds highlight the tab if either one is non-empty.
                setProductTvStyle(min,max);
                String key = min+","+max;
            }

            @Override
            public void currentSelect(Set<CompositeModel> mSet) {
                // The highlight follows whether the popup currently has any preset selected.
                if (mSet.size() > 0) {
                    setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }

        });
        // Loads the price group into the popup. onViewClicked loads it again each time the tab
        // opens the popup.
        popupProductPriceUtils.setPrices(conditionListModelP);
        // Reset, cancel and confirm buttons inside the popup are handled by
        // onProductPClickListener.
        popupProductPriceUtils.setOnClickListener(onProductPClickListener);
        popupProductPriceUtils.setFocusable(true);
        // Follows the price popup's dismiss rule, using isConfirmDays and the days popup's getPos.
        popupTravelDaysUtils = new PopupTravelDaysUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowDays = false;
                popupTravelDaysUtils.refreshInit();
                if(popupTravelDaysUtils.getPos()!=-1){
                    if(isConfirmDays){
                        setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                    }else{
                        setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                    }
                }else{
                    setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                }
            }
        }, new PopupTravelDaysUtils.OnStateClick() {
            @Override
            public void stateClick(String state, int pos) {
                setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
            }

            @Override
            public void stateMinAndMaxClick(String min, String max) {
                setDaysTvStyle(min,max);
            }

            @Override
            public void currentSelect(Set<CompositeModel> mSelect, Set<CompositeModel> mTimeSelect) {
                // Highlighted if either the day selection or the time selection is non-empty.
                if (mSelect.size() > 0||mTimeSelect.size()>0) {
                    setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }
        });
        // No group is loaded at this point. onViewClicked passes conditionListModelD each time the
        // tab opens this popup.
        popupTravelDaysUtils.setOnClickListener(onTravelDClickListener);
        popupTravelDaysUtils.setFocusable(true);
        popupAllScreenUtils = new PopupAllScreenUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowScreen = false;
                // Unlike the other two filter popups, the highlight depends on the popup's current
                // selections rather than on getPos.
                if (popupAllScreenUtils.getSelects().size() > 0) {
                    if(isConfirmScreen){
                        setTvStyle(mAllScreenTv, R.color.text_color_03B68F, R.mipmap.ic_search_curren_bg);
                    }else{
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
            public void currentSelect(Set<CompositeModel> mSelect) {
                if (mSelect.size() > 0) {
                    setTvStyle(mAllScreenTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }
        });
        // Receives every group after the first two.
        popupAllScreenUtils.setPrices(conditionListModelS);
        popupAllScreenUtils.setOnClickListener(onAllScreenClickListener);
        popupAllScreenUtils.setFocusable(true);
    }

    /**
     * 封装数据
     *
     * @param packData
     */
    private List<ConditionListModel> packageData(List<SearchConditionModel.DataBean> packData) {
        // Copies each server group into a ConditionListModel, turning each raw value string into a
        // CompositeModel with a display label, unselected and unconfirmed. Each model's id is the
        // group index i, so all values in one group share an id.
        List<ConditionListModel> datas = new ArrayList<>();
        for (int i = 0; i < packData.size(); i++) {
            ConditionListModel conditionListModel = new ConditionListModel();
            SearchConditionModel.DataBean bean = packData.get(i);
            conditionListModel.setTitle(bean.getTitle());
            conditionListModel.setKey(bean.getKey());
            conditionListModel.setType(bean.getType());
            conditionListModel.setTypeName(bean.getTypeName());
            conditionListModel.setMultiSelect(bean.isMultiSelect());
            List<CompositeModel> beans = new ArrayList<>();
            for (int j = 0; j < bean.getValue().size(); j++) {
                String content = bean.getValue().get(j);
                CompositeModel model = new CompositeModel();
                model.setId(i);
                // equals is called on the key itself, so a group with a null key throws here.
                // level and vehicle codes become labels through the two switch methods below;
                // values of any other key pass through unchanged, apart from the price and
                // tripDayNumber ranges.
                if(bean.getKey().equals("level")){
                    model.setContent(switchType(content));
                }else if(bean.getKey().equals("vehicle")){
                    model.setContent(switchVehicleType(content));
                }else if(bean.getKey().equals("price")){
                    // A price value containing a comma is a range, and only its first two parts
                    // are used. Each bound goes through DoubleUtils.dealAmountRInt before being
                    // joined with a hyphen, which executePriceRequest later splits on.
                    if(content.contains(",")){
                        String[] s = content.split(",");
                        model.setContent(String.format("%s-%s", DoubleUtils.dealAmountRInt(s[0]),DoubleUtils.dealAmountRInt(s[1])));
                    }else{
                        model.setContent(content);
                    }
                }else if(bean.getKey().equals("tripDayNumber")){
                    if(content.contains(",")){
                        String[] s = content.split(",");
                        // For example, 3,5 becomes 3-5 followed by the day unit.
                        // onTravelDClickListener turns that label back into 3,5 before searching.
                        model.setContent(String.format("%s-%s天", s[0],s[1]));
                    }else{
                        model.setContent(content);
                    }
                }else{
                    model.setContent(content);
                }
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
     *
     * @param type 后台返回的等级编号，转换为显示文字
     */
    private String switchType(String type) {
        // Codes 2 and 3 share one label, and any code not listed yields an empty label. A null
        // code throws, as a switch on a null String does.
        String str = "";
        switch (type) {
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

    private String switchVehicleType(String type) {
        // Same pattern for vehicle codes 1 to 5: codes 2 and 3 share a label, and any other code
        // gives an empty string.
        String str = "";
        switch (type) {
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
     * 设置产品价格文字状态
     */
    private void setProductTvStyle(String min,String max) {
        // Uses the idle style only when both typed bounds are empty (TextUtils.isEmpty also counts
        // null as empty). One filled bound is enough to highlight the tab.
        if(TextUtils.isEmpty(min)&&TextUtils.isEmpty(max)){
            setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
        }else{
            setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
        }
    }

    private void setDaysTvStyle(String min,String max) {
        if(TextUtils.isEmpty(min)&&TextUtils.isEmpty(max)){
            setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
        }else{
            setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
        }
    }


    private void setTvStyle(TextView tv, int color, int mipMap) {
        // Resolves the colour through the activity, so the fragment must be attached. The drawable
        // goes on the right side and the other three sides are cleared.
        tv.setTextColor(getActivity().getResources().getColor(color));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, mipMap, 0);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Ties the root view's visibility to menu visibility. Before the view exists only the
        // superclass call runs.
        super.setMenuVisibility(menuVisible);
        if (getView() == null) {
            return;
        }
        getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Each popup is null if the condition request never succeeded, hence the checks. Popups
        // are closed before the unbind, so any dismiss listener they fire still finds the bound
        // text views.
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

    /**
     * All eight tab views route here. Every popup drops down below mCapacitySortLl, so all four
     * open from the same anchor.
     */
    @OnClick({R.id.capacity_sort_tv, R.id.capacity_sort_ll, R.id.product_price_tv, R.id.product_price_ll, R.id.journey_days_tv, R.id.journey_days_ll, R.id.all_screen_tv, R.id.all_screen_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab's text view and container share one case.
            case R.id.capacity_sort_tv:
            case R.id.capacity_sort_ll:
                // Before the conditions load, popupCompositeUtils is null. Opening then shows
                // nothing and leaves isShowSort false, but the arrow icon still changes.
                if (isShowSort) {
                    popupCompositeUtils.closeWindow();
                    isShowSort = false;
                } else {
                    if (popupCompositeUtils != null) {
                        popupCompositeUtils.showAsDropDown(mCapacitySortLl);
                        isShowSort = true;
                    }
                    mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                }

                break;
            case R.id.product_price_tv:
            case R.id.product_price_ll:
                // Closing an open popup by tapping its tab clears an unconfirmed filter for the
                // next search but starts no search itself. Without a confirm, refreshInit reverts
                // the popup's selection.
                if (isShowPrice) {
                    if (!isConfirmPrice) {
                        prices = "";
                    }
                    if(!isConfirmPrice&&popupProductPriceUtils!=null){
                        popupProductPriceUtils.refreshInit();
                    }
                    popupProductPriceUtils.closeWindow();
                    isShowPrice = false;
                } else {
                    // Before the conditions load, both conditionListModelP and the popup are null,
                    // so this tap does nothing. Otherwise the group is reloaded into the popup
                    // each time it opens.
                    if (conditionListModelP != null) {
                        popupProductPriceUtils.setPrices(conditionListModelP);
                    }
                    if (popupProductPriceUtils != null) {
                        popupProductPriceUtils.showAsDropDown(mCapacitySortLl);
                        isShowPrice = true;
                    }

                }
                break;
            case R.id.journey_days_tv:
            case R.id.journey_days_ll:
                // Same close and open rules as the price tab. An unconfirmed close clears days and
                // resets the days popup.
                if (isShowDays) {
                    if (!isConfirmDays) {
                        days = "";
                    }
                    if(!isConfirmDays){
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
            case R.id.all_screen_tv:
            case R.id.all_screen_ll:
                // An unconfirmed close drops the whole screen parameter map, not just one entry.
                if (isShowScreen) {
                    if (!isConfirmScreen) {
                        screenMap = null;
                    }
                    if(!isConfirmScreen){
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
     * Handles the price popup's buttons: cancel does nothing here and reset only restyles the tab.
     * Confirm marks the price as confirmed and searches if either a preset or a typed range is
     * present. It then calls setAdapterSelectIndex and dismisses, so the dismiss listener already
     * sees isConfirmPrice as true.
     */
    private View.OnClickListener onProductPClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_product_cancle) {

            } else if (v.getId() == R.id.tv_product_reset) {
                setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_product_confirm) {
                isConfirmPrice = true;
                // The popup must store a CompositeModel under tag_second and a String under
                // tag_third, or these casts throw.
                CompositeModel bean = (CompositeModel) v.getTag(R.id.tag_second);
                String inputStr = (String) v.getTag(R.id.tag_third);
                if (bean != null || inputStr != null) {
                    //執行網絡請求
                    executePriceRequest(bean,inputStr);
                }
                popupProductPriceUtils.setAdapterSelectIndex();
                if (popupProductPriceUtils.isShowing()) {
                    popupProductPriceUtils.dismiss();
                }

            }
        }
    };

    /**
     * Days confirm marks the filter confirmed and then calls setAdapterSelectIndex. It searches
     * only when a preset with a non-empty label is chosen, then dismisses the popup.
     */
    private View.OnClickListener onTravelDClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_days_reset) {
                setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_days_confirm) {
                isConfirmDays = true;
                CompositeModel bean = (CompositeModel) v.getTag(R.id.tag_second);
                popupTravelDaysUtils.setAdapterSelectIndex();
                if (bean != null) {
                    String type = bean.getContent();
                    if(!TextUtils.isEmpty(type)) {
                        if (type.contains("-")) {
                            // Splits on the hyphen and strips the day unit from the upper bound.
                            // For example, a 3-5 label followed by the unit becomes 3,5; a label
                            // without a hyphen is sent as it is.
                            String[] s = type.split("-");
                            days = String.format("%s,%s", s[0], s[1].replace("天",""));
                        }else{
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
     * Screen confirm replaces screenMap with the map from tag_second and searches at once, then
     * dismisses the popup.
     */
    private View.OnClickListener onAllScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_screen_reset) {
                setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_screen_confirm) {
                isConfirmScreen = true;
                screenMap = (HashMap<String, String>) v.getTag(R.id.tag_second);
                // tag_first and tag_third must hold Integers; unboxing a missing tag throws.
                int pos = (int) v.getTag(R.id.tag_first);
                int subPos = (int) v.getTag(R.id.tag_third);
                popupAllScreenUtils.setAdapterSelectIndex();
                searchProduct();
                if (popupAllScreenUtils.isShowing()) {
                    popupAllScreenUtils.dismiss();
                }

            }
        }
    };

    /**
     * A typed range takes precedence over a preset and is stored exactly as the popup passes it.
     * Otherwise a preset label like lo-hi is split on the hyphen, and each bound goes through
     * DoubleUtils.multiplyAmount before being joined with a comma. If neither gives a value,
     * prices keeps its previous value and the search still runs.
     */
    private void executePriceRequest(CompositeModel bean,String inputStr){
        if(!TextUtils.isEmpty(inputStr)){
            prices = inputStr;
        }else{
            if(bean!=null){
                String type = bean.getContent();
                if(!TextUtils.isEmpty(type)) {
                    if (type.contains("-")) {
                        String[] s = type.split("-");
                        prices = String.format("%s,%s", DoubleUtils.multiplyAmount(s[0]), DoubleUtils.multiplyAmount(s[1]));
                    }else{
                        prices = DoubleUtils.multiplyAmount(type);
                    }
                }
            }
        }
        searchProduct();
    }

    /**
     * 查询产品接口
     */
    public void searchProduct(){
        // Rebuilds the request from the current filter fields on each call, so a filter must be
        // stored before this runs. The empty-string prefix turns each field into a String, and
        // catId is fixed at 4.
        HashMap map = new HashMap();
        map.put("keyword",TextUtils.isEmpty(keyword)?"":keyword);
        map.put("price",""+prices);
        map.put("tripDayNumber",""+days);
        map.put("catId","4");
        // putAll runs after keyword, price, tripDayNumber and catId, so screen keys with those
        // names replace them. pageNo and sort are put afterwards and always win.
        if(screenMap!=null){
            map.putAll(screenMap);
        }
        map.put("pageNo",""+page);
        map.put("sort",""+sort);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchProduct(map), new CallBack<SearchProductModel>() {
            @Override
            public void onResponse(SearchProductModel bean) {
                // Only code 1 replaces the list; any other code leaves the old results on screen.
                if (bean.getCode() == 1) {
                    List<SearchProductModel.DataBean> datas = bean.getData();
                    adapter.setNewData(datas);
                }
            }

        });
    }

    /**
     * 查询下拉列表接口
     */
    public void searchConditionList(){
        // Called once from init. On code 1 the returned groups build all four popups. On any other
        // code the popups stay null, and the price, days and screen tabs ignore taps.
        HashMap map = new HashMap();
        // keyword goes in unchanged here and may be null, unlike in searchProduct.
        map.put("keyword",keyword);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchConditionList(map), new CallBack<SearchConditionModel>() {
            @Override
            public void onResponse(SearchConditionModel bean) {
                if(bean.getCode()==1){
                    List<SearchConditionModel.DataBean> data = bean.getData();
                    initPopViews(data);
                }
            }
        });
    }

}
