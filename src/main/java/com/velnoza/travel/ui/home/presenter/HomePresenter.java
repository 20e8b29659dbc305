/*
 * Loads one page of home-screen draw-detail records and hands them to the view delegate. A caller
 * passes type id, page number and page length to loadData, which stores them in the fields and
 * calls getHomeData. That builds the request map, runs the API call through the inherited invoke
 * with the data list pulled out of the response, and passes the list to showContentView.
 */
package com.velnoza.travel.ui.home.presenter;

import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BasePresenter;
import com.velnoza.travel.model.HomeDrawDetailModel;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.home.protocol.Home;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class HomePresenter extends BasePresenter<MainActivity, Home.HomeIDelegate> {
    private final String TAG = HomePresenter.class.getSimpleName();
    private String typeId;
    private String page;
    private String length;

    public void setParams(String mTypeId, String mPager, String mLength) {
        typeId = mTypeId;
        page = mPager;
        length = mLength;
    }

    /**
     * Page and length arrive as decimal strings; the parseInt below throws NumberFormatException
     * on a non-numeric page.
     */
    private void getHomeData(final String mTypeId, final String mPager, String mLength) {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", mTypeId);
        params.put("pageNo", String.valueOf(mPager));
        params.put("length", String.valueOf(mLength));
        invoke(InsuranceApiFactory.getmHomeApi().getDrawDetail(params)
                        .map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
                            @Override
                            public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel homeDrawDetailModel) {
                                return homeDrawDetailModel.getData();
                            }
                        }),
                new CallBack<List<HomeDrawDetailModel.DataBean>>() {

                    @Override
                    public void onResponse(List<HomeDrawDetailModel.DataBean> data) {
                        // Only page 1 triggers checkState, so loading a later page never changes
                        // the view's state.
                        if (1 == Integer.parseInt(mPager)) {
                            checkState(data);

                        }
                        ((Home.HomeIDelegate) baseView).showContentView(data, false, mPager);
                    }
                });
    }

    @Override
    public void loadData(String... params) {
        typeId = params[0];
        page = params[1];
        length = params[2];

        getHomeData(typeId, page, length);
    }
}
