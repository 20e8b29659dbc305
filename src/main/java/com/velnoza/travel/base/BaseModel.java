/*
 * Generic response envelope that Gson fills; subclasses fix T to the concrete payload type.
 */
package com.velnoza.travel.base;

import java.io.Serializable;

/**
 * 服务端返回的通用结构：code（1 成功，10086 需重新登录）、msg、data
 */
public class BaseModel<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Only data has a setter, so code and msg come from parsing alone.
     */
    public void setData(T data) {
        this.data = data;
    }
}
