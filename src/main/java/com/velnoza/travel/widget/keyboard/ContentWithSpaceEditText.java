/*
 * An EditText whose watcher rewrites the text after each edit into groups of four characters
 * separated by spaces and moves the cursor to match. A flag stops the rewrite from reformatting
 * itself again.
 */
package com.velnoza.travel.widget.keyboard;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 输入时每 4 个字符插入一个空格（如 6222 0212 3456 7890），取值时调用方自行去掉空格。
 */
public class ContentWithSpaceEditText extends AppCompatEditText {
    private boolean formatting;

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires afterTextChanged again, and this flag ends that nested
                // call.
                if (formatting) return;
                String raw = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    if (i > 0 && i % 4 == 0) sb.append(' ');
                    sb.append(raw.charAt(i));
                }
                // Text that is already formatted is left alone, which also ends the cycle.
                if (sb.toString().equals(s.toString())) return;
                // 光标保持在原来那么多个非空格字符之后
                int end = getSelectionEnd();
                int chars = s.subSequence(0, Math.max(0, end)).toString().replace(" ", "").length();
                // Puts back the spaces that fall before the cursor. For 5 characters, 5+(4/4)=6
                // gives "1234 5|". For 4, it gives 4, before the space.
                int cursor = chars + (chars > 0 ? (chars - 1) / 4 : 0);
                formatting = true;
                s.replace(0, s.length(), sb);
                formatting = false;
                // Clamped in case the cursor lands past the end of the new text.
                setSelection(Math.min(cursor, s.length()));
            }
        });
    }
}
