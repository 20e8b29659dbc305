/*
 * Checks a drawn gesture against the stored gesture password of the first saved UserInfo.DataBean.
 * It compares the saved value with Md5Utils.encryptH of the pattern string. A match opens
 * WalletActivity. Each mismatch uses up one of five tries, and the fifth clears the login flag,
 * the token and the saved user rows, then returns to MainActivity. Patterns shorter than four
 * points are rejected without costing a try, and a link opens ResetGuestActivity.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.guesturelock.GestureLockView;

import org.litepal.crud.DataSupport;

public class VerifyGesturePwdActivity extends BaseAct {


    @BindView(R.id.lock)
    GestureLockView glv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_forget_guesture)
    TextView tv_forget_guesture;

    /**
     * Loaded once in initData; the callback reads its gesture password on every attempt of four or
     * more points.
     */
    private UserInfo.DataBean mUser;

    /**
     * 手势限制输入次数
     */
    private int repidNum = 5;


    public static void instance(Context context) {
        Intent intent = new Intent(context, VerifyGesturePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.setsecret;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only binds the views; all setup is in initData, which depends on these bindings.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();

        setstatueColor(R.color.white);

        setBarLeftIcon(R.mipmap.login_back);
        setTitle("验证手势密码");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        // LitePal's findFirst returns the first stored row of this table.
        mUser = DataSupport.findFirst(UserInfo.DataBean.class);
        glv.setCallback(new GestureLockView.GestureLockCallback() {
            @Override
            public void onFinish(String pwdString, GestureLockView.Result result) {
                // A pattern under four points is marked wrong on the view and does not lower
                // repidNum.
                if (pwdString.length() < 4) {
                    result.setRight(false);
                    Toast.makeText(VerifyGesturePwdActivity.this, "至少连接4个点", Toast.LENGTH_SHORT).show();
                }else {
                    // The stored password is held in its encryptH form, so the drawn string is
                    // transformed the same way before the comparison.
                    if (!mUser.getGesturesPassword().equals(Md5Utils.encryptH(pwdString))) {
                        // The count runs 5, 4, 3, 2, 1, 0: the first four mismatches report 4 down
                        // to 1 remaining, and the fifth reaches 0 and logs out. The count lives in
                        // this instance, so a new activity starts again at five.
                        repidNum--;
                        if (repidNum==0){
                            // Logging out resets the login flag and the token before the user rows
                            // are deleted.
                            SPCache.putBoolean("islogin", false);
                            SPCache.putString("token", "");
                            //清除存储的所有信息
                            if (DataSupport.findFirst(UserInfo.DataBean.class)!=null){
                                DataSupport.deleteAll(UserInfo.DataBean.class);
                            }
                            Intent intent = new Intent(VerifyGesturePwdActivity.this, MainActivity.class );
                            VerifyGesturePwdActivity.this.startActivity(intent);
                            VerifyGesturePwdActivity.this.finish();
                        }else {
                            Toast.makeText(VerifyGesturePwdActivity.this, "密码错误，还可输入" + repidNum + "次", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // This screen is closed before the wallet screen is started, so going back
                        // from the wallet does not return here.
                        goBack();
                        Toast.makeText(VerifyGesturePwdActivity.this, "验证成功！", Toast.LENGTH_SHORT).show();
                        //跳转到钱包页面
                        Intent intent = new Intent(VerifyGesturePwdActivity.this, WalletActivity.class );
                        VerifyGesturePwdActivity.this.startActivity(intent);
                    }
                }
            }
        });

        tv_forget_guesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset screen and leaves this one open underneath it.
                ResetGuestActivity.instance(VerifyGesturePwdActivity.this);
            }
        });
    }






}
