package com.zenneno.benben;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;

/**
 * The host's part, run by hand: mvn -B -ntp test -Dtest=PluginHostExample -Dscreen=lookLive [-Dargs=1001]
 * Starts the stub servers, calls the named PGPlugintest method as the page would, opens the screen it
 * started, and prints what the screen shows and what came back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {

    @Test
    public void run() throws Exception {
        PluginRunner host = new PluginRunner();
        // With no -D flags this runs lookLive, and the arguments come from defaults().
        String screen = System.getProperty("screen", "lookLive");
        String args = System.getProperty("args", "");
        // -Dargs is split on commas into string arguments; when it is empty, each screen gets its
        // own default.
        Object[] values = args.isEmpty() ? defaults(host, screen) : args.split(",");
        // the person answers the permission dialogs with yes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = host.start(screen, values);
        // The condition never holds, so this always idles the main looper for the full 3 s and
        // lets network and socket replies land.
        PluginRunner.waitFor(() -> false, 3000);
        System.out.println("== " + screen + " opened " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        System.out.println("== page got: " + host.webview.callbacks);
    }

    private static Object[] defaults(PluginRunner host, String screen) throws Exception {
        switch (screen) {
            case "openLive": // the page hands over the anchor's own room, as the backend gives it
                // Fetches the room from the backend and passes on only its data object, as JSON
                // text.
                String room = new Scanner(new URL(host.servers.baseUrl() + "api/v2/5fc9faf641df6?user_id=1001")
                        .openStream(), "UTF-8").useDelimiter("\\A").next();
                return new Object[]{new org.json.JSONObject(room).getJSONObject("data").toString()};
            case "payMoney":
                return new Object[]{"50"};
            case "shareCode":
                return new Object[]{"upload/avatar/1001.png"};
            case "courseDetail":
                return new Object[]{"1"};
            case "setPayPwd":
                // setPayPwd gets no arguments; only the callback id is sent.
                return new Object[0];
            default:
                // Every other screen gets the id 1001.
                return new Object[]{"1001"};
        }
    }

    /**
     * Prints the text of every visible TextView, depth first; a hidden parent hides its whole
     * subtree, and indent is never grown, so the output stays flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
