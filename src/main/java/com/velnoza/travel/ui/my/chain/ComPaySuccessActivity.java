/*
 * Result screen shown after a payment: it sets the title and the back control, and the layout's
 * show_back view also goes back.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

public class ComPaySuccessActivity extends BaseAct {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_com_pay_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("支付结果");
        setHasBack();
        findViewById(R.id.show_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

}
