/*
 * Shows destination search results in a list and lets the user narrow them with four dropdown
 * filters: sort order, trip days, price and a combined screen. On start it runs an unfiltered
 * product search and, in the same step, requests the filter conditions. When those conditions
 * arrive, initPopViews turns them into ConditionListModel groups and builds the popups. Popup
 * callbacks write the shared fields sort, days, prices and screenMap, and searchProduct reads all
 * of them to rebuild the request and replace the list. The isShow flags let a second tap on a
 * header close its popup; the isConfirm flags drive header styling and whether a closed popup
 * keeps its value.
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

public class DestinationTogetherFragment extends BaseFra {

    @BindView(R.id.capacity_sort_tv)
    TextView mCapacitySortTv;
    @BindView(R.id.capacity_sort_ll)
    LinearLayout mCapacitySortLl;
    @BindView(R.id.journey_days_tv)
    TextView mJourneyDaysTv;
    @BindView(R.id.journey_days_ll)
    LinearLayout mJourneyDaysLl;
    @BindView(R.id.product_price_tv)
    TextView mProductPriceTv;
    @BindView(R.id.product_price_ll)
    LinearLayout mProductPriceLl;
    @BindView(R.id.all_screen_tv)
    TextView mAllScreenTv;
    @BindView(R.id.all_screen_ll)
    LinearLayout mAllScreenLl;
    @BindView(R.id.prv_search_result)
    PacketRecyclerView mPrvSearchResult;
    /**
     * Points at the same view id as mPrvSearchResult; init looks it up again through the base
     * class helper and configures the list through this reference.
     */
    private PacketRecyclerView prv_search_result;
    private SearchResultAdapter adapter;

    private PopupCompositeUtils popupCompositeUtils;
    private PopupProductPriceUtils popupProductPriceUtils;
    private PopupTravelDaysUtils popupTravelDaysUtils;
    private PopupAllScreenUtils popupAllScreenUtils;

    private boolean isShowSort;// 综合体验
    private boolean isShowPrice;// 产品价格
    private boolean isShowDays;// 出行天数
    private boolean isShowScreen;// 全部筛选
    private String keyword;
    private static final String TAG = "TogetherTeamFragment";
    Unbinder unbinder;
    /**
     * Sent as pageNo with every product search.
     */
    private int page = 0;
    private int length = 10;
    /**
     * Condition groups in server order; index 0 feeds the price popup, index 1 the days popup and
     * the rest the combined screen popup.
     */
    private List<ConditionListModel> packDatas;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must happen before anything touches the @BindView fields; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, loadingPageView);
        prv_search_result = (PacketRecyclerView) $(R.id.prv_search_result);
        prv_search_result.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchResultAdapter(getActivity());
        prv_search_result.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        // Inflated without a parent, so the adapter owns where the empty-state view is placed.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
        adapter.setEmptyView(view);
        // getArguments() must be non-null here, or this line throws; a missing "keyword" leaves
        // keyword null, which searchProduct turns into an empty string.
        keyword = getArguments().getString("keyword");
        // The first search runs with empty sort, price and day values and no screen map. The
        // popups stay null until searchConditionList's response calls initPopViews.
        searchProduct();
        searchConditionList();
    }

    private void initPopViews(List<SearchConditionModel.DataBean> data) {
        // Requires at least two groups: get(1) throws IndexOutOfBoundsException on a shorter list,
        // and subList(2, size) is empty when there are exactly two.
        packDatas = packageData(data);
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
            public void stateClick(String type, int pos) {
                mCapacitySortTv.setText(type);
                if (pos == 1) {
                    sort = "review,desc";// 产品评价由高到低
                } else if (pos == 2) {
                    sort = "price,asc";// 产品价格由低到高
                } else if (pos == 3) {
                    sort = "price,desc";// 产品价格由高到低
                }
                searchProduct();
            }
        });
        popupCompositeUtils.setFocusable(true);
        popupProductPriceUtils = new PopupProductPriceUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // refreshInit runs before getPos is read, so the header style reflects the popup
                // state after its reset.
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
                // Highlights the header as soon as either bound is typed. It does not touch
                // prices; only the confirm button starts a request.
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
        // Loads group 0 into the price popup now; onViewClicked reloads it on each open.
        popupProductPriceUtils.setPrices(conditionListModelP);
        popupProductPriceUtils.setOnClickListener(onProductPClickListener);
        popupProductPriceUtils.setFocusable(true);
        popupTravelDaysUtils = new PopupTravelDaysUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowDays = false;
                // Same reset-then-style order as the price popup's dismiss handler.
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
        popupAllScreenUtils = new PopupAllScreenUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowScreen = false;
                // The combined screen has no position; it counts as set when its selection set is
                // non-empty.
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

    /**
     * Builds one ConditionListModel per server group, copying its metadata and turning each raw
     * value into a CompositeModel with a display label. Each option's id is its group index i, not
     * its own position. Every option starts unselected and unconfirmed.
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
                String content = bean.getValue().get(j);
                CompositeModel model = new CompositeModel();
                model.setId(i);
                // The key decides the label. Level and vehicle codes go through the switch tables,
                // while price and tripDayNumber ranges come as "low,high". Any other key keeps the
                // raw text.
                if (bean.getKey().equals("level")) {
                    model.setContent(switchType(content));
                } else if (bean.getKey().equals("vehicle")) {
                    model.setContent(switchVehicleType(content));
                } else if (bean.getKey().equals("price")) {
                    if (content.contains(",")) {
                        String[] strs = content.split(",");
                        // A price range such as "a,b" becomes "x-y", where x and y are the two
                        // halves passed through DoubleUtils.dealAmountRInt. Parts after the second
                        // comma are ignored.
                        model.setContent(String.format("%s-%s", DoubleUtils.dealAmountRInt(strs[0]), DoubleUtils.dealAmountRInt(strs[1])));
                    } else {
                        model.setContent(content);
                    }
                } else if (bean.getKey().equals("tripDayNumber")) {
                    if (content.contains(",")) {
                        String[] strs = content.split(",");
                        // For example "3,5" becomes "3-5天". onTravelDClickListener parses this
                        // label back into "3,5" on confirm.
                        model.setContent(String.format("%s-%s天", strs[0], strs[1]));
                    } else {
                        model.setContent(content);
                    }
                } else {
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
     * Codes "2" and "3" share one label; any other code yields an empty label. A null code throws
     * NullPointerException, because a switch on a null String does that.
     */
    private String switchType(String levelType) {
        String result = "";
        switch (levelType) {
            case "1":
                result = "不分级";
                break;
            case "2":
            case "3":
                result = "四钻/舒适";
                break;
            case "4":
                result = "五钻/豪华";
                break;
            default:
        }
        return result;
    }

    /**
     * As in switchType, "2" and "3" share a label and an unknown code gives an empty string.
     */
    private String switchVehicleType(String vehicleType) {
        String result = "";
        switch (vehicleType) {
            case "1":
                result = "飞机";
                break;
            case "2":
            case "3":
                result = "动车";
                break;
            case "4":
                result = "游轮";
                break;
            case "5":
                result = "大巴车";
                break;
            default:
        }
        return result;
    }

    /**
     * Highlights the price header when at least one bound is non-empty; it is grey only when both
     * are empty or null.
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
     * color and mipmap are resource ids. The drawable goes on the right side only, and
     * getActivity() must be attached for the color lookup.
     */
    private void setTvStyle(TextView tv, int color, int mipmap) {
        tv.setTextColor(getActivity().getResources().getColor(color));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, mipmap, 0);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null before the view is created or after it is destroyed, so the visibility
        // change is skipped then.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each popup is null if the condition response never arrived, hence the separate checks.
        // The popups are closed before unbinding so none outlives the view.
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
            // Cleared so a repeated call does not unbind twice.
            unbinder = null;
        }
    }

    @OnClick({R.id.capacity_sort_tv, R.id.capacity_sort_ll, R.id.product_price_tv, R.id.product_price_ll, R.id.journey_days_tv, R.id.journey_days_ll, R.id.all_screen_tv, R.id.all_screen_ll})
    public void onViewClicked(View view) {
        // All popups drop down below mCapacitySortLl, the sort header layout, whichever header was
        // tapped.
        switch (view.getId()) {
            case R.id.capacity_sort_tv:
                // A second tap closes the open sort popup; the sort string chosen earlier stays in
                // effect.
                if (isShowSort) {
                    popupCompositeUtils.closeWindow();
                    isShowSort = false;
                    break;
                }
                if (popupCompositeUtils != null) {
                    popupCompositeUtils.showAsDropDown(mCapacitySortLl);
                    isShowSort = true;
                }
                // Switches the arrow icon even when the popup is still null because conditions
                // have not loaded.
                mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                break;
            case R.id.product_price_tv:
                if (isShowPrice) {
                    // Closing by tap starts no new search. An unconfirmed price is cleared and
                    // its selection is also reset inside the popup.
                    if (!isConfirmPrice) {
                        prices = "";
                        if (popupProductPriceUtils != null) {
                            popupProductPriceUtils.refreshInit();
                        }
                    }
                    popupProductPriceUtils.closeWindow();
                    isShowPrice = false;
                    break;
                }
                // Re-feeding group 0 on each open restores the popup's options before it is shown.
                if (conditionListModelP != null) {
                    popupProductPriceUtils.setPrices(conditionListModelP);
                }
                if (popupProductPriceUtils != null) {
                    popupProductPriceUtils.showAsDropDown(mCapacitySortLl);
                    isShowPrice = true;
                }
                break;
            case R.id.journey_days_tv:
                if (isShowDays) {
                    // As with price: the days value is cleared and the popup is reset only if
                    // nothing was confirmed.
                    if (!isConfirmDays) {
                        days = "";
                        popupTravelDaysUtils.refreshInit();
                    }
                    popupTravelDaysUtils.closeWindow();
                    isShowDays = false;
                    break;
                }
                if (conditionListModelD != null) {
                    popupTravelDaysUtils.setPrices(conditionListModelD);
                }
                if (popupTravelDaysUtils != null) {
                    popupTravelDaysUtils.showAsDropDown(mCapacitySortLl);
                    isShowDays = true;
                }
                break;
            case R.id.all_screen_tv:
                if (isShowScreen) {
                    // Closing this popup by tap always drops the screen filters, confirmed or not,
                    // so the next search sends none of them. No search is started here.
                    screenMap = null;
                    if (!isConfirmScreen) {
                        popupAllScreenUtils.refreshInit();
                    }
                    popupAllScreenUtils.closeWindow();
                    isShowScreen = false;
                    break;
                }
                if (conditionListModelS != null) {
                    popupAllScreenUtils.setPrices(conditionListModelS);
                }
                if (popupAllScreenUtils != null) {
                    popupAllScreenUtils.showAsDropDown(mCapacitySortLl);
                    isShowScreen = true;
                }
                break;
        }
    }

    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter stores each row's DataBean as the view tag; a view without one is
            // ignored.
            SearchProductModel.DataBean item = (SearchProductModel.DataBean) v.getTag();
            if (null != item) {
                // Type 1 opens a line-details page by product code; every other type opens a
                // scenic-spot page by number. A null name becomes the text "null" through string
                // concatenation.
                if (item.getTypes() == 1) {
                    Html5Activity.newIntent(getActivity(), item.getName() + "", "http://app.travel.example/fdly/#/lineDetails?productCode=" + item.getCode(), true);
                } else {
                    Html5Activity.newIntent(getActivity(), item.getName() + "", "http://app.travel.example/jd/#/scenicSpotDetail?scenicSpotId=" + item.getNumber(), true);
                }
            }
        }
    };
    private View.OnClickListener onProductPClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel does nothing here; the reset button only restyles the header and leaves
            // prices as it is.
            if (v.getId() == R.id.tv_product_cancle) {
            } else if (v.getId() == R.id.tv_product_reset) {
                setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_product_confirm) {
                // Set before the request so the dismiss handler, triggered by dismiss() below,
                // styles the header as confirmed.
                isConfirmPrice = true;
                CompositeModel beanP = (CompositeModel) v.getTag(R.id.tag_second);
                String inputStr = (String) v.getTag(R.id.tag_third);
                // A search runs only if a preset option or typed text came with the tap.
                // executePriceRequest gives the typed text priority.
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
    private View.OnClickListener onTravelDClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_days_reset) {
                setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_days_confirm) {
                isConfirmDays = true;
                CompositeModel beanP = (CompositeModel) v.getTag(R.id.tag_second);
                popupTravelDaysUtils.setAdapterSelectIndex();
                // An option label such as "3-5天" splits on "-" into "3" and "5天", and the unit is
                // stripped to give "3,5". A label without "-" is sent unchanged. An empty label
                // starts no search.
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
    /**
     * Current filter values sent by searchProduct; an empty string means that parameter is sent
     * blank.
     */
    private String sort = "";
    private String days = "";
    private String prices = "";
    private List<ConditionListModel> conditionListModelS;
    private ConditionListModel conditionListModelP;
    private ConditionListModel conditionListModelD;
    /**
     * Confirm flags are set by the confirm buttons. They decide whether closing a popup by tap
     * keeps its value and which style the dismiss handlers apply.
     */
    private boolean isConfirmPrice;
    private boolean isConfirmDays;
    private boolean isConfirmScreen;
    /**
     * Extra query parameters taken from the combined screen popup's confirm button; null means
     * none.
     */
    private HashMap<String, String> screenMap;

    private View.OnClickListener onAllScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_screen_reset) {
                setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_screen_confirm) {
                isConfirmScreen = true;
                // The popup supplies the finished parameter map in tag_second; it replaces any
                // earlier map instead of merging with it.
                screenMap = (HashMap<String, String>) v.getTag(R.id.tag_second);
                int type = (int) v.getTag(R.id.tag_first);
                int pos = (int) v.getTag(R.id.tag_third);
                popupAllScreenUtils.setAdapterSelectIndex();
                searchProduct();
                if (popupAllScreenUtils.isShowing()) {
                    popupAllScreenUtils.dismiss();
                }
            }
        }
    };
    private HashMap<String, String> travelDaysMap;


    /**
     * 目的地搜索产品
     */
    public void searchProduct() {
        // Order of puts matters: screenMap entries can override keyword, price, tripDayNumber and
        // catId, while pageNo and sort are written last and always win.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        hashMap.put("price", "" + prices);
        hashMap.put("tripDayNumber", "" + days);
        hashMap.put("catId", "6");
        if (screenMap != null) {
            hashMap.putAll(screenMap);
        }
        hashMap.put("pageNo", "" + page);
        hashMap.put("sort", "" + sort);
        HttpUtils.invoke(DestinationTogetherFragment.this, this, InsuranceApiFactory.getmHomeApi().searchProduct(hashMap), new CallBack<SearchProductModel>() {
            @Override
            public void onResponse(SearchProductModel data) {
                // Only code 1 updates the list, and setNewData replaces the shown rows instead of
                // appending. Any other code leaves the previous results in place.
                if (data.getCode() == 1) {
                    List<SearchProductModel.DataBean> beans = data.getData();
                    adapter.setNewData(beans);
                }
            }
        });
    }

    /**
     * 获取搜索筛选条件
     */
    public void searchConditionList() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Unlike searchProduct, the keyword is passed as-is, so a null keyword goes into the map
        // as null.
        hashMap.put("keyword", keyword);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchConditionList(hashMap), new CallBack<SearchConditionModel>() {
            @Override
            public void onResponse(SearchConditionModel data) {
                if (data.getCode() == 1) {
                    List<SearchConditionModel.DataBean> datas = data.getData();
                    // Builds all four popups from the response; a response whose code is not 1
                    // leaves them null.
                    initPopViews(datas);
                }
            }
        });
    }

    private void executePriceRequest(CompositeModel beanP, String inputStr) {
        // Typed text is used verbatim. Otherwise a label "x-y" becomes "X,Y", where each side is
        // passed through DoubleUtils.multiplyAmount, and a single value is converted alone. With
        // neither input, prices keeps its old value, yet the search still runs.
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
}
