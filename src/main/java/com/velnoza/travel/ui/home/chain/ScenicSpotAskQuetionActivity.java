/*
 * Screen for typing and submitting a question about one scenic spot. `init` parses the "json"
 * intent extra into a `SpotAskModel`, keeps its spot id, destination id and name, and limits what
 * can be typed. Tapping the toolbar's right text checks that the question is not empty and that
 * the agreement flag is set, in that order, and then calls `addAsk`. On success, `addAsk`
 * broadcasts "update" over EventBus and leaves. The agreement icon toggles `isAgree`, which starts
 * true. The toolbar's back icon and the hardware back key both open a confirm dialog before
 * leaving.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.EditTextFilterUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.model.SpotAskModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.CustomDialogBuilder;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ScenicSpotAskQuetionActivity extends BaseAct {


    @BindView(R.id.destination_tv)
    TextView mDestinationTv;
    @BindView(R.id.destination_et)
    ClearableEditText mDestinationEt;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R.id.normalize_tv)
    TextView mNormalizeTv;
    private Unbinder mUnbinder;

    private String json;
    private String scenicSpotId;
    private String destinationId;
    private String scenicSpotName;
    private boolean isAgree = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_scenic_spot_ask_question;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are bound inside `loadingPageView`, not the activity root, and the returned
        // `Unbinder` is released in `onDestroy`.
        mUnbinder = ButterKnife.bind(this, loadingPageView);
        setHasBack();
        setTitle("我要提问");
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        getIvLeft().setOnClickListener(this);
        getTvRight().setOnClickListener(this);
        // The caller must pass a "json" extra. Gson returns null for a null string, and the
        // getters below would then throw.
        json = getIntent().getStringExtra("json");
        Type jsonType = new TypeToken<SpotAskModel>() {
        }.getType();
        SpotAskModel spotAskModel = new Gson().fromJson(json, jsonType);

        scenicSpotId = spotAskModel.getScenicSpotId();
        destinationId = spotAskModel.getDestinationId();
        scenicSpotName = spotAskModel.getScenicSpotName();

        EditTextFilterUtils.getInstance().setEmojiFilter(mDestinationEt);
        // Caps the question at 255 characters.
        mDestinationEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});

        // If the name is null or empty, the layout's own text stays in place.
        if (!TextUtils.isEmpty(scenicSpotName)) {
            mDestinationTv.setText(scenicSpotName);
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_custom_toolbar_right) {
            // Emptiness is checked before the agreement, so an empty question shows its own toast
            // even when the box is unticked.
            if (TextUtils.isEmpty(getInputStr(mDestinationEt))) {
                ToastUtils.showShort("请先输入问题再提交哦");
            } else if (!isAgree) {
                ToastUtils.showShort("您需要点勾选“我理解并接受用户协议”");
            } else {
                addAsk();
            }
        } else if (v.getId() == R.id.iv_custom_toolbar_left) {
            tipDialog();
        }
    }

    public void addAsk() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Falls back to an empty token when none is cached, and the request is still sent.
        paramsMap.put("token", SPCache.getString("token", ""));
        paramsMap.put("question", getInputStr(mDestinationEt));
        paramsMap.put("scenicSpotId", scenicSpotId);
        paramsMap.put("destinationId", destinationId);
        // The callback only runs when a `ComModel` arrives, and `getCode() == 1` marks success.
        // Any other code just shows the server's message and keeps the screen open.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addAsk(paramsMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    // The plain string "update" is the event, so subscribers listening for String
                    // events can refresh.
                    EventBus.getDefault().post("update");
                    goBack();
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so the activity stays open until the
        // dialog's confirm button calls `goBack`. Other keys get the default handling.
        boolean onKeyDown = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                tipDialog();
                break;
            default:
                onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    /**
     * Kept as a field so the button listeners can dismiss the dialog. Each `tipDialog` call builds
     * a new one.
     */
    private CustomDialogBuilder customDialogBuilder;

    private void tipDialog() {
        //提醒弹窗
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withTitle("温馨提示")
                .withMessage("问题尚未提交，确定返回吗？")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                    }
                })
                .withComfirmText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                        goBack();
                    }
                });
        customDialogBuilder.show();
    }


    @OnClick({R.id.iv_agreement, R.id.normalize_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agreement:
                // The flag and the icon change together: the "normal" image means unticked and the
                // "pressed" image means ticked.
                if (isAgree) {
                    mIvAgreement.setImageResource(R.mipmap.ic_general_select_normal);
                    isAgree = false;
                } else {
                    mIvAgreement.setImageResource(R.mipmap.ic_general_select_pressed);
                    isAgree = true;
                }
                break;
            case R.id.normalize_tv:
                // Opens the user agreement page in `Html5Activity`, titled with the agreement's
                // name.
                Html5Activity.newIntent(aty, "用户协议", "http://app.travel-app.example/fdly/#/GVRP", false);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked so that destroying the screen before `init` bound the views does not throw.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
