/*
 * Lets a user manage the pay password and gesture unlock, and shows whether gestures are enabled.
 * init binds the views, styles the toolbar and reads the first stored UserInfo.DataBean row so the
 * status appears at once. onResume then refetches the account with the saved token, replaces the
 * stored row and refreshes the status. The user field also decides, in onViewClicked, whether a
 * row leads to login, a password screen or a toast, so its value depends on which of the two loads
 * ran last.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class PaySetingActivity extends BaseAct {


    @BindView(R.id.rl_setpay)
    RelativeLayout rlSetpay;
    @BindView(R.id.rl_resetpay)
    RelativeLayout rlResetpay;
    @BindView(R.id.rl_find_pay)
    RelativeLayout rlFindPay;
    @BindView(R.id.gest_key)
    TextView gestKey;
    @BindView(R.id.img_inter)
    ImageView imgInter;
    @BindView(R.id.rl_find_guest)
    RelativeLayout rlFindGuest;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_close)
    TextView tvClose;
    private Intent intent;
    /**
     * Null when no user row is stored or the server returns no data, and every read of it checks
     * for that first.
     */
    private UserInfo.DataBean user;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_paysetting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading view is given the success state before showPage, so the page is shown as
        // loaded from the start.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        // Binding must come before checkData, which writes to tvShow; ButterKnife.bind builds a
        // PaySetingActivity_ViewBinding for this activity.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("支付设置");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
          // The stored row lets the status show before the network reply arrives; findFirst
          // returns null when no row is stored.
          user = DataSupport.findFirst(UserInfo.DataBean.class);
        checkData();
    }

    public void checkData() {
        // 未登录时没有本地用户信息
        if (user == null) {
            return;
        }
        // Only 0 counts as not enabled, so a value of 1 or 2 both show 已开通.
        if (user.getIsOpenGestures() ==0) {
            tvShow.setTextColor(Color.parseColor("#999999"));
            tvShow.setText("未开通");
        } else {
            tvShow.setText("已开通");
            tvShow.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick({R.id.rl_setpay, R.id.rl_resetpay, R.id.rl_find_pay, R.id.rl_find_guest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setpay:   //设置支付密码
                if (user == null) {
                    LoginActivity2.instance(this);
                } else {
                    //设置支付密码
                    if (TextUtils.isEmpty(user.getPayPassword())) {
                        PwsSetingPhonesActivity.newinstance(this);
                    } else {
                        Toast.makeText(aty, "已设置过交易密码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.rl_resetpay:   //重置支付密码
                if (user == null) {
                    LoginActivity2.instance(this);
                } else {
                    // Reset is the reverse case: it needs an existing password and starts from the
                    // old-password screen.
                    if (TextUtils.isEmpty(user.getPayPassword())) {
                        Toast.makeText(aty, "您还未设置支付密码", Toast.LENGTH_SHORT).show();
                    } else {
                        PwsSetingOldpwsActivity.instance(this);
                    }
                }
                break;
            case R.id.rl_find_pay:    //找回支付密码
                // Recovery opens the phone step without the login or password checks that the
                // other two password rows make.
                PwsSetingPhonesActivity.newinstance(this);
                break;
            case R.id.rl_find_guest://手势解锁
                 intent = new Intent(this, GuestureOpenActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here, not only in init, means that returning from the password or gesture
        // screens shows their new state.
        getpersonInfo();
    }

    public void getpersonInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(hashMap), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                // The server result replaces the local copy and the stored row, which the pay
                // password and gesture checks read. A null data object falls into the early
                // return in checkData.
                user = data.getData();
                if (user != null) {
                    // Deleting all rows before saving keeps a single stored user, which findFirst
                    // in init reads the next time the screen opens.
                    DataSupport.deleteAll(UserInfo.DataBean.class);
                    user.save();
                }
                checkData();
            }
        });
    }

}
