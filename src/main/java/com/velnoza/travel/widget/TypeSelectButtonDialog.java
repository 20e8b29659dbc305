/*
 * Bottom sheet with one button per string in the given list plus a cancel button that only
 * dismisses. Option buttons carry their text as tag and have no listener until setOnClickListener
 * attaches one shared listener to all of them. That listener reads the tag to tell options apart
 * and must dismiss the dialog itself.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项框：每个选项一个按钮，按钮的 tag 是它的文字；点击由调用方处理（并自行关闭）。
 */
public class TypeSelectButtonDialog extends Dialog {

    /**
     * Keeps the option buttons in list order so a listener can be attached after construction.
     */
    private final List<TextView> buttons = new ArrayList<>();

    public TypeSelectButtonDialog(Context context, ArrayList<String> types) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.widgets1_dialog_type_select, null);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llTypes = root.findViewById(R.id.widgets1_ll_types);
        for (String type : types) {
            TextView button = (TextView) inflater.inflate(R.layout.widgets1_item_type_select, llTypes, false);
            button.setText(type);
            // Duplicate strings give buttons with equal tags, which a listener reading the tag
            // cannot tell apart.
            button.setTag(type);
            llTypes.addView(button);
            buttons.add(button);
        }
        root.findViewById(R.id.widgets1_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Calling this again replaces the listener on every option button; the cancel button keeps
        // its own.
        for (TextView button : buttons) {
            button.setOnClickListener(listener);
        }
    }
}
