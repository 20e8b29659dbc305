package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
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

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 线路提问：线路详情页（Html5Activity）的 pdtLineAskQuetion 带来 json（SpotAskModel）和 type="line"，
 * 问题连同线路的产品编号提交，成功后发出 "update" 让详情页刷新
 */
public class LineAskQuetionActivity extends BaseAct {
    private TextView mDestinationTv;
    private ClearableEditText mDestinationEt;
    private ImageView mIvAgreement;
    private CustomDialogBuilder customDialogBuilder;
    private String productCode;
    private boolean isAgree = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_scenic_spot_ask_question;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("我要提问");
        setBarRightText("提交", getResources().getColor(R.color.colorPrimary));
        getIvLeft().setOnClickListener(this);
        getTvRight().setOnClickListener(this);
        mDestinationTv = $(R.id.destination_tv);
        mDestinationEt = $(R.id.destination_et);
        mIvAgreement = $(R.id.iv_agreement);
        mIvAgreement.setOnClickListener(this);
        $(R.id.normalize_tv).setOnClickListener(this);
        SpotAskModel spotAskModel = new Gson().fromJson(getIntent().getStringExtra("json"), SpotAskModel.class);
        productCode = spotAskModel.getProductCode();
        if (!TextUtils.isEmpty(spotAskModel.getTitle())) {
            mDestinationTv.setText(spotAskModel.getTitle());
        }
        EditTextFilterUtils.getInstance().setEmojiFilter(mDestinationEt);
        mDestinationEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_custom_toolbar_right) {
            if (TextUtils.isEmpty(getInputStr(mDestinationEt))) {
                ToastUtils.showShort("请先输入问题再提交哦");
            } else if (!isAgree) {
                ToastUtils.showShort("您需要点勾选“我理解并接受用户协议”");
            } else {
                addLineQuestion();
            }
        } else if (v.getId() == R.id.iv_custom_toolbar_left) {
            tipDialog();
        } else if (v.getId() == R.id.iv_agreement) {
            isAgree = !isAgree;
            mIvAgreement.setImageResource(isAgree ? R.mipmap.ic_general_select_pressed : R.mipmap.ic_general_select_normal);
        } else if (v.getId() == R.id.normalize_tv) {
            Html5Activity.newIntent(aty, "用户协议", "http://app.travel-app.example/fdly/#/GVRP", false);
        }
    }

    public void addLineQuestion() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SPCache.getString("token", ""));
        paramsMap.put("question", getInputStr(mDestinationEt));
        paramsMap.put("productCode", productCode);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addLineQuestion(paramsMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void tipDialog() {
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
}
