/*
 * Shows a failed-payment result with two exits. Back clears the whole activity stack through
 * ActivityManager and starts MainActivity, while repay and the toolbar's left icon open
 * MyOrderListActivity and close this page.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.manager.ActivityManager;
import com.velnoza.travel.ui.home.chain.MainActivity;

public class OrderPayFailActivity extends BaseAct {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_pay_fail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("支付结果");
        $(R.id.show_back).setOnClickListener(this);
        $(R.id.tv_repay).setOnClickListener(this);
    }

    public static void instance(Context content) {
        Intent intent = new Intent(content, OrderPayFailActivity.class);
        content.startActivity(intent);
    }

    /**
     * The toolbar's left icon does what repay does rather than a plain back, so leaving that way
     * always lands on the order list.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.show_back) {
            ActivityManager.getAppManager().finishAllActivity();
            showActivity(aty, MainActivity.class);
        } else if (view.getId() == R.id.tv_repay) {
            showActivity(aty, MyOrderListActivity.class);
            goBack();
        } else if (view.getId() == R.id.iv_custom_toolbar_left) {
            showActivity(aty, MyOrderListActivity.class);
            goBack();
        }
    }


}
