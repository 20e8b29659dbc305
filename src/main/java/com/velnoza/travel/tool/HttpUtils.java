/*
 * Runs an RxJava request on the io scheduler, delivers its events to callBack on the Android main
 * thread, and passes the resulting subscription to lifeSubscription.
 */
package com.velnoza.travel.tool;

import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.protocol.LifeSubscription;
import com.velnoza.travel.protocol.ResponseState;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发起接口请求：子线程请求、主线程回调，订阅交给界面在销毁时取消
 */
public class HttpUtils {

    public static <T> void invoke(LifeSubscription lifeSubscription, ResponseState responseState,
                                  Observable<? extends T> observable, CallBack<T> callBack) {
        // The target is set before subscribing so the callback already holds it when the first
        // event arrives.
        callBack.setTarget(responseState);
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
        lifeSubscription.bindSubscription(subscription);
    }
}
