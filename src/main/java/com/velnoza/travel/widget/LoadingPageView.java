/*
 * Frame layout that stacks a page's inflated content under a full-size text view and shows one of
 * the two according to the public state field. Callers set state and then call showPage();
 * changing state alone does not update the display.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnoza.travel.base.Constants;

/**
 * 页面内容外层：按 state 显示内容（未知/成功）、加载中、加载失败或暂无数据
 */
public class LoadingPageView extends FrameLayout {

    public int state = Constants.ResponseStatus.STATE_UNKNOWN;
    private final View contentView;
    private final TextView stateView;

    public LoadingPageView(Context context, int layoutId) {
        super(context);
        // Inflated with attachToRoot false and then added explicitly, so it becomes the first
        // child, beneath the state text added next.
        contentView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(contentView);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showPage();
    }

    public void showPage() {
        boolean content = state == Constants.ResponseStatus.STATE_UNKNOWN
                || state == Constants.ResponseStatus.STATE_SUCCESS;
        contentView.setVisibility(content ? VISIBLE : GONE);
        stateView.setVisibility(content ? GONE : VISIBLE);
        // Any state other than the five handled here hides the content and keeps whatever text the
        // state view last had.
        if (state == Constants.ResponseStatus.STATE_LOADING) {
            stateView.setText("加载中...");
        } else if (state == Constants.ResponseStatus.STATE_ERROR) {
            stateView.setText("网络异常，请稍后重试");
        } else if (state == Constants.ResponseStatus.STATE_EMPTY) {
            stateView.setText("暂无数据");
        }
    }
}
