/*
 * Implements the home view contract by forwarding loading states to a LoadingPageView and page
 * results to a HomeAdapter. Page "1" replaces the adapter's content, and any other page appends to
 * it.
 */
package com.velnoza.travel.ui.home.view;

import android.content.Context;
import android.util.Log;

import com.velnoza.travel.model.HomeDrawDetailModel;
import com.velnoza.travel.ui.home.adapter.HomeAdapter;
import com.velnoza.travel.ui.home.protocol.Home;
import com.velnoza.travel.widget.LoadingPageView;

import java.util.List;

public class HomeDelegate implements Home.HomeIDelegate {
    private final String TAG = HomeDelegate.class.getSimpleName();
    private Context context;
    private HomeAdapter adapter;
    private LoadingPageView loadingPageView;

    public HomeDelegate(Context mContext, HomeAdapter mAdapter, LoadingPageView loadingPageView) {
        this.context = mContext;
        this.adapter = mAdapter;
        this.loadingPageView = loadingPageView;
    }


    @Override
    public void setState(int state) {
        // The state field is set before showPage so that the page draws the new state.
        loadingPageView.state = state;
        loadingPageView.showPage();


    }

    @Override
    public void showContentView(List<HomeDrawDetailModel.DataBean> data, boolean isError, String page) {
        if (null == data) {
            Log.e(TAG, "mData is null");
        } else {
            Log.e(TAG, "mData's size : " + data.size());
        }
        // Example: page "1" clears and then adds, while page "2" adds onto the list already shown.
        // A non-numeric page throws NumberFormatException.
        if (1 == Integer.parseInt(page)) {
            adapter.clear();
        }
        adapter.addAllData(data, isError);
    }

}
