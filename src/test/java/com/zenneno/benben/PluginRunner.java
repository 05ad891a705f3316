package com.zenneno.benben;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenneno.benben.stub.StubServers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import io.dcloud.common.DHInterface.IWebview;

/**
 * Does the host's part for tests and examples: starts the stub servers in their seeded state, calls
 * a plug-in method as the page would, and opens the screen that it started.
 */
public final class PluginRunner {

    /**
     * Field initialisers run before the constructor body, so the servers are already up when reset
     * is called.
     */
    public final StubServers servers = StubServers.start();
    public final IWebview webview = new IWebview();
    public final PGPlugintest plugin = new PGPlugintest();

    public PluginRunner() throws Exception {
        // ButterKnife's click debounce is a static flag that a main-looper post turns back on; that
        // post is lost when an earlier test ends without idling, and every later click is ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Back to the seeded state, so orders or live status written by an earlier test do not
        // carry over.
        servers.reset();
    }

    /** Calls PGPlugintest.method(webview, [callbackId, args...]) and returns the intent it started, if any. */
    public Intent call(String method, Object... args) throws Exception {
        // The first element is the callback id "cb-<method>", and the arguments follow in order.
        JSONArray array = new JSONArray().put("cb-" + method);
        for (Object arg : args) {
            array.put(arg);
        }
        // getMethod only finds public methods taking (IWebview, JSONArray); any other name throws
        // NoSuchMethodException.
        PGPlugintest.class.getMethod(method, IWebview.class, JSONArray.class).invoke(plugin, webview, array);
        // Null when the method started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // A null intent, or one with no component, fails here with a NullPointerException.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Stores the signed-in user (for openLive the room's anchor, as on the anchor's own app), then calls the method and opens its screen. */
    public <T extends Activity> T start(String method, Object... args) throws Exception {
        // openLive's argument is room JSON whose socket_handle names the anchor; that anchor is
        // the one signed in.
        if ("openLive".equals(method)) {
            JSONObject anchor = new JSONObject(args[0].toString()).getJSONObject("socket_handle");
            call("setUserInfo", anchor.getString("uid"), anchor.getString("nickname"), anchor.getString("avatar"), 0, "12");
        } else {
            // Every other screen signs in viewer 2001.
            call("setUserInfo", "2001", "小明", "img/user_2001.png", 0, "12");
        }
        ActivityController<T> controller = open(call(method, args));
        // Runs the posts made during create and resume before the caller reads any views.
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network and socket replies post to it). */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Wall-clock deadline; the 20 ms sleeps give background network threads time to post.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last idle and check after the deadline, so a reply posted during the final sleep
        // still counts.
        idle();
        return condition.getAsBoolean();
    }
}
