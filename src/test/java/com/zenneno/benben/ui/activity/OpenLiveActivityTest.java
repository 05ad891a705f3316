/*
 * Runs OpenLiveActivity as anchor 1002 going live, against the servers that PluginRunner starts. A
 * second socket.io client acts as viewer 3005: it joins live_1002 and records every broadcast it
 * hears. The tests check the live status on the server, the pusher's preview and URL, the viewer
 * and order counts, and the timer kept across reconnects. They also cover the stop confirmation
 * and summary, muting and kicking from a chat line, the goods card refresh, and a refused camera.
 * Each test ends by disconnecting the viewer, destroying the screen and closing the app's
 * SocketIoUtils connection, so no socket carries over to the next test.
 */
package com.zenneno.benben.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.rtmp.TXLivePusher;
import com.zenneno.benben.PluginRunner;
import com.zenneno.benben.R;
import com.zenneno.benben.ui.adapter.LiveChatMessageAdapter;
import com.zenneno.benben.utils.SocketIoUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

@RunWith(RobolectricTestRunner.class)
public class OpenLiveActivityTest {

    private PluginRunner host;
    private ActivityController<OpenLiveActivity> controller;
    private OpenLiveActivity activity;
    private Socket viewer;
    /**
     * Socket callbacks add to this list from socket.io's own threads while the test thread reads
     * it, hence a copy-on-write list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new PluginRunner();
    }

    @After
    public void tearDown() {
        if (viewer != null) {
            viewer.disconnect();
        }
        // Tests that already destroyed the screen set controller to null, so it is not destroyed
        // twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The app's socket helper is shared, so its connection is closed here.
        SocketIoUtils.getInstance().onDestroy();
    }

    private void goLive(boolean camera) throws Exception {
        goLive(camera, null);
    }

    /** The page hands openLive the enter-room data of anchor 1002 (not yet live); a socketUrl replaces its chat address. */
    private void goLive(boolean camera, String socketUrl) throws Exception {
        // Without these grants the screen asks for permissions, which is the path
        // refusedCameraClosesTheScreen takes.
        if (camera) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The enter-room data for anchor 1002, fetched from the server in the form the backend
        // gives it.
        String room = get("api/v2/5fc9faf641df6?user_id=1002");
        // The signed-in user must be the anchor, as PluginRunner.start arranges for openLive.
        host.call("setUserInfo", "1002", "主播阿杰", "img/anchor_1002.png", 0, "12");
        JSONObject data = new JSONObject(room).getJSONObject("data");
        if (socketUrl != null) {
            data.put("socket_url", socketUrl);
        }
        // openLive receives the room's data object as text, and the intent it starts is opened as
        // OpenLiveActivity.
        controller = host.open(host.call("openLive", data.toString()));
        activity = controller.get();
        PluginRunner.idle();
    }

