/*
 * Drives the "my account" screen: it binds the header and menu views, sizes the zooming header to
 * the screen width and sends menu clicks to account screens or to login. Most clicks check the
 * persisted "islogin" flag in SPCache and open the login screen when it is false. Each time the
 * fragment resumes, it either shows placeholder login text or fetches the account profile with the
 * stored token. A successful profile response fills the header, replaces the locally stored user
 * row and then requests the audit status. The wallet entry reads the stored user row, so it relies
 * on that row having been saved by an earlier profile fetch.
 */
package com.velnoza.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.javon.packetrecyclerview.LoadMoreListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.my.chain.AppSettingActivity;
import com.velnoza.travel.ui.my.chain.CouponActivity;
import com.velnoza.travel.ui.my.chain.FeedBackActivity;
import com.velnoza.travel.ui.my.chain.MyCollectActivity;
import com.velnoza.travel.ui.my.chain.MyInfoActivity;
import com.velnoza.travel.ui.my.chain.MyOrderListActivity;
import com.velnoza.travel.ui.my.chain.MyRecomentActivity2;
import com.velnoza.travel.ui.my.chain.PersonInofActivity;
import com.velnoza.travel.ui.my.chain.RecentBroseActivity;
import com.velnoza.travel.ui.my.chain.TravellerActivity2;
import com.velnoza.travel.ui.my.chain.VerifyGesturePwdActivity;
import com.velnoza.travel.ui.my.chain.WalletActivity;
import com.velnoza.travel.ui.my.fragment.OrderListFragment;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.PayDialog;
import com.velnoza.travel.widget.keyboard.PayEditText;
import com.velnoza.travel.widget.pullzoom.PullZoomScrollVIew;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A BaseFra screen that also serves as the BaseView handed to HttpUtils calls, and as the refresh
 * and load-more listener.
 */
