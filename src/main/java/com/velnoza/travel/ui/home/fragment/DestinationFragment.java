/*
 * Shows destination recommendations for the current city as a tabbed pager. getDestinationInfo,
 * which runs whenever the receiver registered in init gets an intent, resolves a destination id
 * for the cached or default city. loadData then fetches that destination's recommend list and
 * builds one DestinationContentFragment per entry, passing the entry under the "data" argument.
 * Once the adapter is set, a message to mHandler binds the tab strip to the pager. With five or
 * more tabs, a dropdown popup of tab names is built so a tab can also be picked from a list; with
 * fewer, the popup is dismissed and dropped.
 */
package com.velnoza.travel.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.chain.TravelSearchActivity;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.home.model.DestinationInfoModel;
import com.velnoza.travel.ui.home.model.DestinationModel;
import com.velnoza.travel.ui.home.receive.MainReceive;
import com.velnoza.travel.widget.NoScrollViewPager;
import com.velnoza.travel.widget.PopupLocationsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class DestinationFragment extends BaseFra implements BaseView {
    private TextView cet_search;
    private TextView tv_cancle;
    private ViewPagerBaseAdapter destinationAdapter;
    private String TAG = "DestinationFragment";
    private int page = 1;
    private int length = 5;
    private NoScrollViewPager cvp_destination_result;
    private LinearLayout ll_all;
    private PopupLocationsUtils popupLocationsUtils;
    private TextView tv_arrow;
    private SlidingTabLayout tabLay;
    private String locationName;
    /**
     * City name for getDestinationInfo, used only when nothing is cached under "city_select";
     * while it is empty, the fixed default city is sent instead.
     */
    private String areaName = "";
    private RelativeLayout mEmptyView;
    private MainReceive mainReceive;
    private OnTabSelectListener selectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            Log.d(TAG, "onTabSelect: " + position);
            cvp_destination_result.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {
            Log.d(TAG, "onTabSelect: ");
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        mEmptyView = $(R.id.rl_empty);
        ll_all = $(R.id.ll_all);
        cvp_destination_result = $(R.id.cvp_destination);
        tv_cancle = $(R.id.tv_cancle);
        tv_arrow = $(R.id.tv_arrow);
        cet_search = $(R.id.cet_search);
        tabLay = $(R.id.tab_lay);
        tv_cancle.setVisibility(View.GONE);
        cet_search.setHint("搜索目的地/景点/酒店等");
        cet_search.setOnClickListener(this);
        tv_arrow.setOnClickListener(this);
        cvp_destination_result.setNoScroll(true);
        // Every intent this receiver gets, whatever it holds, reloads the whole page starting from
        // the city lookup; the receiver stays registered until onDestroyView.
        mainReceive = new MainReceive() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getDestinationInfo();
            }
        };
        MainReceive.registerReceiver(getActivity(), mainReceive);
    }

    /**
     * Creates a new popup over the given tab names each time loadData finds five or more tabs,
     * replacing any earlier one. On dismiss the arrow icon is reset, then switched to another icon
     * if the popup reports any selection. Picking the entry at pos moves the pager to the same
     * index, which matches because the entries are built in tab order.
     */
    private void initPopLocation(List<CompositeModel> titles) {
        popupLocationsUtils = new PopupLocationsUtils(getActivity(), titles, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_currentt_bg, 0);

                if (popupLocationsUtils.getSelects().size() > 0) {
                    tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_curren_bg, 0);
                }
            }
        }, new PopupLocationsUtils.OnStateClick() {
            @Override
            public void stateClick(int pos) {
                cvp_destination_result.setCurrentItem(pos);

            }
        });
    }

    // Binds the tab strip to the pager once the adapter has been set
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message code is not read, so any message rebinds the strip; notifyDataSetChanged
            // makes it redraw its tabs from the new adapter's titles.
            tabLay.setViewPager(cvp_destination_result);
            tabLay.notifyDataSetChanged();
        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.destination_fragment_layout;
    }

    /**
     * Hides the root view while the fragment is not the visible menu; getView is null before the
     * view is created, so the call is skipped then.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.cet_search) {
            showActivity(getActivity(), TravelSearchActivity.class);
        } else if (v.getId() == R.id.tv_arrow) {
            // The arrow is only shown by loadData together with creating the popup; with fewer
            // than five tabs it is hidden and popupLocationsUtils is set to null.
            popupLocationsUtils.showAsDropDown(tabLay);
            // While the popup is open the icon shows the open state, with a separate icon when any
            // entry is already selected.
            if (popupLocationsUtils.isShowing()) {
                tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_currentti_bg, 0);
                if (popupLocationsUtils.getSelects().size() > 0) {
                    tv_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                }
            }
        }
    }

    /**
     * Shows the wait dialog, then fetches the index for destinationId. The dialog is hidden in
     * onError and at the end of every onResponse path. The map step passes each model through
     * unchanged.
     */
    public void loadData(String destinationId) {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("destinationId", destinationId);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDestinationIndex(params).map(new Func1<DestinationModel, DestinationModel>() {
            @Override
            public DestinationModel call(DestinationModel model) {
                return model;
            }
        }), new CallBack<DestinationModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideWaitDialog();
            }

            @Override
            public void onResponse(DestinationModel data) {
                // A null response only hides the dialog. A response without data shows its message
                // as a toast. An empty recommend list switches to the empty view.
                if (data != null && data.getData() != null) {
                    ArrayList<String> mTitles = new ArrayList<>();
                    ArrayList<Fragment> mFragments = new ArrayList<>();
                    List<CompositeModel> datas = new ArrayList<>();
                    if (data.getData().getRecommendList() != null && data.getData().getRecommendList().size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.getData().getRecommendList().size(); i++) {
                            DestinationContentFragment destinationContentFragment = new DestinationContentFragment();
                            // Concatenating with "" turns a null name into the text "null" for the
                            // tab title, while the popup entry keeps the raw name.
                            mTitles.add(data.getData().getRecommendList().get(i).getRecommendName() + "");
                            mFragments.add(destinationContentFragment);
                            CompositeModel model = new CompositeModel(i, false, data.getData().getRecommendList().get(i).getRecommendName());
                            datas.add(model);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data.getData().getRecommendList().get(i));
                            destinationContentFragment.setArguments(bundle);

                        }
                        // Example: four recommend entries give four tabs, so the arrow is hidden
                        // and any open popup is dismissed; five entries show the arrow and build a
                        // popup of entries 0 to 4, all unselected.
                        if (mTitles.size() >= 5) {
                            tv_arrow.setVisibility(View.VISIBLE);
                            initPopLocation(datas);
                        } else {
                            tv_arrow.setVisibility(View.GONE);
                            if (popupLocationsUtils != null && popupLocationsUtils.isShowing()) {
                                popupLocationsUtils.dismiss();
                            }
                            popupLocationsUtils = null;
                        }

                        // Each load creates a new adapter on the activity's fragment manager,
                        // replacing the previous one.
                        destinationAdapter = new ViewPagerBaseAdapter(getActivity().getSupportFragmentManager());
                        destinationAdapter.setData(mFragments, mTitles);
                        cvp_destination_result.setAdapter(destinationAdapter);

                        // Tab binding is deferred to a message so it runs after this callback
                        // returns, with the new adapter already in place.
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mEmptyView.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.GONE);

                    }
                } else if (data != null) {
                    ToastUtils.showShort(data.getMsg());
                }

                hideWaitDialog();
            }
        });
    }

    /**
     * The city sent is chosen in this order: the "city_select" cache, then areaName, then a fixed
     * default. A success code of 1 turns the response data into a string id for loadData. Any
     * other code, or a null response, shows the empty view. No wait dialog is shown for this step.
     */
    public void getDestinationInfo() {
        Map<String, String> params = new HashMap<>();
        locationName = SPCache.getString("city_select", "");
        if (!TextUtils.isEmpty(locationName)) {
            params.put("cityName", locationName);
        } else {
            if (TextUtils.isEmpty(areaName)) {
                params.put("cityName", "广州市");
            } else {
                params.put("cityName", areaName);
            }
        }

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDestinationInfo(params).map(new Func1<DestinationInfoModel, DestinationInfoModel>() {
            @Override
            public DestinationInfoModel call(DestinationInfoModel model) {
                return model;
            }
        }), new CallBack<DestinationInfoModel>() {
            @Override
            public void onResponse(DestinationInfoModel data) {
                if (data != null && data.getCode() == 1) {
                    loadData(String.valueOf(data.getData()));
                } else {
                    Log.d(TAG, "onResponse: 空数据");
                    mEmptyView.setVisibility(View.VISIBLE);
                    ll_all.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the city-switch cache that FindFragment reads as its second choice. Then
        // unregisters the receiver from init, so intents no longer reload a fragment that has no
        // view.
        SPCache.putString("switchCityName", "");
        MainReceive.unregisterReceiver(getActivity(), mainReceive);
    }
}
