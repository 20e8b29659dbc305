/*
 * Form screen for adding or editing a traveller: an optional PassengerModel.DataBean passed under
 * the "data" extra fills the fields on open, and the toolbar's right-hand save action validates
 * them and posts them to the home API. Card type, sex and passenger type are picked from
 * TypeSelectButtonDialog option lists, and the birth date from a TimePickerView built on first
 * use; each choice is held only as the label text shown in its TextView. On save, selectCardType
 * and selectPassentCardType turn those labels back into numeric codes. These are the reverse of
 * selectCardType2 and selectPassentCardType2, which are used when filling the form. The request
 * goes to addPassenger when no passenger was passed and to editPassenger with its id otherwise,
 * and the screen closes only when the response code is 1.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.PassengerModel;
import com.velnoza.travel.widget.TypeSelectButtonDialog;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * @名称：添加出行人
 */
public class AddTravellerActivity extends BaseAct {

    @BindView(R.id.et_usersimple_name)
    ClearableEditText etUsersimpleName;
    @BindView(R.id.et_userletter)
    ClearableEditText etUserletter;
    @BindView(R.id.et_username)
    ClearableEditText etUsername;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.et_card_no)
    ClearableEditText etCardNo;
    @BindView(R.id.et_nation)
    TextView etNation;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    @BindView(R.id.tv_born)
    TextView tvBorn;
    @BindView(R.id.rl_born)
    RelativeLayout rlBorn;
    @BindView(R.id.tv_passent_type)
    TextView tvPassentType;
    @BindView(R.id.rl_passenge_type)
    RelativeLayout rlPassengeType;
    @BindView(R.id.et_phone)
    ClearableEditText etPhone;

    /**
     * Shared by the three option pickers; each picker click replaces it with a new dialog, and
     * each dialog's listener dismisses whatever instance the field holds at that moment.
     */
    private TypeSelectButtonDialog typeSelectButtonDialog;
    /**
     * Option labels for the latest picker, rebuilt on each click; the order they are added is the
     * order they are shown.
     */
    private ArrayList<String> typeOptions;
    /**
     * Passenger being edited, read from the "data" extra in init; null means save adds a new
     * passenger instead of editing one.
     */
    PassengerModel.DataBean userBean;
    /**
     * Birth-date picker, built on first use by initTimePicker and then reused, so its date range
     * is fixed when it first opens.
     */
    private TimePickerView pvTime;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_traveller;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setBarRightText("保存", getResources().getColor(R.color.colorPrimary));
        setTitle("编辑出行人");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Must be read before initdata, which fills the form only when this extra is present;
        // instance(Context) starts the screen without it.
        userBean = getIntent().getParcelableExtra("data");
        initdata();
    }

    public static void instance(Context context) {
        Intent intent = new Intent(context, AddTravellerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the passenger as a parcelable under "data", the same key init reads back.
     */
    public static void instance(Context context, PassengerModel.DataBean userBean) {
        Intent intent = new Intent(context, AddTravellerActivity.class);
        intent.putExtra("data", userBean);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The right-hand toolbar text set in init acts as the save action.
            case R.id.tv_custom_toolbar_right:
                updateOldPhoneCode();
                break;

        }

    }

    //保存出行人信息（无userBean时新增，否则编辑）
    public void updateOldPhoneCode() {
        // Nothing is sent if any check fails; checkStatic has already shown the reason.
        boolean flag = checkStatic();
        if (flag) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // The token comes from SPCache, with an empty string used when none is stored.
            hashMap.put("token", SPCache.getString("token", ""));
            hashMap.put("name", "" + etUsersimpleName.getText().toString());
            hashMap.put("surname", "" + etUserletter.getText().toString());
            hashMap.put("givenName", "" + etUsername.getText().toString());
            hashMap.put("birthday", "" + tvBorn.getText().toString());
            // Labels become codes here; for example, the passenger type label 在校学生 is sent as "3",
            // and an empty or unknown label is sent as an empty string.
            hashMap.put("type", "" + selectPassentCardType(tvPassentType.getText().toString()));
            hashMap.put("cardType", "" + selectCardType(tvCardType.getText().toString()));
            hashMap.put("cardNum", "" + etCardNo.getText().toString());
            // Any label other than 男 is sent as "2"; checkStatic has already rejected an empty sex
            // label.
            hashMap.put("sex", "" + (tvSex.getText().equals("男") ? "1" : "2"));
            hashMap.put("phone", "" + etPhone.getText().toString());
            if (userBean == null) {
                HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addPassenger(hashMap), new CallBack<ComModel>() {
                    @Override
                    public void onResponse(ComModel data) {
                        Toast.makeText(AddTravellerActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                        // The message is shown for every response, but the screen stays open
                        // unless code is 1, so the user can correct the form and retry.
                        if (data.getCode() == 1) {
                            finish();
                        }
                    }
                });

            } else {
                // Only edits send passengerId, taken from the passenger passed in.
                hashMap.put("passengerId", "" + userBean.getId());
                HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editPassenger(hashMap), new CallBack<ComModel>() {
                    @Override
                    public void onResponse(ComModel data) {
                        Toast.makeText(AddTravellerActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                        if (data.getCode() == 1) {
                            finish();
                        }
                    }
                });
            }
        }
    }

    //回填已有出行人信息
    public void initdata() {
        // Surname and birthday are not filled here. Card type and passenger type codes are turned
        // into labels; for example, card type "2" shows 身份证, and an unknown code leaves an empty
        // label.
        if (userBean != null) {
            etUsersimpleName.setText(userBean.getName());
            etUsername.setText(userBean.getGivenName());
            tvCardType.setText(selectCardType2(userBean.getCardType()));
            etCardNo.setText(userBean.getCardNum());
            // Sex code "1" shows 男 and any other code shows 女.
            tvSex.setText(userBean.getSex().equals("1") ? "男" : "女");
            tvPassentType.setText(selectPassentCardType2(userBean.getType()));
            etPhone.setText(userBean.getPhone());
        }
    }

    /**
     * Checks run in a fixed order, and the first failure decides the toast text; returns true only
     * when all pass. Chinese name, card type, card number, sex and phone are required. The card
     * number must pass RegexUtils.isIDCard18 only when the card type is 身份证, and the phone must
     * also pass RegexUtils.isMobileSimple. Surname, given name, birthday and passenger type are
     * not checked.
     */
    private boolean checkStatic() {
        String str = "";
        boolean flag = false;
        if (TextUtils.isEmpty(etUsersimpleName.getText().toString())) {
            str = "请输入中文姓名";
        } else if (TextUtils.isEmpty(tvCardType.getText().toString())) {
            str = "请选择证件类型";
        } else if (TextUtils.isEmpty(etCardNo.getText().toString())) {
            str = "请输入证件号码";
        } else if (tvCardType.getText().equals("身份证") && !RegexUtils.isIDCard18(etCardNo.getText().toString())) {
            str = "请输入正确证件号码";
        } else if (TextUtils.isEmpty(tvSex.getText().toString())) {
            str = "请选择性别";
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            str = "请输入手机号码";
        } else if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            str = "请输入正确的手机号码";
        } else {
            flag = true;
        }
        if (!flag) {
            Toast.makeText(aty, str, Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * Handles the four picker rows bound by the generated binding. Each list picker opens a new
     * dialog whose buttons carry their label as the view tag; the chosen tag is copied into the
     * matching TextView, which is where save later reads it.
     */
    @OnClick({R.id.rl_card_type, R.id.rl_select_type, R.id.rl_born, R.id.rl_passenge_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card_type:
                typeOptions = new ArrayList<>();
                typeOptions.add("护照");
                typeOptions.add("身份证");
                typeOptions.add("军官证");
                typeOptions.add("港澳通行证");
                typeOptions.add("台湾通行证");
                typeSelectButtonDialog = new TypeSelectButtonDialog(this, typeOptions);
                typeSelectButtonDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvCardType.setText((String) view.getTag());
                        typeSelectButtonDialog.dismiss();
                    }
                });
                typeSelectButtonDialog.show();
                break;
            case R.id.rl_select_type:
                typeOptions = new ArrayList<>();
                typeOptions.add("男");
                typeOptions.add("女");
                typeSelectButtonDialog = new TypeSelectButtonDialog(this, typeOptions);
                typeSelectButtonDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvSex.setText((String) view.getTag());
                        typeSelectButtonDialog.dismiss();
                    }
                });
                typeSelectButtonDialog.show();
                break;
            case R.id.rl_born:
                // Opens the shared birth-date picker, creating it on first use.
                initTimePicker();
                break;
            case R.id.rl_passenge_type:
                typeOptions = new ArrayList<>();
                typeOptions.add("在职");
                typeOptions.add("自由职业");
                typeOptions.add("在校学生");
                typeOptions.add("退休");
                typeOptions.add("学龄前儿童");
                typeSelectButtonDialog = new TypeSelectButtonDialog(this, typeOptions);
                typeSelectButtonDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvPassentType.setText((String) view.getTag());
                        typeSelectButtonDialog.dismiss();
                    }
                });
                typeSelectButtonDialog.show();
                break;
            default:
        }
    }

    /**
     * The range runs from the 1920 start set below to today's date, and the picker opens at the
     * current date. The chosen date is written to tvBorn as yyyy-MM-dd, the text that save sends
     * as birthday.
     */
    private void initTimePicker() {
        if (pvTime == null) {
            //控制时间范围
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            //设置默认选中的时间
            Calendar selectedDate = Calendar.getInstance();
            startDate.set(1920, 1, 1);
            // The end date uses today's year, month and day in GMT+8, whatever the device's zone;
            // Time.month and Calendar months both count from 0, so the month passes straight
            // through.
            Time t = new Time("GMT+8");
            t.setToNow();
            endDate.set(t.year, t.month, t.monthDay);
            pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    tvBorn.setText(format.format(date));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)//是否只显示中间的label
                    .setDividerColor(Color.parseColor("#FFeeeeee"))
                    .setContentSize(21)
                    .setTitleText("选择出生日期")
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null)
                    .setSubmitColor(Color.parseColor("#FF03b68f"))
                    .setCancelColor(Color.parseColor("#FF03b68f"))
                    .build();
        }
        pvTime.show();
    }

    /**
     * Maps a card type label to the code sent as cardType; for example, 护照 gives "1" and 台湾通行证
     * gives "5". 其他 maps to "6" though the picker never offers it, so it appears only after
     * filling from a passenger with code "6". Unknown labels give an empty string.
     */
    public String selectCardType(String str) {
        String data = "";
        switch (str) {
            case "护照":
                data = "1";
                break;
            case "身份证":
                data = "2";
                break;
            case "军官证":
                data = "3";
                break;
            case "港澳通行证":
                data = "4";
                break;
            case "台湾通行证":
                data = "5";
                break;
            case "其他":
                data = "6";
                break;
        }
        return data;
    }

    /**
     * Reverse of selectCardType, used by initdata; code "6" gives 其他, and any unknown code gives
     * an empty string.
     */
    public String selectCardType2(String str) {
        String data = "";
        switch (str) {
            case "1":
                data = "护照";
                break;
            case "2":
                data = "身份证";
                break;
            case "3":
                data = "军官证";
                break;
            case "4":
                data = "港澳通行证";
                break;
            case "5":
                data = "台湾通行证";
                break;
            case "6":
                data = "其他";
                break;
        }
        return data;
    }

    /**
     * Maps the passenger type label to the code sent as type, from 在职 "1" through 学龄前儿童 "5", in
     * the same order the picker lists them; an unset label gives an empty string.
     */
    public String selectPassentCardType(String str) {
        String data = "";
        switch (str) {
            case "在职":
                data = "1";
                break;
            case "自由职业":
                data = "2";
                break;
            case "在校学生":
                data = "3";
                break;
            case "退休":
                data = "4";
                break;
            case "学龄前儿童":
                data = "5";
                break;
        }
        return data;
    }

    /**
     * Reverse of selectPassentCardType, used by initdata to show a stored type code.
     */
    public String selectPassentCardType2(String str) {
        String data = "";
        switch (str) {
            case "1":
                data = "在职";
                break;
            case "2":
                data = "自由职业";
                break;
            case "3":
                data = "在校学生";
                break;
            case "4":
                data = "退休";
                break;
            case "5":
                data = "学龄前儿童";
                break;
        }
        return data;
    }
}
