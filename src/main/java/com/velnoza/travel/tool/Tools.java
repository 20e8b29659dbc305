/*
 * Checks whether a package is installed, and moves an EditText cursor to the end of its text.
 */
package com.velnoza.travel.tool;

import android.content.Context;
import android.widget.EditText;

import com.velnoza.travel.common.utils.NBAppUtils;

public class Tools {

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        return NBAppUtils.hasAppByPackageName(context, packageName);
    }

    /**
     * 光标移到文字末尾
     */
    public static void setEditTextCursorLocation(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
