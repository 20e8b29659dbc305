/*
 * Shared keys and values for talking to the external payment app: the broadcast action that
 * carries results back, the intent extra and JSON field names, the two URI prefixes that start a
 * payment, and the return-type and status codes that ReceiverPaySuc compares against.
 */
package com.dranoren.yunpay.util;

/**
 * 第三服务商常量
 */
public class ConstantsOther {

    public static String ACTION_OTHER = "CodeConstants.paysucorderreceiver.other";//支付完成广播

    /**
     * Intent extra naming which of the three RETURN_TYPE_ values a broadcast carries;
     * ReceiverPaySuc treats a missing extra as RETURN_TYPE_PAY.
     */
    public static String RETURN_TYPE = "returnType";
    public static int RETURN_TYPE_PAY = 1;//支付完成返回
    public static int RETURN_TYPE_LOGIN = 2;//集分宝
    public static int RETURN_TYPE_INTEGRAL_PAY = 3;//集分宝付款成功返回

    public static String FROM_LOGINNAME = "fromLoginName";//第三方服务商账号
    public static String AMOUNT = "amount";//付款金额
    public static String VERSIONNAME = "versionName";//版本
    public static String PACKAGE_NAME = "packageName";//包名
    /**
     * Both URI prefixes end in '?' so that YunPayUtils can append DATA, '=' and the JSON text
     * directly.
     */
    public static String URI_INTENT = "yunpay://pay:8888/toMerchantOtherAppNew?";//支付scheme
    public static String URI_INTENT_INTEGRAL = "yunpay://pay:8888/toIntegralMerchantOtherApp?";//直接使用集分宝付款
    public static String DATA = "data";//待支付参数串
    public static String ORDERID = "orderId";//外部商户订单号
    public static String CLIENT_ID = "clientId";//客户端ID

    public static String MERCHANT_LOGIN_NAME = "merchantLoginName";//商户账号
    public static String TRADE_TIME = "tradeTime";//交易时间
    public static String TIME_OUT_TIME = "timeoutTime";//超时时间
    public static String ORDER_DESC = "orderDesc";//交易描述
    public static String EXT_DATA = "extData";//扩张信息
    public static String SIGN = "sign";//交易签名
    public static String ACT = "act";//活动ID

    public static String RESULT_STATUS = "resultStatus";//结果状态
    public static int RESULT_STATUS_CODE_SUCC = 1000;//支付成功
    public static String ENCRYPTTYPE = "encryptType";//加密方式
    public static String PREPAYID = "prepayId";//预支付订单号
    public static String OPENID = "openId";//用户账号在接入方的OPENID
    public static String TRADECODE = "tradeCode";//业务编码

}
