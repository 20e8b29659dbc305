/*
 * Collects a distributor upgrade application (name, phone, ID number, province and city, licence
 * number and three photos), uploads the photos to Alibaba OSS, submits the form and then takes
 * payment for the resulting order. Tapping a photo records its slot in type. The camera or album
 * result is compressed or cropped, getOssMsg fetches temporary credentials, and the finished
 * upload reaches headHandle, which stores the object key in that slot's field. checkdate runs
 * after every field, checkbox, place or photo change, and it enables the submit button only when
 * all of them are filled. A first submission stores orderNum and opens PayAndBankSelectDialog,
 * whose choice calls back yunPay, aliPay or weixinPay; Alipay results return through mHandler and
 * YunPay results through the receiver built in initYunPay.
 */
package com.velnoza.travel.ui.my.chain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.yunpay.util.ConstantsOther;
import com.dranoren.yunpay.util.PaySucOrderOtherReceiver;
import com.dranoren.yunpay.util.ReceiverPaySuc;
import com.dranoren.yunpay.util.YunPayUtils;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.logger.Logger;
import com.velnoza.travel.model.PayModel;
import com.velnoza.travel.tool.ChoosePhotoWaysUtils;
import com.velnoza.travel.tool.FileUtils;
import com.velnoza.travel.tool.GetJsonDataUtil;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.RegexUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.tool.alipay.AuthResult;
import com.velnoza.travel.tool.alipay.PayResult;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.chain.MainActivity;
import com.velnoza.travel.ui.home.model.OssModel;
import com.velnoza.travel.ui.my.model.AddressModels;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.ShopOederModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.YUnPaymModel;
import com.velnoza.travel.widget.NiUBaiBankDialog;
import com.velnoza.travel.widget.PayAndBankSelectDialog;
import com.velnoza.travel.widget.edittext.ClearableEditText;
import com.velnoza.travel.wxapi.WXPayEntryActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements PayAndBankSelectDialog.MakeOrder so the payment dialog can call yunPay, aliPay and
 * weixinPay on this activity once the user picks a method.
 */
public class MyNewRecomentActivity extends BaseAct implements PayAndBankSelectDialog.MakeOrder {

    /**
     * Set from the "entype" extra in init. 1 (FirstFillBill) makes the submit button call
     * commitData, and 2 (RetryFillBill) calls reCommitData. Any other value makes the button do
     * nothing after validation passes.
     */
    public int entrytype = 1;
    private BankCardListModel bankCardListModel;
    @BindView(R.id.img_idcard_front)
    ImageView imgIdcardFront;
    @BindView(R.id.img_idcard_back)
    ImageView imgIdcardBack;
    @BindView(R.id.tv_idcard_reupdate)
    TextView tvIdcardReupdate;
    @BindView(R.id.img_card_working)
    ImageView imgCardWorking;
    @BindView(R.id.img_workcard_reupdate)
    TextView imgWorkcardReupdate;
    /**
     * Mirrors ckAgree through its change listener; checkdate and the submit click read this copy,
     * while commitData and reCommitData read the checkbox directly.
     */
    private boolean isAgree;
    @BindView(R.id.et_usersimple_name)
    ClearableEditText etUsersimpleName;
    @BindView(R.id.et_card_type)
    ClearableEditText etCardType;
    @BindView(R.id.et_userletter)
    ClearableEditText etUserletter;
    @BindView(R.id.et_worknum)
    ClearableEditText etWorknum;
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    @BindView(R.id.leave_updata)
    TextView leaveUpdata;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    /**
     * Values for Message.what in mHandler: 1 marks a payV2 result posted by the worker thread in
     * getAliPayInfo, 2 marks an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private Observable<ComModel> comModelObservable;
    private Observable<PayModel> comModelObservable2;
    private HashMap<String, String> hashMap;
    UserInfo userdata;
    private PayAndBankSelectDialog payAndBankSelectDialog;

    /**
     * Receives the Alipay result map on the thread that created the activity, because payV2 runs
     * on a separate thread in getAliPayInfo, while the Toast, the result screen and finish() must
     * run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyNewRecomentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the result screen opens with 1 and this form is finished, so
                        // it is removed from the back stack.
                        MyrecomentResultActivity.instance(MyNewRecomentActivity.this, 1);
                        finish();
                    } else {
                        Toast.makeText(MyNewRecomentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // The auth branch only reports the outcome in a Toast that includes the auth code,
                // for both success and failure; it changes no fields.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(MyNewRecomentActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MyNewRecomentActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_recoment;
    }

    //城市数据
    private List<AddressModels.DataBean> datainfo;
    /**
     * Parallel lists built by getJson: firstitem[i] is province i, seconditem[i][j] is city j of
     * that province, and thirditem[i][j][d] is district d of that city, so picker positions map
     * straight back into datainfo.
     */
    private ArrayList<String> firstitem;
    private ArrayList<ArrayList<String>> seconditem;
    private ArrayList<ArrayList<ArrayList<String>>> thirditem;
    private OptionsPickerView pvOptions;

