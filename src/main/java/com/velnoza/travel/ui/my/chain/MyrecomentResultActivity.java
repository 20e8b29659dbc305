/*
 * Shows the result screen for a recommendation submission and picks what it shows from the "type"
 * extra passed through instance. For type 0 it switches the layout to a failed-review state, and
 * its button reopens MyNewRecomentActivity in retry mode. For type 1 the same button opens
 * MainActivity. A phone link opens a confirm dialog that dials a fixed number. The toolbar left
 * icon and the system back key both start MainActivity instead of returning to the previous
 * screen.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.PhoneUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.widget.CustomDialogBuilder;

public class MyrecomentResultActivity extends BaseAct {

    private CustomDialogBuilder customDialogBuilder;
    private ImageView img_show;
    private TextView tv_show;
    private TextView tv_des;
    /**
     * Read once in init and read again on each button click; nothing else assigns it after init.
     */
    private int type;

    @Override
    protected int getContentLayout() {
        return R.layout.actiivty_recoment_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我的推荐");
        getToolBar().setBackgroundColor(getResources().getColor( R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // These two views come from loadingPageView rather than through $, so they must exist in
        // that view's hierarchy or the listener calls below fail.
        TextView show_back = loadingPageView.findViewById(R.id.show_back);
        TextView tv_phone = loadingPageView.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog();
            }
        });
        // A missing extra gives 0, so launching without instance lands on the failure state.
        type = getIntent().getIntExtra("type", 0);
        // Only type 0 looks up and rewrites the image and texts. For any other value the layout's
        // own content stays, and img_show, tv_show and tv_des remain null.
        if (type == 0) {
            img_show = $(R.id.img_show);
            tv_show = $(R.id.tv_show);
            tv_des = $(R.id.tv_des);
            img_show.setImageResource(R.mipmap.ic_refer_failure_bg);
            tv_show.setText("审核失败");
            tv_des.setText("您的资料存在问题\n" +
                    "请重新提交");
            //审核失败
            show_back.setText("重新提交");
        }
        show_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 1 leads home; 0 and any other value, such as 2, fall to the retry path.
                if (type == 1) {
                    Intent intent = new Intent(MyrecomentResultActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    MyNewRecomentActivity.instance(MyrecomentResultActivity.this,MyNewRecomentActivity.RetryFillBill);
                }

            }
        });
    }

    private void tipDialog() {
        // The builder goes into a field so the two button listeners can dismiss it. Each tap on
        // tv_phone builds a new one and overwrites the field.
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withMessage("4000000000")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialogBuilder.dismiss();

                    }
                })
                .withComfirmText("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The order is dismiss the dialog, call goBack, then place the call.
                        customDialogBuilder.dismiss();
                        goBack();
                        PhoneUtils.callLocalPhone("4000000000", aty);

                    }
                });
        customDialogBuilder.show();
    }

    /**
     * Only the toolbar left id is handled. Unlike onBackPressed, it starts MainActivity without
     * finishing this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_custom_toolbar_left:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The one launch path shown here; init treats type 0 as failure and 1 as the route home.
     */
    public static void instance(Context context, int type) {
        Intent intent = new Intent(context, MyrecomentResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Finishing after starting MainActivity removes this screen from the back stack, so the
     * default back behaviour never runs.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
