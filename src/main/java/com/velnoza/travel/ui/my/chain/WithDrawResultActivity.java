/*
 * Shows a three-step withdrawal progress view, highlighting steps according to the "process"
 * string extra from the launching intent. The right toolbar text closes the screen. Views are
 * bound in init and unbound in onDestroy.
 */
package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

public class WithDrawResultActivity extends BaseAct {

    @BindView(R.id.tv_process1)
    TextView mTvProcess1;
    @BindView(R.id.v_line1)
    TextView mVLine1;
    @BindView(R.id.tv_process2)
    TextView mTvProcess2;
    @BindView(R.id.v_line2)
    TextView mVLine2;
    @BindView(R.id.tv_process3)
    TextView mTvProcess3;
    @BindView(R.id.tv_apply_success)
    TextView mTvApplySuccess;
    @BindView(R.id.tv_apply_processing)
    TextView mTvApplyProcessing;
    @BindView(R.id.tv_predict_success)
    TextView mTvPredictSuccess;

    private Unbinder mUnbinder;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_with_draw_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this);
        setHasBack();
        setTitle("提现结果");
        setBarRightText("完成", getResources().getColor(R.color.text_color_2));

        // A missing extra yields null, and a switch on a null String throws, so styling is skipped
        // and the layout defaults stay.
        process = getIntent().getStringExtra("process");
        if (process != null)
            setProcessStyle(process);
    }

    private String process;

    private void setProcessStyle(String process) {
        // Styles add up: "2" highlights step two, and "3" applies step two and then step three.
        // "1" or any other value changes nothing.
        switch (process) {
            case "1":
                break;
            case "2":
                setType2();
                break;
            case "3":
                setType2();
                setType3();
                break;
        }
    }

    /**
     * Fills the first connector and the second step marker, then recolours the processing label.
     */
    private void setType2() {
        mVLine1.setBackgroundResource(R.drawable.ic_primory_bg);
        mTvProcess2.setBackgroundResource(R.drawable.ic_primory_bg);
        mTvApplyProcessing.setTextColor(getResources().getColor(R.color.text_color_1));
    }

    /**
     * Same pattern for the final stage: second connector, third marker and the success label.
     */
    private void setType3() {
        mVLine2.setBackgroundResource(R.drawable.ic_primory_bg);
        mTvProcess3.setBackgroundResource(R.drawable.ic_primory_bg);
        mTvApplySuccess.setTextColor(getResources().getColor(R.color.text_color_1));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_custom_toolbar_right:
                goBack();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references when the activity is destroyed; the null check covers an
        // init that never ran.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
