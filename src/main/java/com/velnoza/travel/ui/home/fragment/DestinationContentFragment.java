/*
 * Shows one recommended group from a DestinationModel as a vertical list and opens
 * DestinationDetailActivity when a content item is clicked. The group arrives as the Serializable
 * "data" argument, so the fragment must be created with arguments that hold it. init fills the
 * adapter from the group's recommend title list and installs an empty-state view.
 */
package com.velnoza.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.IndexDestinationAdapterQuick;
import com.velnoza.travel.ui.home.chain.DestinationDetailActivity;
import com.velnoza.travel.ui.home.model.DestinationModel;

public class DestinationContentFragment extends BaseFra implements BaseView {
    private String TAG = "DestinationContentFragment";

    private RecyclerView rv_destination_index;
    private IndexDestinationAdapterQuick mAdapterQuick;
    private int page = 1;
    private int length = 5;
    private DestinationModel.DataBean.RecommendListBean data;


    @Override
    protected void init(Bundle savedInstanceState) {
        rv_destination_index = (RecyclerView) $(R.id.rv_destination_index);
        rv_destination_index.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterQuick = new IndexDestinationAdapterQuick();
        rv_destination_index.setAdapter(mAdapterQuick);
        mAdapterQuick.setOnItemContentListener(mItemContentListener);
        // getArguments() returns null when no arguments were set, and a missing "data" key leaves
        // data null; in either case the next call throws NullPointerException.
        data = (DestinationModel.DataBean.RecommendListBean) getArguments().getSerializable("data");
        mAdapterQuick.setNewData(data.getRecommendTitleList());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
        mAdapterQuick.setEmptyView(view);
    }



    @Override
    protected int getContentLayout() {
        return R.layout.destination_content_fragment_layout;
    }

    @Override
    protected void widgetClick(View v) {

    }

    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag is cast to ContentListBean. A null tag makes the click do
            // nothing, while a tag of another type throws ClassCastException.
            DestinationModel.DataBean.RecommendListBean.RecommendTitleListBean.ContentListBean iten = (DestinationModel.DataBean.RecommendListBean.RecommendTitleListBean.ContentListBean) v.getTag();
            if (iten != null) {
                Intent intent = new Intent(getActivity(), DestinationDetailActivity.class);
                // The id goes out as a String extra and is also cached under "destinationId" in
                // SPCache after the activity is launched.
                intent.putExtra("destinationId",String.valueOf(iten.getDestinationId()));
                intent.putExtra("title", String.valueOf(iten.getDestinationName()));
                showActivity(getActivity(),intent);
                SPCache.putString("destinationId",String.valueOf(iten.getDestinationId()));
            }

        }

    };

}
