/*
 * Builds a full-width dialog pinned to the bottom of the screen from values collected by a
 * Builder: an optional title, an optional custom content view and cancel/confirm labels.
 * Builder.show() constructs the dialog and shows it in one step, and it is the only way to reach
 * the private constructor. Cancel only dismisses; confirm runs the onPositive callback, if one is
 * set, and then dismisses.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnoza.travel.R;

/**
 * 底部弹出框：标题、自定义内容和取消/确定按钮；标题或按钮名为空时不显示该部分。
 * 取消关闭对话框，确定先回调再关闭。
 */
public class BottomDialog extends Dialog {

    public interface ButtonCallback {
        void onClick(@NonNull BottomDialog dialog);
    }

    private BottomDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(builder.context).inflate(R.layout.widgets1_dialog_bottom, null);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = root.findViewById(R.id.widgets1_tv_title);
        TextView tvNegative = root.findViewById(R.id.widgets1_tv_cancel);
        TextView tvPositive = root.findViewById(R.id.widgets1_tv_confirm);
        showText(tvTitle, builder.title);
        showText(tvNegative, builder.negativeName);
        showText(tvPositive, builder.positiveName);
        // The bar holding the title and both buttons is removed only when all three texts are
        // empty. If any one of them is set, the bar stays and the empty ones are merely invisible
        // but keep their space.
        if (TextUtils.isEmpty(builder.title) && TextUtils.isEmpty(builder.negativeName) && TextUtils.isEmpty(builder.positiveName)) {
            root.findViewById(R.id.widgets1_ll_bar).setVisibility(View.GONE);
        }
        if (builder.customView != null) {
            // A view can have only one parent, so the custom view is detached from any previous
            // parent (for example a dialog shown earlier) before it is added; addView would
            // otherwise throw.
            if (builder.customView.getParent() != null) {
                ((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
            }
            ((FrameLayout) root.findViewById(R.id.widgets1_fl_custom)).addView(builder.customView);
        }
        final ButtonCallback onPositive = builder.onPositive;
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPositive != null) {
                    onPositive.onClick(BottomDialog.this);
                }
                // Dismiss runs after the callback, so the callback still sees the dialog open with
                // its custom view attached.
                dismiss();
            }
        });
    }

    private static void showText(TextView tv, String text) {
        tv.setText(text);
        // INVISIBLE rather than GONE keeps the view's space, so a missing title still leaves the
        // button layout where it was.
        tv.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveName;
        private String negativeName;
        private View customView;
        private ButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setPositiveName(String positiveName) {
            this.positiveName = positiveName;
            return this;
        }

        public Builder setNegativeName(String negativeName) {
            this.negativeName = negativeName;
            return this;
        }

        public Builder onPositive(ButtonCallback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        /**
         * Returns the dialog already shown, so the caller can dismiss it later; each call creates
         * a new dialog.
         */
        public BottomDialog show() {
            BottomDialog dialog = new BottomDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
