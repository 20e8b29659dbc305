/*
 * Shows the activity_com_pay_fail layout titled "支付结果" (payment result) with a back toolbar, and
 * its tv_back view also calls goBack.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

public class ComPayFailActivity extends BaseAct {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_com_pay_fail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("支付结果");
        setHasBack();
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

    }
}
