package com.sysavex.huangshi.bean;

import java.util.Map;

/**
 * The result map the Alipay SDK hands back after a payment, split into its parts. resultStatus
 * "9000" is paid, "8000" still being confirmed, "6001" cancelled by the user; result is the signed
 * reply to verify.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null rather than throwing.
        if (rawResult == null) {
            return;
        }
        // Other keys are ignored, and a missing key leaves its field null. Compare statuses
        // constant-first, e.g. "9000".equals(getResultStatus()).
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
