// Stand-in for the app runtime's (io.dcloud) JSUtil: hands a plug-in result to the page, here recorded in the IWebview; not the real runtime.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;

public class JSUtil {

    public static final int OK = 1;

    public static void execCallback(IWebview webview, String callbackId, JSONArray message, int status, boolean keepCallback) {
        execCallback(webview, callbackId, message == null ? null : message.toString(), status, keepCallback);
    }

    /**
     * Only records; DCloud's runs page JavaScript.
     */
    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        if (webview == null) {
            return;
        }
        webview.callbacks.add(new IWebview.Callback(callbackId, message, status, keepCallback));
    }
}
