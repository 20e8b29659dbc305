/*
 * Shows a full-screen bottom dialog whose numeric keypad feeds a password field, and passes the
 * finished entry to the listener given in the constructor without checking it here. The caller
 * calls init to build and show the dialog, then dissDialog to close it once the input is handled.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.ForgetPwdActivity;
import com.velnoza.travel.widget.keyboard.Keyboard;
import com.velnoza.travel.widget.keyboard.PayEditText;

/**
 * 支付弹框
 */
public class PayDialog {
    private Dialog bottomDialog;
    /**
     * The empty label at index 9 fills the blank cell that the key listener skips.
     */
    String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};
    Context context;
    PayEditText.OnInputFinishedListener onInputFinishedListener;

    public PayDialog(Context context, PayEditText.OnInputFinishedListener onInputFinishedListener) {
        this.context = context;
        this.onInputFinishedListener = onInputFinishedListener;
    }

    public void init() {
        showPayDialog();
    }

    /**
     * bottomDialog is only assigned in showPayDialog, so init must run before this or there is no
     * dialog to dismiss.
     */
    public void dissDialog() {
        bottomDialog.dismiss();
    }

    private void showPayDialog() {
        bottomDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Not cancelable; the close icon or dissDialog dismiss it, while the forgot-password link
        // opens ForgetPwdActivity without closing it.
        bottomDialog.setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        Keyboard Keyboard_pay = (Keyboard) contentView.findViewById(R.id.Keyboard_pay);
        PayEditText payEditText = (PayEditText) contentView.findViewById(R.id.PayEditText_pay);
        ImageView imgclose = (ImageView) contentView.findViewById(R.id.img_close);
        contentView.findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdActivity.instance(context);
            }
        });
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        Keyboard_pay.setKeyboardKeys(KEY);
        Keyboard_pay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                //0~8为数字键，9为空白键，10为数字0，11为删除键
                if (position == 11) {
                    payEditText.remove();
                } else if (position == 9) {
                } else {
                    payEditText.add(value);
                }
            }
        });
        // Completion is left entirely to the caller's listener, so the dialog stays open until the
        // caller calls dissDialog or the user taps close.
        payEditText.setOnInputFinishedListener(onInputFinishedListener);
        bottomDialog.show();
    }

}
