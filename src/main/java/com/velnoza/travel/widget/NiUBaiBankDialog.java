/*
 * Centered confirmation dialog with a title, a message and left/right buttons, filled in through
 * setters after construction. Button clicks run only the caller's listener, so that listener must
 * dismiss the dialog if it should close.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velnoza.travel.R;

/**
 * 居中确认框：标题、内容、左右两个按钮；标题和左按钮未设置时不显示。按钮的监听一般自己关闭对话框。
 */
public class NiUBaiBankDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;

    public NiUBaiBankDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.widgets1_dialog_niubai_bank, null);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvTitle = root.findViewById(R.id.widgets1_tv_title);
        tvContent = root.findViewById(R.id.widgets1_tv_message);
        tvLeft = root.findViewById(R.id.widgets1_tv_cancel);
        tvRight = root.findViewById(R.id.widgets1_tv_confirm);
    }

    /**
     * Overrides Dialog.setTitle so the title goes to the layout's own title view, since the
     * framework title is removed by FEATURE_NO_TITLE; null or empty text hides that view.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitles(String title) {
        setTitle(title);
    }

    public void setContennt(String content) {
        tvContent.setText(content);
    }

    public void setleftOnClick(String text, View.OnClickListener listener) {
        tvLeft.setText(text);
        tvLeft.setOnClickListener(listener);
        // Only the left button is made visible here; setrightOnClick changes only text and
        // listener, so the right button's visibility comes from the layout.
        tvLeft.setVisibility(View.VISIBLE);
    }

    public void setrightOnClick(String text, View.OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
    }
}