    /**
     * Shared by all four text fields so each keystroke re-runs checkdate; only onTextChanged does
     * any work.
     */
    TextWatcher textWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkdate();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Object key of the most recent upload handled by headHandle; the slot fields ID_Front_IMG,
     * ID_Back_IMG and Work_Front_IMG hold the keys that are actually submitted.
     */
    private String headPicStr;
    /**
     * Copied from the slot captured in getOssMsg just before sendUpLoadFile starts, and read again
     * by sendUpFileRequest so the completion message carries it. Example: the user taps the ID
     * back (type 2) and picks a photo, then taps the work card before the credentials arrive; type
     * becomes 3, but this upload still reports slot 2.
     */
    private int uploadSlot;
    /**
     * This is read when an upload starts and carried with it, so the finished image goes into
     * the slot that was tapped for it.
     */
    int type = 0;// which image is being uploaded: 1 id front, 2 id back, 3 work card


    /**
     * Wires validation, the place picker, photo taps and the submit button. getJson runs here, so
     * the picker lists exist before rl_place can be tapped. initPaytype creates
     * payAndBankSelectDialog before the submit listener can use it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        etUsersimpleName.addTextChangedListener(textWatcherListener);
        etCardType.addTextChangedListener(textWatcherListener);
        etUserletter.addTextChangedListener(textWatcherListener);
        etWorknum.addTextChangedListener(textWatcherListener);
        // The checkbox both updates isAgree and re-validates, so unchecking the agreement disables
        // the submit button at once.
        ckAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
                checkdate();
            }
        });
        setTitle("资料填写");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        getJson();
        // A missing extra yields 1, the first-submission path; instance(Context, int) is the
        // launcher that supplies the extra.
        entrytype = getIntent().getIntExtra("entype", 1);
        loadingPageView.findViewById(R.id.te_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.newIntent(MyNewRecomentActivity.this, "分销商升级协议", "http://mweb.example/cpxl/#/distributor ", false);
            }
        });
        // Looks up the place row and its text view from loadingPageView; the picker callback
        // writes the chosen place into tv_place.
        rl_place = (RelativeLayout) loadingPageView.findViewById(R.id.rl_place);
        tv_place = (TextView) loadingPageView.findViewById(R.id.tv_place);
        imgIdcardFront.setOnClickListener(this);
        imgIdcardBack.setOnClickListener(this);
        imgCardWorking.setOnClickListener(this);
        tvIdcardReupdate.setOnClickListener(this);
        imgWorkcardReupdate.setOnClickListener(this);
        rl_place.setOnClickListener(this);
        // Registers the YunPay result receiver; onDestroy unregisters the same instance.
        initYunPay();
        initPaytype();
        // Submit handler. checkdate has already required non-empty fields, so this adds format
        // checks in a fixed order: the phone number in etCardType through
        // RegexUtils.isMobileSimple, the 18-digit ID in etUserletter through isIDCard18, then the
        // agreement. Only the first failing check shows a Toast.
        TextView leave_updata = (TextView) loadingPageView.findViewById(R.id.leave_updata);
        leave_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RegexUtils.isMobileSimple(etCardType.getText().toString())) {
                    Toast.makeText(aty, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (!RegexUtils.isIDCard18(etUserletter.getText().toString())) {
                    Toast.makeText(aty, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                } else if (!isAgree) {
                    Toast.makeText(aty, "是否阅读并接受《分销商升级协议》", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads the first locally stored user record through LitePal. A pay password
                    // must exist before any order is created, and it is handed to the dialog with
                    // setPws.
                    UserInfo.DataBean userdata = DataSupport.findFirst(UserInfo.DataBean.class);
                    if (userdata.getPayPassword() == null) {
                        Toast.makeText(MyNewRecomentActivity.this, "您还未设置支付密码，请先到个人中心-钱包-支付设置页设置支付密码", Toast.LENGTH_SHORT).show();
                    } else {
                        payAndBankSelectDialog.setMakeOrder(MyNewRecomentActivity.this);
                        payAndBankSelectDialog.setPws(userdata.getPayPassword());
                        // entrytype chooses between creating a new application, whose response
                        // opens the payment dialog, and editing an existing one, which goes to
                        // MainActivity on success without payment.
                        if (entrytype == FirstFillBill) {
                            commitData();
                        } else if (entrytype == RetryFillBill) {
                            reCommitData();
                        }
                    }

                }

            }
        });
    }


    public static void instance(Context context) {
        Intent intent = new Intent(context, MyNewRecomentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Enables leaveUpdata only when every text field, the place text, all three image keys and the
     * agreement flag are set. It returns at the first gap, so the order of checks does not change
     * the outcome. Example: all text is filled and both ID photos are uploaded, but the work-card
     * key is empty, so the button stays disabled; headHandle re-runs this check after storing that
     * key, and the button turns on. Only emptiness is checked here; formats are checked on click.
     */
    public void checkdate() {
        if (TextUtils.isEmpty(etUsersimpleName.getText().toString())) {
            leaveUpdata.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(etCardType.getText().toString())) {
            leaveUpdata.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(etUserletter.getText().toString())) {
            leaveUpdata.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(tvPlace.getText().toString())) {
            leaveUpdata.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(etWorknum.getText().toString())) {
            leaveUpdata.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(ID_Front_IMG)) {
            leaveUpdata.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(ID_Back_IMG)) {
            leaveUpdata.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(Work_Front_IMG)) {
            leaveUpdata.setEnabled(false);
            return;
        }
        if (isAgree == false) {
            leaveUpdata.setEnabled(false);
            return;
        }
        leaveUpdata.setEnabled(true);
    }

