/*
 * Shows a two-pane destination picker: a left list of destination groups and a right list holding
 * the chosen group's destinations plus history and current-city rows. init reads the fragment
 * arguments, builds both adapters and requests the groups with type "2" through dauqan; a code-1
 * reply keeps the model in mDataModel, marks its first group selected and fills both lists from
 * it. Tapping a group re-marks the selection and swaps the right list to that group's destinations
 * from mDataModel. setContentView runs on every resume and on taps of groups flagged isNeed; it
 * reloads stored history rows and rebuilds the current city from SPCache.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.ACache;
import com.velnoza.travel.tool.CacheUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.InlandLevelContentAdapter;
import com.velnoza.travel.ui.home.adapter.InlandLevelTypeAdapter;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.home.model.DestinationDataModel;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.model.IndexCityListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.functions.Func1;

public class InternashionFragment extends BaseFra implements BaseView {

    private String TAG = "InternashionFragment";
    private int page = 1;
    private int length = 5;
    private InlandLevelContentAdapter mInlandLevelContentAdapter;
    private InlandLevelTypeAdapter mInlandLevelTypeAdapter;
    private RecyclerView rv_level_type;
    private RecyclerView rv_level_content;
    private List<CompositeModel> typeDatas;
    Unbinder unbinder;
    private boolean isCondition;//是否是筛选条件
    private String catId;
    private String currentCityName;
    /**
     * Rebuilt from SPCache on each setContentView call, so it reflects whatever the preferences
     * hold at that moment.
     */
    private IndexCityListModel.DataBean currentCity;
    private CacheUtils mCachUtils;
    private String lng;
    private String lat;
    private boolean isTravelSearchResult;
    private IndexCityListModel cityList;
    private ACache mACache;
    @Override
    protected int getContentLayout() {
        return R.layout.internashion_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds against loadingPageView; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, loadingPageView);
        rv_level_type = $(R.id.rv_level_type);
        rv_level_type.setLayoutManager(new LinearLayoutManager(getActivity()));
        mInlandLevelTypeAdapter = new InlandLevelTypeAdapter();
        // Arguments must be set before the fragment starts, since getArguments() is used without a
        // null check; getBoolean gives false and getString gives null for a missing key.
        isCondition = getArguments().getBoolean("isCondition");
        catId = getArguments().getString("catId");
        isTravelSearchResult = getArguments().getBoolean("isTravelSearchResult",false);
        // The three argument values are read once here and handed to the content adapter at
        // construction.
        mInlandLevelContentAdapter = new InlandLevelContentAdapter(getActivity(), isCondition, catId,isTravelSearchResult);
        rv_level_type.setAdapter(mInlandLevelTypeAdapter);
        mInlandLevelTypeAdapter.setOnClickListener(onItemTypeClickListener);
        rv_level_content = $(R.id.rv_level_content);
        rv_level_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        mACache = ACache.get(getActivity());
        mCachUtils = CacheUtils.getInstance();
        lng = SPCache.getString("lng", "0.0");
        lat = SPCache.getString("lat", "0.0");
        rv_level_content.setAdapter(mInlandLevelContentAdapter);
        // The lists stay empty until the asynchronous reply arrives in onResponse.
        dauqan("2");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads history and the current city on every resume, so rows written to the history
        // table or SPCache while the fragment was away show on return.
        setContentView();
    }

    @Override
    protected void widgetClick(View view) {

    }

    private View.OnClickListener onItemTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row's tag holds its position as an Integer; the cast unboxes it, so a row
            // without a tag would throw.
            int pos = (int) view.getTag();
            // Exactly one group ends up selected: the one at pos, all others are cleared.
            for (int i = 0; i < mInlandLevelTypeAdapter.getData().size(); i++) {
                DestinationDataModel.DataBean cm = mInlandLevelTypeAdapter.getData().get(i);
                if (i == pos) {
                    cm.setSelect(true);
                } else {
                    cm.setSelect(false);
                }
            }
            mInlandLevelTypeAdapter.notifyDataSetChanged();
            // Reads mDataModel at the same position, which matches because the type adapter was
            // given mDataModel's own list in dauqan.
            mInlandLevelContentAdapter.setCityListData(mDataModel.getData().get(pos).getDestinationVoList());
            mInlandLevelContentAdapter.notifyDataSetChanged();
            // isNeed picks the right pane's extra rows: true reloads history and current city,
            // false clears the current-city row by passing null.
            if (mInlandLevelTypeAdapter.getData().get(pos).isNeed()) {
                setContentView();
            } else {
                mInlandLevelContentAdapter.setCurrentyCityData(null);
            }
        }
    };

    /**
     * Last code-1 reply; stays null until dauqan's first successful response, and the click
     * handler reads it.
     */
    private DestinationDataModel mDataModel;

    /**
     * The map step returns the model unchanged; onResponse drops a null reply and acts only on
     * code 1, so code 2 or any other code leaves both lists as they were.
     */
    public void dauqan(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().dauqan(params).
                        map(new Func1<DestinationDataModel, DestinationDataModel>() {
                            @Override
                            public DestinationDataModel call(DestinationDataModel model) {
                                return model;
                            }
                        })
                , new CallBack<DestinationDataModel>() {
                    @Override
                    public void onResponse(DestinationDataModel data) {
                        if (null == data) {
                            return;
                        }
                        if (data.getCode() == 1) {//成功
                            mDataModel = data;
                            if (mDataModel.getData() != null && mDataModel.getData().size() > 0) {
                                // Marked before the list reaches the adapter so group 0 renders
                                // highlighted; with three groups, group 0 is selected and the
                                // right list shows its destinations.
                                mDataModel.getData().get(0).setSelect(true);

                                mInlandLevelTypeAdapter.setData(mDataModel.getData());
                                mInlandLevelContentAdapter.setCityListData(mDataModel.getData().get(0).getDestinationVoList());
                                mInlandLevelContentAdapter.notifyDataSetChanged();
                            }
                        } else if (data.getCode() == 2) {

                        }


                    }
                });

    }

    public void checkState(List list) {
        // Only a null or empty list switches to the empty state; a non-empty list leaves the state
        // unchanged.
        if (list == null || list.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 设置内容
     */
    private void setContentView() {
        // Ordered by id descending so the most recently stored history rows come first.
        List<DestinationSelectCityModel> hisDatas = DataSupport.order("id desc").find(DestinationSelectCityModel.class);
        mInlandLevelContentAdapter.setHisCityData(hisDatas);
        mInlandLevelContentAdapter.setCurrentCityName(currentCityName);
        // Built from the stored "cityId"; the name uses the same precedence as the id's request:
        // the switched city, otherwise the located city, otherwise "广州市".
        currentCity = new IndexCityListModel.DataBean();
        currentCity.setAreaId(SPCache.getString("cityId", ""));
        String switchName = SPCache.getString("switchCityName", "");
        String locName = SPCache.getString("cityName", "");
        // Example: switchCityName empty and cityName "A" gives "A"; both empty gives "广州市".
        currentCity.setAreaName(!TextUtils.isEmpty(switchName) ? switchName : (!TextUtils.isEmpty(locName) ? locName : "广州市"));
        mInlandLevelContentAdapter.setCurrentyCityData(currentCity);
    }

}
