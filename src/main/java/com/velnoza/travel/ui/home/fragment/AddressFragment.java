/*
 * Lists the user's saved addresses and either opens one for editing or hands it back to the
 * calling activity, depending on typedata. The list is fetched with the stored token each time the
 * fragment resumes, so returning from the add or edit screen shows fresh data. The confirm button
 * opens the add screen, and item taps go through mItemContentListener.
 */
package com.velnoza.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.AddressAdapterQuick;
import com.velnoza.travel.ui.home.chain.AddAdressActivity;
import com.velnoza.travel.ui.my.model.CommonAddressListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class AddressFragment extends BaseFra implements BaseView {

    private String TAG = "AddressFragment";
    private int page = 1;
    private int length = 5;
    private AddressAdapterQuick adapter;
    private RecyclerView mRecyclerView;
    /**
     * Empty means normal browsing. Any non-empty value, set through setTypedata before an item is
     * tapped, switches item taps to picking mode.
     */
    private String typedata="";
    public String getTypedata() {
        return typedata;
    }

    public void setTypedata(String typedata) {
        this.typedata = typedata;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fragment itself handles tv_sure, and onClick below checks the id to open the add
        // screen.
        $(R.id.tv_sure).setOnClickListener(this);

        mRecyclerView = (RecyclerView) $(R.id.rv_address);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AddressAdapterQuick();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        // Inflated with no parent and handed to the adapter to stand in for an empty address list.
        View view  = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
        ((TextView) view.findViewById(R.id.des_no_data_tv)).setText("没有常用地址信息");
        adapter.setEmptyView(view);

    }
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter is expected to put the item's DataBean in the view tag. Any other tag
            // type makes this cast throw.
            CommonAddressListModel.DataBean dataBean = (CommonAddressListModel.DataBean) v.getTag();
            if(TextUtils.isEmpty(typedata)) {

                Intent intent = new Intent(getActivity(), AddAdressActivity.class);
                intent.putExtra("data", dataBean);
                startActivity(intent);
            }else {
                // In picking mode the chosen address goes back with result code 2 and the host
                // activity is closed, so the caller receives it as an activity result.
                Intent intent = new Intent();
                intent.putExtra("data", dataBean);
                getActivity().setResult(2, intent);
                getActivity().finish();
            }
        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId()==R.id.tv_sure){
            showActivity(getActivity(),AddAdressActivity.class);
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.address_fragment_layout;
    }

    @Override
    protected void widgetClick(View v) {
    }

    public void checkState(List mData) {
        if (mData == null || mData.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null before the view exists, hence the check. When menu visibility is
        // false, the whole root view is set to GONE as well.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        // A missing token is sent as an empty string.
        params.put("token", SPCache.getString("token", ""));
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addresseeGetList(params)
                    .map(new Func1<CommonAddressListModel, CommonAddressListModel>() {
                        @Override
                        public CommonAddressListModel call(CommonAddressListModel model) {
                            return model;
                        }
                    }), new CallBack<CommonAddressListModel>() {
                @Override
                public void onResponse(CommonAddressListModel data) {
                    // Each response replaces the adapter's whole list rather than appending to it.
                    adapter.setNewData((List) data.getData());
                }
            });
    }



    /**
     * 当该界面显示时就执行查询操作
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

}
