// Stand-in for Alipay's PayTask (billing): pays nothing and always answers unpaid (resultStatus 6001); not the real SDK.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** 未支付（用户取消） */
    public static final String UNPAID = "6001";

    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Always unpaid here; Alipay's payV2 actually pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", UNPAID);
        return result;
    }

    /** 最近一次 payV2 收到的订单串 */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }
}
