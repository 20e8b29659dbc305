/*
 * An invoice form. The caller starts it with instance and request code 4 and may pass a
 * BillingModel. If one is given, the form is prefilled and "need invoice" is checked; otherwise
 * "no invoice" is checked. Three pairs of checkboxes behave as radio pairs through one shared
 * listener that keeps isneedbill, isperson_pager and iselectronic_card in step with the checked
 * box. The content line is picked from a three-option dialog, and the mailing address comes from
 * TravellerActivity2 with result code 2. Save checks only the fields the current flags require,
 * then returns a new BillingModel with result code 3.
 */
package com.velnoza.travel.ui.my.chain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.my.model.BillingModel;
import com.velnoza.travel.ui.my.model.CommonAddressListModel;
import com.velnoza.travel.widget.TypeSelectButtonDialog;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.ArrayList;

/**
 * 发票
 */
public class BillingActivity extends BaseAct {

    @BindView(R.id.ck_need_bill)
    AppCompatCheckBox ckNeedBill;
    @BindView(R.id.ck_no_needbill)
    AppCompatCheckBox ckNoNeedbill;
    @BindView(R.id.ck_firm)
    AppCompatCheckBox ckFirm;
    @BindView(R.id.ck_person)
    AppCompatCheckBox ckPerson;
    @BindView(R.id.et_company)
    ClearableEditText etCompany;
    @BindView(R.id.et_taxpayer)
    ClearableEditText etTaxpayer;
    private LinearLayout lvConpanyNum;

