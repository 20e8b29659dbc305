/*
 * Shows a dialog with one text field for a caption. On confirm it trims the input; an empty result
 * gets a toast and the dialog stays open, otherwise the text goes to the Addcontent callback and
 * the dialog closes. Cancel just closes without calling back.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.ToastUtils;

/**
 * 为行程详情的图片格填写文字说明。
 */
public class AddImgContentDialog extends Dialog implements View.OnClickListener {
    private final Addcontent addcontent;
    private EditText etContent;

    public AddImgContentDialog(Context context, Addcontent addcontent) {
        super(context);
        this.addcontent = addcontent;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widgets2_dialog_img_content);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String text = etContent.getText().toString().trim();
            // Whitespace-only input trims to empty and is rejected here, so the callback never
            // receives a blank string.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入内容");
                return;
            }
            addcontent.addcontent(text);
        }
        dismiss();
    }

    public interface Addcontent {
        void addcontent(String context);
    }
}
