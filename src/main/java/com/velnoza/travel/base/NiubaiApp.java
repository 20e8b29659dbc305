/*
 * Application subclass that records itself as the global instance and starts LitePal and the
 * permission helper once at process start.
 */
package com.velnoza.travel.base;

import android.app.Application;

import com.yxp.permission.util.lib.PermissionUtil;

import org.litepal.LitePal;

/**
 * 应用入口：保存全局实例，启动本地数据库和权限申请工具
 */
public class NiubaiApp extends Application {

    private static NiubaiApp instance;

    public static NiubaiApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        LitePal.initialize(this);
        PermissionUtil.getInstance().init(this);
    }
}
