/*
 * Keeps the status of an authorization response and pulls result_code and auth_code out of its
 * ampersand-separated result string.
 */
package com.velnoza.travel.tool.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及result串("k=v&k=v")中的 result_code 和 auth_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * removeBrackets为true时去掉值两边的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map, or a missing result entry, leaves the remaining fields null.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Only the first '=' splits a pair, so values may contain '='; pairs without '=' are
            // skipped, unknown keys are ignored, and a repeated key keeps its last value.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // For example, auth_code="B" becomes B; a lone quote character is kept because the
            // length must be at least 2.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
