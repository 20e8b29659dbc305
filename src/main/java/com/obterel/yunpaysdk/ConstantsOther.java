/*
 * Holds the extra keys, deep-link prefix, broadcast action suffix and status code used by the
 * launcher, the result receiver and the intent handler.
 */
package com.obterel.yunpaysdk;

public class ConstantsOther {
    /**
     * Sent under the sdk_version_code key in the request JSON.
     */
    public static int SDK_VERSION_CODE = 2;      //sdk版本号

    public static String PACKAGE_NAME_ACTION = "package_name_action";    //action中的意图名称

    //商户分配的ID
    public static String CLIENT_ID = "clientId";
    //支付版本号
    public static String VERSIONNAME = "versionName";
    //加密类型
    public static String ENCRYPTTYPE = "encryptType";
    //客户号
    public static String CLIENTID = "clientId";
    //openId
    public static String OPENID = "openId";
    //请求时间
    public static String TRADETIME = "tradeTime";
    //签名
    public static String SIGN = "sign";
    //意图跳转的scheme
    public static String URI_INTENT = "yunpay://thirdApp:8888/toAppAuthenticationNew?";
    //意图数据传递的key
    public static String DATA = "data";

    /**
     * Appended to the package name to form the result broadcast action.
     */
    public static String ACTION_OTHER = "CodeConstants.yunauthorizedlog.other";

    public static String RESULT_STATUS = "resultStatus";
    public static String PACKAGE_NAME = "packageName";
    public static String SDK_VERSION = "sdk_version_code";
    /**
     * Only this resultStatus value counts as success; any other value, including a missing extra
     * read as 0, is failure.
     */
    public static int RESULT_STATUS_CODE_SUCC = 1001;

}
