/*
 * Result page shown after a custom trip request is submitted. It shows failure when the "type"
 * extra is 0 or absent, and otherwise keeps the layout's own content. Each exit it offers leads to
 * another screen: back to the main screen, to a new custom request form, or to a phone call
 * confirmed in a dialog. The system back key and the toolbar's left icon also open the main screen
 * instead of only leaving this page.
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
import com.velnoza.travel.ui.home.chain.PrivateCustomActivity2;
import com.velnoza.travel.widget.CustomDialogBuilder;

public class CunstomResultActivity extends BaseAct {

    /**
     * 0 means failure and 1 means success; the value is read from the launch extra in init.
     */
    private int type;//0 失败 1成功
    private TextView tv_phone;
    private ImageView img_show;
    private TextView tv_show;
    private TextView tv_des;
    private CustomDialogBuilder customDialogBuilder;

    @Override
    protected int getContentLayout() {
        return R.layout.actiivty_custom_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("提交结果");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        // These views are looked up in the base class's loadingPageView, not found through the
        // activity itself.
        TextView show_back = loadingPageView.findViewById(R.id.show_back);
        TextView continue_cuntom = loadingPageView.findViewById(R.id.continue_cuntom);
        TextView tv_phone = loadingPageView.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog();
            }
        });
        type = getIntent().getIntExtra("type", 0);
        // Only the failure case rewrites the icon, the texts and the continue button label; any
        // other value leaves the layout's content in place.
        if (type == 0) {


            img_show = $(R.id.img_show);
            tv_show = $(R.id.tv_show);
            tv_des = $(R.id.tv_des);

            img_show.setImageResource(R.mipmap.ic_refer_failure_bg);
            tv_show.setText("提交失败");
            tv_des.setText("您的资料存在问题\n请重新提交");
            continue_cuntom.setText("重新定制");
        }
        // Opens the main screen and then leaves this page.
        show_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CunstomResultActivity.this, MainActivity.class);
                startActivity(intent);
                goBack();
            }
        });
        continue_cuntom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fresh custom request form, whose button is labelled 重新定制 (customize
                // again) on failure, and leaves this page.
                showActivity(aty, PrivateCustomActivity2.class);
                goBack();
            }
        });


    }

    /**
     * 打开对话框
     */
    private void tipDialog() {


        // The dialog closes only through its buttons, not by a touch outside. Confirming dismisses
        // it, leaves this page and then dials the same number shown as the message.
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withMessage("4001234567")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                    }
                }).withComfirmText("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                        goBack();
                        PhoneUtils.callLocalPhone("4001234567", aty);
                    }
                });

        customDialogBuilder.show();


    }

    /**
     * This override does not call super, so only the left toolbar icon is handled here. It opens
     * the main screen without finishing this page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回首页
            case R.id.iv_custom_toolbar_left:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the page with 0 for failure or 1 for success.
     */
    public static void instance(Context context, int type) {
        Intent intent = new Intent(context, CunstomResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Back opens the main screen and finishes this page, instead of returning to whatever screen
     * is beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