    /**
     * Photo taps set type before showPhoto so the later upload knows its slot. The two reset taps
     * restore the placeholder images, clear the keys and re-run checkdate, which disables submit;
     * the ID reset clears both sides together.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_card_working:
                type = 3;
                showPhoto();
                break;
            case R.id.img_idcard_back:
                type = 2;
                showPhoto();
                break;
            case R.id.img_idcard_front:
                type = 1;
                showPhoto();
                break;
            case R.id.img_workcard_reupdate:
                imgCardWorking.setImageResource(R.mipmap.ic_data_license_bg);
                Work_Front_IMG = "";
                checkdate();
                break;
            case R.id.rl_place:
                showPickerView();
                break;
            case R.id.tv_idcard_reupdate:
                imgIdcardFront.setImageResource(R.mipmap.ic_guide_front_bg);
                imgIdcardBack.setImageResource(R.mipmap.ic_guide_back_bg);
                ID_Front_IMG = "";
                ID_Back_IMG = "";
                checkdate();
                break;
        }
    }

    /**
     * Object keys returned by OSS for each slot, sent as idCardFront, idCardBack and
     * businessLicenseImg. An empty string means nothing has been uploaded, and checkdate treats it
     * as missing.
     */
    String ID_Front_IMG = "";
    String ID_Back_IMG = "";
    String Work_Front_IMG = "";

    /**
     * Picker positions from the last selection. They start at 0, but submit stays disabled until a
     * place is picked, because checkdate requires the place text.
     */
    int option1 = 0;
    int option2 = 0;
    int option3 = 0;
    private RelativeLayout rl_place;
    private TextView tv_place;

