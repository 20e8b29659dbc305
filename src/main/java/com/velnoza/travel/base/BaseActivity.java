package com.velnoza.travel.base;

/**
 * MVP 界面基类：在 BaseAct 之上持有 presenter 和 delegate
 */
public abstract class BaseActivity<P extends BasePresenter, D> extends BaseAct {

    protected P presenter;
    protected D delegate;
    protected boolean needSildeExit = true;

    public void setOnClickListener(int id) {
        findViewById(id).setOnClickListener(this);
    }
}
