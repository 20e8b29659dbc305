/*
 * A dialog configured by chained with* calls, each of which fills in one part (title, message,
 * custom view, cancel or confirm button) and makes it visible. The calls can come in any order and
 * each returns the same dialog. Showing it is left to the caller through show().
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnoza.travel.R;

/**
 * 通用提示框：标题、内容（或自定义视图）、取消/确定按钮，未设置的部分不显示。
 */
public class CustomDialogBuilder extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private FrameLayout flCustom;
    private TextView tvCancel;
    private TextView tvConfirm;

    public CustomDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.widgets1_dialog_custom, null);
        setContentView(root);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvTitle = root.findViewById(R.id.widgets1_tv_title);
        tvMessage = root.findViewById(R.id.widgets1_tv_message);
        flCustom = root.findViewById(R.id.widgets1_fl_custom);
        tvCancel = root.findViewById(R.id.widgets1_tv_cancel);
        tvConfirm = root.findViewById(R.id.widgets1_tv_confirm);
    }

    /**
     * 每次返回新的对话框，不持有旧页面的引用。
     */
    public static CustomDialogBuilder getInstance(Context context) {
        return new CustomDialogBuilder(context);
    }

    public CustomDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CustomDialogBuilder withTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialogBuilder withMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialogBuilder withCustomContentView(View view) {
        // The view is detached from any current parent because a view can be added to only one
        // parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Existing children are removed first, so calling this twice replaces the content instead
        // of stacking two views.
        flCustom.removeAllViews();
        flCustom.addView(view);
        flCustom.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog by itself; it must
     * call dismiss() if the dialog should close.
     */
    public CustomDialogBuilder withCancelText(String text, View.OnClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setOnClickListener(listener);
        tvCancel.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialogBuilder withComfirmText(String text, View.OnClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setOnClickListener(listener);
        tvConfirm.setVisibility(View.VISIBLE);
        return this;
    }
}
