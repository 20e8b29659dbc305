/*
 * Shows an amount and title handed in by the caller, and links to income and expense details,
 * withdrawal, and withdrawal records. No request is made here: the loading page is switched to
 * success at once, and the title extra chooses the labels. The money extra is both displayed and
 * passed on unchanged to WithdrawActivity.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;

/**
 * 余额与现金账号
 */

public class MoneyActivity extends BaseAct{
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tx_detial)
    TextView tvTxDetial;
    @BindView(R.id.tv_sr_detail)
    TextView tvSrDetail;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private String money;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_balance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // This screen loads nothing over the network, so the page is forced into its success state
        // and the content shows immediately.
        loadingPageView.state=Constants.ResponseStatus.STATE_SUCCESS;loadingPageView.showPage();

        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        money = getIntent().getStringExtra("money");
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
            // For the "余额" title the first link is relabelled and the income/expense link is
            // hidden; other titles keep the layout unchanged.
            if(title.equals("余额")){
                tvTxDetial.setText("交易明细");
                tvSrDetail.setVisibility(View.GONE);
            }
            if(title.equals("现金账号")){}
        }
        // An empty or missing extra leaves tvMoney untouched.
        if(!TextUtils.isEmpty(money)){
            tvMoney.setText(money);
        }
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
    }

    /**
     * The title extra selects the labels applied in init; cash travels as the "money" extra and is
     * displayed exactly as given.
     */
    public static void instance(Context context,String title,String cash){
        Intent intent = new Intent(context,MoneyActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("money",cash);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_sr_detail, R.id.tv_sure, R.id.tv_tx_detial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sr_detail:
                showActivity(aty,IncomeExpensesActivity.class);
                break;
            case R.id.tv_sure:
                // Withdrawal receives the same string that was displayed.
                WithdrawActivity.instance(aty,money);
                break;
            case R.id.tv_tx_detial:
                showActivity(aty,CarryRecordActivity.class);
                break;
            default:
                break;
        }
    }
}
