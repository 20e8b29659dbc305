/*
 * Shows the product search results for a keyword taken from the fragment arguments and lets the
 * user narrow them with four drop-down panels: sort order, price, trip days and a combined screen
 * panel. On init, two requests go out: one loads the products, and the other loads the condition
 * groups that are turned into ConditionListModel lists and used to build the popups. Each popup's
 * choice or confirm writes into shared fields (sort, prices, days, screenMap) and calls
 * searchProduct, which sends all of them together, so every search reflects the latest state of
 * all four filters. Each tab's text colour and arrow icon follow its popup's show, select and
 * dismiss events.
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

public class CompositeFragment extends BaseFra {
    private static final String TAG = "CompositeFragment";
    /**
     * Holds the ButterKnife binding made in init; onDestroyView releases it and sets it to null.
     */
    Unbinder unbinder;
    /**
     * Looked up by id separately from the ButterKnife field mPrvSearchResult, which is bound to
     * the same id; this reference is the one that gets the layout manager and adapter.
     */
    private PacketRecyclerView prv_search_result;
    private SearchResultAdapter adapter;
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
     * The four popups are created only after the condition list request succeeds, so until then
     * they are null; the tab handlers and onDestroyView check for that.
     */
    private PopupCompositeUtils popupCompositeUtils;
    private PopupProductPriceUtils popupProductPriceUtils;
    private PopupTravelDaysUtils popupTravelDaysUtils;
    private PopupAllScreenUtils popupAllScreenUtils;
    /**
     * Sent as pageNo with every search request.
     */
    private int page = 0;
    private int length = 10;
    /**
     * Condition groups in server order: the first is the price group, the second the trip-day
     * group, and all the rest feed the combined screen popup.
     */
    private List<ConditionListModel> packDatas;
    private List<ConditionListModel> conditionListModelS;
    private ConditionListModel conditionListModelP;
    private ConditionListModel conditionListModelD;
    /**
     * Current filter values, where an empty string means no filter; sort has the form
     * "field,direction", and days and prices are either "min,max" or a single value.
     */
    private String sort = "";
    private String days = "";
    private String prices = "";
    private String keyword;
    private HashMap<String, String> travelDaysMap;
    /**
     * Extra query parameters from the combined screen popup, merged into each search; null when
     * there are none.
     */
    private HashMap<String, String> screenMap;
    /**
     * Track whether each popup is open, so a second tap on its tab closes it; each popup's dismiss
     * listener also clears its flag.
     */
    private boolean isShowSort, isShowPrice, isShowDays, isShowScreen;
    /**
     * Set when the user confirms in the matching popup; they decide whether the tab stays
     * highlighted after dismiss and whether closing by the tab clears the pending value.
     */
    private boolean isConfirmPrice;
    private boolean isConfirmDays;
    private boolean isConfirmScreen;

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, loadingPageView);
        prv_search_result = $(R.id.prv_search_result);
        prv_search_result.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchResultAdapter(getActivity());
        prv_search_result.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);

        // The adapter shows this view in place of the list when the result data is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
        adapter.setEmptyView(view);
        keyword = getArguments().getString("keyword");
        searchProduct();
        searchConditionList();
    }

    /**
     * Each row view carries its SearchProductModel.DataBean as its tag, and rows without one are
     * ignored. Type 1 opens a line detail page keyed by the product code; any other type opens a
     * scenic spot page keyed by the bean's number, both in Html5Activity with the bean name as
     * title.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchProductModel.DataBean bean = (SearchProductModel.DataBean) v.getTag();
            if (bean != null) {
                if (bean.getTypes() == 1) {
                    Html5Activity.newIntent(getActivity(), bean.getName() + "",
                            "http://app.tour-portal.example/fdly/#/lineDetails?productCode=" + bean.getCode(),
                            true);
                } else {
                    Html5Activity.newIntent(getActivity(), bean.getName() + "",
                            "http://app.tour-portal.example/jd/#/scenicSpotDetail?scenicSpotId=" + bean.getNumber(),
                            true);
                }
            }
        }
    };

    /**
     * Needs at least two condition groups: indexes 0 and 1 are read directly, and subList(2, size)
     * is a view over the rest of packDatas, so fewer than two groups throws
     * IndexOutOfBoundsException.
     */
    private void initPopViews(List<SearchConditionModel.DataBean> conditionListData) {
        packDatas = packageData(conditionListData);
        conditionListModelP = packDatas.get(0);
        conditionListModelD = packDatas.get(1);
        conditionListModelS = packDatas.subList(2, packDatas.size());

        popupCompositeUtils = new PopupCompositeUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowSort = false;
                mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_curren_bg, 0);
            }

        }, new PopupCompositeUtils.OnStateClick() {
            @Override
            public void stateClick(String type, int code) {
                mCapacitySortTv.setText(type);
                if (code == 1) {//销量最高
                    sort = "review,desc";
                } else if (code == 2) {//价格最低
                    sort = "price,asc";
                } else if (code == 3) {//价格最高
                    sort = "price,desc";
                }
                searchProduct();
            }
        });
        popupCompositeUtils.setFocusable(true);

        //总价
        popupProductPriceUtils = new PopupProductPriceUtils(getActivity(), new PopupWindow.OnDismissListener() {
            // refreshInit resets the popup's unconfirmed state on every dismiss. The tab then
            // stays highlighted only if an option position is set (getPos not -1) and the price
            // was confirmed at some point; otherwise it turns grey.
            @Override
            public void onDismiss() {
                isShowPrice = false;
                popupProductPriceUtils.refreshInit();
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
                StringBuilder sb = new StringBuilder();
                sb.append(min).append(",").append(max);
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
            public void stateClick(String type, int code) {
                setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
            }
        });
        // Loads the price group here; the tab handler loads it again each time the popup opens.
        popupProductPriceUtils.setPrices(conditionListModelP);

        // The price popup's cancel, reset and confirm buttons all go to onProductPClickListener.
        popupProductPriceUtils.setOnClickListener(onProductPClickListener);
        popupProductPriceUtils.setFocusable(true);

        //游玩天数
        popupTravelDaysUtils = new PopupTravelDaysUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Same dismiss rule as the price popup: highlighted only with a set position and a
                // confirmed days choice.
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
            public void currentSelect(Set<CompositeModel> selects, Set<CompositeModel> scheduleSelects) {
                if (selects.size() > 0 || scheduleSelects.size() > 0) {
                    setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }

            @Override
            public void stateClick(String type, int code) {
                setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
            }
        });
        // The days popup's reset and confirm buttons go to onTravelDClickListener.
        popupTravelDaysUtils.setOnClickListener(onTravelDClickListener);
        popupTravelDaysUtils.setFocusable(true);

        //全部筛选
        popupAllScreenUtils = new PopupAllScreenUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowScreen = false;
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
        // The combined popup gets every group after the first two.
        popupAllScreenUtils.setPrices(conditionListModelS);
        popupAllScreenUtils.setOnClickListener(onAllScreenClickListener);
        popupAllScreenUtils.setFocusable(true);
    }

    /**
     * Turns each server group into a ConditionListModel, copying title, key, type, typeName and
     * multiSelect. Each raw value string becomes a CompositeModel with display text, marked
     * neither selected nor confirmed. The display text depends on the group key, and the confirm
     * handlers later parse that text back into request values.
     */
    private List<ConditionListModel> packageData(List<SearchConditionModel.DataBean> conditionListData) {
        List<ConditionListModel> datas = new ArrayList<>();
        for (int i = 0; i < conditionListData.size(); i++) {
            ConditionListModel conditionListModel = new ConditionListModel();
            SearchConditionModel.DataBean dataBean = conditionListData.get(i);
            conditionListModel.setTitle(dataBean.getTitle());
            conditionListModel.setKey(dataBean.getKey());
            conditionListModel.setType(dataBean.getType());
            conditionListModel.setTypeName(dataBean.getTypeName());
            conditionListModel.setMultiSelect(dataBean.isMultiSelect());
            List<CompositeModel> datasInfo = new ArrayList<>();
            for (int j = 0; j < dataBean.getValue().size(); j++) {
                String content = dataBean.getValue().get(j);
                CompositeModel model = new CompositeModel();

                // The option id is the group's index, so every option records which group it
                // belongs to.
                model.setId(i);
                // For level and vehicle groups, the numeric codes become labels; a code that is
                // not listed becomes empty text.
                if (dataBean.getKey().equals("level")) {
                    model.setContent(switchType(content));
                } else if (dataBean.getKey().equals("vehicle")) {
                    model.setContent(switchVehicleType(content));
                } else if (dataBean.getKey().equals("price")) {
                    // A price range arrives as "min,max". Each end goes through
                    // DoubleUtils.dealAmountRInt, and the two are joined with a hyphen;
                    // executePriceRequest later splits on that hyphen and maps each end through
                    // DoubleUtils.multiplyAmount.
                    if (content.contains(",")) {
                        String[] splitStrs = content.split(",");
                        model.setContent(String.format("%s-%s",
                                DoubleUtils.dealAmountRInt(splitStrs[0]),
                                DoubleUtils.dealAmountRInt(splitStrs[1])));
                    } else {
                        model.setContent(content);
                    }
                } else if (dataBean.getKey().equals("tripDayNumber")) {
                    // A day range such as "3,5" is shown as "3-5天"; the days confirm handler
                    // strips the 天 and swaps the hyphen for a comma to get "3,5" back.
                    if (content.contains(",")) {
                        String[] splitStrs = content.split(",");
                        model.setContent(String.format("%s-%s天", splitStrs[0], splitStrs[1]));
                    } else {
                        model.setContent(content);
                    }
                } else {
                    model.setContent(content);
                }
                model.setSelect(false);
                model.setConfirm(false);
                datasInfo.add(model);
            }
            conditionListModel.setValue(datasInfo);
            datas.add(conditionListModel);
        }
        return datas;
    }

    /**
     * Codes "2" and "3" share one label; any code other than "1" to "4" returns "".
     */
    private String switchType(String content) {
        String type = "";
        switch (content) {
            case "1":
                type = "不分级";
                break;
            case "2":
            case "3":
                type = "四钻/舒适";
                break;
            case "4":
                type = "五钻/豪华";
                break;
        }
        return type;
    }

    /**
     * Codes "2" and "3" share one label; any code other than "1" to "5" returns "".
     */
    private String switchVehicleType(String content) {
        String type = "";
        switch (content) {
            case "1":
                type = "飞机";
                break;
            case "2":
            case "3":
                type = "动车";
                break;
            case "4":
                type = "游轮";
                break;
            case "5":
                type = "大巴车";
                break;
        }
        return type;
    }

    private View.OnClickListener onProductPClickListener = new View.OnClickListener() {
        // Cancel does nothing here. Reset only greys the tab and leaves prices and the results
        // unchanged. Confirm marks the price as confirmed and reads the chosen option from
        // tag_second and the typed range from tag_third. It runs a request only when at least one
        // of them is present, then syncs the adapter selection and closes the popup.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_product_cancle) {//取消
            } else if (v.getId() == R.id.tv_product_reset) {//重置
                setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_product_confirm) {//确定
                isConfirmPrice = true;
                CompositeModel model = (CompositeModel) v.getTag(R.id.tag_second);
                String inputPrice = (String) v.getTag((R.id.tag_third));
                if (model != null || inputPrice != null) {
                    executePriceRequest(model, inputPrice);
                }
                popupProductPriceUtils.setAdapterSelectIndex();
                if (popupProductPriceUtils.isShowing()) {
                    popupProductPriceUtils.dismiss();
                }
            }
        }
    };

    /**
     * Typed input wins and is sent as it is. Otherwise the option text "A-B" becomes
     * multiplyAmount(A) + "," + multiplyAmount(B), and text without a hyphen becomes a single
     * multiplied value. The search runs even when the option text is empty, in which case prices
     * keeps its old value.
     */
    private void executePriceRequest(CompositeModel model, String inputPrice) {
        if (!TextUtils.isEmpty(inputPrice)) {
            prices = inputPrice;
        } else if (model != null) {
            String content = model.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (content.contains("-")) {
                    String[] splitStrs = content.split("-");

                    StringBuilder sb = new StringBuilder();
                    sb.append(DoubleUtils.multiplyAmount(splitStrs[0]))
                            .append(",").
                            append(DoubleUtils.multiplyAmount(splitStrs[1]));
                    prices = sb.toString();
                } else {
                    prices = DoubleUtils.multiplyAmount(content);
                }
            }
        }
        searchProduct();
    }

    private View.OnClickListener onTravelDClickListener = new View.OnClickListener() {
        // Reset only greys the tab. Confirm marks the days as confirmed and syncs the adapter
        // index, then turns option text such as "3-5天" into "3,5"; text without a hyphen is sent
        // as it is. A search runs only when a non-empty option was chosen, and the popup closes in
        // either case.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_days_reset) {
                setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_days_confirm) {//确定
                isConfirmDays = true;
                CompositeModel model = (CompositeModel) v.getTag(R.id.tag_second);
                popupTravelDaysUtils.setAdapterSelectIndex();
                if (model != null) {
                    String content = model.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        if (content.contains("-")) {
                            String[] splitStrs = content.split("-");
                            StringBuilder sb = new StringBuilder();
                            sb.append(splitStrs[0])
                                    .append(",").
                                    append(splitStrs[1].replace("天", ""));
                            days = sb.toString();
                        } else {
                            days = content;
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

    private View.OnClickListener onAllScreenClickListener = new View.OnClickListener() {
        // Confirm replaces screenMap with the map on tag_second, so earlier screen parameters are
        // dropped rather than merged. It always runs a search, and a null map means no extra
        // parameters are sent.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_screen_reset) {
                setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_screen_confirm) {//确定
                isConfirmScreen = true;
                screenMap = (HashMap) v.getTag(R.id.tag_second);
                int screenParentPosition = (int) v.getTag(R.id.tag_first);
                int screenChildrenPosition = (int) v.getTag((R.id.tag_third));
                popupAllScreenUtils.setAdapterSelectIndex();
                searchProduct();
                if (popupAllScreenUtils.isShowing()) {
                    popupAllScreenUtils.dismiss();
                }
            }
        }
    };

    /**
     * The tab turns grey only when both bounds are empty; a single bound is enough to highlight
     * it.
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
        return R.layout.search_composite_fragment_layout;
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Applies a colour resource to the text and places the given image as the right-hand compound
     * drawable, clearing the other sides.
     */
    private void setTvStyle(TextView view, int color, int img) {
        view.setTextColor(getActivity().getResources().getColor(color));
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, img, 0);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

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

    @OnClick({R.id.all_screen_ll, R.id.all_screen_tv, R.id.journey_days_ll, R.id.journey_days_tv
            , R.id.product_price_ll, R.id.product_price_tv, R.id.capacity_sort_ll, R.id.capacity_sort_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //综合排序
            case R.id.capacity_sort_tv:
                // The sort popup has no confirm step, so closing it by the tab only resets the
                // flag; the arrow is swapped when it opens.
                if (isShowSort) {
                    popupCompositeUtils.closeWindow();
                    isShowSort = false;
                } else {
                    if (popupCompositeUtils != null)
                        popupCompositeUtils.showAsDropDown(mCapacitySortLl);
                    isShowSort = popupCompositeUtils != null;
                    mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                }
                break;
            //总价
            case R.id.product_price_tv:
                // Tapping an open tab closes it without searching again. An unconfirmed price
                // filter is cleared, taking effect on the next search, and its selections reset.
                if (isShowPrice) {
                    if (!isConfirmPrice) {
                        prices = "";
                        if (popupProductPriceUtils != null) {
                            popupProductPriceUtils.refreshInit();
                        }
                    }
                    popupProductPriceUtils.closeWindow();
                    isShowPrice = false;
                } else {
                    // The price group is loaded again before each show, so the popup is built from
                    // the stored model.
                    if (conditionListModelP != null) {
                        popupProductPriceUtils.setPrices(conditionListModelP);
                    }
                    if (popupProductPriceUtils != null)
                        popupProductPriceUtils.showAsDropDown(mCapacitySortLl);
                    isShowPrice = popupProductPriceUtils != null;
                }
                break;
            //游玩天数
            case R.id.journey_days_tv:
                // An unconfirmed days value is cleared and takes effect on the next search; the
                // popup's selections are reset as well.
                if (isShowDays) {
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
                    if (popupTravelDaysUtils != null)
                        popupTravelDaysUtils.showAsDropDown(mCapacitySortLl);
                    isShowDays = popupTravelDaysUtils != null;
                }
                break;
            //全部筛选
            case R.id.all_screen_tv:
                if (isShowScreen) {
                    // Closing by the tab always clears screenMap, even after a confirm, so the
                    // next search drops those parameters; the popup's selections are reset only
                    // when nothing was confirmed.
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
                    if (popupAllScreenUtils != null)
                        popupAllScreenUtils.showAsDropDown(mCapacitySortLl);
                    isShowScreen = popupAllScreenUtils != null;
                }
                break;
        }
    }

    /**
     * Builds one request from all current filter state, with a null keyword sent as "". The
     * screenMap entries go in after keyword, price, tripDayNumber and catId, so a screen key with
     * one of those names overrides it; pageNo and sort are put afterwards and override the screen
     * map. The list is replaced only when the response code is 1, and any other code leaves the
     * results unchanged.
     */
    public void searchProduct() {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        map.put("price", "" + prices);
        map.put("tripDayNumber", "" + days);
        map.put("catId", "");
        if (screenMap != null)
            map.putAll(screenMap);
        map.put("pageNo", page + "");
        map.put("sort", sort + "");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchProduct(map), new CallBack<SearchProductModel>() {
            @Override
            public void onResponse(SearchProductModel data) {
                if (data.getCode() == 1) {
                    List<SearchProductModel.DataBean> beans = data.getData();
                    adapter.setNewData(beans);
                }
            }
        });
    }

    /**
     * Sends the keyword as it is, null included. Only a response with code 1 builds the popups, so
     * until then the filter tabs do nothing beyond their null checks.
     */
    public void searchConditionList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchConditionList(map), new CallBack<SearchConditionModel>() {
            @Override
            public void onResponse(SearchConditionModel data) {
                if (data.getCode() == 1) {
                    List<SearchConditionModel.DataBean> beans = data.getData();
                    initPopViews(beans);
                }
            }
        });
    }

}
