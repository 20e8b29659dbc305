/*
 * Splash screen that hides the status and navigation bars, waits two seconds, then opens either
 * the guide or the main screen depending on a stored first-open flag.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.SPCache;

public class WelcomeActivity extends BaseAct {

    private static final String TAG = "WelcomeActivity";
    private boolean isFirstOpen;

    /**
     * The bars are hidden here, before the base class's value is returned, so the splash is full
     * screen from the start.
     */
    @Override
    protected int getView() {
        //隐藏状态栏
        ImmersionBar.with(this)
                .fullScreen(true)      //隐藏状态栏
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏导航栏
                .init();
        return super.getView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

           hideOrShowAppbar(true);

        initOps();
    }



    /**
     * 初始化业务（读取本地存储等）
     */
    protected void initOps() {
        // The flag is read once at startup. A missing FIRST_OPEN key counts as a first launch and
        // leads to the guide.
        isFirstOpen = SPCache.getBoolean("FIRST_OPEN", true);


        // 延迟2s后跳转
        findViewById(R.id.rl_welocom).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isFirstOpen) {
                    startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                } else {
                    // 跳转到主页
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }
                // Runs after either target activity has been started, whichever branch was taken.
                goBack();
            }
        }, 2000);
    }


}
