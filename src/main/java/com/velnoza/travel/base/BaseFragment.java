/*
 * Fragment counterpart of the activity base: the subclass layout is wrapped in a LoadingPageView
 * that becomes the fragment's root, clicks with this fragment as listener go to widgetClick, and
 * requests bound through bindSubscription are cancelled in onDestroy together with the wait
 * dialog.
 */
package com.velnoza.travel.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnoza.travel.protocol.LifeSubscription;
import com.velnoza.travel.widget.LoadingPageView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment 基类：内容放在 LoadingPageView 里；initData() 先于 init() 执行；点击交给 widgetClick()
 */
public abstract class BaseFragment<P, D> extends Fragment implements View.OnClickListener, LifeSubscription {

    protected LoadingPageView loadingPageView;
    protected P presenter;
    protected D delegate;

    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog waitDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built on every onCreateView, so a fragment whose view was destroyed gets a fresh one and
        // init must find its views again each time.
        loadingPageView = new LoadingPageView(getActivity(), getContentLayout());
        // Runs before init, so initData cannot rely on views found in init.
        initData();
        init(savedInstanceState);
        return loadingPageView;
    }

    protected abstract int getContentLayout();

    protected abstract void init(Bundle savedInstanceState);

    protected void initData() {
    }

    protected abstract void widgetClick(View view);

    @Override
    public void onClick(View view) {
        // Subclasses register this fragment as the listener and handle every click in widgetClick.
        widgetClick(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // Searches only inside the wrapped content, so it works before the view is attached but
        // fails before onCreateView has built loadingPageView.
        return (T) loadingPageView.findViewById(id);
    }

    public void showActivity(Activity aty, Class<?> cls) {
        aty.startActivity(new Intent(aty, cls));
    }

    public void showActivity(Activity aty, Intent intent) {
        aty.startActivity(intent);
    }

    public void showWaitDialog() {
        showWaitDialog("加载中...");
    }

    public void showWaitDialog(String message) {
        // Returns without a dialog when the fragment is detached, since a ProgressDialog needs an
        // Activity context.
        if (getActivity() == null) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.setMessage(message);
        waitDialog.show();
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
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        hideWaitDialog();
        // Cancelled in onDestroy rather than onDestroyView, so requests keep running while the
        // view is torn down and rebuilt.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
