/*
 * Runs a travel request form in which each input writes into member state and re-enables the
 * submit button. The destination arrives as an EventBus event, the date range comes back through
 * onActivityResult, and the passenger count comes from a wheel in a bottom dialog. Three
 * checkboxes and a free-text field complete the form. Submit checks login, agreement and that no
 * field still shows its placeholder, then addNeedOrder posts the collected state. Init also
 * requests the guide count for the saved or default city, and the guide button routes logged-in
 * users by their stored guide flag or a server status lookup.
 */
package com.velnoza.travel.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DateUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.chain.CheckGuideActivity;
import com.velnoza.travel.ui.home.chain.DateSelectActivity;
import com.velnoza.travel.ui.home.chain.DestinationActivity;
import com.velnoza.travel.ui.home.chain.GuidListActivity;
import com.velnoza.travel.ui.home.chain.GuideCheckResultActivity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.home.chain.NeedOrderActivity;
import com.velnoza.travel.ui.home.chain.TourGuideActivity;
import com.velnoza.travel.ui.home.model.DestinationLineListModel;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.model.GuideInfoModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.widget.BottomDialog;
import com.velnoza.travel.widget.WheelViewSex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements BaseView so this fragment can be passed to HttpUtils.invoke both as the fragment and
 * as the view that handles request callbacks.
 */
public class PassengerFragment extends BaseFra implements BaseView{

