/*
 * Launches the external payment app through a custom-scheme URI. The entry methods check merchant
 * and amount, confirm through isAvilible that the app is installed at a high enough version, pack
 * the order fields plus the caller's package name into one JSON object, append it to URI_INTENT or
 * URI_INTENT_INTEGRAL and hand the result to goScheme. The overloads that take a ReceiverPaySuc
 * first store the order id on it, which is what later lets a RETURN_TYPE_LOGIN broadcast relaunch
 * the same order.
 */
package com.dranoren.yunpay.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import org.json.JSONObject;

public class YunPayUtils {

    /**
     * @param context
     * @param putMerchantLoginName 门店账号
     * @param putMoney             金额
     * @param putOrderId           外部商户订单号
     * @param putTradeTime         交易时间,
     * @param putTimeoutTime       超时时间
     * @param putOrderDesc         交易描述
     * @param putExtData           扩张信息
     * @param putSign              交易签名
     * @param putclientId          顾客的intentOrQrCodeResult里面返回的clientId
     * @param putact               活动ID
     * @param putversionName       版本
     * @param putprepayId          预支付订单号
     * @param putopenId            用户账号在接入方开的OPENID
     * @param putencryptType       加密方式
     * @param puttradeCode         业务编码
     * @param receiverPaySuc       结果返回标识
     */
    public static void toPay(Context context, String putMerchantLoginName, String putMoney, String putOrderId, String putTradeTime, String putTimeoutTime, String putOrderDesc, String putExtData, String putSign, String putclientId, String putact, String putversionName, String putprepayId, String putopenId, String putencryptType, String puttradeCode, ReceiverPaySuc receiverPaySuc) {
        // This must come before the launch: the receiver ignores login broadcasts whose order id
        // differs from this one.
        receiverPaySuc.setOrderId(putOrderId);
        // Each '+' in the signature becomes %2B because the JSON goes into the URI query without
        // any other encoding, so decoding the query yields '+' again rather than a possible space;
        // for example, ab+c= goes out as ab%2Bc=. toPayIntegral and the relaunch in ReceiverPaySuc
        // skip this step.
        String sign = putSign.replace("+", "%2B");
        toPay(context, putMerchantLoginName, putMoney, putOrderId, putTradeTime, putTimeoutTime, putOrderDesc, putExtData, sign, putclientId, putact, putversionName, putprepayId, putopenId, putencryptType, puttradeCode);
    }

