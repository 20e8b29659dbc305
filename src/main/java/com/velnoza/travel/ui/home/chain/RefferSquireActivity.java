/*
 * Hosts a two-tab guide screen and a slide-in user menu for the currently selected city. init
 * reads the city from SPCache and hands it to both tab fragments, and the tab strip and pager are
 * linked both ways. onResume reloads the locally stored user record into mDataBean. The right-hand
 * menu dialog and its "guide check" entry read that record to choose which entries to show and
 * whether to start the guide-application lookup in getGuideInfo.
 */
package com.velnoza.travel.ui.home.chain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import com.velnoza.travel.ui.home.fragment.RefferGuideFragment;
import com.velnoza.travel.ui.home.fragment.RefferRouteFragment;
import com.velnoza.travel.ui.home.model.GuideInfoModel;
import com.velnoza.travel.ui.home.view.CustomViewPager;
import com.velnoza.travel.ui.my.chain.GuideInfoActivity;
import com.velnoza.travel.ui.my.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.litepal.crud.DataSupport;

public class RefferSquireActivity extends BaseAct {
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * City name read once in init and passed to both fragments; later changes to the stored city
     * are not picked up until the activity is recreated.
     */
    private String destinationName;
    private SlidingTabLayout tabLay;
    private CustomViewPager mPage;
    private ViewPagerBaseAdapter guideAdapter;
    /**
     * First stored UserInfo.DataBean, refreshed on every onResume; stays null when nothing has
     * been saved, which the dialog treats as a non-guide.
     */
    private UserInfo.DataBean mDataBean;
    DialogUser mDialogUser;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_reffer_squire;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Falls back to the literal default city when no "city_select" entry has been stored.
        destinationName = SPCache.getString("city_select", "广州市");
        setTitle("导游");
        setHasBack();
        setBarRighticon(R.mipmap.ic_guide_center_bg);
        mPage = $(R.id.cvp_reffer_result);
        tabLay = $(R.id.tab_lay);
        $(R.id.tv_public_need).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(RefferSquireActivity.this, TourGuideActivity.class);
            }
        });
        //item1 推荐导游
        mTitles.add("推荐导游");
        mFragments.add(RefferGuideFragment.newInstance(destinationName));
        //item2 推荐行程
        mTitles.add("推荐行程");
        mFragments.add(RefferRouteFragment.newInstance(destinationName));
        guideAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        guideAdapter.setData(mFragments, mTitles);
        mPage.setAdapter(guideAdapter);
        tabLay.setViewPager(mPage);
        // Tapping a tab moves the pager to that page; re-tapping the current tab does nothing.
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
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
                // Only logged-in users, per the "islogin" flag, get the menu; others see a toast
                // and are sent to the login screen.
                if (SPCache.getBoolean("islogin", false)) {
                    // A new dialog is built on each tap, so its onCreate re-reads mDataBean and
                    // reflects the latest data loaded in onResume.
                    mDialogUser = new DialogUser(RefferSquireActivity.this);
                    mDialogUser.show();
                } else {
                    Toast.makeText(RefferSquireActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    LoginActivity2.instance(RefferSquireActivity.this);
                }
                break;
        }
    }

    /**
     * Side-sheet menu whose entries open order, demand, service and guide screens; what it shows
     * depends on mDataBean at the moment it is created.
     */
    private class DialogUser extends Dialog {

        public DialogUser(@NonNull Context context) {
            super(context, R.style.ActionSheetDialogStyle);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_self://我的客服
                        Intent intent2 = new Intent(RefferSquireActivity.this, AdvanceH5Activity.class);
                        intent2.putExtra("title", "客服聊天");
                        intent2.putExtra("url", Constants.askService);
                        showActivity(RefferSquireActivity.this, intent2);
                        break;
                    case R.id.tv_order://我的预约
                        TouristOrderListActivity.instance(RefferSquireActivity.this, TouristOrderListActivity.TYPE_GUIDE);
                        break;
                    case R.id.my_send_order://我发布的订单
                        NeedOrderActivity.newInstance(RefferSquireActivity.this, NeedOrderActivity.TYPE_TRAVELS);
                        break;
                    case R.id.text_need://我发布的需求
                        TouristOrderListActivity.instance(RefferSquireActivity.this, TouristOrderListActivity.TYPE_TOURISE);
                        break;
                    case R.id.gui_receive_order://我接收的订单
                        NeedOrderActivity.newInstance(RefferSquireActivity.this, NeedOrderActivity.TYPE_GUIDE);
                        break;
                    case R.id.tv_guide_check://导游认证
                        // Guides, meaning a non-zero isGuide, open their guide info; anyone else
                        // triggers the server lookup and closes the menu. In practice the entry is
                        // hidden for guides in onCreate, so the first branch is reached only if
                        // mDataBean changed after the dialog was built.
                        if (mDataBean != null && mDataBean.getIsGuide() != 0) {
                            //已认证
                            Intent intent = new Intent(RefferSquireActivity.this, GuideInfoActivity.class);
                            startActivity(intent);

                        } else {
                            getGuideInfo();
                            dismiss();
                        }
                        break;
                    case R.id.tv_guide_manage://行程管理
                        TravelManagerActivity.actionStart(RefferSquireActivity.this);

                        break;


                }
            }
        };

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
            // With no stored user, the avatar and name keep whatever the layout defines.
            if (mDataBean != null) {
                GlideUtils.CircleImage(RefferSquireActivity.this, Constants.Api.ossPicPre + mDataBean.getHeadPic(), headPic);
                tvName.setText(mDataBean.getNickName());
            }
            // Non-zero isGuide marks a guide: the certification entry is hidden. Otherwise trip
            // management, the guide-order list and received orders are hidden and only tourist
            // entries remain.
            if (mDataBean != null && mDataBean.getIsGuide() != 0) {
                tvIdentify.setText("导游");
                tv_guide_check.setVisibility(View.GONE);
            } else {
                tvIdentify.setText("游客");
                tv_guide_manage.setVisibility(View.GONE);
                tv_order.setVisibility(View.GONE);
                gui_receive_order.setVisibility(View.GONE);
            }
            //点击事件
            my_send_order.setOnClickListener(onClickListener);
            text_need.setOnClickListener(onClickListener);
            gui_receive_order.setOnClickListener(onClickListener);
            tv_order.setOnClickListener(onClickListener);
            tv_self.setOnClickListener(onClickListener);
            tv_guide_check.setOnClickListener(onClickListener);
            tv_guide_manage.setOnClickListener(onClickListener);


            // Pins the sheet to the right edge at full screen height and two thirds of the screen
            // width; for example, a 1080-pixel-wide screen gives 1080 * 2 / 3 = 720 pixels.
            getWindow().setGravity(Gravity.RIGHT);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            int wid = TDevice.getScreenWidth(RefferSquireActivity.this) * 2 / 3;
            getWindow().getAttributes().height = TDevice.getScreenHeight(RefferSquireActivity.this);
            getWindow().getAttributes().width = wid;

        }
    }

    /**
     * Asks the server for the user's guide-application state with the stored token and routes to a
     * result screen. The token defaults to empty when none is stored.
     */
    public void getGuideInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        //  申请成为导游
        HttpUtils.invoke(RefferSquireActivity.this, RefferSquireActivity.this, InsuranceApiFactory.getmHomeApi().getGuideInfo(map), new CallBack<GuideInfoModel>() {
            @Override
            public void onResponse(GuideInfoModel guideInfoModel) {

                //判断是否实名，是否导游认证
                if (guideInfoModel.getCode() == 1) {
                    if (guideInfoModel.getData().getStatus() == 1) {
                        GuideCheckResultActivity.instance(RefferSquireActivity.this, GuideCheckResultActivity.RESULT_LOADING);
                    } else if (guideInfoModel.getData().getStatus() == 2) {
                        GuideCheckResultActivity.instance(RefferSquireActivity.this, GuideCheckResultActivity.RESULT_LOADING);
                    } else if (guideInfoModel.getData().getStatus() == 3) {

                        GuideCheckResultActivity.instance(RefferSquireActivity.this, GuideCheckResultActivity.RESULT_FAILD);
                    } else if (guideInfoModel.getData().getStatus() == 4) {
                        GuideCheckResultActivity.instance(RefferSquireActivity.this, GuideCheckResultActivity.RESULT_FAILD);
                    } else {
                        CheckGuideActivity.instance(RefferSquireActivity.this);
                    }
                } else {
                    CheckGuideActivity.instance(RefferSquireActivity.this);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取本地数据
        mDataBean = DataSupport.findFirst(UserInfo.DataBean.class);
    }
}
