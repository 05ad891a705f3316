// Stand-in for the app runtime's (io.dcloud) webview handle: keeps every callback the plug-in sends back to the page; not the real runtime.
package io.dcloud.common.DHInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IWebview {

    /**
     * 页面收到的回调，按到达顺序
     */
    public final List<Callback> callbacks = Collections.synchronizedList(new ArrayList<Callback>());

    /**
     * 一次回调：回调 id、消息（JSON 文本）、状态、是否保留回调
     */
    public static class Callback {
        public final String callbackId;
        public final String message;
        public final int status;
        public final boolean keepAlive;

        public Callback(String callbackId, String message, int status, boolean keepAlive) {
            this.callbackId = callbackId;
            this.message = message;
            this.status = status;
            this.keepAlive = keepAlive;
        }

        @Override
        public String toString() {
            return "Callback{" + callbackId + ", " + message + ", " + status + ", " + keepAlive + "}";
        }
    }
}
