/*
 * Base screen that wires a custom toolbar, a LoadingPageView-wrapped content area, a reusable wait
 * dialog and Rx subscription cleanup into the activity lifecycle. onCreate registers with
 * ActivityManager, inflates the frame from getView(), finds the toolbar views and adds the
 * subclass layout into the container from getContentViewId(); an overriding frame must still
 * contain every toolbar id. setState feeds response states to the loading page, and onDestroy
 * undoes the registration and subscriptions.
 */
package com.velnoza.travel.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.manager.ActivityManager;
import com.velnoza.travel.protocol.LifeSubscription;
import com.velnoza.travel.protocol.ResponseState;
import com.velnoza.travel.widget.LoadingPageView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 界面基类：标题栏（返回、居中标题、右侧文字/图标）、内容外层 LoadingPageView、等待框和请求订阅的管理。
 * 子类给出 getContentLayout()，在 init() 里初始化，initData() 在 init() 之后执行。
 */
public abstract class BaseAct extends AppCompatActivity implements View.OnClickListener, LifeSubscription, ResponseState {

    protected Activity aty;
    protected LoadingPageView loadingPageView;
    protected int page = 1;

    /**
     * Created lazily on the first bindSubscription; stays null if no request was bound, which
     * onDestroy checks.
     */
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog waitDialog;
    private View appBar;
    private View toolBar;
    private ImageView ivLeft;
    private ImageView ivLeftRight;
    private ImageView ivRight;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aty = this;
        // Registered here and removed in onDestroy; the pair keeps ActivityManager's stack
        // matching the live screens.
        ActivityManager.getAppManager().addActivity(this);
        setContentView(getView());
        appBar = findViewById(R.id.ll_base_appbar);
        toolBar = findViewById(R.id.rl_custom_toolbar);
        // These casts and the setOnClickListener calls below throw if the layout from getView()
        // lacks any toolbar id.
        ivLeft = (ImageView) findViewById(R.id.iv_custom_toolbar_left);
        ivLeftRight = (ImageView) findViewById(R.id.iv_custom_toolbar_left_right);
        ivRight = (ImageView) findViewById(R.id.iv_custom_toolbar_right);
        tvLeft = (TextView) findViewById(R.id.tv_custom_toolbar_left);
        tvTitle = (TextView) findViewById(R.id.tv_custom_toolbar_title);
        tvRight = (TextView) findViewById(R.id.tv_custom_toolbar_right);
        // All five toolbar views report to onClick, but only the left icon and left text are
        // handled there; subclasses override onClick for the rest and must call super to keep the
        // back behaviour.
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        ivLeftRight.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // The subclass layout goes inside LoadingPageView so that setState can change what the
        // wrapper shows.
        loadingPageView = new LoadingPageView(this, getContentLayout());
        ((ViewGroup) findViewById(getContentViewId())).addView(loadingPageView);
        // init runs after the content view exists, so subclasses can find their views there;
        // initData runs last.
        init(savedInstanceState);
        initData();
    }

    protected int getView() {
        return R.layout.activity_base_normal;
    }

    protected int getContentViewId() {
        return R.id.fl_base_container;
    }

    protected abstract int getContentLayout();

    protected abstract void init(Bundle savedInstanceState);

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_custom_toolbar_left || v.getId() == R.id.tv_custom_toolbar_left) {
            goBack();
        }
    }

    @Override
    public void setState(int state) {
        // Writes the state field directly, then asks the view to show the page for that state.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public void showActivity(Activity aty, Class<?> cls) {
        aty.startActivity(new Intent(aty, cls));
    }

    public void showActivity(Activity aty, Intent intent) {
        aty.startActivity(intent);
    }

    public void goBack() {
        finish();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Only sets the icon; the click already reaches goBack through onClick.
     */
    public void setHasBack() {
        setBarLeftIcon(R.mipmap.login_back);
    }

    public TextView getCenterTextView() {
        return tvTitle;
    }

    public View getToolBar() {
        return toolBar;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    /**
     * Each bar setter also makes its view visible, so callers never need a separate visibility
     * call.
     */
    public void setBarLeftIcon(@DrawableRes int resId) {
        ivLeft.setImageResource(resId);
        ivLeft.setVisibility(View.VISIBLE);
    }

    public void setBarRighticon(@DrawableRes int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setBarLeftRighticon(@DrawableRes int resId) {
        ivLeftRight.setImageResource(resId);
        ivLeftRight.setVisibility(View.VISIBLE);
    }

    public void setBarRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setBarRightText(String text, @ColorInt int color) {
        setBarRightText(text);
        tvRight.setTextColor(color);
    }

    /**
     * The status bar color can only be set from Lollipop on; older versions leave it unchanged.
     */
    public void setstatueColor(@ColorRes int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    /**
     * @param hide true 隐藏标题栏
     */
    public void hideOrShowToolbar(boolean hide) {
        toolBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * @param hide true 隐藏整个顶部栏
     */
    public void hideOrShowAppbar(boolean hide) {
        appBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void showWaitDialog() {
        showWaitDialog("加载中...");
    }

    /**
     * The dialog is created once and reused, so the message is reset on every call.
     */
    public void showWaitDialog(String message) {
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.setMessage(message);
        // Showing a dialog for a finishing activity can fail with a bad window token, so it is
        // skipped; the message is still stored.
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public String getInputStr(TextView textView) {
        return textView.getText().toString().trim();
    }

    @Override
    public void bindSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Adding to a CompositeSubscription that was already unsubscribed unsubscribes the new
        // item at once, per RxJava's contract.
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it does not outlive the window, then pending requests
        // are cancelled so their callbacks don't reach this destroyed screen.
        hideWaitDialog();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        ActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
