/*
 * Decides on entry which distributor screen the user should see and, for an approved user, fills
 * in and maintains the summary. init registers the clicks and starts judgeAuditStatus. A status of
 * "2" leads to info, which fills the text views, while any other outcome opens another screen and
 * finishes this one. The renew and change-recommender buttons both go through request, which shows
 * the server message and calls info again on success so the shown counts and dates are refreshed.
 * Every call carries the login token built by tokenMap.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.fragment.RecomentFragment;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.ShopModels;

import java.util.HashMap;

import rx.Observable;

/**
 * 我的推荐（分销中心）：先查申请审核状态，1 审核中、3 审核失败转到结果页，未申请转到升级介绍；
 * 2 审核通过显示推荐码、有效期、推荐的会员与分销商、我的推荐人，可续费、修改推荐人
 */
public class MyRecomentActivity2 extends BaseAct {
    /**
     * Found in init with $(). Their texts are written only by info after a successful response.
     */
    private TextView tvCode;
    private TextView tvDate;
    private TextView tvMember;
    private TextView tvShop;
    private TextView tvRecommender;
    private EditText etRecomCode;

    public static void instance(Context context) {
        context.startActivity(new Intent(context, MyRecomentActivity2.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_recoment2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("我的推荐");
        tvCode = $(R.id.tv_recommend_code);
        tvDate = $(R.id.tv_effective_date);
        tvMember = $(R.id.tv_member);
        tvShop = $(R.id.tv_shop);
        tvRecommender = $(R.id.tv_recommender);
        etRecomCode = $(R.id.et_recom_code);
        tvMember.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        $(R.id.tv_renew).setOnClickListener(this);
        $(R.id.tv_update_recommend).setOnClickListener(this);
        // Adds the fragment only on a fresh start. After recreation the FragmentManager restores
        // it, and adding it again would put a second copy into fl_recoment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_recoment, new RecomentFragment()).commit();
        }
        setState(Constants.ResponseStatus.STATE_LOADING);
        judgeAuditStatus();
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; only the four ids below are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_member:
                MemberListActivity.instance(this);
                break;
            case R.id.tv_shop:
                MemberShopListActivity.instance(this);
                break;
            case R.id.tv_renew:
                request(InsuranceApiFactory.getmHomeApi().renew(tokenMap()));
                break;
            case R.id.tv_update_recommend:
                // An empty code is rejected locally, so updateRecommend is never sent without
                // recomCode.
                if (TextUtils.isEmpty(getInputStr(etRecomCode))) {
                    ToastUtils.showShort("请输入推荐人的推荐码");
                    return;
                }
                // A fresh map is built for each request, so the token is reread each time and
                // recomCode does not carry over into later calls.
                HashMap<String, String> map = tokenMap();
                map.put("recomCode", getInputStr(etRecomCode));
                request(InsuranceApiFactory.getmHomeApi().updateRecommend(map));
                break;
        }
    }

    /**
     * Builds the parameter common to every request here. When no token is cached, an empty string
     * is sent rather than the key being left out.
     */
    private HashMap<String, String> tokenMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        return map;
    }

    public void judgeAuditStatus() {
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().judgeAuditStatus(tokenMap()), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The status string counts only when the server reports code 1; any other code is
                // handled like no application and opens MyNoRecomentActivity. Example: code 1 with
                // data "3" opens MyrecomentResultActivity with 0, while code 0 with any data opens
                // the introduction page.
                String status = data.getCode() == 1 ? data.getData() : null;
                if ("2".equals(status)) {
                    info();
                    return;
                }
                if ("1".equals(status)) {
                    MyrecomentResultActivity.instance(aty, 1);
                } else if ("3".equals(status)) {
                    MyrecomentResultActivity.instance(aty, 0);
                } else {
                    showActivity(aty, MyNoRecomentActivity.class);
                }
                // Finishing after any redirect means Back from the next page does not return to
                // this unfilled screen.
                finish();
            }
        });
    }

    public void info() {
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().info(tokenMap()), new CallBack<ShopModels>() {
            @Override
            public void onResponse(ShopModels data) {
                // A failed or empty response leaves the previous texts in place and only shows the
                // message. String concatenation turns a null message into the text "null".
                if (data.getCode() != 1 || data.getData() == null) {
                    ToastUtils.showShort("" + data.getMsg());
                    return;
                }
                ShopModels.DataBean bean = data.getData();
                tvCode.setText("我的推荐码：" + bean.getRecommendCode());
                tvDate.setText("有效期至：" + bean.getEffectiveDate());
                tvMember.setText("我推荐的会员（" + bean.getMemberCount() + "）");
                tvShop.setText("我推荐的分销商（" + bean.getDistributorCount() + "）");
                // With an empty recommender name the line shows 无; otherwise the name and phone
                // are joined by one space.
                tvRecommender.setText("我的推荐人：" + (TextUtils.isEmpty(bean.getRecommendName()) ? "无" : bean.getRecommendName() + " " + bean.getRecommendPhone()));
            }
        });
    }

    /**
     * 续费、修改推荐人：提示服务器的结果，成功后刷新信息
     */
    private void request(Observable<ComModel> observable) {
        // The message is shown whatever the outcome, and only code 1 starts info as a second
        // request to reload the summary.
        HttpUtils.invoke(this, this, observable, new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                ToastUtils.showShort("" + data.getMsg());
                if (data.getCode() == 1) {
                    info();
                }
            }
        });
    }
}
