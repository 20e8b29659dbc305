/*
 * Server response whose payload DataBean holds the signed authorization values as strings. There
 * are only private fields and getters, with no setters or constructor, so the values are filled
 * solely by reflection-based deserialization and read back unchanged.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 云支付授权登录的签名参数，交给 YunAuthorizedLogUtils 拉起云支付 App
 */
public class AuthorizeLoginModel extends BaseModel<AuthorizeLoginModel.DataBean> {

    public static class DataBean {
        private String clientId;
        private String versionName;
        private String encryptType;
        private String sign;
        private String tradeTime;

        public String getClientId() {
            return clientId;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getEncryptType() {
            return encryptType;
        }

        public String getSign() {
            return sign;
        }

        public String getTradeTime() {
            return tradeTime;
        }
    }
}
