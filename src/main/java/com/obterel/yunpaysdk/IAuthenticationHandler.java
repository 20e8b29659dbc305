/*
 * Single callback through which an authorization result string is delivered.
 */
package com.obterel.yunpaysdk;

/**
 * 接收云支付登录授权结果(intent中的data串)
 */
public interface IAuthenticationHandler {
    void onResponse(String data);
}
