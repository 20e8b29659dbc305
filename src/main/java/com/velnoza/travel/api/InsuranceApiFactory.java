/*
 * Builds and caches one Retrofit ApiInterface, rebuilding it whenever the resolved base URL
 * changes. getBaseUrl reads the system property, falls back to the constant and normalizes the
 * trailing slash; getmHomeApi compares that result with the URL the cached instance was built
 * from.
 */
package com.velnoza.travel.api;

import com.velnoza.travel.base.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口实例。服务器地址取系统属性 api.base.url，没有时用 Constants.Api.BASE_URL1
 */
public class InsuranceApiFactory {

    private static ApiInterface mHomeApi;
    private static String mBaseUrl;

    public static String getBaseUrl() {
        String url = System.getProperty("api.base.url", Constants.Api.BASE_URL1);
        // Retrofit requires a base URL ending in a slash, so a value like host/api becomes
        // host/api/.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Synchronized so two threads cannot both see a stale cache and each replace mHomeApi and
     * mBaseUrl.
     */
    public static synchronized ApiInterface getmHomeApi() {
        String baseUrl = getBaseUrl();
        if (mHomeApi == null || !baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            mHomeApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return mHomeApi;
    }
}
