/*
 * DialogFragment base that inflates the subclass layout, lets it find views and load data, and
 * restyles the window on start into a full-width white sheet at the bottom of the screen.
 */
package com.velnoza.travel.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的对话框基类：子类给出布局、在 initView/initData 里取控件和数据。
 */
public abstract class BaseDialog extends DialogFragment {
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be chosen before the dialog is created.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentId(), container, false);
        initView();
        // initView runs before initData, so data loading can use the views; findView works only
        // after the inflate above.
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when getDialog() has been created and its window exists.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected abstract int setContentId();

    protected abstract void initView();

    protected abstract void initData();
}
