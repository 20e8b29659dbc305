/*
 * Shows a search-result list for the "keyword" argument, filtered by four dropdown popups: sort,
 * product price, travel days and an all-filter panel. init configures the list and starts two
 * requests at once: the product search, and the condition list that builds the popups through
 * packageData and initPopViews. The popups' sort callback and confirm buttons write the fields
 * sort, prices, days and screenMap, then call searchProduct. searchProduct builds its query from
 * those fields each time and replaces the adapter's data. The isShow* and isConfirm* flags are
 * shared by the tab taps, the confirm buttons and the dismiss callbacks, which restyle each tab
 * label.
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
 * 景点门票
 */

public class ScenicAndTicketFragment extends BaseFra {
    private static final String TAG = "TogetherTeamFragment";
    @BindView(R.id.prv_search_result)
    PacketRecyclerView mPrvSearchResult;

    /**
     * Same view id as mPrvSearchResult, looked up in init with $; this reference, not the bound
     * one, receives the layout manager and adapter.
     */
    PacketRecyclerView prv_search_result;
    /**
     * Each filter tab has a TextView label, restyled through setTvStyle, and a LinearLayout
     * container; both are wired to onViewClicked.
     */
    @BindView(R.id.capacity_sort_tv)
    TextView mCapacitySortTv;
    @BindView(R.id.capacity_sort_ll)
    LinearLayout mCapacitySortLl;
    @BindView(R.id.product_price_ll)
    LinearLayout mProductPriceLl;
    @BindView(R.id.product_price_tv)
    TextView mProductPriceTv;
    @BindView(R.id.all_screen_ll)
    LinearLayout mAllScreenLl;
    @BindView(R.id.all_screen_tv)
    TextView mAllScreenTv;
    @BindView(R.id.journey_days_tv)
    TextView mJourneyDaysTv;
    @BindView(R.id.journey_days_ll)
    LinearLayout mJourneyDaysLl;
    Unbinder unbinder;
    /**
     * All four popups stay null until searchConditionList succeeds, which is why onViewClicked and
     * onDestroyView check them before use.
     */
    private PopupCompositeUtils popupCompositeUtils;//选项
    private PopupProductPriceUtils popupProductPriceUtils;//产品价格
    private PopupTravelDaysUtils popupTravelDaysUtils;//旅游天数
    private PopupAllScreenUtils popupAllScreenUtils;//全部筛选
    /**
     * Merged whole into the search query; null adds no extra filters.
     */
    private HashMap<String, String> screenMap;//全部筛选
    private HashMap<String, String> travelDaysMap;//旅游天数
    private String keyword;
    private SearchResultAdapter adapter;
    /**
     * Sent as pageNo with every searchProduct call.
     */
    private int page = 0;
    private int length = 10;
    /**
     * Empty means no sort; the sort popup sets it to "review,desc", "price,asc" or "price,desc".
     */
    private String sort = "";//产能排序 review\price
    /**
     * Empty means no filter; otherwise a single value or "min,max", e.g. "3,5" for the option
     * shown as "3-5天".
     */
    private String days = "";//时间
    /**
     * Empty means no filter; set by executePriceRequest to typed input or a converted preset, as a
     * single value or "min,max".
     */
    private String prices = "";//价格
    /**
     * A subList view of packDatas from index 2 on, given to the all-filter popup.
     */
    private List<ConditionListModel> conditionListModelS;//所有的集合
    /**
     * initPopViews treats entry 0 as the price group and entry 1 as the travel-days group, so this
     * split follows the order the server returns the groups.
     */
    private List<ConditionListModel> packDatas;//所有的数据
    private ConditionListModel conditionListModelP;//产品价格
    private ConditionListModel conditionListModelD;//旅游天数
    /**
     * The isShow* flags let a second tap on an open tab close its popup instead of reopening it.
     */
    private boolean isShowDays;//popuwindow旅游天数是否显示
    /**
     * The isConfirm* flags are set true only by the confirm buttons; nothing here sets them back
     * to false.
     */
    private boolean isConfirmDays;//popuwindow旅游天数是否点击了确定
    private boolean isShowPrice;//是否显示价格列表
    private boolean isConfirmPrice;//是否点击了确定
    private boolean isShowSort;//是否显示排序列表
    private boolean isShowScreen;//是否显示全部筛选列表
    private boolean isConfirmScreen;//是否点击全部筛选列表确定

