/*
 * Shows one traveller's details in the bound text views, filled from a passenger bean passed in
 * the launching intent. init styles the toolbar and keeps the "data" extra only when it is a
 * LineOrderDetailModel.DataBean.PassengerListBean. It then calls initdata, which turns the numeric
 * card-type and traveller-type codes into Chinese labels through the code-to-name lookups. The
 * name-to-code lookups, the lazily built birth-date picker and the field check in checkStatic are
 * separate entry points that work on the same bound views.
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

import com.bigkoo.pickerview.TimePickerView;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.LineOrderDetailModel;
import com.velnoza.travel.ui.my.model.PassengerModel;
import com.velnoza.travel.widget.TypeSelectButtonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TravellerInfoActivity extends BaseAct{

    private ArrayList<String> da;
    @BindView(R.id.et_usersimple_name)
    TextView etUsersimpleName;
    @BindView(R.id.et_userletter)
    TextView etUserletter;
    @BindView(R.id.et_username)
    TextView etUsername;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.et_card_no)
    TextView etCardNo;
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
    TextView etPhone;
    private TypeSelectButtonDialog typeSelectButtonDialog;

    /**
     * Passenger shown by initdata. It stays null when the activity is started with no extra or
     * with one of another type.
     */
    LineOrderDetailModel.DataBean.PassengerListBean userBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_traveller_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);

        setBarLeftIcon(R.mipmap.login_back);
        setTitle("出行人信息");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // getParcelableExtra gives null when there is no "data" extra, and instanceof is false for
        // null. So the no-argument launcher leaves userBean null, and an extra of any other class
        // is ignored the same way.
        Object data = getIntent().getParcelableExtra("data");
        if (data instanceof LineOrderDetailModel.DataBean.PassengerListBean) {
            userBean = (LineOrderDetailModel.DataBean.PassengerListBean) data;
        }
        // Must run after ButterKnife.bind, because initdata writes into the bound views.
        initdata();


    }

    /**
     * Starts the screen without an extra, so initdata returns at once and every field keeps its
     * layout text.
     */
    public static void instance(Context context ) {
        Intent intent = new Intent(context,TravellerInfoActivity.class );
        context.startActivity(intent);
    }

    /**
     * Puts u under the "data" key that init reads; init keeps it only if it is a
     * PassengerListBean.
     */
    public static void instance(Context context,PassengerModel.DataBean u) {
        Intent intent = new Intent(context,TravellerInfoActivity.class );
        intent.putExtra("data", u);
        context.startActivity(intent);
    }

    public void initdata() {
        // Without a passenger there is nothing to show, so the views are left untouched.
        if (userBean==null){
            return;
        }

        etUsersimpleName.setText(userBean.getName());
        etUserletter.setText(userBean.getSurname());
        etUsername.setText(userBean.getGivenName());
        // The code goes through selectCardType2, so "2" shows 身份证; a code outside 1 to 6 yields an
        // empty string and a blank view.
        tvCardType.setText(selectCardType2(userBean.getCardType()));
        etCardNo.setText(userBean.getCardNum());
        // Only the code "1" shows 男; every other value shows 女.
        tvSex.setText(userBean.getSex().equals("1") ? "男" : "女");
        tvBorn.setText(userBean.getBirthday());
        // Codes 1 to 5 map to labels; any other code leaves the view empty.
        tvPassentType.setText(selectPassentCardType2(userBean.getType()));
        etPhone.setText(userBean.getPhone());
    }

    /**
     * Shows a toast when any of the nine listed views is empty or the phone text fails
     * RegexUtils.isMobileSimple. etNation is not part of the check. The method changes no state
     * and returns nothing.
     */
    public void checkStatic() {
        if (TextUtils.isEmpty(etUsersimpleName.getText().toString())
                || TextUtils.isEmpty(etUserletter.getText().toString())
                || TextUtils.isEmpty(etUsername.getText().toString())
                || TextUtils.isEmpty(tvCardType.getText().toString())
                || TextUtils.isEmpty(etCardNo.getText().toString())
                || TextUtils.isEmpty(tvSex.getText().toString())
                || TextUtils.isEmpty(tvBorn.getText().toString())
                || TextUtils.isEmpty(tvPassentType.getText().toString())
                || TextUtils.isEmpty(etPhone.getText().toString())
                || !RegexUtils.isMobileSimple(etPhone.getText().toString())){

                Toast.makeText(aty, "请完善乘客信息", Toast.LENGTH_SHORT).show();

        }
    }
    private TimePickerView pvTime;

    /**
     * Builds the date picker on the first call and reuses it on later calls, so the range and the
     * callback are fixed at that first build.
     */
    private void initTimePicker() {

        if (pvTime == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so this lower bound is 1 February 1920.
            startDate.set(1920, 1, 1);
            Calendar endDate = Calendar.getInstance();
            // Today's date in GMT+8 becomes the upper bound, so no future birth date can be
            // picked. Time.month is zero-based like Calendar's month, so it passes straight into
            // set.
            Time time = new Time("GMT+8");
            time.setToNow();
            int year = time.year;
            int month = time.month;
            int day = time.monthDay;
            endDate.set(year, month, day);

            // setType shows only the year, month and day columns and hides hours, minutes and
            // seconds. The selection opens on the current date.
            pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The picked date is written back as text; for example 3 May 1990 shows as
                    // "1990-05-03".
                    SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("yyyy-MM-dd");
                    tvBorn.setText(sDateFormat.format(date));

                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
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
     * Turns a displayed card-type name into its code "1" to "6". Any other name returns an empty
     * string.
     */
    public String selectCardType(String cardTypeName){

        String data = "";
        switch (cardTypeName){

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
     * Inverse of selectCardType: "1" to "6" give back the same six names, so a round trip keeps
     * the value.
     */
    public String selectCardType2(String cardTypeCode){
        String data = "";
        switch (cardTypeCode){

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
     * Turns a traveller-type name into its code "1" to "5"; an unknown name returns an empty
     * string.
     */
    public String selectPassentCardType(String passentTypeName){
        String data = "";
        switch (passentTypeName){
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
     * Inverse of selectPassentCardType, used by initdata to label the stored type code.
     */
    public String selectPassentCardType2(String passentTypeCode){
        String data = "";
        switch (passentTypeCode){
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
