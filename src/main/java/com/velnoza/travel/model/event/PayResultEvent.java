/*
 * Immutable event; receivers call verificationEvent with themselves to drop results meant for
 * another sender.
 */
package com.velnoza.travel.model.event;

/**
 * 支付结果（code 9999 成功、0 失败、10000 取消），payMgrId 是发起支付的 PayManager 的 hashCode，
 * 只让发起方处理自己的结果
 */
public class PayResultEvent {

    private final int code;
    private final String msg;
    private final int payMgrId;

    public PayResultEvent(int code, String msg, int payMgrId) {
        this.code = code;
        this.msg = msg;
        this.payMgrId = payMgrId;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean verificationEvent(Object owner) {
        // A null owner never matches; otherwise the owner's hashCode must equal the stored id.
        return owner != null && owner.hashCode() == payMgrId;
    }
}
