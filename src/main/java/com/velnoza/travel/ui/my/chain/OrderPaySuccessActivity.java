/*
 * Shows the result screen after a payment, with one control leading home and one to the order
 * list. init routes both controls to onClick, which branches on view id, and other screens open it
 * through the static instance method.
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

public class OrderPaySuccessActivity extends BaseAct {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("支付结果");
        $(R.id.show_back).setOnClickListener(this);
        $(R.id.iv_custom_toolbar_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.show_back) {
            //关闭掉所有的Activity
            ActivityManager.getAppManager().finishAllActivity();
            showActivity(aty, MainActivity.class);
        }
        //点击返回
        else if (view.getId() == R.id.iv_custom_toolbar_left) {
            // The order list is launched first, then goBack leaves this result screen.
            showActivity(aty, MyOrderListActivity.class);
            goBack();
        }
    }

    public static void instance(Context content) {
        // No extras are attached, because the screen reads nothing from its intent.
        Intent intent = new Intent(content, OrderPaySuccessActivity.class);
        content.startActivity(intent);
    }

}
