/*
 * Stand-in for Alipay's PayTask. There is no Alipay app or server here, so payV2 answers at once
 * as a payment the user cancelled: resultStatus "6001", memo "user cancelled", empty result.
 * Only a test's own call to setResultForTest can give the next payV2 call another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * For tests: the map the next payV2 call returns, once; later calls answer "6001" again.
     */
    public static synchronized void setResultForTest(Map<String, String> result) {
        nextResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "user cancelled");
        result.put("result", "");
        return result;
    }
}