    /**
     * Parses the assets file citys.json with Gson into AddressModels and flattens it into the
     * three name levels used by OptionsPickerView. Each level keeps the JSON order, so position i
     * in firstitem is datainfo.get(i).
     */
    public void getJson() {
        String JsonData = new GetJsonDataUtil().getJson(this, "citys.json");//获取assets目录下的json文件数据

        Gson gson = new Gson();
        AddressModels addressData = gson.fromJson(JsonData, new TypeToken<AddressModels>() {
        }.getType());
        datainfo = addressData.getData();
        firstitem = new ArrayList<String>();
        seconditem = new ArrayList<ArrayList<String>>();
        thirditem = new ArrayList<ArrayList<ArrayList<String>>>();
        for (int i = 0; i < datainfo.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // Inner loops walk each province's cities and each city's districts, building one name
            // list per level.
            for (int j = 0; j < datainfo.get(i).getChildren().size(); j++) {//遍历该省份的所有城市
                String cityName = datainfo.get(i).getChildren().get(j).getFullName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < datainfo.get(i).getChildren().get(j).getChildren().size(); d++) {//该城市对应地区所有数据
                    String AreaName = datainfo.get(i).getChildren().get(j).getChildren().get(d).getFullName();

                    city_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            firstitem.add(datainfo.get(i).getFullName());
            seconditem.add(cityList);

            /**
             * 添加地区数据
             */
            thirditem.add(province_AreaList);
        }
    }

    private void showPickerView() {// 弹出选择器
        // The picker is built once, on the first tap, and reused on later taps.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    MyNewRecomentActivity.this.option1 = option1;
                    MyNewRecomentActivity.this.option2 = option2;
                    MyNewRecomentActivity.this.option3 = options3;

                    // The displayed text is the province name followed directly by the city name,
                    // with no separator. For example, positions 2 and 0 show firstitem[2] +
                    // seconditem[2][0].
                    String pickerViewText = firstitem.get(option1)
                            + seconditem.get(option1).get(option2);
                    tv_place.setText(pickerViewText);
                    checkdate();
                }
            })
                    .setTitleText("选择所在区域")
                    .setLineSpacingMultiplier(2.0f)
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(Color.parseColor("#ff03B68f"))//取消按钮文字颜色
                    .setSubmitText("完成")//确认按钮文字
                    .setSubmitColor(Color.parseColor("#ff03B68f"))//确定按钮文字颜色
                    .setDividerColor(Color.parseColor("#ffeeeeee"))//设置分割线的颜色
                    .setTextColorCenter(Color.parseColor("#ff202020"))//设置选中项文字颜色
                    .setTextXOffset(12, 0, -12)//设置选中项文字左右偏移量
                    .setContentTextSize(18)//滚轮文字大小

                    .build();
            // Only the province and city levels are given to the picker, matching the two levels
            // that submissions send.
            pvOptions.setPicker(firstitem, seconditem);//二级选择器：省、市
        }
        pvOptions.show();
    }

    /**
     * Values for entrytype, compared in the submit handler; they are public static non-final ints.
     */
    public static int FirstFillBill = 1;
    public static int RetryFillBill = 2;

    /**
     * Sends the same fields as commitData, but to editAudit. Code 1 shows the message and opens
     * MainActivity. Code 22 means no YunPay account is bound and closes the form. Any other code
     * only shows the server message.
     */
    public void reCommitData() {
        if (!ckAgree.isChecked()) {
            Toast.makeText(aty, "请勾选协议", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("name", etUsersimpleName.getText().toString());
        hashMap.put("phone", etCardType.getText().toString());
        hashMap.put("idCardNum", etUserletter.getText().toString());
        // option1 and option2 index datainfo the same way firstitem and seconditem were built, so
        // the ids sent match the names the picker displayed.
        hashMap.put("provinceId", datainfo.get(option1).getCode());
        hashMap.put("privinceName", datainfo.get(option1).getFullName());
        hashMap.put("cityId", datainfo.get(option1).getChildren().get(option2).getCode());
        hashMap.put("cityName", datainfo.get(option1).getChildren().get(option2).getFullName());
        hashMap.put("idCardFront", ID_Front_IMG);
        hashMap.put("idCardBack", ID_Back_IMG);
        hashMap.put("businessLicenseNum", etWorknum.getText().toString());
        hashMap.put("businessLicenseImg", Work_Front_IMG);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().editAudit(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    Toast.makeText(MyNewRecomentActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MyNewRecomentActivity.this, MainActivity.class);
                    startActivity(intent);
                } else if (data.getCode() == 22) {//未绑定云付通
                    Toast.makeText(MyNewRecomentActivity.this, "您还未绑定云付通，请前往个人中心页绑定", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(MyNewRecomentActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Submits a new application with submitAudit. On code 1 the response data is kept as orderNum
     * and the payment dialog is initialised; makeOrder, getAliPayInfo and weiPay all send this
     * orderNum.
     */
    public void commitData() {
        if (!ckAgree.isChecked()) {
            Toast.makeText(aty, "请勾选协议", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("name", etUsersimpleName.getText().toString());
        hashMap.put("phone", etCardType.getText().toString());
        hashMap.put("idCardNum", etUserletter.getText().toString());
        hashMap.put("provinceId", datainfo.get(option1).getCode());
        hashMap.put("privinceName", datainfo.get(option1).getFullName());
        hashMap.put("cityId", datainfo.get(option1).getChildren().get(option2).getCode());
        hashMap.put("cityName", datainfo.get(option1).getChildren().get(option2).getFullName());
        hashMap.put("idCardFront", ID_Front_IMG);
        hashMap.put("idCardBack", ID_Back_IMG);
        hashMap.put("businessLicenseNum", etWorknum.getText().toString());
        hashMap.put("businessLicenseImg", Work_Front_IMG);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().submitAudit(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The server message is shown for every code, so code 22 shows it and then the
                // binding hint.
                Toast.makeText(MyNewRecomentActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    orderNum = data.getData();
                    payAndBankSelectDialog.init();
                }
                if (data.getCode() == 22) {//未绑定云付通
                    Toast.makeText(MyNewRecomentActivity.this, "您还未绑定云付通，请前往个人中心页绑定", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
    }

    /**
     * Requests temporary OSS credentials from getKey, with a sign made by Md5Utils.encryptH from a
     * fixed string plus the stored token, then passes them to sendUpLoadFile. The map step returns
     * its input unchanged.
     */
    public void getOssMsg(File file) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", Md5Utils.encryptH("SIGN_SECRET_PLACEHOLDER"));
        params.put("token", SPCache.getString("token", ""));
        // type is read now, before the network wait, so a later tap on another image cannot
        // redirect this upload.
        final int slot = type;
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getKey(params).map(new Func1<OssModel, OssModel>() {
            @Override
            public OssModel call(OssModel ossModel) {
                return ossModel;
            }
        }), new CallBack<OssModel>() {
            @Override
            public void onResponse(OssModel data) {
                uploadSlot = slot;
                sendUpLoadFile(file, data.getData().getAccessKeyId(),
                        data.getData().getAccessKeySecret(), data.getData().getSecurityToken(), data.getData().getDomain(), data.getData().getBucket());
            }
        });
    }

    /**
     * Builds a new OSS client for every upload from the returned STS key id, secret and token, and
     * uses the returned domain as the endpoint.
     */
    private void sendUpLoadFile(File file, String accessKeyId, String accessKeySecret, String stsToken, String endpoint, String bucket) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        OSSLog.enableLog();
        OSS oss = new OSSClient(aty, endpoint, credentialProvider, conf);
        // Random base name from 100000 to 699999. Math.random() is in [0,1), so the factor is in
        // [1,7), and multiplying by 100000 then truncating stays in that range; for example, 0.5
        // gives (3+1)*100000 = 400000, so the file is named 400000.png.
        int num = (int) ((Math.random() * 6 + 1) * 100000);
        String fileName = num + ".png";

        // FileUtils.createContent turns the file name into the object key, which is the value
        // later stored in a slot field and submitted.
        sendUpFileRequest(oss, bucket, FileUtils.createContent(fileName), file);
    }

    /**
     * Starts an asynchronous put and returns at once. The boolean only says whether the task had
     * completed by then; the real outcome arrives in the callbacks.
     */
    private boolean sendUpFileRequest(OSS oss, String bucket, String value, File file) {
        PutObjectRequest put = new PutObjectRequest(bucket, value, file.getPath());
        final int slot = uploadSlot;
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // The OSS completion callback runs off the main thread, so the key is posted
                    // to headHandle with what 0 and the slot in arg1, and headHandle updates the
                    // views.
                    headHandle.obtainMessage(0, slot, 0, request.getObjectKey()).sendToTarget();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
                // On failure this only logs and shows a Toast on the UI thread. The slot keeps its
                // previous key, so the submit state does not change.
                runOnUiThread(() -> ToastUtils.showShort("图片上传失败，请重试"));
            }
        });
        if (task != null) {
            return task.isCompleted();
        }
        return false;
    }

    /**
     * Three request codes form the photo flow. 111 is a camera capture, compressed with Luban and
     * then uploaded. 110 is an album pick, sent to Durban for a 1:1 crop of at most 500x500 that
     * returns as 112. 112 is the cropped file, media-scanned and then uploaded. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // Album.parseResult(data) 解析返回的图片集合。
            List<String> mPathList = Album.parseResult(data);
            // Only the first path is used; an empty list does nothing.
            if (mPathList.size() != 0) {
                // 压缩拍摄的图片后上传
                Luban.with(this)
                        .load(new File(mPathList.get(0)))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // A missing compressed file is reported as a storage problem, and
                                // nothing is uploaded.
                                if (file.exists()) {
                                    Logger.e("permission", "i come here2222");
                                    getOssMsg(file);
                                } else {
                                    ToastUtils.showShort("无存储空间, 保存头像");
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showShort("图片压缩失败");
                            }
                        }).launch();
            }
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            // 裁剪相册中选中的图片。
            Durban.with(this)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                    .inputImagePaths(Album.parseResult(data))
                    .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                    .aspectRatio(1, 1)
                    .maxWidthHeight(500, 500)
                    .requestCode(112)
                    .start();
        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            List<String> pathList = Durban.parseResult(data);
            // 解析裁剪的返回值
            MediaScanner mediaScanner = new MediaScanner(this);
            mediaScanner.scan(pathList);
            // The cropped path must exist on disk before upload; if Durban returned no path,
            // nothing happens.
            if (pathList.size() != 0) {
                if (new File(pathList.get(0)).exists()) {
                    Logger.e("permission", "i come here2222");
                    getOssMsg(new File(pathList.get(0)));
                } else {
                    ToastUtils.showShort("无存储空间, 保存头像");
                }
            }
        }
    }

    /**
     * 显示拍照与相册
     */
    private void showPhoto() {
        // Pops up a chooser anchored at the bottom of the screen. Item 1 opens the camera with
        // request 111, and any other item opens a single-choice album with request 110; both
        // return to onActivityResult. The type set by onClick stays in place across this round
        // trip.
        ChoosePhotoWaysUtils choosePhotoWaysUtils = new ChoosePhotoWaysUtils(this, new ChoosePhotoWaysUtils.DialogOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int pos) {
                if (pos == 1) {// 拍照
                    Album.camera(MyNewRecomentActivity.this) // 拍照Item的点击。
                            .start(111);
                } else {// 从相册选择
                    Album.albumRadio(MyNewRecomentActivity.this) // 图片单选。
                            .toolBarColor(ContextCompat.getColor(MyNewRecomentActivity.this, R.color.colorPrimary))
                            .statusBarColor(ContextCompat.getColor(MyNewRecomentActivity.this, R.color.colorPrimaryDark))
                            .navigationBarColor(ActivityCompat.getColor(MyNewRecomentActivity.this, R.color.black))
                            .columnCount(2)// 相册展示列数。
                            .camera(true)// 是否有拍照功能。
                            .start(110);
                }
            }
        });
        // etCardType only serves as the anchor view needed to show the popup window.
        choosePhotoWaysUtils.showAtLocation(etCardType, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Created on the activity's thread, so it runs on the main thread and may touch the image
     * views. It stores the upload key in the field selected by arg1, loads the image from
     * Constants.Api.ossPicPre plus the key, and re-runs checkdate. A slot other than 1 to 3 only
     * updates headPicStr.
     */
    Handler headHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int slot = msg.arg1;
                headPicStr = (String) msg.obj;
                if (slot == 1) {
                    GlideUtils.loadCustomeImg(imgIdcardFront, Constants.Api.ossPicPre + headPicStr);
                    ID_Front_IMG = headPicStr;
                }
                if (slot == 2) {
                    GlideUtils.loadCustomeImg(imgIdcardBack, Constants.Api.ossPicPre + headPicStr);
                    ID_Back_IMG = headPicStr;
                }
                if (slot == 3) {
                    GlideUtils.loadCustomeImg(imgCardWorking, Constants.Api.ossPicPre + headPicStr);
                    Work_Front_IMG = headPicStr;
                }
                checkdate();
            }
        }
    };
    private ReceiverPaySuc receiverPaySuc;

    /**
     * Builds the receiver that makenextOrder later passes to YunPayUtils.toPay, and registers it
     * through PaySucOrderOtherReceiver. A status equal to ConstantsOther.RESULT_STATUS_CODE_SUCC
     * opens the result screen with 1 and finishes this form. Anything else shows a failure Toast
     * with the order id and keeps the form open.
     */
    public void initYunPay() {
        receiverPaySuc = new ReceiverPaySuc(this, new ReceiverPaySuc.PayResultBack() {
            @Override
            public void payResult(String data, String orderId, int resultStatus) {
                if (resultStatus == ConstantsOther.RESULT_STATUS_CODE_SUCC) {
                    Toast.makeText(MyNewRecomentActivity.this, "订单：" + orderId + "," + "支付成功！", Toast.LENGTH_LONG).show();
                    MyrecomentResultActivity.instance(MyNewRecomentActivity.this, 1);
                    finish();
                } else {
                    Toast.makeText(MyNewRecomentActivity.this, "订单：" + orderId + "," + "支付失败！", Toast.LENGTH_LONG).show();
                }
            }
        });
        PaySucOrderOtherReceiver.registerReceiver(this, receiverPaySuc);
    }

    /**
     * Unregisters the receiver registered by initYunPay from init, so the receiver does not
     * outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PaySucOrderOtherReceiver.unregisterReceiver(this, receiverPaySuc);
    }

    /**
     * First YunPay step, reached only after getpersonInfo confirms the binding: it calls
     * prepayOrder for orderNum, and on code 1 passes the returned prepay data to makenextOrder.
     */
    public void makeOrder() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("orderNum", orderNum);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().prepayOrder(hashMap), new CallBack<ShopOederModel>() {
            @Override
            public void onResponse(ShopOederModel data) {
                Toast.makeText(MyNewRecomentActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    makenextOrder(data);
                }
            }
        });
    }

    /**
     * Second YunPay step: it forwards the prepay fields to placeOrder. On code 1 it hands the
     * signed order fields plus receiverPaySuc to YunPayUtils.toPay. The payment result comes back
     * through that receiver, not through this callback.
     */
    public void makenextOrder(ShopOederModel data) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("prepayId", data.getData().getPrepayId());
        hashMap.put("orderId", data.getData().getOrderId());
        hashMap.put("openId", data.getData().getOpenId());
        hashMap.put("amount", data.getData().getAmount());
        hashMap.put("tradeTime", data.getData().getTradeTime());
        hashMap.put("timeoutTime", data.getData().getTimeoutTime());
        hashMap.put("orderDesc", data.getData().getOrderDesc());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().placeOrder(hashMap), new CallBack<YUnPaymModel>() {
            @Override
            public void onResponse(YUnPaymModel yunPayOrder) {
                Toast.makeText(MyNewRecomentActivity.this, "" + yunPayOrder.getMsg(), Toast.LENGTH_SHORT).show();
                if (yunPayOrder.getCode() == 1) {
                    YunPayUtils.toPay(MyNewRecomentActivity.this,
                            yunPayOrder.getData().getMerchantLoginName(),
                            yunPayOrder.getData().getAmount(),
                            yunPayOrder.getData().getOrderId(),
                            yunPayOrder.getData().getTradeTime(),
                            yunPayOrder.getData().getTimeoutTime(),
                            yunPayOrder.getData().getOrderDesc(),
                            yunPayOrder.getData().getExtData(),
                            yunPayOrder.getData().getSign(),
                            yunPayOrder.getData().getClientId(),
                            yunPayOrder.getData().getAct(),
                            yunPayOrder.getData().getVersionName(),
                            yunPayOrder.getData().getPrepayId(),
                            yunPayOrder.getData().getOpenId(),
                            yunPayOrder.getData().getEncryptType(),
                            yunPayOrder.getData().getTradeCode(),
                            receiverPaySuc);
                }
            }
        });
    }

    /**
     * Order number from a successful commitData; it starts empty and is read by all three payment
     * paths.
     */
    String orderNum = "";

    /**
     * Fetches the order string from appPay, then runs PayTask.payV2 on a new thread, because that
     * call blocks while the Alipay payment UI is shown. The result map is posted to mHandler as
     * SDK_PAY_FLAG. Codes other than 1 are silent.
     */
    public void getAliPayInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("orderNum", orderNum + "");
        comModelObservable = InsuranceApiFactory.getmHomeApi().appPay(map);
        HttpUtils.invoke(this, this, comModelObservable, new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {

                if (data.getCode() == 1) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(MyNewRecomentActivity.this);
                            Map<String, String> result = alipay.payV2(data.getData(), true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }

    /**
     * Switches the Alipay SDK to its sandbox environment when Constants.openShaXiang is set. Doing
     * this at construction means it takes effect before any PayTask in this activity.
     */
    public MyNewRecomentActivity() {
        if (Constants.openShaXiang) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
    }

    /**
     * Launcher that sets the entype extra read in init: FirstFillBill for a new application,
     * RetryFillBill to edit an existing one.
     */
    public static void instance(Context context, int type) {
        Intent intent = new Intent(context, MyNewRecomentActivity.class);
        intent.putExtra("entype", type);
        context.startActivity(intent);
    }

    /**
     * Builds the fixed method list for PayAndBankSelectDialog in the order YunPay, Alipay, WeChat,
     * each with a name and an empty logo. The dialog reports the choice through the MakeOrder
     * callbacks below.
     */
    public void initPaytype() {
        bankCardListModel = new BankCardListModel();
        BankCardListModel.DataBean databeanAli = new BankCardListModel.DataBean();
        databeanAli.setBankName("支付宝");
        databeanAli.setBankLogo("");
        BankCardListModel.DataBean databeanYun = new BankCardListModel.DataBean();
        databeanYun.setBankName("云付通");
        databeanYun.setBankLogo("");
        BankCardListModel.DataBean databeanWei = new BankCardListModel.DataBean();
        databeanWei.setBankName("微信");
        databeanWei.setBankLogo("");
        ArrayList<BankCardListModel.DataBean> dataBeens = new ArrayList<>();
        dataBeens.add(databeanYun);
        dataBeens.add(databeanAli);
        dataBeens.add(databeanWei);
        bankCardListModel.setData(dataBeens);
        payAndBankSelectDialog = new PayAndBankSelectDialog(this, bankCardListModel);
    }

    /**
     * YunPay checks the account binding through getpersonInfo before creating the prepay order.
     */
    @Override
    public void yunPay() {
        getpersonInfo();
    }

    @Override
    public void aliPay() {
        getAliPayInfo();
    }

    /**
     * WeChat pay is requested only if its app package is installed; otherwise a Toast asks the
     * user to install it.
     */
    @Override
    public void weixinPay() {
        boolean weixinaviable = isWeixinAvilible();
        if (weixinaviable) {
            weiPay();
        } else {
            Toast.makeText(aty, "请先安装微信", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Scans every installed package for com.tencent.mm and returns true on the first match; a null
     * list counts as not installed.
     */
    public boolean isWeixinAvilible() {
        final PackageManager packageManager = getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fetches the pay parameters from weiappPay and, on code 1, passes the whole PayModel to
     * WXPayEntryActivity as the payModel extra; other codes are silent.
     */
    public void weiPay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("orderNum", orderNum + "");
        comModelObservable2 = InsuranceApiFactory.getmHomeApi().weiappPay(map);
        HttpUtils.invoke(this, this, comModelObservable2, new CallBack<PayModel>() {
            @Override
            public void onResponse(PayModel data) {
                if (data.getCode() == 1) {
                    Intent intent = new Intent(aty, WXPayEntryActivity.class);
                    intent.putExtra("payModel", data);
                    showActivity(aty, intent);
                }
            }
        });
    }

    /**
     * Loads the account. If its YunPay field is empty, it shows a dialog whose confirm button
     * opens ThirdLoginManageActivity for binding and whose cancel button just closes the dialog.
     * Otherwise it proceeds to makeOrder.
     */
    public void getpersonInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getAccountInfo(hashMap), new CallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                if (TextUtils.isEmpty(data.getData().getYunPay())) {
                    NiUBaiBankDialog niUBaiBankDialog = new NiUBaiBankDialog(MyNewRecomentActivity.this);
                    niUBaiBankDialog.setContennt("请先绑定云付通账号");
                    niUBaiBankDialog.setTitles("温馨提示");

                    niUBaiBankDialog.setleftOnClick("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            niUBaiBankDialog.dismiss();
                        }
                    });

                    niUBaiBankDialog.setrightOnClick("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThirdLoginManageActivity.instance(MyNewRecomentActivity.this);
                            niUBaiBankDialog.dismiss();
                        }
                    });

                    niUBaiBankDialog.show();
                } else {
                    makeOrder();
                }
            }
        });
    }
}
