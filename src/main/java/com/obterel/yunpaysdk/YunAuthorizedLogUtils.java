/*
 * Starts an authorisation request in another installed app through a custom-scheme deep link.
 * toLog checks that every argument is non-empty, uses isAvilible to confirm the target package is
 * installed at a minimum version code, and builds a JSON payload from the request fields plus the
 * SDK version and caller package name. It then hands the resulting URI to goScheme, which launches
 * it only if some activity resolves it. Each failure path shows a toast and returns without
 * throwing.
 */
package com.obterel.yunpaysdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import org.json.JSONObject;

public class YunAuthorizedLogUtils {

    /**
     * @param clientId    商户编号
     * @param versionName 版本信息
     * @param encryptType 加密类型
     * @param sign        签名
     * @param tradeTime   请求时间
     */
    public static void toLog(Context context, String clientId, String versionName, String encryptType, String sign, String tradeTime) {

        // Checks run in argument order, so only the first empty value is reported; null counts as
        // empty.
        if (TextUtils.isEmpty(clientId)) {
            Toast.makeText(context, "请输入ClientId", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(versionName)) {
            Toast.makeText(context, "请输入VersionName", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(encryptType)) {
            Toast.makeText(context, "请输入EncryptType", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(sign)) {
            Toast.makeText(context, "请输入Sign", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(tradeTime)) {
            Toast.makeText(context, "请输入TradeTime", Toast.LENGTH_LONG).show();
            return;
        }
        // isAvilible shows its own toast before returning false, so nothing more is shown here.
        boolean avilible = isAvilible(context, "com.justep.yunpay");
        if (avilible) {
            try {
                // Only plus signs are escaped, so a plus in the signature is not read as a space
                // if the query is form-decoded; the rest of the JSON is appended without encoding.
                String signs = sign.replace("+", "%2B");
                JSONObject json = new JSONObject();
                json.put(ConstantsOther.SDK_VERSION, ConstantsOther.SDK_VERSION_CODE);
                json.put(ConstantsOther.CLIENT_ID, clientId);
                json.put(ConstantsOther.VERSIONNAME, versionName);
                json.put(ConstantsOther.ENCRYPTTYPE, encryptType);
                json.put(ConstantsOther.SIGN, signs);
                json.put(ConstantsOther.TRADETIME, tradeTime);
                json.put(ConstantsOther.PACKAGE_NAME, context.getPackageName());
                String jsonStr = json.toString();
                // The URI is the fixed prefix plus "data=" and the raw JSON text, e.g.
                // ...?data={...,"sdk_version_code":2,...}.
                String parameterStr = ConstantsOther.URI_INTENT + ConstantsOther.DATA + "=" + jsonStr;
                Log.e("ljm", "" + parameterStr);
                goScheme(context, parameterStr);
            } catch (Exception e) {
                Toast.makeText(context, "操作失败！", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 验证App是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Scans every installed package; flag 0 asks for no extra details.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                PackageInfo packageInfo = pinfo.get(i);
                String pn = packageInfo.packageName;
                if (pn.equals(packageName)) {
                    int vcn = packageInfo.versionCode;
                    // The raw versionCode is compared: a build with code 20180808 gets the upgrade
                    // toast, while 20180809 or higher passes.
                    if (vcn >= 20180809) {
                        return true;
                    } else {
                        Toast.makeText(context, "请先升级云付通APP至4.2.5版本及以上！", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            }
        }
        // Reached when the list is null or no entry matches the package name.
        Toast.makeText(context, "请先安装云付通APP！", Toast.LENGTH_LONG).show();
        return false;
    }

    public static void goScheme(Context context, String schemeStr) {
        PackageManager packageManager = context.getPackageManager();
        Intent it = new Intent("android.intent.action.VIEW", Uri.parse(schemeStr));
        // Launching only when at least one activity resolves the VIEW intent avoids startActivity
        // failing for an unhandled scheme.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(it, 0);
        boolean isValid = !activities.isEmpty();
        if (isValid) {
            context.startActivity(it);
        } else {
            Toast.makeText(context, "操作失败，无效Scheme！", Toast.LENGTH_LONG).show();
        }
    }
}
