/*
 * Shows one destination's detail page by fetching the detail for the destinationId taken from the
 * Intent and handing its sections to a multi-type RecyclerView adapter. The response is regrouped
 * into a map, serialized with fastjson and parsed back with Gson into
 * DestinationgDetailPackageModel. Its head, strategy, must-go and line parts become list items
 * typed 0 to 3. The adapter gets a set of click listeners that open other screens; most read
 * destinationId at click time, so they see the value init stores. A scroll listener fades the
 * custom title bar from transparent to white as the list moves.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseRecyclerModel;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.DestinationDetailAdapter2;
import com.velnoza.travel.ui.home.model.DestinationDetailModel;
import com.velnoza.travel.ui.home.model.DestinationgDetailPackageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class DestinationDetailActivity extends BaseAct {
    private static final String TAG = "DestinationDetailActivi";
    private boolean isCollect;//是否是已收藏
    private DestinationDetailAdapter2 adapter;
    private RecyclerView rv_destination_detail;
    private String destinationId;
    /**
     * Filled from a successful response in loadData and read by loadViewData; null until then.
     */
    private DestinationgDetailPackageModel destinationgDetailPackageModel;
    private TextView tv_detail_title;
    private ImageView iv_detail_back;
    private RelativeLayout rl_title;
    /**
     * Title text from the Intent, shown in the bar that the scroll listener reveals.
     */
    private String title;

    /**
     * 返回点击
     */
    private View.OnClickListener onItemBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            goBack();
        }
    };
    /**
     * 旅途探寻更多
     */
    private View.OnClickListener onItemPlayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the same screen with the same destinationId extra as both strategy listeners
            // below.
            Intent intent = new Intent(aty, PlayCaptureActivity.class);
            intent.putExtra("destinationId", destinationId);
            showActivity(aty, intent);
        }
    };

    /**
     * 游必去更多
     */
    private View.OnClickListener onItemMustListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same target and extra as onItemMustGoAllListener below.
            Intent intent = new Intent(aty, ScenicListActivity.class);
            intent.putExtra("destinationId", destinationId);
            showActivity(aty, intent);
        }
    };
    /**
     * 热门推荐
     */
    private View.OnClickListener onItemHotListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * 一起搜索
     */
    private View.OnClickListener onItemTogetherIndexListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag must be a String; it becomes the search text handed to
            // SearchResultActivity.
            String vv = (String) v.getTag();
            Intent intent= new Intent(aty, SearchResultActivity.class);
            intent.putExtra("searchStr", vv);
            showActivity(aty,intent);
        }
    };
    /**
     * 旅途攻略
     */
    private View.OnClickListener onItemStrategyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is only checked for null; the screen opened depends on destinationId, not on
            // the tag's value.
            String bean = (String) v.getTag();
            if (bean != null) {
                Intent intent = new Intent(aty, PlayCaptureActivity.class);
                intent.putExtra("destinationId", destinationId);
                showActivity(aty, intent);
            }
        }
    };
    /**
     * 游必去item
     */
    private View.OnClickListener onItemMustGoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must hold the MustGoScenicBean for the tapped spot. Its id builds the web
            // page address with an empty recommendId and is also passed as a separate string
            // extra.
            DestinationgDetailPackageModel.MustGoScenicDataBean.MustGoScenicBean bean = (DestinationgDetailPackageModel.MustGoScenicDataBean.MustGoScenicBean) v.getTag();
            if (bean != null) {
                Intent intentAsk = new Intent(aty, AdvanceH5WithCollectActivity.class);
                intentAsk.putExtra( "title",bean.getScenicSpotName());
                String url = "http://app.travelhub.example/jd/#/scenicSpotDetail?scenicSpotId=" + bean.getScenicSpotId() + "&recommendId=";
                intentAsk.putExtra("url",url);
                intentAsk.putExtra("isNeedRightIcon",true);
                intentAsk.putExtra("scenicSpotId",String.valueOf(bean.getScenicSpotId()));
                showActivity(aty, intentAsk);
            }
        }
    };

    /**
     * 游必去更多
     */
    private View.OnClickListener onItemMustGoAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(aty, ScenicListActivity.class);
            intent.putExtra("destinationId", destinationId);
            showActivity(aty, intent);
        }
    };

    /**
     * 旅途攻略更多
     */
    private View.OnClickListener getOnItemStrategyAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(aty, PlayCaptureActivity.class);
            intent.putExtra("destinationId", destinationId);
            showActivity(aty, intent);
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_destination_detail;
    }

    /**
     * 线路推荐item
     */
    private View.OnClickListener onItemLineRefferListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must hold a LineBean whose product code is appended to the line detail page
            // address. Concatenating with an empty string turns a null show name into the text
            // "null" instead of passing null.
            DestinationgDetailPackageModel.LineDataBean.LineBean iten = (DestinationgDetailPackageModel.LineDataBean.LineBean) v.getTag();
            if (iten != null) {
                Html5Activity.newIntent(aty, "" + iten.getShowName(),
                        "http://app.travelhub.example/fdly/#/lineDetails?productCode=" + iten.getProductCode(),
                        true);
            }
        }
    };

    /**
     * 线路推荐全部item
     */
    private View.OnClickListener onItemLineRefferAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the static showActivity helper, passing destinationId as the extra argument.
            DestinationLineListActivity.showActivity(aty, DestinationLineListActivity.class, destinationId);
        }
    };
    /**
     * Flat list of section items handed to the adapter; loadViewData appends to it each time it
     * runs.
     */
    public List<BaseRecyclerModel> realData = new ArrayList<>();
    /**
     * Running sum of every dy since the activity started, so it tracks how far the list sits from
     * its top.
     */
    private int mDistanceY = 0;//滑动距离
    /**
     * Recomputed on every scroll event, because it depends on the title bar's measured height.
     */
    private int gradientHeght;//渐变高度
    @Override
    protected void init(Bundle savedInstanceState) {
        hideOrShowToolbar(true);
        rv_destination_detail = (RecyclerView) $(R.id.rv_destination_detail);
        rl_title = (RelativeLayout) $(R.id.rl_title);
        tv_detail_title = (TextView) $(R.id.tv_detail_title);
        iv_detail_back = (ImageView) $(R.id.iv_detail_back);
        iv_detail_back.setOnClickListener(this);
        rv_destination_detail.setLayoutManager(new LinearLayoutManager(aty));
        adapter = new DestinationDetailAdapter2(aty);
        adapter.setOnItemMustGoListener(onItemMustGoListener);
        adapter.setOnItemMustGoAllListener(onItemMustGoAllListener);
        adapter.setOnItemStrategyAllListener(getOnItemStrategyAllListener);
        adapter.setOnItemLineRefferAllListener(onItemLineRefferAllListener);
        adapter.setOnItemLineRefferListener(onItemLineRefferListener);
        adapter.setOnItemStrategyListener(onItemStrategyListener);
        adapter.setOnItemPlayListener(onItemPlayListener);
        adapter.setOnItemMustListener(onItemMustListener);
        adapter.setOnItemHotListener(onItemHotListener);
        adapter.setOnItemTogetherIndexListener(onItemTogetherIndexListener);
        adapter.setOnItemBackListener(onItemBackListener);
        rv_destination_detail.setAdapter(adapter);
        // Read after the adapter is attached but before loadData, which sends it as the request
        // parameter.
        destinationId = getIntent().getStringExtra("destinationId");
        title = getIntent().getStringExtra("title");
        tv_detail_title.setText(title);
        loadData();
        rv_destination_detail.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 获取详情信息
     */
    public void loadData() {
        // The wait dialog is hidden on the error path and at the end of every response, including
        // a null body.
        showWaitDialog("加载中");
        Map<String, String> params = new HashMap<>();
        params.put("destinationId", destinationId);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                        .detail(params)
                        .map(new Func1<DestinationDetailModel, DestinationDetailModel>() {
                            @Override
                            public DestinationDetailModel call(DestinationDetailModel model) {
                                return model;
                            }
                        })
                , new CallBack<DestinationDetailModel>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideWaitDialog();
                    }

                    @Override
                    public void onResponse(DestinationDetailModel data) {
                        // Three outcomes: full data builds the page, a body without data shows its
                        // msg as a toast, and a null body shows nothing.
                        if (data != null && data.getData() != null) {
                            // A LinkedHashMap keeps the four keys in insertion order in the JSON
                            // text. The top-level keys and the inner keys strategy, mustGoScenic
                            // and line have to match what DestinationgDetailPackageModel declares.
                            // Otherwise Gson leaves that section null and loadViewData skips it.
                            Map maps = new LinkedHashMap();
                            Map<String, Object> realMap1 = new HashMap<>();
                            // The head item copies only background, id, name, labels and weather
                            // from the response.
                            DestinationHeadInfo bean = new DestinationHeadInfo();
                            bean.setBackground(data.getData().getBackground());
                            bean.setDestinationId(data.getData().getDestinationId());
                            bean.setDestinationName(data.getData().getDestinationName());
                            bean.setLables(data.getData().getLables());
                            bean.setWeather(data.getData().getWeather());
                            HashMap mapStrategyModel = new HashMap();
                            mapStrategyModel.put("strategy", data.getData().getStrategy());
                            HashMap mapMustGoScenicModel = new HashMap();
                            mapMustGoScenicModel.put("mustGoScenic", data.getData().getMustGoScenic());
                            HashMap mapLineModel = new HashMap();
                            mapLineModel.put("line", data.getData().getReProduct());
                            maps.put("headData", bean);
                            maps.put("strategyData", mapStrategyModel);
                            maps.put("mustGoScenicData", mapMustGoScenicModel);
                            maps.put("lineData", mapLineModel);

                            Log.d(TAG, "onResponse: "+maps);
                            // Round trip from the untyped map to the typed package model: fastjson
                            // writes the map as JSON text and Gson reads it back into nested bean
                            // classes.
                            String str = JSON.toJSONString(maps);
                            Log.d(TAG, "onResponse: "+str);
                            destinationgDetailPackageModel = new Gson().fromJson(str, DestinationgDetailPackageModel.class);
                            loadViewData();
                        } else if (data != null) {
                            ToastUtils.showShort(data.getMsg());
                        }
                        hideWaitDialog();
                    }
                }
        );
    }

    /**
     * 加载页面数据
     */
    private void loadViewData() {
        if (destinationgDetailPackageModel != null) {
            if (destinationgDetailPackageModel.getHeadData() != null) {
                destinationgDetailPackageModel.getHeadData().setBaseRecylerType(0);
                realData.add(destinationgDetailPackageModel.getHeadData());
            }
            if (destinationgDetailPackageModel.getStrategyData() != null) {
                destinationgDetailPackageModel.getStrategyData().setBaseRecylerType(1);
                realData.add(destinationgDetailPackageModel.getStrategyData());
            }
            if (destinationgDetailPackageModel.getMustGoScenicData() != null) {
                destinationgDetailPackageModel.getMustGoScenicData().setBaseRecylerType(2);
                realData.add(destinationgDetailPackageModel.getMustGoScenicData());
            }
            if (destinationgDetailPackageModel.getLineData() != null) {
                destinationgDetailPackageModel.getLineData().setBaseRecylerType(3);
                realData.add(destinationgDetailPackageModel.getLineData());
            }

            // The final order is whatever the comparator supplied by BaseRecyclerModel defines,
            // applied after all sections are added.
            Collections.sort(realData, new BaseRecyclerModel());
            adapter.addAllData(realData, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Calls the same goBack as the adapter's back listener, so both back controls behave
            // alike.
            case R.id.iv_detail_back:
                goBack();
                break;
        }
    }
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.i(TAG, "onScrolled: ----------->" + dy);
            // dy is negative when scrolling up, so the running total falls back toward zero as the
            // user returns to the top.
            mDistanceY += dy;
            // The fade span is the common_margin_210 dimension minus the title bar's height, and
            // the bar reaches full opacity once scrolled that far.
            gradientHeght = getResources().getDimensionPixelSize(R.dimen.common_margin_210) - rl_title.getHeight();
            Log.i(TAG, "onScrolled: mDistanceY===" + mDistanceY);
            Log.i(TAG, "onScrolled: gradientHeght===" + gradientHeght);
            // At or above the top, the bar is fully transparent, the title is hidden and the first
            // back icon is used.
            if (mDistanceY <= 0) {
                rl_title.setBackgroundColor(Color.argb(0, 255, 255, 255));
                tv_detail_title.setVisibility(View.GONE);
                iv_detail_back.setImageResource(R.mipmap.ic_details_return_bg);
            } else if (mDistanceY > 0 && mDistanceY < gradientHeght) {
                // 标题栏背景透明度随滑动距离渐变
                float scale = (float) mDistanceY / gradientHeght;
                // Example: with a fade span of 480 px and mDistanceY at 240, scale is 0.5 and
                // alpha 127.5, cast to 127, giving a half-opaque white bar.
                float alpha = (255 * scale);
                rl_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                tv_detail_title.setVisibility(View.VISIBLE);
                iv_detail_back.setImageResource(R.mipmap.ic_details_returnt_bg);
            } else {
                rl_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                tv_detail_title.setVisibility(View.VISIBLE);
                iv_detail_back.setImageResource(R.mipmap.ic_details_returnt_bg);
            }
        }
    };

}
