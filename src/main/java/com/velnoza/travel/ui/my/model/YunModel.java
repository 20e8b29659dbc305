/*
 * Carries only the openId returned by the pay-account authorisation; nothing else in the response
 * is kept.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 云付通授权登录的返回
 */
public class YunModel extends BaseModel<YunModel.DataBean> {

    public static class DataBean {
        private String openId;

        public String getOpenId() {
            return openId;
        }
    }
}
