/*
 * Edits one profile field. init finds which of KEYS the intent carries and fills the input with
 * its current value. onViewClicked sends the edited text under that same key to editAccountInfo
 * and closes the screen on success.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.HashMap;

/**
 * 修改一项个人资料：intent 带 "title" 和 nickName / sign / phone 其中一项的当前值，保存走 editAccountInfo
 */
public class MessageItemChangeActivity extends BaseAct {
    private static final String[] KEYS = {"nickName", "sign", "phone"};

    @BindView(R.id.tv_content)
    ClearableEditText tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private String key;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_item_change;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setHasBack();
        setTitle(getIntent().getStringExtra("title"));
        // Every key is checked without a break, so when the intent carries several, the last one
        // in KEYS order wins. With both nickName and phone present, key becomes "phone" and the
        // phone value is shown.
        for (String k : KEYS) {
            if (getIntent().hasExtra(k)) {
                key = k;
                tvContent.setText(getIntent().getStringExtra(k));
            }
        }
    }

    void onViewClicked() {
        String value = getInputStr(tvContent);
        // Blank input stops here with a toast and no request; otherwise only the token and the
        // chosen field are sent.
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShort("内容不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put(key, value);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editAccountInfo(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                ToastUtils.showShort(data.getMsg());
                // The server message is toasted in every case; only code 1 closes the screen, so a
                // rejected edit keeps the typed value.
                if (data.getCode() == 1) {
                    goBack();
                }
            }
        });
    }
}