    private String get(String path) throws Exception {
        return new Scanner(new URL(host.servers.baseUrl() + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Viewer 3005 joins live_1002 over its own socket and keeps every broadcast it hears. */
    private void joinViewer() throws Exception {
        IO.Options opts = new IO.Options();
        // forceNew gives the viewer its own connection instead of one shared with the app's socket
        // to the same address.
        opts.forceNew = true;
        viewer = IO.socket(host.servers.chatUrl(), opts);
        // Escaped quotes are undone so heardAny can match fragments such as "uid":"1002" in the
        // broadcast text.
        viewer.on("broadcast", args -> heard.add(args[0].toString().replace("\\\"", "\"")));
        viewer.on("conn", args -> heard.add("conn"));
        viewer.connect();
        // The same conn message a viewer's app sends to join stream live_1002. Its echo back to
        // this socket shows the join is done.
        viewer.emit("conn", "{\"stream\":\"live_1002\",\"uid\":\"3005\",\"nickname\":\"观众丙\"}");
        assertTrue(PluginRunner.waitFor(() -> heard.contains("conn"), 8000));
    }

    private void viewerSays(String method, String ct) {
        viewer.emit("broadcast", frame(method, ct));
    }

    private static String frame(String method, String ct) {
        // ct is a quoted string here, so a ct that holds quotes would break the frame; the tests
        // pass only plain text or "".
        return "{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"" + method
                + "\",\"action\":\"0\",\"msgtype\":\"2\",\"uid\":\"3005\",\"uname\":\"观众丙\",\"ct\":\"" + ct + "\"}]}";
    }

    /** Whether one message the viewer heard holds all the parts. */
    private boolean heardAny(String... parts) {
        // Each message is checked on its own, so the parts must all appear in a single message.
        for (String s : heard) {
            boolean all = true;
            for (String part : parts) {
                all &= s.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void goesLiveAndCountsFollowTheServer() throws Exception {
        joinViewer();
        goLive(true);

        // Going live sets live_1002's status on the server to "1".
        assertTrue(PluginRunner.waitFor(() -> "1".equals(host.servers.liveStatus("live_1002")), 3000));
        TXLivePusher pusher = ReflectionHelpers.getField(activity, "mLivePusher");
        assertTrue(pusher.isPreviewing());
        // The push URL comes from the room data's stream name.
        assertEquals("rtmp://127.0.0.1:1935/live/live_1002?txSecret=stub", pusher.getPushUrl());
        // the timer's requestFans reply counts the one viewer
        assertTrue(PluginRunner.waitFor(() -> "1".equals(text(R.id.tv_avatar_num)), 8000));
        // the viewer's avatar fills slot 3 (slots are filled in reverse), the others stay hidden
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_viewer_avatar3).getVisibility());
        // With one viewer, only slot 3 is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_viewer_avatar2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_viewer_avatar1).getVisibility());
        // Destroyed here so the preview check can run; controller is nulled so tearDown skips it.
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(pusher.isPreviewing()); // closing the screen lets the camera go
    }

    /** No chat server answers here (port 1), so the test plays the socket's callbacks itself. */
    @Test
    public void reconnectKeepsOneTimerAndALikeBeforeAnyChatDoesNotScroll() throws Exception {
        // Port 1 answers nothing, so the socket's callbacks are driven by hand.
        goLive(false, "http://127.0.0.1:1");
        activity.onConnect();
        Timer first = ReflectionHelpers.getField(activity, "timer");
        activity.onConnect(); // the socket reconnected
        // A second onConnect replaces the timer instead of adding one next to it.
        assertNotSame(first, ReflectionHelpers.getField(activity, "timer"));
        // java.util.Timer throws IllegalStateException when scheduling on a cancelled timer, which
        // shows the first timer was cancelled.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000)); // the first timer was cancelled
        // A like with an empty ct arrives before any chat line. The chat list must stay empty, and
        // no scroll to an item may be tried.
        activity.onBroadCastingListener(new JSONArray().put(frame("like", "")));
        PluginRunner.idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rlv_chat_info)).getAdapter().getItemCount());
    }

    @Test
    public void confirmedStopClosesRoomsAndShowsSummary() throws Exception {
        joinViewer();
        get("lives/addOrder?monery=1&type=1&stream=live_1002");
        // The order placed just before going live should show as 1 in tv_order_num once the counts
        // arrive.
        goLive(true);
        assertTrue(PluginRunner.waitFor(() -> "1".equals(text(R.id.tv_order_num)), 8000));

        // Back press asks for confirmation, and the positive button confirms the stop.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming sets the server status back to "0" and broadcasts CloseLive to the room.
        assertTrue(PluginRunner.waitFor(() -> "0".equals(host.servers.liveStatus("live_1002")), 3000));
        assertTrue(PluginRunner.waitFor(() -> heardAny("CloseLive"), 3000));
        assertTrue(PluginRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 3000));
        PopupWindow summary = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(summary.isShowing());
        View v = summary.getContentView();
        // The summary shows 1 order, 1 viewer and a duration under one minute.
        assertEquals("订单总数：1", ((TextView) v.findViewById(R.id.tv_order)).getText().toString());
        assertEquals("观看人数：1", ((TextView) v.findViewById(R.id.tv_watch)).getText().toString());
        assertTrue(((TextView) v.findViewById(R.id.tv_time)).getText().toString().startsWith("累计时长：00:00:"));
        assertFalse(activity.isFinishing());
        // Only the summary's submit button finishes the screen, and no dialog is left showing.
        v.findViewById(R.id.tv_submit).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        controller.pause().stop().destroy();
        controller = null;
        // Destroying the screen makes the anchor's connection leave, which the viewer hears as a
        // disconnect naming uid 1002.
        assertTrue(PluginRunner.waitFor(() -> heardAny("\"disconnect\"", "\"uid\":\"1002\""), 3000));
    }

