/*
 * Edits a saved delivery address. It fills the form from the MyaddressModel.DataBean passed as a
 * Parcelable under "data", checks the inputs when tv_sure is tapped, and offers deletion through a
 * confirmation dialog from the toolbar's right text. The province, city and region names and codes
 * are kept in fields apart from the EditTexts, because et_address shows only the joined names.
 * newIntance starts the screen for a result with request code 88.
 */
package com.velnoza.travel.ui.home.chain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.model.MyaddressModel;
import com.velnoza.travel.widget.CustomDialogBuilder;

public class UpdateAddressActivity extends BaseAct {

    private EditText et_consignee_collect, et_phone, et_address, et_detail_address, et_postcode;
    private TextView tv_sure;
    /**
     * The codes are stored as strings, made in setData by concatenating each code with "".
     */
    private String provinceCode;
    private String cityCode;
    private String regionCode;
    private String provinceName;
    private String cityName;
    private String regionName;
    private int defaultType = 0;
    private MyaddressModel.DataBean address;
    private CustomDialogBuilder customDialogBuilder;

    @Override
    protected void init(Bundle saveInstanceState) {
        setTitle("修改地址");
        setHasBack();
        // Taps on the right toolbar text reach onClick as tv_custom_toolbar_right and open the
        // delete dialog.
        getTvRight().setOnClickListener(this);
        setBarRightText("删除", getResources().getColor(R.color.color_626566));

        et_consignee_collect = (EditText) findViewById(R.id.et_consignee_collect);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        et_detail_address = (EditText) findViewById(R.id.et_detail_address);
        et_postcode = (EditText) findViewById(R.id.et_postcode);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        setData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_updateaddress;
    }

    private void setData() {
        if (getIntent() != null) {
            // Read as a Parcelable because newIntance puts the DataBean in under the key "data".
            address = getIntent().getParcelableExtra("data");
            et_consignee_collect.setText(address.getUserName());
            et_phone.setText(address.getMobile());
            // A null or empty name becomes "" so the joined address line never shows "null".
            if (TextUtils.isEmpty(address.getProvinceName())) {
                provinceName = "";
            } else {
                provinceName = address.getProvinceName();
            }
            if (TextUtils.isEmpty(address.getCityName())) {
                cityName = "";
            } else {
                cityName = address.getCityName();
            }
            if (TextUtils.isEmpty(address.getRegionName())) {
                regionName = "";
            } else {
                regionName = address.getRegionName();
            }
            // Names are joined with two spaces each. For example, an empty city leaves the
            // province and region four spaces apart.
            et_address.setText(provinceName + "  " + cityName + "  " + regionName);
            provinceCode = address.getProvinceCode() + "";
            cityCode = address.getCityCode() + "";
            regionCode = address.getRegionCode() + "";
            et_detail_address.setText(address.getAddress());
            et_postcode.setText(address.getZipCode());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_custom_toolbar_right:
                deleteAddressInfo();
                break;
            case R.id.tv_sure:
                // Checks run in order, and the first one that fails shows its toast and returns
                // without going further.
                if (TextUtils.isEmpty(et_consignee_collect.getText())) {
                    ToastUtils.showShort("联系人的名字不能为空，请填写完整，谢谢！");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText())) {
                    ToastUtils.showShort("手机号码不能为空，请填写完整，谢谢！");
                    return;
                }
                // A badly formatted number also clears the phone field, so the user types it again
                // from scratch.
                if (!RegexUtils.isMobileExact(et_phone.getText().toString())) {
                    ToastUtils.showShort("手机号码格式不对，请重新输入!");
                    et_phone.setText("");
                    return;
                }
                // The joined text from setData always holds separator spaces, so this fails only
                // if the user cleared the field.
                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    ToastUtils.showShort("收货地址不能为空，请重新选择!");
                    return;
                }
                if (TextUtils.isEmpty(et_detail_address.getText())) {
                    ToastUtils.showShort("详细地址不能为空，请填写完整，谢谢！");
                    return;
                }
                String city;
                if (!TextUtils.isEmpty(cityCode)) {
                    city = cityCode;
                    city = cityName;
                }
                String region;
                if (!TextUtils.isEmpty(regionCode)) {
                    region = regionCode;
                    region = regionName;
                }
                // The postcode is optional and stays an empty string unless the field has text.
                String postcode = "";
                if (!TextUtils.isEmpty(et_postcode.getText().toString())) {
                    postcode = et_postcode.getText().toString();
                }
                tv_sure.setEnabled(true);
                break;
        }
    }

    private void deleteAddressInfo() {

        // Builds the delete confirmation; the cancel button only dismisses it.
        customDialogBuilder = CustomDialogBuilder.getInstance(UpdateAddressActivity.this)
                .withTitle("删除操作")
                .withMessage("确认删除该地址吗？")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                    }
                }).withComfirmText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                    }
                });

        customDialogBuilder.show();

    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard from the focused view before leaving. With no focused view,
        // nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onBackPressed();
    }

    /**
     * The caller must match request code 88 in its onActivityResult, and the DataBean travels as a
     * Parcelable under "data".
     */
    public static void newIntance(Activity activity, MyaddressModel.DataBean data) {
        Intent intent = new Intent(activity, UpdateAddressActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, 88);
    }
}