    /**
     * True when the "need invoice" box is the checked one; the listener uses it to refuse
     * unchecking the active box of that pair.
     */
    public boolean isneedbill = false;
    /**
     * True for a personal title and false for a company title, which shows the taxpayer row and
     * makes that number required on save.
     */
    public boolean isperson_pager = true;
    /**
     * True for an electronic invoice (email required) and false for paper (mailing address
     * required); it is saved as type "1" or "2".
     */
    public boolean iselectronic_card = true;
    @BindView(R.id.ck_electronic)
    AppCompatCheckBox ckElectronic;
    @BindView(R.id.ck_pager)
    AppCompatCheckBox ckPager;
    @BindView(R.id.tv_email)
    ClearableEditText tvEmail;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.lv_place)
    LinearLayout lvPlace;
    @BindView(R.id.tv_pager_context)
    TextView tvPagerContext;
    @BindView(R.id.tv_phone)
    ClearableEditText tvPhone;
    @BindView(R.id.lv_pager)
    LinearLayout lvPager;
    @BindView(R.id.lv_save)
    LinearLayout lvSave;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Created in initContent; the lv_content click listener shows it, so initContent has to run
     * before that row can be tapped.
     */
    private TypeSelectButtonDialog typeSelectButtonDialog;
    private BillingModel billingModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_billing;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("开具发票");
        // Null when the caller passed no model, which selects the "no invoice" branch below.
        billingModel = getIntent().getParcelableExtra("billingModel");
        lvConpanyNum = (LinearLayout) loadingPageView.findViewById(R.id.lv_conpany_num);

        // Listeners are attached before the setChecked calls below, so those programmatic checks
        // also run the listener and update flags and visibility.
        ckNoNeedbill.setOnCheckedChangeListener(checkedChangeListener);
        ckNeedBill.setOnCheckedChangeListener(checkedChangeListener);
        ckFirm.setOnCheckedChangeListener(checkedChangeListener);
        ckPerson.setOnCheckedChangeListener(checkedChangeListener);
        ckElectronic.setOnCheckedChangeListener(checkedChangeListener);
        ckPager.setOnCheckedChangeListener(checkedChangeListener);
        initContent();
        loadingPageView.findViewById(R.id.lv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeSelectButtonDialog.show();
            }
        });
        // Checking ckNeedBill fires the listener, but that case does not touch tv_tip, so the tip
        // is shown explicitly here.
        if (billingModel != null) {
            isneedbill = true;
            ckNeedBill.setChecked(true);
            lvPager.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
            setUiData();
        } else {
            isneedbill = false;
            ckNoNeedbill.setChecked(true);
            lvPager.setVisibility(View.GONE);
            findViewById(R.id.tv_tip).setVisibility(View.GONE);
        }

    }

    /**
     * Requires billingModel to be non-null. The title text is set after the person/firm box is
     * checked, because checking either box clears etCompany; setting it first would erase the
     * saved title.
     */
    private void setUiData() {
        if (billingModel.isInvoiceType()) {
            isperson_pager = true;
            ckPerson.setChecked(true);
        } else {
            isperson_pager = false;
            ckFirm.setChecked(true);
            etTaxpayer.setText(TextUtils.isEmpty(billingModel.getNumber()) ? "" : billingModel.getNumber());
        }
        etCompany.setText(TextUtils.isEmpty(billingModel.getTitle()) ? "" : billingModel.getTitle());
        tvPagerContext.setText(TextUtils.isEmpty(billingModel.getContent()) ? "" : billingModel.getContent());
        tvPhone.setText(TextUtils.isEmpty(billingModel.getPhone()) ? "" : billingModel.getPhone());
        // Only "1" selects electronic; any other value, including null, fills the paper branch and
        // the receiving address.
        if ("1".equals(billingModel.getType())) {
            iselectronic_card = true;
            ckElectronic.setChecked(true);
            tvEmail.setText(TextUtils.isEmpty(billingModel.getEmail()) ? "" : billingModel.getEmail());
        } else {
            iselectronic_card = false;
            ckPager.setChecked(true);
            tvPlace.setText(TextUtils.isEmpty(billingModel.getReceivingAddress()) ? "" : billingModel.getReceivingAddress());
        }
    }

    /**
     * Each pair acts as a radio pair. Checking a box sets its flag, then unchecks the partner. If
     * the active box is unchecked, its flag still points to it, so it is checked again. Trace:
     * with "no invoice" checked, tapping ckNeedBill sets isneedbill true and unchecks
     * ckNoNeedbill. That callback sees isneedbill true and leaves it unchecked. Tapping ckNeedBill
     * again gives b false with isneedbill true, so it is rechecked.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            switch (compoundButton.getId()) {
                case R.id.ck_no_needbill:
                    if (b) {
                        // The flag has to change before the partner is unchecked; otherwise the
                        // partner's callback would see the old value and check itself again.
                        isneedbill = false;
                        ckNeedBill.setChecked(false);
                        lvPager.setVisibility(View.GONE);
                        findViewById(R.id.tv_tip).setVisibility(View.GONE);
                    } else {
                        if (!isneedbill) {
                            ckNoNeedbill.setChecked(true);
                        }
                    }
                    break;
                case R.id.ck_need_bill:
                    if (b) {
                        isneedbill = true;
                        ckNoNeedbill.setChecked(false);
                        lvPager.setVisibility(View.VISIBLE);
                    } else {
                        if (isneedbill) {
                            ckNeedBill.setChecked(true);
                        }
                    }
                    break;
                case R.id.ck_firm:
                    if (b) {
                        // Company mode shows the taxpayer row and clears the title with a company
                        // hint; the taxpayer text itself is kept.
                        lvConpanyNum.setVisibility(View.VISIBLE);
                        isperson_pager = false;
                        ckPerson.setChecked(false);
                        etCompany.setHint("请输入公司名称");
                        etCompany.setText("");
                    } else {
                        if (!isperson_pager) {
                            ckFirm.setChecked(true);
                        }
                    }
                    break;
                case R.id.ck_person:
                    if (b) {
                        isperson_pager = true;
                        ckFirm.setChecked(false);
                        lvConpanyNum.setVisibility(View.GONE);
                        etCompany.setHint("请输入真实的个人姓名");
                        etCompany.setText("");
                    } else {
                        if (isperson_pager) {
                            ckPerson.setChecked(true);
                        }
                    }
                    break;
                case R.id.ck_electronic:
                    if (b) {
                        iselectronic_card = true;
                        ckPager.setChecked(false);
                        // Electronic mode shows the email row and hides the address row and the
                        // tip; paper mode below does the reverse.
                        findViewById(R.id.lv_email).setVisibility(View.VISIBLE);
                        findViewById(R.id.lv_place).setVisibility(View.GONE);
                        findViewById(R.id.tv_tip).setVisibility(View.GONE);
                    } else {
                        if (iselectronic_card) {
                            ckElectronic.setChecked(true);
                        }
                    }
                    break;
                case R.id.ck_pager:
                    if (b) {
                        iselectronic_card = false;
                        ckElectronic.setChecked(false);
                        findViewById(R.id.lv_email).setVisibility(View.GONE);
                        findViewById(R.id.lv_place).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
                    } else {
                        if (!iselectronic_card) {
                            ckPager.setChecked(true);
                        }
                    }
                    break;

            }
        }
    };

    @OnClick({R.id.lv_place, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lv_place:
                // Opens TravellerActivity2 in "select" mode with request code 0; the chosen
                // address comes back through onActivityResult with result code 2.
                Intent intent = new Intent(this, TravellerActivity2.class);
                intent.putExtra("type", "select");
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_save:

                // Validation runs only when an invoice is wanted; otherwise the model is built
                // from whatever the fields hold, with isneedbill false.
                if (isneedbill) {
                    if (!isperson_pager) {
                        // The taxpayer number is required only for a company title.
                        if (TextUtils.isEmpty(getInputStr(etTaxpayer))) {
                            ToastUtils.showShort("请输入纳税人识别号");
                            return;
                        }
                    }

                    if (TextUtils.isEmpty(getInputStr(etCompany))) {
                        ToastUtils.showShort("请输入发票抬头");
                        return;
                    }
                    if (TextUtils.isEmpty(getInputStr(tvPhone))) {
                        ToastUtils.showShort("请输入手机号码");
                        return;
                    }
                    if (!RegexUtils.isMobileExact(getInputStr(tvPhone))) {
                        ToastUtils.showShort("请输入正确手机号码");
                        return;
                    }
                    if (iselectronic_card) {
                        if (TextUtils.isEmpty(getInputStr(tvEmail))) {
                            ToastUtils.showShort("请输入邮箱");
                            return;
                        }
                        if (!RegexUtils.isEmail(getInputStr(tvEmail))) {
                            ToastUtils.showShort("请输入正确邮箱");
                            return;
                        }
                    } else {
                        // The address counts as missing while tvPlace still shows the exact
                        // placeholder text.
                        if (tvPlace.getText().toString().equals("请选择邮寄地址")){
                            ToastUtils.showShort("请选择请选择邮寄地址");
                            return;
                        }
                    }
                }
                // Name and address are filled only when dataBean was set by a pick in this
                // session; an address prefilled from the incoming model is returned as "" unless
                // the user picks one again.
                BillingModel billingModel = new BillingModel(isneedbill, isperson_pager, etCompany.getText().toString(), etTaxpayer.getText().toString(),
                        tvPagerContext.getText().toString(), tvPhone.getText().toString(), iselectronic_card ? "1" : "2", tvEmail.getText().toString(), dataBean != null ? dataBean.getName() : "",
                        dataBean != null ? tvPlace.getText().toString() : "");
                Intent intent2 = new Intent();
                intent2.putExtra("billingModel", billingModel);
                // Result code 3 is what the caller sees for the request code 4 used by instance.
                setResult(3, intent2);
                finish();
                break;
        }
    }

    /**
     * Set only in onActivityResult; it stays null until the user picks an address.
     */
    private CommonAddressListModel.DataBean dataBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 with non-null data is handled, and the request code is not checked.
        if (data != null) {
            if (resultCode == 2) {
                dataBean = data.getParcelableExtra("data");
                // The parts are joined with no separators, for example province, city, area and
                // detail run together as one string.
                tvPlace.setText(dataBean.getProvinceName() + dataBean.getCityName() + dataBean.getAreaName() + dataBean.getDetail());
            }


        }
    }

    /**
     * The three options are fixed strings; the dialog's click passes the chosen view, whose tag is
     * cast to String and shown as the invoice content.
     */
    public void initContent() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("服务费");
        strings.add("旅游服务费");
        strings.add("旅游费");
        typeSelectButtonDialog = new TypeSelectButtonDialog(this, strings);

        typeSelectButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPagerContext.setText((String) view.getTag());
                typeSelectButtonDialog.dismiss();
            }
        });
    }

    /**
     * Takes an Activity because it uses startActivityForResult with request code 4; billingModel
     * may be null for a blank form.
     */
    public static void instance(Activity context, BillingModel billingModel) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra("billingModel", billingModel);
        context.startActivityForResult(intent, 4);
    }
}
