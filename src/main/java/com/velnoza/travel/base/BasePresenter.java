/*
 * Hands each request to HttpUtils together with the view and lifecycle owner stored beforehand;
 * setLifeSubscription and setBaseView must be called before invoke.
 */
package com.velnoza.travel.base;

import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.protocol.LifeSubscription;
import com.velnoza.travel.tool.HttpUtils;

import java.util.List;

import rx.Observable;

/**
 * Presenter 基类：请求交给 HttpUtils，结果状态交给 baseView
 */
public abstract class BasePresenter<T, V extends BaseView> {

    protected V baseView;
    private LifeSubscription lifeSubscription;

    public void setLifeSubscription(LifeSubscription lifeSubscription) {
        this.lifeSubscription = lifeSubscription;
    }

    public void setBaseView(V baseView) {
        this.baseView = baseView;
    }

    protected <M> void invoke(Observable<M> observable, CallBack<M> callBack) {
        HttpUtils.invoke(lifeSubscription, baseView, observable, callBack);
    }

    protected void checkState(List list) {
        // Null and zero-size lists both count as empty; a non-empty list leaves the state as it
        // is, so callers set success themselves.
        if (list == null || list.size() == 0) {
            baseView.setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    public abstract void loadData(String... params);
}
