/*
 * A dialog that configures itself through chained calls: the constructor inflates the layout
 * without a title bar and looks up the message, cancel and confirm views, and each setter changes
 * the dialog and returns it. The cancel button starts hidden and only appears once withCancelText
 * is called.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnoza.travel.R;

/**
 * 版本更新弹框：提示语、更新说明（自定义内容）、“以后再说”与“立即更新”。
 * 强制更新时不能用返回键关闭。
 */
public class UpdateVersionDialogBuilder extends Dialog {
    /**
     * Found once in the constructor, after setContentView; looking them up before the layout is
     * set would return null.
     */
    private final TextView tvMessage, tvCancel, tvConfirm;

    public UpdateVersionDialogBuilder(Context context) {
        super(context);
        // Android requires window features to be requested before content is added, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widgets2_dialog_update_version);
        tvMessage = findViewById(R.id.tv_message);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        // 没有设置“以后再说”时只显示更新按钮
        tvCancel.setVisibility(View.GONE);
    }

    public UpdateVersionDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public UpdateVersionDialogBuilder MandatoryUpdate(boolean mandatory) {
        // Passing true makes the dialog not cancelable, so the back key no longer dismisses it.
        setCancelable(!mandatory);
        return this;
    }

    public UpdateVersionDialogBuilder withCustomContentView(View view) {
        FrameLayout content = findViewById(R.id.fl_content);
        // Clearing first means a second call replaces the content instead of stacking two views.
        content.removeAllViews();
        content.addView(view);
        return this;
    }

    public UpdateVersionDialogBuilder withMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public UpdateVersionDialogBuilder withCancelText(String text, View.OnClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(text);
        // The listener is attached as given and the dialog is not dismissed for it, so the
        // caller's listener must dismiss the dialog when needed.
        tvCancel.setOnClickListener(listener);
        return this;
    }

    public UpdateVersionDialogBuilder withComfirmText(String text, View.OnClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setOnClickListener(listener);
        return this;
    }
}
