/*
 * Drives a resend button for verification codes. While the countdown runs, the button can't be
 * clicked and shows the seconds left. On finish it shows retry text and can be clicked again. The
 * view passed in must be a TextView, or the constructor throws ClassCastException.
 */
package com.velnoza.travel.tool;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class MyCountDownTimerUtil extends CountDownTimer {

	private TextView mbtn_check_code;
	
	public MyCountDownTimerUtil(View btn_check_code, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mbtn_check_code = (TextView) btn_check_code;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mbtn_check_code.setClickable(false);
		// Integer division truncates, so 59,700 ms left shows "59s".
		mbtn_check_code.setText(millisUntilFinished / 1000 + "s");
	}
	
	@Override
	public void onFinish() {
		mbtn_check_code.setText("重新获取验证码");
		mbtn_check_code.setClickable(true);
	}

	
	
}
