/*
 * Screen for posting travel requests, with a traveller tab and, for users marked as guides, a
 * second order-grabbing tab. The stored user record is read when the screen starts and again on
 * every onResume, and the tab setup, the user panel and the guide check all read that cached
 * record. The right toolbar icon opens DialogUser after a login check. The panel leads to order
 * lists, support chat, guide management, or guide verification, which asks the server for the
 * guide's status in getGuideInfo. The activity registers with EventBus in init and unregisters in
 * onDestroy. A DestinationSelectCityModel event stores the chosen area name, which
 * getDestinationName returns.
 */
package com.velnoza.travel.ui.home.chain;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.runtimepermissions.PermissionsResultAction;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.TDevice;
import com.velnoza.travel.ui.home.fragment.LootFragment;
import com.velnoza.travel.ui.home.fragment.PassengerFragment;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.model.GuideInfoModel;
import com.velnoza.travel.ui.home.view.CustomViewPager;
import com.velnoza.travel.ui.my.chain.GuideInfoActivity;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class TourGuideActivity extends BaseAct {
    private SlidingTabLayout mTabLay;
    private CustomViewPager mPage;
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;
    private ViewPagerBaseAdapter guideAdapter;
    /**
     * Kept so onDestroy can dismiss a panel that is still open; each icon tap replaces it with a
     * new instance.
     */
    private DialogUser mDialogUser;
    /**
     * First stored UserInfo.DataBean, or null when none is saved; the inner dialog reads it
     * directly.
     */
    private UserInfo.DataBean mDataBean;
    private static final String TAG = "TourGuideActivity";
    /**
     * Null until a DestinationSelectCityModel event arrives.
     */
    private String destinationName;

    public String getDestinationName() {
        return destinationName;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tour_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loaded before initUI because initPage decides from it whether to add the second tab.
        mDataBean = DataSupport.findFirst(UserInfo.DataBean.class);
        initUI();
        EventBus.getDefault().register(this);
    }

    private void initUI() {
        setHasBack();
        setTitle("发布需求");
        setBarRighticon(R.mipmap.ic_guide_center_bg);
        mPage = $(R.id.cvp_guide_result);
        mTabLay = $(R.id.tab_lay);
        $(R.id.more_reffer_tv).setOnClickListener(this);
        initPage();
    }

    private void initPage() {
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        PassengerFragment passengerFragment = new PassengerFragment();
        mTitles.add("旅客");
        mFragments.add(passengerFragment);
        // Only isGuide equal to 1 adds the tab, while DialogUser treats any non-zero value as a
        // guide. The tabs are built once here and are not rebuilt when onResume reloads the
        // record.
        if (mDataBean != null && mDataBean.getIsGuide() == 1) {
            LootFragment lootFragment = new LootFragment();
            mTitles.add("抢单");
            mFragments.add(lootFragment);
        }
        guideAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        guideAdapter.setData(mFragments, mTitles);
        mPage.setAdapter(guideAdapter);
        mTabLay.setViewPager(mPage);
        mTabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_custom_toolbar_right:
                // Without the stored login flag, the user is prompted and sent to login, and no
                // panel is created.
                if (!SPCache.getBoolean("islogin", false)) {
                    Toast.makeText(TourGuideActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    LoginActivity2.instance(TourGuideActivity.this);
                    return;
                }
                mDialogUser = new DialogUser(this);
                mDialogUser.show();
                break;
            case R.id.more_reffer_tv:
                // Uses the stored city choice, falling back to 广州市 when none is stored, not the
                // destinationName field.
                String cityName = SPCache.getString("city_select", "广州市");
                Intent intent = new Intent(aty, RefferSquireActivity.class);
                intent.putExtra("destinationName", cityName);
                showActivity(aty, intent);
                break;
        }
    }

    /**
     * Posts the stored token, or an empty string when none is stored, and routes on the reply.
     * With code 1, status 1 or 2 opens the result screen as RESULT_LOADING, and status 3 or 4
     * opens it as RESULT_FAILD. Any other status, or any code other than 1, opens
     * CheckGuideActivity. For example, code 1 with status 3 leads to RESULT_FAILD.
     */
    public void getGuideInfo() {
        HashMap<String, String> body = new HashMap<>();
        body.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getGuideInfo(body), new CallBack<GuideInfoModel>() {
            @Override
            public void onResponse(GuideInfoModel data) {
                if (data.getCode() == 1) {
                    if (data.getData().getStatus() == 1) {// 待审核,
                        GuideCheckResultActivity.instance(TourGuideActivity.this, GuideCheckResultActivity.RESULT_LOADING);
                    } else if (data.getData().getStatus() == 2) {// 审核通过
                        GuideCheckResultActivity.instance(TourGuideActivity.this, GuideCheckResultActivity.RESULT_LOADING);
                    } else if (data.getData().getStatus() == 3) {//审核未通过
                        GuideCheckResultActivity.instance(TourGuideActivity.this, GuideCheckResultActivity.RESULT_FAILD);
                    } else if (data.getData().getStatus() == 4) {// 已冻结导游
                        GuideCheckResultActivity.instance(TourGuideActivity.this, GuideCheckResultActivity.RESULT_FAILD);
                    } else {//尚未申请上传身份信息
                        CheckGuideActivity.instance(TourGuideActivity.this);
                    }
                } else {
                    CheckGuideActivity.instance(TourGuideActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record so a later panel reflects a login or guide change made on another
        // screen; the existing tabs stay as they were.
        mDataBean = DataSupport.findFirst(UserInfo.DataBean.class);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a panel that may still be open so it does not outlive the activity's window.
        if (mDialogUser != null)
            mDialogUser.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Right-side user panel, two thirds of the screen wide and the full screen height. Which
     * entries it shows depends on the activity's cached mDataBean.
     */
    private class DialogUser extends Dialog {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.my_send_order:
                        NeedOrderActivity.newInstance(TourGuideActivity.this, NeedOrderActivity.TYPE_TRAVELS);
                        break;
                    case R.id.text_need:
                        TouristOrderListActivity.instance(TourGuideActivity.this, TouristOrderListActivity.TYPE_TOURISE);
                        break;
                    case R.id.gui_receive_order:
                        NeedOrderActivity.newInstance(TourGuideActivity.this, NeedOrderActivity.TYPE_GUIDE);
                        break;
                    case R.id.tv_order://我的订单（导游）
                        TouristOrderListActivity.instance(TourGuideActivity.this, TouristOrderListActivity.TYPE_GUIDE);
                        break;
                    case R.id.tv_self://客服自聊
                        Intent intent = new Intent(TourGuideActivity.this, AdvanceH5Activity.class);
                        intent.putExtra("title", "客服聊天");
                        intent.putExtra("url", Constants.askService);
                        showActivity(TourGuideActivity.this, intent);
                        break;
                    case R.id.tv_guide_manage://导游管理
                        TravelManagerActivity.actionStart(TourGuideActivity.this);
                        break;
                    // A user already marked as a guide goes to GuideInfoActivity and the panel
                    // stays open. Anyone else triggers the server status check and the panel
                    // closes.
                    case R.id.tv_guide_check://导游认证
                        if (TourGuideActivity.this.mDataBean != null && TourGuideActivity.this.mDataBean.getIsGuide() != 0) {
                            startActivity(new Intent(TourGuideActivity.this, GuideInfoActivity.class));
                            break;
                        }
                        getGuideInfo();
                        dismiss();
                        break;
                }
            }
        };

        public DialogUser(@NonNull Context context) {
            // Opens with the ActionSheetDialogStyle theme.
            super(context, R.style.ActionSheetDialogStyle);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_user_guide);
            ImageView headPic = (ImageView) findViewById(R.id.img_head);
            TextView tvName = (TextView) findViewById(R.id.tv_name);
            TextView tvIdentify = (TextView) findViewById(R.id.tv_identify);
            TextView my_send_order = (TextView) findViewById(R.id.my_send_order);
            TextView text_need = (TextView) findViewById(R.id.text_need);
            TextView gui_receive_order = (TextView) findViewById(R.id.gui_receive_order);
            TextView tv_order = (TextView) findViewById(R.id.tv_order);
            TextView tv_self = (TextView) findViewById(R.id.tv_self);
            TextView tv_guide_check = (TextView) findViewById(R.id.tv_guide_check);
            TextView tv_guide_manage = (TextView) findViewById(R.id.tv_guide_manage);
            // The avatar and nickname are filled only when a user record exists; the avatar URL is
            // Constants.Api.ossPicPre followed by the stored head picture path.
            if (mDataBean != null) {
                GlideUtils.CircleImage(TourGuideActivity.this, Constants.Api.ossPicPre + mDataBean.getHeadPic(), headPic);
                tvName.setText(mDataBean.getNickName());
            }

            // Guides lose the verification entry. Tourists, including users with no stored record,
            // lose guide management, guide orders and the receive-order entry.
            if (TourGuideActivity.this.mDataBean != null && TourGuideActivity.this.mDataBean.getIsGuide() != 0) {
                tvIdentify.setText("导游");
                tv_guide_check.setVisibility(View.GONE);
            } else {
                tvIdentify.setText("游客");
                tv_guide_manage.setVisibility(View.GONE);
                tv_order.setVisibility(View.GONE);
                gui_receive_order.setVisibility(View.GONE);
            }
            my_send_order.setOnClickListener(onClickListener);
            text_need.setOnClickListener(onClickListener);
            gui_receive_order.setOnClickListener(onClickListener);
            tv_order.setOnClickListener(onClickListener);
            tv_self.setOnClickListener(onClickListener);
            tv_guide_check.setOnClickListener(onClickListener);
            tv_guide_manage.setOnClickListener(onClickListener);
            Window window = getWindow();
            window.setGravity(Gravity.RIGHT);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            // Width is two thirds of the screen width in integer pixels; for example, a
            // 1080-pixel-wide screen gives 720.
            int width = TDevice.getScreenWidth(TourGuideActivity.this) * 2 / 3;
            window.getAttributes().height = TDevice.getScreenHeight(TourGuideActivity.this);
            window.getAttributes().width = width;
        }
    }

    /**
     * Asks PermissionsManager for the manifest's permissions that still need granting; the granted
     * and denied callbacks take no action.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the field is written on the same
     * thread that reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DestinationSelectCityModel selectCityModel) {
        destinationName = selectCityModel.getAreaName();
    }

    /**
     * Page index 1 exists only when initPage added the order-grabbing tab, that is, when isGuide
     * was 1 at startup.
     */
    public void toLoot() {
        mPage.setCurrentItem(1);
    }
}