    @Override
    protected int getContentLayout() {
        return R.layout.search_scenic_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds the @BindView fields against loadingPageView, the root view supplied by BaseFra.
        unbinder = ButterKnife.bind(this, loadingPageView);
        prv_search_result = (PacketRecyclerView) $(R.id.prv_search_result);
        prv_search_result.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchResultAdapter(getActivity());
        prv_search_result.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        // Inflated with a null parent, so any layout params on the empty view's root element are
        // not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
        adapter.setEmptyView(view);
        // The fragment must be created with an arguments Bundle; a missing Bundle throws here. A
        // null keyword is still allowed and becomes "" in searchProduct.
        keyword = getArguments().getString("keyword");
        // Both requests start together and can finish in either order; the product list does not
        // wait for the popups to be built.
        searchProduct();
        searchConditionList();
    }

    /**
     * Opens a detail page in Html5Activity for the tapped row. The view's tag must hold a
     * SearchProductModel.DataBean, or the cast throws. Items with types 1 open a line page keyed
     * by code; all other items open a scenic-spot page keyed by number. A null name is shown as
     * the text "null".
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                final SearchProductModel.DataBean bean = (SearchProductModel.DataBean) tag;
                if (bean != null) {
                    if (bean.getTypes() == 1) {
                        Html5Activity.newIntent(getActivity(), "" + bean.getName(), "http://app.travel.example/fdly/#/lineDetails?productCode=" + bean.getCode(), true);
                    } else {
                        Html5Activity.newIntent(getActivity(), "" + bean.getName(), "http://app.travel.example/jd/#/scenicSpotDetail?scenicSpotId=" + bean.getNumber(), true);
                    }
                }
            }
        }
    };

    /**
     * Runs once for each successful condition response and builds all four popups. The data must
     * hold at least two groups, since entries 0 and 1 are read directly; with fewer, get throws.
     */
    private void initPopViews(List<SearchConditionModel.DataBean> data) {
        packDatas = packageData(data);
        conditionListModelP = packDatas.get(0);
        conditionListModelD = packDatas.get(1);
        conditionListModelS = packDatas.subList(2, packDatas.size());
            /*初始化选项*/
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
                // sort has the form "field,direction". Position 0 clears sort; positions other
                // than 0 to 3 leave the previous sort in place.
                if (pos == 0) {
                    sort = "";
                } else if (pos == 1) {
                    sort = "review,desc";
                } else if (pos == 2) {
                    sort = "price,asc";
                } else if (pos == 3) {
                    sort = "price,desc";
                }
                // Searches with the new sort; prices, days and screenMap are left as they are.
                searchProduct();
            }
        });
        popupCompositeUtils.setFocusable(true);
            /*产品价格*/
        popupProductPriceUtils = new PopupProductPriceUtils(getActivity()
                , new PopupWindow.OnDismissListener() {
            // Dismissal sets the price tab label to one of three styles. If the popup's pos after
            // refreshInit is -1, the label goes back to the inactive style. If pos is set, it gets
            // the active style only after confirm was pressed, and otherwise the inactive style.
            @Override
            public void onDismiss() {
                isShowPrice = false;
                popupProductPriceUtils.refreshInit();
                if (popupProductPriceUtils.getPos() != -1) {
                    if (isConfirmPrice)
                        setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                    else
                        setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                } else {
                    setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                }
            }
        }, new PopupProductPriceUtils.OnStateClick() {
            // These callbacks only restyle the label while the user picks; the query changes only
            // when the confirm button is pressed.
            @Override
            public void stateClick(String type, int pos) {
                setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
            }

            @Override
            public void currentSelect(Set<CompositeModel> selects) {
                if (selects.size() > 0)
                    setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                else
                    setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            }

            @Override
            public void stateMinAndMaxClick(String min, String max) {
                setProductTvStyle(min, max);
                String s = min + "," + max;
            }
        });
        // onViewClicked passes the group again each time the popup opens.
        popupProductPriceUtils.setPrices(conditionListModelP);
        popupProductPriceUtils.setOnClickListener(onProductPClickListener);
        popupProductPriceUtils.setFocusable(true);
            /*旅游天数*/
        popupTravelDaysUtils = new PopupTravelDaysUtils(getActivity()
                , new PopupWindow.OnDismissListener() {
            // Same three-way restyle as the price popup, using pos and isConfirmDays.
            @Override
            public void onDismiss() {
                isShowDays = false;
                popupTravelDaysUtils.refreshInit();
                if (popupTravelDaysUtils.getPos() != -1) {
                    if (isConfirmDays)
                        setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                    else
                        setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                } else {
                    setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                }
            }
        }, new PopupTravelDaysUtils.OnStateClick() {
            @Override
            public void stateClick(String type, int pos) {
                setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
            }

            @Override
            public void currentSelect(Set<CompositeModel> selects, Set<CompositeModel> timeSelects) {
                if (selects.size() > 0 || timeSelects.size() > 0)
                    setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                else
                    setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            }

            @Override
            public void stateMinAndMaxClick(String min, String max) {
                setDaysTvStyle(min, max);

            }
        });
        popupTravelDaysUtils.setOnClickListener(onTravelDClickListener);
        popupTravelDaysUtils.setFocusable(true);
            /*全部筛选*/
        popupAllScreenUtils = new PopupAllScreenUtils(getActivity()
                , new PopupWindow.OnDismissListener() {
            // The all-filter popup is judged by the size of getSelects instead of a pos, and then
            // by isConfirmScreen.
            @Override
            public void onDismiss() {
                isShowScreen = false;
                if (popupAllScreenUtils.getSelects().size() > 0) {
                    if (isConfirmScreen)
                        setTvStyle(mAllScreenTv, R.color.text_color_03B68F, R.mipmap.ic_search_curren_bg);
                    else
                        setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);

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
                if (selects.size() > 0)
                    setTvStyle(mAllScreenTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);

                else
                    setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            }
        });
        popupAllScreenUtils.setPrices(conditionListModelS);
        popupAllScreenUtils.setOnClickListener(onAllScreenClickListener);
        popupAllScreenUtils.setFocusable(true);
    }

    /**
     * Turns each server condition group into a ConditionListModel, copying title, key, type,
     * typeName and multiSelect. Every raw value becomes a CompositeModel whose id is the group's
     * index and whose text is formatted by key. "level" and "vehicle" codes become labels, and a
     * "price" pair "a,b" becomes "A-B" through DoubleUtils.dealAmountRInt. A "tripDayNumber" pair
     * such as "3,5" becomes "3-5天". Any other value is shown as it is, and every option starts
     * unselected and unconfirmed.
     */
    private List<ConditionListModel> packageData(List<SearchConditionModel.DataBean> data) {
        List<ConditionListModel> datas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ConditionListModel conditionListModel = new ConditionListModel();
            SearchConditionModel.DataBean bean = data.get(i);
            conditionListModel.setTitle(bean.getTitle());
            conditionListModel.setKey(bean.getKey());
            conditionListModel.setType(bean.getType());
            conditionListModel.setTypeName(bean.getTypeName());
            conditionListModel.setMultiSelect(bean.isMultiSelect());
            List<CompositeModel> beans = new ArrayList<>();
            for (int j = 0; j < bean.getValue().size(); j++) {
                String str = bean.getValue().get(j);
                CompositeModel model = new CompositeModel();
                model.setId(i);
                // Each group needs a non-null key and value list; a null throws here or in the
                // loop bound.
                if (bean.getKey().equals("level")) {
                    model.setContent(switchType(str));
                } else if (bean.getKey().equals("vehicle")) {
                    model.setContent(switchVehicleType(str));
                } else if (bean.getKey().equals("price")) {
                    if (str.contains(",")) {
                        String[] strs = str.split(",");
                        model.setContent(String.format("%s-%s", DoubleUtils.dealAmountRInt(strs[0]), DoubleUtils.dealAmountRInt(strs[1])));
                    } else {
                        model.setContent(str);
                    }
                } else if (bean.getKey().equals("tripDayNumber")) {  //出行天数
                    if (str.contains(",")) {
                        String[] strs = str.split(",");
                        // The confirm handler of the days popup reverses this text, turning "3-5天"
                        // back into "3,5".
                        model.setContent(String.format("%s-%s天", strs[0], strs[1]));
                    } else {
                        model.setContent(str);
                    }
                } else {
                    model.setContent(str);
                }
                // All options start cleared, so a rebuilt popup shows no selection.
                model.setSelect(false);
                model.setConfirm(false);
                beans.add(model);
            }
            conditionListModel.setValue(beans);
            datas.add(conditionListModel);
        }
        return datas;
    }

    /*转换等级*/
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
            default:
                break;
        }
        return str;
    }

    /*转换车型*/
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
            default:
                break;
        }
        return str;
    }

    /*产品价格done按钮done1*/
    private View.OnClickListener onProductPClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_product_cancle) {

            } else if (v.getId() == R.id.tv_product_reset) {
                setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_product_confirm) {
                isConfirmPrice = true;
                CompositeModel beanP = (CompositeModel) v.getTag(R.id.tag_second);//选择价格
                String inputStr = (String) v.getTag(R.id.tag_third);//输入的最低价和最高价
                // With neither a preset nor typed input, no search runs and prices keeps its
                // value.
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


    /*旅游天数按钮*/
    private View.OnClickListener onTravelDClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_days_reset) {
                setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_days_confirm) {
                isConfirmDays = true;
                CompositeModel beanP = (CompositeModel) v.getTag(R.id.tag_second);
                popupTravelDaysUtils.setAdapterSelectIndex();
                if (beanP != null) {
                    String type = beanP.getContent();
                    if (!TextUtils.isEmpty(type)) {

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

    /*全部筛选按钮*/
    private View.OnClickListener onAllScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_screen_reset) {
                setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_screen_confirm) {
                isConfirmScreen = true;
                screenMap = (HashMap<String, String>) v.getTag(R.id.tag_second);

                // Both tags must be set as Integers; if either is missing, unboxing it throws.
                int typeId = (int) v.getTag(R.id.tag_first);
                int pos = (int) v.getTag(R.id.tag_third);
                popupAllScreenUtils.setAdapterSelectIndex();
                searchProduct();
                if (popupAllScreenUtils.isShowing()) {
                    popupAllScreenUtils.dismiss();
                }
            }
        }
    };

    /**
     * Applies a color resource to the text and puts the icon on the right; passing 0 for the other
     * sides clears any drawables there.
     */
    private void setTvStyle(TextView tv, int color, int mipmap) {
        tv.setTextColor(getActivity().getResources().getColor(color));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, mipmap, 0);
    }

    /**
     * The label is inactive only when both bounds are empty; one filled bound is enough for the
     * active style.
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
    protected void widgetClick(View view) {

    }

    /**
     * Hides the root view whenever the fragment is not menu-visible, as happens for pages that are
     * off screen. getView is null before the view exists, hence the check.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Closes any open popup windows so none outlive the view, then releases the ButterKnife
     * bindings. Popups are null if the condition request never succeeded.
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


    /**
     * Each tab's text view and *_ll container share one case below.
     */
    @OnClick({R.id.capacity_sort_tv, R.id.capacity_sort_ll, R.id.product_price_tv, R.id.product_price_ll, R.id.journey_days_tv, R.id.journey_days_ll, R.id.all_screen_tv, R.id.all_screen_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.capacity_sort_tv:
            case R.id.capacity_sort_ll:
                if (isShowSort) {
                    popupCompositeUtils.closeWindow();
                    isShowSort = false;
                    return;
                }
                if (popupCompositeUtils != null) {
                    popupCompositeUtils.showAsDropDown(mCapacitySortLl);
                    isShowSort = true;
                }
                mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                break;
            case R.id.all_screen_tv:
            case R.id.all_screen_ll:
                if (isShowScreen) {
                    // Closing by tab tap clears an unconfirmed filter but does not search again.
                    // The cleared value only applies on the next searchProduct call.
                    if (!isConfirmScreen)
                        screenMap = null;
                    if (!isConfirmScreen)
                        popupAllScreenUtils.refreshInit();
                    popupAllScreenUtils.closeWindow();
                    isShowScreen = false;
                    return;
                }
                // The group data is passed again before each opening so the popup shows the
                // current model.
                if (conditionListModelS != null) {
                    popupAllScreenUtils.setPrices(conditionListModelS);
                }
                if (popupAllScreenUtils != null) {
                    popupAllScreenUtils.showAsDropDown(mCapacitySortLl);
                    isShowScreen = true;
                }
                break;
            case R.id.journey_days_tv:
            case R.id.journey_days_ll:
                if (isShowDays) {
                    // Closing by tab tap clears unconfirmed days without a new request. The days
                    // popup is rolled back unless confirm was pressed.
                    if (!isConfirmDays)
                        days = "";
                    if (!isConfirmDays)
                        popupTravelDaysUtils.refreshInit();
                    popupTravelDaysUtils.closeWindow();
                    isShowDays = false;
                    return;
                }
                if (conditionListModelD != null) {
                    popupTravelDaysUtils.setPrices(conditionListModelD);
                }
                if (popupTravelDaysUtils != null) {
                    popupTravelDaysUtils.showAsDropDown(mCapacitySortLl);
                    isShowDays = true;
                }
                break;
            case R.id.product_price_tv:
            case R.id.product_price_ll:
                if (isShowPrice) {
                    // Same as the days tab: an unconfirmed prices is cleared but the list is not
                    // reloaded until the next search.
                    if (!isConfirmPrice)
                        prices = "";
                    if (!isConfirmPrice && null != popupProductPriceUtils)
                        popupProductPriceUtils.refreshInit();
                    popupProductPriceUtils.closeWindow();
                    isShowPrice = false;
                    return;
                }
                if (conditionListModelP != null) {
                    popupProductPriceUtils.setPrices(conditionListModelP);
                }
                if (popupProductPriceUtils != null) {
                    popupProductPriceUtils.showAsDropDown(mCapacitySortLl);
                    isShowPrice = true;
                }
                break;
        }
    }

    /**
     * Typed input takes priority and is stored as it is, e.g. "100,500". Otherwise a preset's text
     * such as "A-B" is split on "-", each side goes through DoubleUtils.multiplyAmount, and the
     * results are joined with a comma. A single preset value is converted alone, and empty preset
     * text leaves prices unchanged. A search runs in every case.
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
     * Builds a new query map on each call from keyword, prices, days, the fixed catId "4" and
     * screenMap. screenMap is merged after price, tripDayNumber and catId, so a matching key in it
     * replaces those. pageNo and sort are put last, so screenMap cannot replace them. Only a
     * response with code 1 replaces the list through setNewData; other codes leave the current
     * rows in place.
     */
    public void searchProduct() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        hashMap.put("price", "" + prices);
        hashMap.put("tripDayNumber", "" + days);
        hashMap.put("catId", "4");
        if (screenMap != null) {
            hashMap.putAll(screenMap);
        }
        hashMap.put("pageNo", "" + page);
        hashMap.put("sort", "" + sort);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchProduct(hashMap), new CallBack<SearchProductModel>() {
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
     * Unlike searchProduct, the keyword is sent as it is, even when null. A response with code 1
     * builds the popups again, replacing any built before.
     */
    public void searchConditionList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", keyword);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchConditionList(hashMap), new CallBack<SearchConditionModel>() {
            @Override
            public void onResponse(SearchConditionModel data) {
                if (data.getCode() == 1) {
                    initPopViews(data.getData());
                }
            }
        });
    }
}
