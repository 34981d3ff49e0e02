package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands for the Alipay SDK's PayTask (not on Maven Central). Payment is a service not rebuilt:
 * this stand-in never pays; it answers as the SDK does when no Alipay app can take the order.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("memo", "Alipay is not installed");
        result.put("result", "");
        return result;
    }
}
