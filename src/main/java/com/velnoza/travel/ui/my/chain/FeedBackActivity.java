/*
 * Feedback and help entry page whose one wired row, rl_feedback, opens the feedback form.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

/**
 * 反馈与帮助：进入意见反馈
 */
public class FeedBackActivity extends BaseAct {

    public static void instance(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("反馈与帮助");
        // The activity itself is the listener, and onClick below routes by view id.
        $(R.id.rl_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click before this page checks for rl_feedback.
        super.onClick(v);
        if (v.getId() == R.id.rl_feedback) {
            FeedBackDetailActivity.instance(this);
        }
    }
}