    @Test
    public void anchorMutesAndKicksAViewerFromHisChatLine() throws Exception {
        joinViewer();
        goLive(true);
        // The anchor has joined when the viewer hears a message naming uid 1002; only then does
        // the viewer's chat reach him.
        assertTrue(PluginRunner.waitFor(() -> heardAny("\"uid\":\"1002\""), 3000)); // the anchor joined
        viewerSays("SendMsg", "你好");
        RecyclerView chat = activity.findViewById(R.id.rlv_chat_info);
        LiveChatMessageAdapter adapter = (LiveChatMessageAdapter) chat.getAdapter();
        // The last chat item is the viewer's line, and its ct is the plain text.
        assertTrue(PluginRunner.waitFor(() -> adapter.getItemCount() > 0
                && "你好".equals(adapter.getItem(adapter.getItemCount() - 1).getMsg().get(0).getCt()), 3000));
        int at = adapter.getItemCount() - 1;

        // The line is opened again for each action, because each click closes the user popup.
        for (int id : new int[]{R.id.tv_shut_up, R.id.tv_kick}) {
            // A fixed 1080×1920 measure and layout gives the chat list view holders to click.
            chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            chat.layout(0, 0, 1080, 1920);
            View line = chat.findViewHolderForAdapterPosition(at).itemView;
            assertEquals(R.id.rlyt_message, line.getId());
            line.performClick();
            PopupWindow set = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(set.isShowing());
            assertEquals("观众丙", ((TextView) set.getContentView().findViewById(R.id.tv_user_name)).getText().toString());
            // tv_shut_up mutes and tv_kick removes viewer 3005. The popup must close after each.
            set.getContentView().findViewById(id).performClick();
            assertFalse(set.isShowing());
        }
        // The kick goes out as a KickUser broadcast aimed at touid 3005.
        assertTrue(PluginRunner.waitFor(() -> heardAny("\"KickUser\"", "\"touid\":\"3005\""), 3000));
        viewerSays("SendMsg", "还能说吗");
        // Once muted and kicked, the viewer's new line is neither relayed nor added to the chat
        // within 1.5 s.
        assertFalse(PluginRunner.waitFor(() -> heardAny("还能说吗")
                || "还能说吗".equals(adapter.getItem(adapter.getItemCount() - 1).getMsg().get(0).getCt()), 1500));
    }

    @Test
    public void risingOrderCountRefreshesTheGoodsCardAndAnEqualOneDoesNot() throws Exception {
        joinViewer();
        goLive(true);
        TextView name = activity.findViewById(R.id.tv_goods_name);
        TextView orders = activity.findViewById(R.id.tv_order_num);
        assertTrue(PluginRunner.waitFor(() -> "读书笔记本".equals(name.getText().toString())
                && heardAny("\"uid\":\"1002\""), 3000));
        // Both views are cleared, so a later refill shows that a refresh happened.
        name.setText("");
        orders.setText("");
        viewerSays("requestFans", "");
        // The count arrives as "0", the same as before, so the goods name is not loaded again.
        assertTrue(PluginRunner.waitFor(() -> "0".equals(orders.getText().toString()), 3000));
        assertFalse(PluginRunner.waitFor(() -> name.getText().length() > 0, 1000));

        get("lives/addOrder?monery=1&type=1&stream=live_1002&lives_goods_id=9101");
        // After the order for goods 9101, the next requestFans reply raises the count to 1 and
        // refreshes the card.
        viewerSays("requestFans", "");
        assertTrue(PluginRunner.waitFor(() -> "1".equals(orders.getText().toString()), 3000));
        assertTrue(PluginRunner.waitFor(() -> "读书笔记本".equals(name.getText().toString()), 3000));
        assertEquals("8", text(R.id.tv_goods_num)); // the sale raised the goods' 7 sales
    }

    @Test
    public void refusedCameraClosesTheScreen() throws Exception {
        goLive(false);
        assertFalse(activity.isFinishing());
        // Request code 300 with the camera denied closes the screen.
        activity.onRequestPermissionsResult(300, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        // The room never went live, so its status stays "0".
        assertEquals("0", host.servers.liveStatus("live_1002"));
    }
}