    /**
     * 使用集分宝直接支付
     * @param context
     * @param putMerchantLoginName
     * @param putMoney
     * @param putOrderId
     * @param putTradeTime
     * @param putTimeoutTime
     * @param putOrderDesc
     * @param putExtData
     * @param putSign
     * @param clientId
     * @param act
     * @param versionName
     * @param putprepayId
     * @param putopenId
     * @param putencryptType
     * @param receiverPaySuc
     */
    public static void toPayIntegral(Context context, String putMerchantLoginName, String putMoney, String putOrderId, String putTradeTime, String putTimeoutTime, String putOrderDesc, String putExtData, String putSign, String clientId, String act, String versionName, String putprepayId, String putopenId, String putencryptType, ReceiverPaySuc receiverPaySuc){
        // Stores the order id as toPay does, but forwards the sign without escaping '+'.
        receiverPaySuc.setOrderId(putOrderId);
        toIntegralPay(context, putMerchantLoginName, putMoney, putOrderId, putTradeTime, putTimeoutTime, putOrderDesc, putExtData, putSign, clientId, act, versionName, putprepayId, putopenId, putencryptType);
    }
    /**
     * @param context
     * @param putMerchantLoginName 门店账号
     * @param putMoney             金额
     * @param putOrderId           外部商户订单号
     * @param putTradeTime         交易时间,
     * @param putTimeoutTime       超时时间
     * @param putOrderDesc         交易描述
     * @param putExtData           扩张信息
     * @param putSign              交易签名
     * @param clientId             顾客的intentOrQrCodeResult里面返回的clientId
     * @param putact               活动ID
     * @param putversionName       版本
     * @param putprepayId          预支付订单号
     * @param putopenId            用户账号在接入方开的OPENID
     * @param putencryptType       加密方式
     * @param puttradeCode         业务编码
     */
    public static void toPay(Context context, String putMerchantLoginName, String putMoney, String putOrderId, String putTradeTime, String putTimeoutTime, String putOrderDesc, String putExtData, String putSign, String clientId, String putact, String putversionName, String putprepayId, String putopenId, String putencryptType, String puttradeCode) {
        // Checks run in order: merchant, then amount, then installed app; the first failure shows
        // its own toast and returns without launching anything.
        if (TextUtils.isEmpty(putMerchantLoginName)) {
            Toast.makeText(context, "请输入商户", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(putMoney)) {
            Toast.makeText(context, "请输入金额", Toast.LENGTH_LONG).show();
            return;
        }
        // isAvilible shows its own toast on failure, so this method only needs to return.
        boolean avilible = isAvilible(context, "com.justep.yunpay");
        if (!avilible) {
            return;
        }
        try {
            // Sixteen keys are put: the fifteen order fields plus PACKAGE_NAME. With org.json,
            // putting a null value removes the key, so a null argument simply leaves that field
            // out of the payload, while an empty string is kept.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ConstantsOther.AMOUNT, putMoney);
            jsonObject.put(ConstantsOther.MERCHANT_LOGIN_NAME, putMerchantLoginName);
            jsonObject.put(ConstantsOther.ORDERID, putOrderId);
            jsonObject.put(ConstantsOther.CLIENT_ID, clientId);
            jsonObject.put(ConstantsOther.TRADE_TIME, putTradeTime);
            jsonObject.put(ConstantsOther.TIME_OUT_TIME, putTimeoutTime);
            jsonObject.put(ConstantsOther.ORDER_DESC, putOrderDesc);
            jsonObject.put(ConstantsOther.EXT_DATA, putExtData);
            jsonObject.put(ConstantsOther.SIGN, putSign);
            jsonObject.put(ConstantsOther.ACT, putact);
            jsonObject.put(ConstantsOther.VERSIONNAME, putversionName);
            jsonObject.put(ConstantsOther.ENCRYPTTYPE, putencryptType);
            jsonObject.put(ConstantsOther.OPENID, putopenId);
            jsonObject.put(ConstantsOther.PREPAYID, putprepayId);
            jsonObject.put(ConstantsOther.TRADECODE, puttradeCode); //业务编码
            // The calling app's package name is taken from the context that was passed in.
            jsonObject.put(ConstantsOther.PACKAGE_NAME, context.getPackageName()); //合作方包名
            String jsonStr = jsonObject.toString();
            // The JSON text is appended after DATA and '=' without URL-encoding, giving a URI such
            // as the URI_INTENT prefix followed by data={"amount":"1.00",...}.
            String parameterStr = ConstantsOther.URI_INTENT + ConstantsOther.DATA + "=" + jsonStr;
            goScheme(context, parameterStr);
        } catch (Exception e) {
            // Any exception from building the JSON or from goScheme, including one thrown by
            // startActivity, ends in this generic toast.
            Toast.makeText(context, "操作失败！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * @param context
     * @param putMerchantLoginName 门店账号
     * @param putMoney             金额
     * @param putOrderId           外部商户订单号
     * @param putTradeTime         交易时间,
     * @param putTimeoutTime       超时时间
     * @param putOrderDesc         交易描述
     * @param putExtData           扩张信息
     * @param putSign              交易签名
     * @param clientId             顾客的intentOrQrCodeResult里面返回的clientId
     * @param putact               活动ID
     * @param putversionName       版本
     * @param putprepayId          预支付订单号
     * @param putopenId            用户账号在接入方开的OPENID
     * @param putencryptType       加密方式
     */
    public static void toIntegralPay(Context context, String putMerchantLoginName, String putMoney, String putOrderId, String putTradeTime, String putTimeoutTime, String putOrderDesc, String putExtData, String putSign, String clientId, String putact, String putversionName, String putprepayId, String putopenId, String putencryptType) {
        if (TextUtils.isEmpty(putMerchantLoginName)) {
            Toast.makeText(context, "请输入商户", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(putMoney)) {
            Toast.makeText(context, "请输入金额", Toast.LENGTH_LONG).show();
            return;
        }
        boolean avilible = isAvilible(context, "com.justep.yunpay");
        if (!avilible) {
            return;
        }
        try {
            // Same checks and payload as the trade-code toPay, but without TRADECODE, so this
            // payload carries fifteen keys.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ConstantsOther.AMOUNT, putMoney);
            jsonObject.put(ConstantsOther.MERCHANT_LOGIN_NAME, putMerchantLoginName);
            jsonObject.put(ConstantsOther.ORDERID, putOrderId);
            jsonObject.put(ConstantsOther.CLIENT_ID, clientId);
            jsonObject.put(ConstantsOther.TRADE_TIME, putTradeTime);
            jsonObject.put(ConstantsOther.TIME_OUT_TIME, putTimeoutTime);
            jsonObject.put(ConstantsOther.ORDER_DESC, putOrderDesc);
            jsonObject.put(ConstantsOther.EXT_DATA, putExtData);
            jsonObject.put(ConstantsOther.SIGN, putSign);
            jsonObject.put(ConstantsOther.ACT, putact);
            jsonObject.put(ConstantsOther.VERSIONNAME, putversionName);
            jsonObject.put(ConstantsOther.ENCRYPTTYPE, putencryptType);
            jsonObject.put(ConstantsOther.OPENID, putopenId);
            jsonObject.put(ConstantsOther.PREPAYID, putprepayId);
            jsonObject.put(ConstantsOther.PACKAGE_NAME, context.getPackageName()); //合作方包名
            String jsonStr = jsonObject.toString();
            // This prefix is the only other difference from toPay.
            String parameterStr = ConstantsOther.URI_INTENT_INTEGRAL + ConstantsOther.DATA + "=" + jsonStr;
            goScheme(context, parameterStr);
        } catch (Exception e) {
            Toast.makeText(context, "操作失败！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only if the given package is installed with a versionCode of at least 20180715.
     * Each false result shows a toast: an upgrade prompt for an older version, or an install
     * prompt when the package is not found.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 request basic PackageInfo, which is enough for packageName and versionCode; the
        // list is scanned in order until the first name match, which decides the result.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                PackageInfo packageInfo = pinfo.get(i);
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    if (packageInfo.versionCode >= 20180715) {
                        return true;
                    } else {
                        Toast.makeText(context, "请先升级云付通APP至4.2.4版本及以上！", Toast.LENGTH_LONG).show();
                        return false;
                    }

                }
            }
        }
        // Reached when the list is null or no entry matches.
        Toast.makeText(context, "请先安装云付通APP！", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * 跳转Scheme
     */
    public static void goScheme(Context context, String schemeStr) {
        boolean isValid = false;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeStr));
        // Checks for an activity that can handle the ACTION_VIEW intent before starting it, so a
        // URI that no installed app claims shows a toast instead of letting startActivity throw
        // ActivityNotFoundException.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        isValid = !activities.isEmpty();
        if (isValid) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "操作失败，无效Scheme！", Toast.LENGTH_LONG).show();
        }
    }


}
