/*
 * Shows a titled detail page whose body is HTML passed in the launching intent. init reads the
 * "title" and "content" extras and falls back to an empty title when none is given. It renders
 * content through Html.fromHtml, choosing the overload that takes a mode flag on API 24 and up and
 * the older single-argument form below that.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

public class CaptureDetailActivity extends BaseAct {
    private TextView tv_detail_des;
    private String title;
    private String content;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_capture_detail;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        setTitle((TextUtils.isEmpty(title)) ? "" : title);
        tv_detail_des = (TextView) $(R.id.tv_detail_des);
        if (Build.VERSION.SDK_INT >= 24) {
            //24后使用方法
            tv_detail_des.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            //24前使用方法
            tv_detail_des.setText(Html.fromHtml(content));
        }

    }
}