public class MyFragment extends BaseFra implements BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    Unbinder unbinder;
    private PullZoomScrollVIew scrollview;
    ImageView user_pic;
    private TextView tv_user_name, tv_user_type;
    private ImageView img_settings;
    private TextView tv_allorder;
    private TextView tv_waiteorder;
    private TextView tv_waite_go;
    private TextView tv_waitpripomiss;
    private TextView tv_sign;
    private ImageView tv_shop_icon1, tv_shop_icon2, tv_shop_icon3;
    private TextView tv_wallet;
    private TextView tv_apprise;
    private TextView tv_coupon;
    private TextView tv_travalerinfo;
    private TextView tv_visa, tv_collection;
    private TextView tv_resent_view;
    private TextView tv_feedback;
    /**
     * The page number is reset to 1 by onRefresh and raised by one in LoadMore; nothing in this
     * class sends it in a request.
     */
    private int page = 1, length = 5;
    /**
     * Set only after a successful profile response in getpersonInfo, so it stays null until the
     * first fetch of this instance completes.
     */
    UserInfo.DataBean userInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The ButterKnife binding is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, loadingPageView);
        scrollview = (PullZoomScrollVIew) $(R.id.scrollview);
        user_pic = (ImageView) $(R.id.user_icon);
        tv_user_name = (TextView) $(R.id.tv_user_name);
        tv_user_type = (TextView) $(R.id.tv_user_type);
        img_settings = (ImageView) $(R.id.img_settings);
        tv_allorder = (TextView) $(R.id.tv_allorder);
        tv_waiteorder = (TextView) $(R.id.tv_waiteorder);
        tv_waite_go = (TextView) $(R.id.tv_waite_go);
        tv_waitpripomiss = (TextView) $(R.id.tv_waitpripomiss);
        tv_sign = (TextView) $(R.id.tv_sign);
        tv_shop_icon1 = (ImageView) $(R.id.tv_shop_icon1);
        tv_shop_icon2 = (ImageView) $(R.id.tv_shop_icon2);
        tv_shop_icon3 = (ImageView) $(R.id.tv_shop_icon3);
        tv_wallet = (TextView) $(R.id.tv_wallet);
        tv_apprise = (TextView) $(R.id.tv_apprise);
        tv_coupon = (TextView) $(R.id.tv_coupon);
        tv_travalerinfo = (TextView) $(R.id.tv_travalerinfo);
        tv_visa = (TextView) $(R.id.tv_visa);
        tv_collection = (TextView) $(R.id.tv_collection);
        tv_resent_view = (TextView) $(R.id.tv_resent_view);
        tv_feedback = (TextView) $(R.id.tv_feedback);
        // Every clickable view is wired to this fragment, and the clicks are dispatched by view id
        // in widgetClick.
        $(R.id.img_gotouserinfo).setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        user_pic.setOnClickListener(this);
        tv_user_type.setOnClickListener(this);
        img_settings.setOnClickListener(this);
        tv_allorder.setOnClickListener(this);
        tv_waiteorder.setOnClickListener(this);
        tv_waite_go.setOnClickListener(this);
        tv_waitpripomiss.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_shop_icon1.setOnClickListener(this);
        tv_shop_icon2.setOnClickListener(this);
        tv_shop_icon3.setOnClickListener(this);
        tv_wallet.setOnClickListener(this);
        tv_apprise.setOnClickListener(this);
        tv_coupon.setOnClickListener(this);
        tv_travalerinfo.setOnClickListener(this);
        tv_visa.setOnClickListener(this);
        tv_collection.setOnClickListener(this);
        tv_resent_view.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        //调整头部控件的大小
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen width in pixels is read from the activity's default display, so the fragment
        // must be attached when init runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenWidth = displayMetrics.widthPixels;
        //头部图片宽高比为16:9
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(mScreenWidth,
                (int) (9 * (mScreenWidth / 16f)));
        // Height is 9/16 of the width, computed in float and then truncated; for a 1080 px wide
        // screen, 1080 / 16f = 67.5 and 9 * 67.5 = 607.5, giving a header 607 px tall.
        scrollview.setHeaderLayoutParams(headerLayoutParams);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_fragment_layout;
    }

    /**
     * Kept as a field so the anonymous input listener can dismiss the same dialog that created it.
     */
    private PayDialog payDialog;

    @Override
    protected void widgetClick(View v) {

        // Each branch reads the login flag at click time, with false as the default, so a user who
        // never logged in is always sent to LoginActivity2.
        switch (v.getId()) {
            //所有订单
            case R.id.tv_allorder: {
                // The four order entries differ only in the "type" extra that tells
                // MyOrderListActivity which OrderListFragment filter to open.
                if (SPCache.getBoolean("islogin", false)) {
                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("type", OrderListFragment.TYPE_ALL);
                    showActivity(getActivity(), intent);
                } else {
                    gotoLogin();
                }
                break;
            }
            //待付款
            case R.id.tv_waiteorder:
                if (SPCache.getBoolean("islogin", false)) {
                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("type", OrderListFragment.TYPE_WAIT_PAY);
                    showActivity(getActivity(), intent);
                } else {
                    gotoLogin();
                }
                break;
            //待成行
            case R.id.tv_waite_go:
                if (SPCache.getBoolean("islogin", false)) {
                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("type", OrderListFragment.TYPE_WAIT_GO);
                    showActivity(getActivity(), intent);
                } else {
                    gotoLogin();
                }
                break;
            //待点评
            case R.id.tv_waitpripomiss:
                if (SPCache.getBoolean("islogin", false)) {
                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("type", OrderListFragment.TYPE_WAIT_COMMITE);
                    showActivity(getActivity(), intent);
                } else {
                    gotoLogin();
                }
                break;
            //签到
            case R.id.tv_sign:
                if (SPCache.getBoolean("islogin", false)) {
                    sign();
                } else {
                    gotoLogin();
                }
                break;
            // Unlike the other entries, this one does not check login; it builds a fresh PayDialog
            // on each click and replaces any earlier one held in the field.
            case R.id.tv_shop_icon1: {

                //密码输入完成回调
                PayEditText.OnInputFinishedListener onInputFinishedListener = new PayEditText.OnInputFinishedListener() {
                    @Override
                    public void onInputFinished(String str) {
                        // The entered string is shown in a toast and the dialog is then closed.
                        Toast.makeText(getActivity(), "" + str, Toast.LENGTH_SHORT).show();
                        payDialog.dissDialog();
                    }
                };
                payDialog = new PayDialog(getActivity(), onInputFinishedListener);
                payDialog.init();
                break;
            }
            //钱包
            case R.id.tv_wallet:
                if (SPCache.getBoolean("islogin", false)) {
                    // Reads the first locally stored user row (LitePal); a logged-in flag with no
                    // saved row is still sent to login.
                    UserInfo.DataBean user = DataSupport.findFirst(UserInfo.DataBean.class);
                    if (user == null) {
                        gotoLogin();
                    } else if (user.getIsOpenGestures() == 0) {
                        Intent intentW = new Intent(getActivity(), WalletActivity.class);
                        startActivity(intentW);
                    } else {
                        VerifyGesturePwdActivity.instance(getContext());
                    }
                } else {
                    gotoLogin();
                }
                break;
            //评价
            case R.id.tv_apprise:
                // Checks the in-memory profile before the login flag, so this entry opens login
                // until a profile fetch in this fragment instance has succeeded, even when the
                // flag is true.
                if (userInfo == null) {
                    gotoLogin();
                    break;
                }
                if (SPCache.getBoolean("islogin", false)) {
                    MyRecomentActivity2.instance(getActivity());
                } else {
                    gotoLogin();
                }
                break;
            //优惠券
            case R.id.tv_coupon:
                if (SPCache.getBoolean("islogin", false)) {
                    CouponActivity.instance(getActivity(), CouponActivity.MyCoupon);
                } else {
                    gotoLogin();
                }
                break;
            //出行人信息
            case R.id.tv_travalerinfo:
                if (SPCache.getBoolean("islogin", false)) {
                    showActivity(getActivity(), TravellerActivity2.class);
                } else {
                    gotoLogin();
                }
                break;
            //收藏
            case R.id.tv_collection:
                if (SPCache.getBoolean("islogin", false)) {
                    showActivity(getActivity(), MyCollectActivity.class);
                } else {
                    gotoLogin();
                }
                break;
            //最近浏览
            case R.id.tv_resent_view:
                if (SPCache.getBoolean("islogin", false)) {
                    showActivity(getActivity(), RecentBroseActivity.class);
                } else {
                    gotoLogin();
                }

                break;
            //反馈与帮助
            case R.id.tv_feedback:
                if (SPCache.getBoolean("islogin", false)) {
                    FeedBackActivity.instance(getActivity());
                } else {
                    gotoLogin();
                }
                break;
            // Settings opens whether or not the user is logged in.
            case R.id.img_settings:
                AppSettingActivity.instance(getActivity());
                break;
            // The myinfo_tv and d_tv entries both open MyInfoActivity after the same login check.
            case R.id.myinfo_tv:
                if (SPCache.getBoolean("islogin", false)) {
                    showActivity(getActivity(), MyInfoActivity.class);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.d_tv:
                if (SPCache.getBoolean("islogin", false)) {
                    showActivity(getActivity(), MyInfoActivity.class);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.img_gotouserinfo: {
                if (SPCache.getBoolean("islogin", false)) {
                    PersonInofActivity.instance(getActivity());
                } else {
                    gotoLogin();
                }
                break;
            }
            case R.id.tv_user_name: {
                if (SPCache.getBoolean("islogin", false)) {
                    // gotoUserInfo checks the login flag again, so its toast branch is not reached
                    // from these callers, which check the flag first.
                    gotoUserInfo();
                } else {
                    gotoLogin();
                }
                break;
            }
            case R.id.user_icon: {
                if (SPCache.getBoolean("islogin", false)) {
                    gotoUserInfo();
                } else {
                    gotoLogin();
                }
                break;
            }
        }

    }

    public void gotoLogin() {
        LoginActivity2.instance(getActivity());
    }

    public void gotoUserInfo() {
        if (SPCache.getBoolean("islogin", false)) {
            PersonInofActivity.instance(getActivity());
        } else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 页面状态，3 表示空
     *
     * @param state
     */
    @Override
    public void setState(int state) {
        // The state code is stored on the shared loading view, and showPage then redraws it; the
        // comment above notes that 3 means empty.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    public void checkState(List list) {
        // Only null or empty lists change the page state; a non-empty list leaves the current
        // state as it is.
        if (list == null || list.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from login or profile screens refreshes the header; a
        // logged-out user gets placeholder text and the default head image.
        if (SPCache.getBoolean("islogin", false)) {
            getpersonInfo();
        } else {
            tv_user_name.setText("登录");
            tv_user_type.setText("请登录");
            user_pic.setImageResource(R.mipmap.com_head);
        }
        super.onResume();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When the fragment is not the menu-visible page, its root view is set to GONE rather than
        // INVISIBLE, so it takes no layout space; before the view exists, only the superclass call
        // runs.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void LoadMore() {

        page++;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding follows the superclass teardown and needs the binder that init created.
        unbinder.unbind();
    }

    public void getpersonInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The stored token defaults to an empty string, so a missing token is still sent as the
        // parameter.
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(map), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                // A response code of 10086 opens the login screen and clears the login flag, so
                // later clicks also go to login until the user logs in again.
                if (data.getCode() == 10086) {
                    //进到登录页
                    LoginActivity2.instance(getActivity());
                    SPCache.putBoolean("islogin", false);
                } else {
                    // The head picture path from the response is appended to a fixed image host
                    // prefix, trimmed, and loaded as a circular image into the header.
                    GlideUtils.CircleImage(getActivity(), (" http://img.travel-app.example/" + data.getData().getHeadPic()).toString().trim(), user_pic);
                    // The super flag takes precedence; otherwise account type 2 gets the
                    // distributor label and any other type gets the ordinary member label.
                    if (data.getData().getIsSuper() == 1) {
                        tv_user_type.setText("超级联盟会员");
                    } else {
                        tv_user_type.setText(data.getData().getType() == 2 ? "分销商" : "普通会员");
                    }

                    tv_user_name.setText(data.getData().getNickName());
                    // Existing user rows are deleted before saving, so findFirst in the wallet
                    // branch returns this profile rather than an older one.
                    if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
                        DataSupport.deleteAll(UserInfo.DataBean.class);
                    }
                    userInfo = new UserInfo.DataBean();
                    userInfo = data.getData();
                    userInfo.save();
                    // The audit status request is made only after a successful profile response
                    // has been stored.
                    judgeAuditStatus();
                }
            }
        });
    }

    public void judgeAuditStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().judgeAuditStatus(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The response data replaces the shop type string; it starts as an empty string
                // until this request succeeds.
                shopType = data.getData();
            }
        });
    }

    public void testData() {
        // Sets the login flag to true and replaces any stored user rows with one built from fixed
        // values, without contacting the server.
        SPCache.putBoolean("islogin", true);
        UserInfo.DataBean us = new UserInfo.DataBean();
        us.setBirthday("12222");
        us.setPhone("1000000000");
        us.setGesturesPassword("123456");
        if (DataSupport.findFirst(UserInfo.DataBean.class) != null) {
            DataSupport.deleteAll(UserInfo.DataBean.class);
        }
        us.save();
    }

    /**
     * Filled by the judgeAuditStatus response.
     */
    String shopType = "";

    public void sign() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        // Sign-in sends only the token, and whatever message the server returns is shown in a
        // toast.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().signin(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                Toast.makeText(getActivity(), "" + data.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
