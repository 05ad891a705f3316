/*
 * Checks the three outcomes of BaseOkHttpClient.enqueueNoDialog. An accepted envelope reaches
 * onSuccess with its message and data text, and a rejected one reaches onError with its code and
 * message. A refused connection reaches onFailure. Each callback must run on the main looper, and
 * ask waits for it by idling that looper.
 */
package com.zenneno.benben.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zenneno.benben.PluginRunner;
import com.zenneno.benben.api.NetUrlUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class BaseOkHttpClientTest {

    @Test
    public void envelopeGivesSuccessErrorOrFailureOnTheMainThread() throws Exception {
        // Only the constructor's effects are needed: the servers are started and reset before
        // NetUrlUtils is used.
        new PluginRunner();

        String ok = ask(NetUrlUtils.LIVE_ENTER_ROOM, "1001");
        // The success line is "success", the message, then the data object's text. Its user_id
        // must echo the posted 1001.
        assertTrue(ok, ok.startsWith("success 进入直播间 "));
        assertEquals(1001, new JSONObject(ok.substring("success 进入直播间 ".length())).getInt("user_id"));

        // Without user_id the server rejects the request with code 0, which BaseCallBack receives
        // through onError rather than onSuccess.
        assertEquals("error 0 参数错误", ask(NetUrlUtils.LIVE_ENTER_ROOM, null));

        // Binding to port 0 picks a free port. Closing it right away leaves nothing listening
        // there, so the request fails to connect and goes to onFailure.
        ServerSocket probe = new ServerSocket(0);
        int closedPort = probe.getLocalPort();
        probe.close();
        assertEquals("failure", ask("http://127.0.0.1:" + closedPort + "/", "1001"));
    }

    /** Posts user_id (when given) and returns what the callback heard, or "off main thread". */
    private static String ask(String url, String userId) throws InterruptedException {
        final String[] heard = new String[1];
        // POST to the given URL. user_id is added only when non-null, so the error case sends no
        // parameters.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(url).post();
        if (userId != null) {
            builder.addParam("user_id", userId);
        }
        builder.build().enqueueNoDialog(RuntimeEnvironment.getApplication(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                heard[0] = onMain("success " + msg + " " + result);
            }

            @Override
            public void onError(int code, String msg) {
                heard[0] = onMain("error " + code + " " + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                heard[0] = onMain("failure");
            }
        });
        // Callbacks are posted to the main looper, so waitFor idles it until one of them fills
        // heard, for up to 5 s.
        assertTrue(PluginRunner.waitFor(() -> heard[0] != null, 5000));
        return heard[0];
    }

    private static String onMain(String s) {
        // A callback on any other thread yields "off main thread" instead of its text, so the
        // assertEquals calls in the test fail.
        return Looper.myLooper() == Looper.getMainLooper() ? s : "off main thread";
    }
}
