/*
 * Carries one payment request's success flag, order and pay types and the payload for the chosen
 * channel: a string for ali, a PayModel for wechat or a string for wallet. orderType and payMgrId
 * come from the constructor, and payMgrId has no setter, so it stays fixed. payType is set by the
 * three-argument constructor or by setPayType, and it stays 0 after the two-argument constructor.
 */
package com.velnoza.travel.model;

import java.io.Serializable;

public class PayMgrModel implements Serializable{
    /**
     * Starts true, so a new instance reports success until setSuccess(false) is called.
     */
    private boolean isSuccess = true;
    private int orderType;
    private int payMgrId;
    private String aliPayParam;
    /**
     * Serializing this object with a non-null PayModel requires PayModel to be Serializable;
     * otherwise writing it throws NotSerializableException.
     */
    private PayModel wechatPayModel;
    private String walletPayParam;
    private int cardTypeId;

    private int payType;

    /**
     * payType and cardTypeId stay 0 until their setters run.
     */
    public PayMgrModel(int orderType, int payMgrId) {
        this.orderType = orderType;
        this.payMgrId = payMgrId;
    }

    public PayMgrModel(int orderType, int payType, int payMgrId) {
        this.orderType = orderType;
        this.payType = payType;
        this.payMgrId = payMgrId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getAliPayParam() {
        return aliPayParam;
    }


    /**
     * Returns the field that setWechatPayModel writes, despite the different name.
     */
    public PayModel getWeChatPayParam() {
        return wechatPayModel;
    }

    public String getWalletPayParam() {
        return walletPayParam;
    }

    public int getCardTypeId() {
        return cardTypeId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayType() {
        return payType;
    }

    public void setAliPayParam(String aliPayParam) {
        this.aliPayParam = aliPayParam;
    }

    public void setWechatPayModel(PayModel wechatPayModel) {
        this.wechatPayModel = wechatPayModel;
    }

    public void setWalletPayParam(String walletPayParam) {
        this.walletPayParam = walletPayParam;
    }

    public void setCardTypeId(int cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayMgrId() {
        return payMgrId;
    }
}
