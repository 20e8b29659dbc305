/*
 * Adds or edits a saved address. If the intent carries a "data" address, the form is prefilled,
 * the title reads edit and a delete action appears. Saving checks that all six fields are filled
 * and that the phone number is valid, then sends the fields with the stored token to the add or
 * edit endpoint. Deleting asks for confirmation first. All three requests end in submit, which
 * toasts the server message and closes the screen only when the code is 1.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.CommonAddressListModel;
import com.velnoza.travel.widget.CustomDialogBuilder;

import java.util.HashMap;

import rx.Observable;

/**
 * 新增常用地址；intent 带 "data"（CommonAddressListModel.DataBean）时为编辑，可删除
 */
public class AddAdressActivity extends BaseAct {
    private EditText etName, etPhone, etProvince, etCity, etArea, etDetail;
    private CommonAddressListModel.DataBean address;
    private CustomDialogBuilder customDialogBuilder;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        etName = $(R.id.et_name);
        etPhone = $(R.id.et_phone);
        etProvince = $(R.id.et_province);
        etCity = $(R.id.et_city);
        etArea = $(R.id.et_area);
        etDetail = $(R.id.et_detail);
        $(R.id.tv_sure).setOnClickListener(this);
        // Null when no address was passed, and that null is what selects add mode everywhere
        // below.
        address = getIntent().getParcelableExtra("data");
        if (address == null) {
            setTitle("新增地址");
        } else {
            setTitle("编辑地址");
            setBarRightText("删除");
            // The delete action is hooked up only here, in edit mode, where an address is set.
            getTvRight().setOnClickListener(this);
            etName.setText(address.getName());
            etPhone.setText(address.getPhone());
            etProvince.setText(address.getProvinceName());
            etCity.setText(address.getCityName());
            etArea.setText(address.getAreaName());
            etDetail.setText(address.getDetail());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_sure) {
            save();
        } else if (v.getId() == R.id.tv_custom_toolbar_right) {
            // The builder is held in a field because the button lambdas need it to dismiss the
            // dialog; they run only after the assignment, so it is set by then.
            customDialogBuilder = new CustomDialogBuilder(aty).withTitle("删除操作").withMessage("确认删除该地址吗？")
                    .withCancelText("取消", view -> customDialogBuilder.dismiss())
                    .withComfirmText("确定", view -> {
                        customDialogBuilder.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        // A missing token is sent as an empty string.
                        map.put("token", SPCache.getString("token", ""));
                        map.put("id", address.getId());
                        submit(InsuranceApiFactory.getmHomeApi().addressDel(map));
                    });
            customDialogBuilder.show();
        }
    }

    private void save() {
        // Fields are checked in order, and the first empty one stops the save with one shared
        // message, so no request goes out with a partial address.
        for (EditText et : new EditText[]{etName, etPhone, etProvince, etCity, etArea, etDetail}) {
            if (TextUtils.isEmpty(getInputStr(et))) {
                ToastUtils.showShort("请填写完整的地址信息");
                return;
            }
        }
        // The phone format is checked only after every field is filled, so an empty phone gets the
        // missing-field message instead.
        if (!RegexUtils.isMobileExact(getInputStr(etPhone))) {
            ToastUtils.showShort("手机号码格式不对，请重新输入!");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("name", getInputStr(etName));
        map.put("phone", getInputStr(etPhone));
        map.put("provinceName", getInputStr(etProvince));
        map.put("cityName", getInputStr(etCity));
        map.put("areaName", getInputStr(etArea));
        map.put("detail", getInputStr(etDetail));
        if (address == null) {
            submit(InsuranceApiFactory.getmHomeApi().addaddress(map));
        } else {
            // An edit sends the same fields plus the existing address id.
            map.put("id", address.getId());
            submit(InsuranceApiFactory.getmHomeApi().addressEdit(map));
        }
    }

    /**
     * 新增、修改、删除：成功后关闭，列表页在 onResume 里重新加载
     */
    private void submit(Observable<ComModel> call) {
        HttpUtils.invoke(this, this, call, new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                ToastUtils.showShort(data.getMsg());
                // Any other code keeps the screen open with the server's message shown, so the
                // user can correct the input and retry.
                if (data.getCode() == 1) {
                    goBack();
                }
            }
        });
    }
}
