// Stand-in for Alipay's PayTask (billing): pays nothing and answers unpaid (resultStatus 6001) unless a test sets the next answer; not the real SDK.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** 未支付（用户取消） */
    public static final String UNPAID = "6001";

    private static volatile String lastOrderInfo;
    private static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        String status = nextResultStatus != null ? nextResultStatus : UNPAID;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        return result;
    }

    /** 最近一次 payV2 收到的订单串 */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /** 仅供测试：下一次 payV2 的 resultStatus（只用一次） */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
