package com.velnoza.travel.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 云支付 App 授权回调带回的数据：data 是一段 JSON 字符串，里面的 code 用来换 openId
 */
public class ThirdLoginModel extends BaseModel<String> {

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
