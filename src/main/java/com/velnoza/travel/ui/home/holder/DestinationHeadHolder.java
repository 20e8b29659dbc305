/*
 * Binds the header of a destination detail list: name, weather line, label tags, top image and
 * five buttons. Weather arrives as a JSON string parsed with Gson, and labels arrive as one
 * comma-separated string that becomes one inflated tag view per entry in the flow layout. Every
 * button's tap is forwarded through the adapter held from construction, so the adapter decides
 * what each tap does.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.adapter.DestinationDetailAdapter2;
import com.velnoza.travel.ui.home.model.DestinationgDetailPackageModel;
import com.velnoza.travel.ui.home.model.WeatherModel;

import java.lang.reflect.Type;

public class DestinationHeadHolder extends BaseViewHolder<DestinationgDetailPackageModel.HeadDataBean> {
    private RecyclerView rv_destination_index;
    private AutoFlowLayout mAflTag;
    private DestinationDetailAdapter2 adapter;
    private TextView mTvDetailLocation;
    private TextView mTvTempreTure;
    private ImageView mIvDetailTop;
    private LinearLayout ad_ll;
    private ImageView iv_detail_back;
    private TextView play_tv;
    private TextView must_tv;
    private TextView hot_tv;
    private TextView together_tv;
    /**
     * Each forwarding listener looks up the adapter's matching listener at tap time and does
     * nothing if the adapter or that listener is null, so the adapter can set its listeners after
     * the holder exists.
     */
    private View.OnClickListener onItemBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemBackListener() != null) {
                adapter.getOnItemBackListener().onClick(view);
            }
        }
    };

    private View.OnClickListener onItemPlayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemPlayListener() != null) {
                adapter.getOnItemPlayListener().onClick(view);
            }
        }
    };

    private View.OnClickListener onItemMustListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemMustListener() != null) {
                adapter.getOnItemMustListener().onClick(view);
            }
        }
    };
    private View.OnClickListener onItemHotListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemHotListener() != null) {
                adapter.getOnItemHotListener().onClick(view);
            }
        }
    };
    private View.OnClickListener onItemTogetherIndexListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemTogetherIndexListener() != null) {
                adapter.getOnItemTogetherIndexListener().onClick(view);
            }
        }
    };

    public DestinationHeadHolder(Context mContext, View mItemView, DestinationDetailAdapter2 mAdapter) {
        super(mContext, mItemView);
        this.adapter = mAdapter;
        mAflTag = (AutoFlowLayout) $(R.id.afl_tag);
        mTvDetailLocation = (TextView) $(R.id.tv_detail_location);
        mTvTempreTure = (TextView) $(R.id.tv_tempreture);
        mIvDetailTop = (ImageView) $(R.id.iv_detail_top);
        iv_detail_back = (ImageView) $(R.id.iv_detail_back);
        play_tv = (TextView) $(R.id.play_tv);
        must_tv = (TextView) $(R.id.must_tv);
        hot_tv = (TextView) $(R.id.hot_tv);
        together_tv = (TextView) $(R.id.together_tv);


    }

    @Override
    public void setData(DestinationgDetailPackageModel.HeadDataBean data, int pos) {
        mTvDetailLocation.setText(data.getDestinationName());

        // The destination name rides on the view as its tag, so the together listener gets it from
        // the clicked view.
        together_tv.setTag(data.getDestinationName());

        // Gson returns null for a null or empty weather string, which leaves the temperature text
        // as the previous binding set it; malformed JSON makes fromJson throw.
        Type type = new TypeToken<WeatherModel>() {
        }.getType();

        WeatherModel weatherModel = new Gson().fromJson(data.getWeather(),
                type);

        if (weatherModel != null) {

            // For example weather "Sunny" and temperature "25" are shown as "Sunny 25".
            mTvTempreTure.setText(weatherModel.getWeather() + " " + weatherModel.getTemperature());
        }


        // Cleared on every binding so a recycled holder does not keep the previous destination's
        // tags; with null labels the flow stays empty.
        mAflTag.removeAllViews();
        if (data.getLables() != null) {

            // For example "beach,food" gives two tags; an empty string gives one empty tag, and
            // trailing commas add none.
            String[] labels = data.getLables().split(",");

            for (int i = 0; i < labels.length; i++) {

                View view = LayoutInflater.from(getContext()).inflate(R.layout.destiantion_flow_item, null, false);
                TextView tag = view.findViewById(R.id.tv_tag);
                tag.setText(labels[i]);
                mAflTag.addView(view);
            }
        }


        // The background is a relative path appended to the configured picture prefix.
        GlideUtils.loadCustomeImg(mIvDetailTop, Constants.Api.ossPicPre + data.getBackground());
        iv_detail_back.setOnClickListener(onItemBackListener);
        play_tv.setOnClickListener(onItemPlayListener);
        must_tv.setOnClickListener(onItemMustListener);
        hot_tv.setOnClickListener(onItemHotListener);
        together_tv.setOnClickListener(onItemTogetherIndexListener);
    }
}
