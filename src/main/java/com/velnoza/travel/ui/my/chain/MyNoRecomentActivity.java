/*
 * Static page with a single action: tapping tv_levelup starts MyNewRecomentActivity, and this
 * screen is not finished, so it stays on the back stack.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

/**
 * 还不是分销商：分销商权益介绍，"立即升级"进入资料填写
 */
public class MyNoRecomentActivity extends BaseAct {
    @BindView(R.id.tv_levelup)
    TextView tvLevelup;
    @BindView(R.id.iv_recommend)
    ImageView iv_recommend;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_no_recoment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must run first, because it is what attaches onViewClicked to tv_levelup.
        ButterKnife.bind(this);
        setHasBack();
        setTitle("我的推荐");
    }

    @OnClick(R.id.tv_levelup)
    public void onViewClicked() {
        MyNewRecomentActivity.instance(this);
    }
}
