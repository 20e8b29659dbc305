/*
 * Carries the token from the H5 login result JSON; the field is only read here.
 */
package com.velnoza.travel.ui.my.model;

/**
 * H5 登录成功后传给原生的 json
 */
public class LoginH5Model {

    private String token;

    public String getToken() {
        return token;
    }
}
