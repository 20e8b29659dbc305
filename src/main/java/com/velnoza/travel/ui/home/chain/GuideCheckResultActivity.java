/*
 * Shows the result of a guide application, either under review or rejected, chosen by the type
 * extra passed to instance. Rejection also shows a resubmit button that opens CheckGuideActivity.
 * The back link closes the screen. The phone link opens a confirmation dialog whose confirm button
 * closes the screen and dials the support number through PhoneUtils.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.PhoneUtils;
import com.velnoza.travel.widget.CustomDialogBuilder;

public class GuideCheckResultActivity extends BaseAct {
    //状态 审核中
    public static int RESULT_LOADING = 0X01;
    //审核失败
    public static int RESULT_FAILD = 0X02;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.show_back)
    TextView showBack;
    @BindView(R.id.tv_recommit)
    TextView tvRecommit;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private CustomDialogBuilder customDialogBuilder;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_result;
    }

    public static void instance(Context context, int type) {
        Intent intent = new Intent(context, GuideCheckResultActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("认证导游");
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        ButterKnife.bind(this);
        // Any other type, including the default 0 when the extra is absent, matches neither branch
        // and leaves the layout as inflated. The resubmit button is hidden only in the
        // under-review case.
        if (getIntent().getIntExtra("type", 0) == RESULT_LOADING) {
            imgShow.setImageResource(R.mipmap.ic_refer_review_bg);
            tvRecommit.setVisibility(View.GONE);
            tvShow.setText("审核中");
            tvDes.setText("您的导游申请已经提交审核\n请耐心等候结果!");
        }
        if (getIntent().getIntExtra("type", 0) == RESULT_FAILD) {
            imgShow.setImageResource(R.mipmap.ic_refer_failure_bg);
            tvRecommit.setVisibility(View.VISIBLE);
            tvShow.setText("审核失败");
            tvDes.setText("您的资料存在问题\n请重新提交");
        }
    }

    @OnClick({R.id.tv_recommit, R.id.show_back, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recommit:
                //跳重新提交界面
                Intent intent2 = new Intent(this, CheckGuideActivity.class);
                startActivity(intent2);
                break;
            case R.id.show_back:
                goBack();
                break;
            case R.id.tv_phone:
                tipDialog();
                break;
        }
    }

    /**
     * The builder is kept in a field so both button listeners can dismiss the dialog they belong
     * to.
     */
    private void tipDialog() {
        // Touches outside the dialog do not dismiss it; only the two buttons do.
        customDialogBuilder = new CustomDialogBuilder(aty)
                .isCancelableOnTouchOutside(false)
                .withMessage("4001234567")
                .withCancelText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogBuilder.dismiss();
                    }
                })
                .withComfirmText("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog and this screen, then hands the number to
                        // PhoneUtils.callLocalPhone with this activity as the context.
                        customDialogBuilder.dismiss();
                        goBack();
                        PhoneUtils.callLocalPhone("4001234567", aty);
                    }
                });
        customDialogBuilder.show();
    }
}
