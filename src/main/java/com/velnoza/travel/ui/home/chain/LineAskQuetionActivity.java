/*
 * Reuses the scenic-spot question screen for a product line. init lets the parent set up the
 * views, then reads the product code and title from the SpotAskModel in the intent. addAsk is
 * overridden so the question goes to the line-question endpoint.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.model.SpotAskModel;
import com.velnoza.travel.ui.my.model.ComModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 线路提问：线路详情页（Html5Activity）的 pdtLineAskQuetion 带来 json（SpotAskModel）和 type="line"。
 * 界面与景点提问相同，问题连同线路的产品编号提交，成功后发出 "update" 让详情页刷新
 */
public class LineAskQuetionActivity extends ScenicSpotAskQuetionActivity {
    private String productCode;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The parent's init must run first so that mDestinationTv is ready before the title is
        // written into it.
        super.init(savedInstanceState);
        SpotAskModel spotAskModel = new Gson().fromJson(getIntent().getStringExtra("json"), SpotAskModel.class);
        productCode = spotAskModel.getProductCode();
        // An empty title leaves whatever text the parent put there.
        if (!TextUtils.isEmpty(spotAskModel.getTitle())) {
            mDestinationTv.setText(spotAskModel.getTitle());
        }
    }

    @Override
    public void addAsk() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SPCache.getString("token", ""));
        paramsMap.put("question", getInputStr(mDestinationEt));
        paramsMap.put("productCode", productCode);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addLineQuestion(paramsMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // Success posts "update" and closes without a toast. On failure the server message
                // is shown and the screen stays open, so the question can be sent again.
                if (data.getCode() == 1) {
                    EventBus.getDefault().post("update");
                    goBack();
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }
}
