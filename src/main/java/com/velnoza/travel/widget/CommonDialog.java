/*
 * Factory for an AlertDialog with a title, a message and fixed confirm/cancel buttons wired to the
 * caller's listeners.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 带标题、内容和确定/取消按钮的系统风格提示框。
 */
public class CommonDialog extends AlertDialog {

    private CommonDialog(Context context) {
        super(context);
    }

    /**
     * Only builds and configures the dialog; the caller must call show() on the result.
     */
    public static CommonDialog getAlertDialog(Context context, String title, String message,
                                              DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, "确定", positive);
        dialog.setButton(BUTTON_NEGATIVE, "取消", negative);
        return dialog;
    }
}
