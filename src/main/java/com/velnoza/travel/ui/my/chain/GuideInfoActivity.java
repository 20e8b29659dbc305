/*
 * Read-only screen that shows the signed-in user's guide profile. init binds the views and styles
 * the toolbar, and onResume calls getGuideInfo each time the screen comes to the front.
 * getGuideInfo sends the stored token and fills the text and image views only when the reply code
 * is 1. The sex code maps "1" to male, "2" to female and anything else to unknown. Image paths
 * from the reply are joined to Constants.Api.ossPicPre before loading.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.model.GuideInfoModel;

import java.util.HashMap;

public class GuideInfoActivity extends BaseAct {
    @BindView(R.id.et_usersimple_name)
    TextView etUsersimpleName;
    @BindView(R.id.lv_card_type)
    TextView lvCardType;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.et_userletter)
    TextView etUserletter;
    @BindView(R.id.et_username)
    TextView etUsername;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_service)
    TextView etService;
    @BindView(R.id.tv_tplace)
    TextView tvTplace;
    @BindView(R.id.lv_gopalce)
    TextView lvGopalce;
    @BindView(R.id.tv_idcard_reupdate)
    TextView tvIdcardReupdate;
    @BindView(R.id.img_idcard_front)
    ImageView imgIdcardFront;
    @BindView(R.id.img_idcard_back)
    ImageView imgIdcardBack;
    @BindView(R.id.img_workcard_reupdate)
    ImageView imgWorkcardReupdate;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_check2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("导游信息");
        // Sets a white toolbar with light status bar mode and a dark, 18sp title, replacing the
        // base activity's toolbar look for this screen.
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
    }

    /**
     * Asynchronous: the views change only when the callback runs, not when this method returns.
     */
    public void getGuideInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Uses an empty token when none is stored; the request is still sent.
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().getGuideInfo(map), new CallBack<GuideInfoModel>() {
                    @Override
                    public void onResponse(GuideInfoModel data) {
                        // Any other code leaves the views as they were, so after a failed refresh
                        // the previous values stay on screen.
                        if (data.getCode() == 1) {
                            etUsersimpleName.setText(data.getData().getName());
                            // Calling equals on the literal means a null sex value falls through
                            // to "unknown" without throwing.
                            if ("1".equals(data.getData().getSex())) {
                                lvCardType.setText("男");
                            } else if ("2".equals(data.getData().getSex())) {
                                lvCardType.setText("女");
                            } else {
                                lvCardType.setText("未知");
                            }
                            etUserletter.setText(data.getData().getIdNum());
                            etUsername.setText(data.getData().getGuideNum());
                            etPhone.setText(data.getData().getPhone());
                            etService.setText(data.getData().getServiceTenet());
                            lvGopalce.setText(data.getData().getDestinationNames());
                            // Each image URL is the fixed prefix plus the path the server returns,
                            // so the server sends relative paths.
                            GlideUtils.loadCustomeImg(imgIdcardFront, Constants.Api.ossPicPre + data.getData().getIdFront());
                            GlideUtils.loadCustomeImg(imgIdcardBack, Constants.Api.ossPicPre + data.getData().getIdBack());
                            GlideUtils.loadCustomeImg(imgWorkcardReupdate, Constants.Api.ossPicPre + data.getData().getGuidePhoto());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Refetching on every resume shows changes made on other screens when the user comes back.
        super.onResume();
        getGuideInfo();
    }
}
