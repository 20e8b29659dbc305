/*
 * Shows the waiting page after an order is confirmed, filling in the order name, start time and
 * count from the intent extras. The back link opens the order list and closes this page. Tapping
 * the phone text asks for confirmation, and if the user confirms it closes this page and dials the
 * number shown.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.PhoneUtils;
import com.velnoza.travel.widget.CustomDialogBuilder;

/**
 * desc   : 确认好订单，等待结果页面
 */
public class MyOrderStateWaitActivity extends BaseAct {

    private TextView tv_order_name,tv_start_time,tv_totalnum,tv_phone;
    private ImageView img_show;
    private String name,time,num;
    private CustomDialogBuilder customDialogBuilder;
    @Override
    protected int getContentLayout() {
        return R.layout.actiivty_order_state_wait;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("订单支付");
        // Any of these extras may be absent; TextView shows null as empty text.
        name = getIntent().getStringExtra("name");
        time = getIntent().getStringExtra("time");
        num = getIntent().getStringExtra("num");
        // Views are looked up under loadingPageView, the inherited page container, rather than
        // through the activity's own findViewById.
        TextView show_back=loadingPageView.findViewById(R.id.show_back);
        tv_order_name=loadingPageView.findViewById(R.id.tv_order_name);
        tv_start_time=loadingPageView.findViewById(R.id.tv_start_time);
        tv_totalnum=loadingPageView.findViewById(R.id.tv_totalnum);
        tv_phone=loadingPageView.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog();
            }
        });
        tv_order_name.setText(name);
        tv_start_time.setText(time);
        tv_totalnum.setText(num);
        show_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list is started before this page closes, so the list takes its place.
                showActivity(aty,MyOrderListActivity.class);
                goBack();
            }
        });
    }

    /**
     * A new dialog is built on each tap, and the field holds the latest one so its buttons can
     * dismiss it.
     */
    private void tipDialog() {
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withMessage("4000000000")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                    }
                })
                .withComfirmText("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the page finishes so it is not left
                        // attached to a closing window, and then the same number shown in the
                        // message is dialed.
                        customDialogBuilder.dismiss();
                        goBack();
                        PhoneUtils.callLocalPhone("4000000000",aty);
                    }
                });
        customDialogBuilder.show();
    }
}
