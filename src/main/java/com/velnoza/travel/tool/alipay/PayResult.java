/*
 * Copies resultStatus and result out of the payment result map; a null map leaves both fields
 * null.
 */
package com.velnoza.travel.tool.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：SDK返回的Map中的 resultStatus(9000为成功) 和 result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