    @BindView(R.id.nums_tv)
    TextView mTvNums;
    @BindView(R.id.normalize_tv)
    TextView mTvNormalize;
    @BindView(R.id.go_num_tv)
    TextView mTvGoNum;
    @BindView(R.id.et_input_need)
    EditText mEtInputNeed;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    Unbinder unbinder;
    @BindView(R.id.tv_guide_order)
    TextView mTvGuideOrder;
    @BindView(R.id.tv_des_guide_num)
    TextView mTvDesGuideNum;
    @BindView(R.id.tv_destination)
    TextView mTvDestination;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_tag1)
    CheckBox mTvTag1;
    @BindView(R.id.tv_tag2)
    CheckBox mTvTag2;
    @BindView(R.id.tv_tag3)
    CheckBox mTvTag3;
    @BindView(R.id.ll_go_num)
    LinearLayout mLlGoNum;
    private String TAG = "PassengerFragment";
    /**
     * positionType is the confirmed wheel index and is reused as the default position the next
     * time the wheel opens; it changes only when the dialog is confirmed.
     */
    private int positionType = 0;
    /**
     * Holds the index the wheel last stopped on; cancelling the dialog leaves it here without
     * copying it into positionType.
     */
    private int positionTypeRecord = 0;
    private String endSelectTypeStr = "";//滚轮变化后停之后的值，还未确认
    private String typeStr = "1";//确定了选择选择的值
    private boolean isAccompany;
    private boolean isUseCar;
    private boolean isHaveMeals;
    private boolean isAgree;
    private boolean isChangeType;
    /**
     * Request code that onActivityResult matches to recognise the date picker's result.
     */
    public static int RequestCodeStartDate = 100;
    /**
     * Default range is today to tomorrow, so addNeedOrder always has dates to send; submit still
     * requires the date text to have left its placeholder.
     */
    private String startDate = DateUtil.getStringDate();
    private String endDate =  DateUtil.addDateDay(1,"yyyy-MM-dd");
    @BindView(R.id.tv_go_date)
    TextView mTvGoate;
    @BindView(R.id.ll_go_date)
    LinearLayout mLlGoDate;
    @BindView(R.id.ll_go_where)
    LinearLayout mLlGoWhere;

    @Override
    protected int getContentLayout() {
        return R.layout.passenger_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must run before the listener setup below, because the ButterKnife fields stay
        // unset until bind returns; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, loadingPageView);

        mTvTag1.setOnCheckedChangeListener(mOnCheckedChangeAccompanyListener);
        mTvTag2.setOnCheckedChangeListener(mOnCheckedChangeUseCarListener);
        mTvTag3.setOnCheckedChangeListener(mOnCheckedChangeHaveMealsListener);

        mEtInputNeed.addTextChangedListener(tWatcher);

        // Registration here is paired with unregister in onDestroyView, so destination events are
        // only received while the view exists.
        EventBus.getDefault().register(this);

        // Fills mTvDesGuideNum as soon as the form is shown.
        getGuideCount();

        $(R.id.tv_lookup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GuidListActivity.class);
                showActivity(getActivity(),intent);
            }
        });
    }

    /**
     * Every posted object arrives here on the main thread, which the view updates require; only
     * DestinationSelectCityModel is acted on and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        //如果是选择城市
        if (object instanceof DestinationSelectCityModel) {
            Log.d(TAG, "onEventMainThread: ");
            // The id and name are kept for addNeedOrder, while the label only shows the name.
            destinationId = ((DestinationSelectCityModel) object).getAreaId();
            destinationName = ((DestinationSelectCityModel) object).getAreaName();
            mTvDestination.setText(((DestinationSelectCityModel) object).getAreaName());
            mTvDestination.setTextColor(getActivity().getResources().getColor(R.color.text_color_1));
            mTvSure.setEnabled(true);
        }
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    TextWatcher tWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Rebuilds the counter after every edit from the current text length, for example
            // "42/100" after 42 characters.
            mTvNums.setText(String.format("%s/100", getInputStr(mEtInputNeed).toString().length()));
        }
    };

    /**
     * Each listener keeps its flag equal to the box's state. Checking a box also enables the
     * submit button.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeAccompanyListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
            isAccompany = isCheck;
            if (isCheck) {
                Log.d(TAG, "onCheckedChanged: " + compoundButton.getText());
                mTvSure.setEnabled(true);
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeUseCarListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
            isUseCar = isCheck;
            if (isCheck) {
                Log.d(TAG, "onCheckedChanged: " + compoundButton.getText());
                mTvSure.setEnabled(true);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeHaveMealsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
            isHaveMeals = isCheck;
            if (isCheck) {
                Log.d(TAG, "onCheckedChanged: " + compoundButton.getText());
                mTvSure.setEnabled(true);
            }
        }
    };

    /**
     * The three tag ids are listed here but have no case in the switch, so their state flows only
     * through the checked-change listeners.
     */
    @OnClick({R.id.tv_tag1, R.id.tv_tag2, R.id.tv_tag3, R.id.normalize_tv, R.id.ll_go_date, R.id.ll_go_num,R.id.tv_guide_order,R.id.tv_sure,R.id.iv_agreement
    ,R.id.ll_go_where})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the agreement icon and flag; unchecking also disables submit even if other
            // fields are filled, and checking re-enables it.
            case R.id.iv_agreement:
                if(isAgree) {
                    mIvAgreement.setImageResource(R.mipmap.ic_general_select_normal);
                    isAgree = false;
                    mTvSure.setEnabled(false);
                }else {
                    mIvAgreement.setImageResource(R.mipmap.ic_general_select_pressed);
                    isAgree = true;
                    mTvSure.setEnabled(true);
                }
                break;
            case R.id.normalize_tv:
                Html5Activity.newIntent(getActivity(), "用户服务协议", "http://app.example/fdly/#/GVRP", false);
                break;
            case R.id.ll_go_date:
                // Passes the current range joined with "@" as the preselection and tags the
                // request with RequestCodeStartDate so onActivityResult can pick out the answer.
                DateSelectActivity.newIntance(this, "", startDate + "@" + endDate, 7, true, RequestCodeStartDate);
                break;
            case R.id.ll_go_num:
                // Opens the wheel over the values 1 to 10, positioned on the last confirmed index.
                showSelectSexView("出行人数", initTypeDatas(), mOnAddTypePositiveListener, mOnTypeSelectListener, positionType);
                break;
            case R.id.ll_go_where:
                showActivity(getActivity(), DestinationActivity.class);
                break;
            case R.id.tv_guide_order:
                // Login state is read from the "islogin" preference; without it the user is sent
                // to login instead.
                if (!SPCache.getBoolean("islogin", false)) {
                    LoginActivity2.instance(getActivity());
                } else {
                    // Uses the first locally stored user record; a guide flag of 1 calls toLoot on
                    // the host, which is cast to TourGuideActivity, while any other value asks the
                    // server for guide status.
                    UserInfo.DataBean dataBean = DataSupport.findFirst(UserInfo.DataBean.class);
                    if (dataBean.getIsGuide() == 1) {
                        ((TourGuideActivity) getActivity()).toLoot();
                    } else {
                        getGuideInfo();
                    }
                }
                break;
            case R.id.tv_sure:
                // Checks run in order: login, then agreement, then completeness; each failure
                // breaks out before any request.
                if (!SPCache.getBoolean("islogin", false)) {
                    LoginActivity2.instance(getActivity());
                    break;
                }
                if (!isAgree) {
                    ToastUtils.showShort("请勾选并同意用户服务协议");
                    break;
                }
                // Completeness is judged by comparing each displayed text with its placeholder
                // string resource, so a field that was never chosen, or empty need text, blocks
                // the request.
                if (mTvDestination.getText().toString().equals(getActivity().getResources().getString(R.string.go_where))
                        || mTvGoate.getText().toString().equals(getResources().getString(R.string.go_time))
                        || mTvGoNum.getText().toString().equals(getResources().getString(R.string.go_passengers))
                        || TextUtils.isEmpty(getInputStr(mEtInputNeed))) {
                    ToastUtils.showShort("信息不完善");
                } else {
                    // The wait dialog opened here is closed in addNeedOrder's onResponse.
                    showWaitDialog("");
                    addNeedOrder();
                }
                break;
            default:
                break;
        }
    }

    private BottomDialog.ButtonCallback mOnAddTypePositiveListener = new BottomDialog.ButtonCallback() {
        @Override
        public void onClick(@NonNull BottomDialog dialog) {
            // Confirm commits the wheel's last stopped index and text; until this runs, turning
            // the wheel changes nothing shown or sent.
            positionType = positionTypeRecord;//记录当前位置
            // If the wheel has never stopped, typeStr keeps its previous value, starting from "1";
            // endSelectTypeStr holds the last stopped value from any earlier opening.
            if (!TextUtils.isEmpty(endSelectTypeStr)) {
                typeStr = endSelectTypeStr;
            }
            mTvGoNum.setText(typeStr);
            mTvGoNum.setTextColor(getActivity().getResources().getColor(R.color.text_color_1));
            isChangeType = true;
            mTvSure.setEnabled(true);
        }
    };

    private WheelViewSex.OnSelectListener mOnTypeSelectListener = new WheelViewSex.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            // Only records the stopped position and label; mOnAddTypePositiveListener copies them
            // into the confirmed fields.
            positionTypeRecord = id;
            endSelectTypeStr = text;
            Log.d("endSelect 执行了", "" + typeStr);
        }

        @Override
        public void selecting(int id, String text) {

        }
    };

    /**
     * Builds a fresh wheel and dialog on each call; cyclic scrolling is off so the list stops at
     * its ends, and the negative button has no callback, so cancelling only closes the dialog.
     */
    private void showSelectSexView(String title, ArrayList<String> datas, BottomDialog.ButtonCallback listener, WheelViewSex.OnSelectListener mOnSelectListener, int defaultPos) {
        LayoutInflater inflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.select_sex_layout, null);
        WheelViewSex wv = (WheelViewSex) view.findViewById(R.id.select_sex_wv);
        wv.setCyclic(false);
        wv.setDefault(defaultPos);
        wv.setOnSelectListener(mOnSelectListener);
        wv.setData(datas);
        new BottomDialog.Builder(getActivity())
                .setTitle(title)
                .setCustomView(view)
                .setPositiveName("确定")
                .onPositive(listener)
                .setNegativeName("取消")
                .show();
    }

    /**
     * Each label is both what the wheel shows and the travelPeople value sent, with index i
     * holding i + 1; a positionType of 2, for example, corresponds to "3".
     */
    private ArrayList<String> initTypeDatas() {
        ArrayList<String> datas = new ArrayList<>();
        datas.add("1");
        datas.add("2");
        datas.add("3");
        datas.add("4");
        datas.add("5");
        datas.add("6");
        datas.add("7");
        datas.add("8");
        datas.add("9");
        datas.add("10");
        return datas;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, keeping the previous dates.
        if (Activity.RESULT_OK == resultCode && null != data) {
            if (RequestCodeStartDate == requestCode) {
                startDate = data.getStringExtra("startDate");
                Log.d(TAG, "onActivityResult: startDate" + startDate);
                endDate = data.getStringExtra("endDate");
                Log.d(TAG, "onActivityResult: endDate" + endDate);
                // Shows the range as start and end joined by "~" and restores the normal text
                // colour.
                mTvGoate.setText(String.format("%s~%s", startDate, endDate));
                mTvGoate.setTextColor(getActivity().getResources().getColor(R.color.text_color_1));
                mTvSure.setEnabled(true);
            }
        }
    }

    /**
     * Both stay null until a DestinationSelectCityModel event arrives.
     */
    private String destinationId;
    private String destinationName;

    /**
     * Builds the request from the fragment's current state; login is checked again here because
     * this public method can be called outside the submit click.
     */
    public void addNeedOrder() {
        Map<String, String> params = new HashMap<>();

        if (!SPCache.getBoolean("islogin", false)) {
            showActivity(getActivity(), LoginActivity2.class);
            return;
        } else {
            params.put("token", SPCache.getString("token", ""));
        }
        params.put("destinationId", destinationId);
        params.put("destinationName", destinationName);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // The day count is derived from the same two date strings by DateUtils.getTotalDay.
        params.put("totalDay", "" + DateUtils.getTotalDay(startDate, endDate));
        params.put("travelPeople", typeStr);
        // Each checkbox flag is sent as "1" when checked and "0" otherwise.
        params.put("accompany", isAccompany == true ? "1" : "0");
        params.put("useCar", isUseCar == true ? "1" : "0");
        params.put("haveMeals", isHaveMeals == true ? "1" : "0");
        params.put("otherDemand", getInputStr(mEtInputNeed));
        // Only onResponse is handled here; on success the server message is shown and submit is
        // re-enabled.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().addNeedOrder(params), new CallBack<DestinationLineListModel>() {
            @Override
            public void onResponse(DestinationLineListModel data) {
                hideWaitDialog();
                mTvSure.setEnabled(true);
                Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
                // The server message is shown for every response. Only code 1 opens the order list
                // and resets the destination text to its placeholder.
                if (data.getCode() == 1) {
                    NeedOrderActivity.newInstance(getActivity(), NeedOrderActivity.TYPE_TRAVELS);
                    mTvDestination.setText(R.string.go_where);
                }
            }
        });
    }

    private String locationName;
    private String areaName = "";

    public void getGuideCount() {
        Map<String, String> params = new HashMap<>();
        // Picks the city in priority order: the saved "city_select" value, then areaName if
        // non-empty, then a fixed default city name.
        locationName  = SPCache.getString("city_select", "");
        if (!TextUtils.isEmpty(locationName)) {
            params.put("destinationName", locationName);
        } else if (TextUtils.isEmpty(areaName)) {
            params.put("destinationName", "广州市");
        } else {
            params.put("destinationName", areaName);
        }
        // The map step returns each model unchanged before it reaches the callback.
        Observable<ComModel> guideCount = InsuranceApiFactory.getmHomeApi().getGuideCount(params)
                .map(new Func1<ComModel, ComModel>() {
                    @Override
                    public ComModel call(ComModel model) {
                        return model;
                    }
                });
        HttpUtils.invoke(this, this, guideCount, new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // A null response or payload leaves the text as it was; an empty count is shown as
                // "0".
                if (null != data && null != data.getData()) {
                    String str = data.getData();
                    if(TextUtils.isEmpty(str)) {
                        str = "0";
                    }
                    // The count plus its unit is wrapped in a font tag so Html.fromHtml renders it
                    // in a highlight colour within the sentence, for example "5" followed by the
                    // unit.
                    str = str + "位";
                    Spanned desGuide = Html.fromHtml("当前目的地有<font color='#F39700'>" + str + "</font>向导可为您提供服务");
                    mTvDesGuideNum.setText(desGuide);
                }
            }
        });
    }


    /**
     * Routes the user by server guide status: code 1 with status 1 or 2 opens the pending result
     * screen, status 3 or 4 opens the failed result screen, and any other status or a non-1 code
     * opens the guide application screen.
     */
    private void getGuideInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The stored token identifies the user; an absent token is sent as an empty string.
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getGuideInfo(hashMap), new CallBack<GuideInfoModel>() {
            @Override
            public void onResponse(GuideInfoModel data) {
                if (data.getCode() == 1) {
                    if (data.getData().getStatus() == 1) {
                        GuideCheckResultActivity.instance(getActivity(), GuideCheckResultActivity.RESULT_LOADING);
                    } else if (data.getData().getStatus() == 2) {
                        GuideCheckResultActivity.instance(getActivity(), GuideCheckResultActivity.RESULT_LOADING);
                    } else if (data.getData().getStatus() == 3) {
                        GuideCheckResultActivity.instance(getActivity(), GuideCheckResultActivity.RESULT_FAILD);
                    } else if (data.getData().getStatus() == 4) {
                        GuideCheckResultActivity.instance(getActivity(), GuideCheckResultActivity.RESULT_FAILD);
                    } else {
                        CheckGuideActivity.instance(getActivity());
                    }
                } else {
                    CheckGuideActivity.instance(getActivity());
                }
            }
        });
    }
}
