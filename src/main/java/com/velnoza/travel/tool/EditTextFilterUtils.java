/*
 * Stops emoji and related characters from being typed or pasted into an EditText by appending an
 * InputFilter after whatever filters the field already has.
 */
package com.velnoza.travel.tool;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 输入框过滤：禁止输入表情符号
 */
public class EditTextFilterUtils {
    private static EditTextFilterUtils instance;

    public static EditTextFilterUtils getInstance() {
        if (instance == null) {
            instance = new EditTextFilterUtils();
        }
        return instance;
    }

    private static boolean isEmoji(char c) {
        // Both halves of a surrogate pair count, so every character outside the basic plane is
        // rejected, along with the 0x2600–0x27BF symbol range, the variation selector FE0F and the
        // zero-width joiner 200D.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }

    /**
     * 在已有过滤器(如最大长度)之后追加表情过滤
     */
    public static void setEmojiFilter(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmoji(c)) {
                        if (sb == null) {
                            // The builder is created only at the first rejected character, seeded
                            // with the accepted text before it; returning null keeps the source
                            // untouched. For example, "a", a surrogate pair, then "b" yields "ab".
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                return sb == null ? null : sb.toString();
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }
}
