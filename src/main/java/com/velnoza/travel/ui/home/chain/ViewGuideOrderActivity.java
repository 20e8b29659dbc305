/*
 * Shows an order detail screen with a white, light-mode toolbar and a fixed total amount. The
 * leading label of that amount is drawn smaller and in its own color. The static instance helper
 * starts the screen from any Context, and init does all view setup.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;

public class ViewGuideOrderActivity extends BaseAct{
    private TextView moneyTextView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_viewguide_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("订单详情");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        moneyTextView = (TextView) loadingPageView.findViewById(R.id.tv_money);
        String money = "总额  ￥29999";
        SpannableStringBuilder moneyStr = new SpannableStringBuilder(money);
        // The color and size spans cover only the first two characters, the 总额 label, so the
        // amount keeps the view's own style.
        moneyStr.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0xee, 0xf2, 0xeb)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label size is two thirds of the view's current text size in pixels, truncated to an
        // int. For example, 48px text gives a 32px label.
        moneyStr.setSpan(new AbsoluteSizeSpan((int) (2 * moneyTextView.getTextSize() / 3)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyTextView.setText(moneyStr);
    }

    /**
     * Starts the screen with no extras, so a caller needs nothing but a Context.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, ViewGuideOrderActivity.class);
        context.startActivity(intent);
    }
}
