/*
 * Robolectric tests for the live-viewing fragment inside LookLiveActivity, started through the
 * "lookLive" plug-in method for anchor 1001. enter waits until the room header and the first chat
 * line are present. Tests read the fragment's fields directly and inject socket messages through a
 * second socket.io client with say. They check results in the chat adapter rows (lines), in
 * toasts, popups and server counters, and in the callbacks recorded by host.webview. Some tests
 * point a NetUrlUtils URL at another address through reenter; leave restores it, closes the extra
 * client and removes the fragment.
 */
package com.zenneno.benben.ui.fragment;

import static com.zenneno.benben.PluginRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.rtmp.TXLivePlayer;
import com.zenneno.benben.PluginRunner;
import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.ui.activity.LookLiveActivity;
import com.zenneno.benben.ui.adapter.LiveChatMessageAdapter;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import io.dcloud.common.DHInterface.IWebview;
import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.OkHttpClient;

/** Watching anchor 1001's room (live_1001) through the plug-in, against the stub backend and chat server. */
@RunWith(RobolectricTestRunner.class)
public class LookLiveFragmentTest {

    private PluginRunner host;
    private LookLiveActivity a;
    private LookLiveFragment f;
    /**
     * Created only by the test that needs a second chat client; leave closes it when set.
     */
    private Socket other;
    /**
     * Set by reenter to the NetUrlUtils field it swapped; oldUrl keeps the value leave puts back.
     */
    private Field urlField;
    private String oldUrl;

    @Before
    public void enter() throws Exception {
        host = new PluginRunner();
        a = host.start("lookLive", "1001");
        // The fragment is taken as the first one in the activity's fragment manager.
        f = (LookLiveFragment) a.getSupportFragmentManager().getFragments().get(0);
        // 房间已载入：头部有主播名，socket 已连上（聊天服务器宣布本观众进入）
        assertTrue(waitFor(() -> "主播小美".equals(f.tvUserNickname.getText().toString())
                && !lines().isEmpty() && lines().get(0).contains("\"2001\""), 5000));
    }

    @After
    public void leave() throws Exception {
        PluginRunner.idle();
        if (urlField != null) {
            urlField.set(null, oldUrl);
        }
        if (other != null) {
            other.close();
        }
        // 让代码自己的 onDestroy 清掉弹窗单例和 socket
        a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
    }

    @Test
    public void watchesTheRoomAndChats() throws Exception {
        assertEquals(View.VISIBLE, f.rlytGuanzhu.getVisibility());
        assertTrue(waitFor(() -> "手工牛轧糖".equals(f.tvGoodsName.getText().toString()), 5000));
        assertEquals(View.VISIBLE, f.llGoodsInfo.getVisibility());
        // The play URL is built from the room's stream name live_1001.
        assertEquals("rtmp://127.0.0.1:1935/live/live_1001", player().getPlayUrl());
        f.ivLiveLike.performClick();
        // The like click raises the server's light count for this stream from 0 to 1.
        assertTrue(waitFor(() -> host.servers.lightCount("live_1001") == 1, 5000));

        f.edtInputContent.setText("hello");
        f.imageSend.performClick();
        assertTrue(waitFor(() -> lines().contains("hello"), 5000));
        assertEquals("", f.edtInputContent.getText().toString());
        int n = lines().size();
        // 空白不发：下一条就紧跟在 hello 后面
        f.edtInputContent.setText("   ");
        f.imageSend.performClick();
        f.edtInputContent.setText("bye");
        f.imageSend.performClick();
        assertTrue(waitFor(() -> lines().contains("bye"), 5000));
        assertEquals(n + 1, lines().size());
    }

    @Test
    public void anotherClientsMessagesKeep30LinesMuteAndEndTheLive() throws Exception {
        // forceNew gives this client its own connection rather than reusing a manager shared with
        // the fragment's socket.
        IO.Options o = new IO.Options();
        o.forceNew = true;
        other = IO.socket(host.servers.chatUrl(), o);
        other.connect();
        // Entering with uid 3005 adds a second entry line after the viewer's own, so the count
        // becomes 2.
        other.emit("conn", "{\"stream\":\"live_1001\",\"uid\":\"3005\",\"nickname\":\"x\"}");
        assertTrue(waitFor(() -> lines().size() == 2, 5000));

        // 2 条进入 + 31 条聊天：只留最新 30 条
        for (int i = 0; i <= 30; i++) {
            // Sends m0 through m30, 31 messages in all.
            say("SendMsg", "0", "2", "m" + i);
        }
        assertTrue(waitFor(() -> lines().contains("m30"), 5000));
        assertEquals(30, lines().size());
        // 2 entry lines plus 31 messages make 33; keeping the newest 30 drops the two entries and
        // m0, so m1 comes first.
        assertEquals("m1", lines().get(0));

        // touid 2001 is the viewer's own uid, seen in the first entry line, and second gives the
        // mute length of 300.
        say("ShutUpUser", "1", "4", "小明被禁言5分钟", "touid", "2001", "second", "300");
        assertTrue(waitFor(() -> lines().contains("小明被禁言5分钟"), 5000));
        f.edtInputContent.setText("hi");
        f.imageSend.performClick();
        // While muted, sending shows the text_limit_talk string as a toast and adds no chat line.
        String muted = a.getString(R.string.text_limit_talk);
        assertTrue(waitFor(() -> muted.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(lines().contains("hi"));

        // 别的房间的 StartEndLive 不关本房间；CloseLive 关
        say("StartEndLive", "0", "0", "end", "stream", "live_1002");
        // "still" arriving shows the StartEndLive for live_1002 was handled without closing the
        // room.
        say("SendMsg", "0", "2", "still");
        assertTrue(waitFor(() -> lines().contains("still"), 5000));
        assertFalse(a.isFinishing());
        say("CloseLive", "10", "4", "直播关闭");
        assertTrue(waitFor(a::isFinishing, 5000));
        assertEquals("直播已结束，请观看其他直播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftPanelChecksChoiceAndBalanceThenSendsTheGiftBar() throws Exception {
        f.ivLiveGift.performClick();
        PluginRunner.idle();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Shows the balance of 50, which is also why the 66-coin gift later fails.
        assertEquals("播币：50", ((TextView) panel.findViewById(R.id.tv_live_balance)).getText().toString());
        ViewPager pager = panel.findViewById(R.id.vp_live_gift);
        assertTrue(waitFor(() -> pager.getAdapter() != null, 5000));
        assertEquals(2, pager.getAdapter().getCount()); // 9 个礼物，每页 8 个
        // Lays the panel out so the pager's first page and its item views exist for getChildAt.
        layout(panel);
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        View send = panel.findViewById(R.id.tv_live_gift_send);

        send.performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());

        page.getChildAt(0).performClick(); // 鲜花 1 播币
        layout(panel);
        send.performClick();
        // A sent gift shows one entry in the little-gift bar.
        assertTrue(waitFor(() -> f.galtLittleGift.getShowingCount() == 1, 5000));
        assertEquals(2, lines().size()); // 进入 + 这一个礼物（没选时什么也没发）

        page.getChildAt(5).performClick(); // 皇冠 66 播币，余额 50
        layout(panel);
        send.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("播币不足，快去充值", ((TextView) dialog.findViewById(R.id.tv_common_message)).getText().toString());
        dialog.findViewById(R.id.tv_common_positive).performClick();
        // The dialog's positive button answers the page with "[1,2]" and finishes the activity.
        assertEquals("[1,2]", lastCallback().message);
        assertTrue(a.isFinishing());
    }

    @Test
    public void followThenAnchorAvatarAnswersThePage() throws Exception {
        f.rlytGuanzhu.performClick();
        // A successful follow hides the follow button.
        assertTrue(waitFor(() -> f.rlytGuanzhu.getVisibility() == View.GONE, 5000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.servers.followed("1001"));

        PluginRunner.idle();
        f.civUserPhoto.performClick();
        IWebview.Callback cb = lastCallback();
        assertEquals("cb-lookLive", cb.callbackId);
        // Tapping the avatar answers the page's "cb-lookLive" callback with type 1 and the anchor
        // id, then finishes.
        assertEquals(new JSONObject().put("type", "1").put("id", "1001").toString(), cb.message);
        assertTrue(a.isFinishing());
    }

    @Test
    public void goodsCardAndShoppingListPickAnswersThePage() throws Exception {
        assertTrue(waitFor(() -> f.llGoodsInfo.getVisibility() == View.VISIBLE, 5000));
        f.llGoodsInfo.performClick();
        PluginRunner.idle();
        assertTrue(f.goodsListPop.isShowing());
        assertEquals(2, ((RecyclerView) f.goodsListPop.getContentView().findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        f.goodsListPop.dismiss(false);
        PluginRunner.idle();

        f.ivLiveShopping.performClick();
        PluginRunner.idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = pop.findViewById(R.id.rlv_layout);
        assertEquals(2, list.getAdapter().getItemCount());
        layout(pop);
        list.getChildAt(1).performClick(); // 桂花酸梅汤
        // The pick answers the page with the second item's id 9002 together with the anchor id and
        // the stream.
        assertEquals("[2,\"9002\",\"1001\",\"live_1001\",2]", lastCallback().message);
        // Advances the main looper by 500 ms so the finish that follows the pick has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());
    }

    @Test
    public void viewerCountBeforeAnyChatLineDoesNotScroll() throws Exception {
        // Swaps in an empty chat buffer by reflection, so the viewer-count message arrives when
        // there is no line to scroll to.
        Field buffer = LookLiveFragment.class.getDeclaredField("mResponseHeaderBeanList");
        buffer.setAccessible(true);
        buffer.set(f, new LinkedList<SocketResponseHeaderBean>()); // 还没有任何聊天行
        JSONObject body = new JSONObject().put("_method_", "requestFans").put("action", "3").put("msgtype", "0")
                .put("uid", "3005").put("uname", "x").put("ct", new JSONObject().put("nums", 7));
        // Shaped as the chat server delivers it: a JSON array holding one string with retcode and
        // a msg list.
        f.onBroadCastingListener(new JSONArray().put(new JSONObject().put("retcode", "000000")
                .put("msg", new JSONArray().put(body)).toString()));
        PluginRunner.idle();
        // The nums value 7 from the message shows in tvOtherInfo.
        assertEquals("7", f.tvOtherInfo.getText().toString());
    }

    @Test
    public void giftSendWithoutTheGiftListAsksForAChoice() throws Exception {
        // The gift list URL points at a closed port, so that request fails and the panel has no
        // gifts.
        reenter("LIVE_GIFT_LIST", closedUrl());
        f.ivLiveGift.performClick();
        PluginRunner.idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_live_gift_send).performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterRoomNetworkFailureSaysSoAndCloses() throws Exception {
        // A failed room-enter request shows the network toast and finishes the screen.
        reenter("LIVE_ENTER_ROOM", closedUrl());
        assertTrue(waitFor(a::isFinishing, 5000));
        assertEquals("网络异常，请稍后再试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsListWithoutDataLeavesTheCardHidden() throws Exception {
        reenter("GET_LIVE_GOODS_LIST", NetUrlUtils.LIVE_STOP); // 成功应答，data 为 null
        // httpIdle confirms that no request is still running, so the goods-list answer has already
        // been posted before visibility is checked.
        assertTrue(waitFor(() -> "主播小美".equals(f.tvUserNickname.getText().toString()) && httpIdle(), 5000));
        PluginRunner.idle();
        assertEquals(View.GONE, f.llGoodsInfo.getVisibility());
        assertFalse(a.isFinishing());
    }

    /** Leaves the room and enters it again with NetUrlUtils.field pointing at url (put back in leave). */
    private void reenter(String field, String url) throws Exception {
        // Removes the current fragment first so its onDestroy releases the popups and socket
        // before a new room starts.
        a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        urlField = NetUrlUtils.class.getField(field);
        oldUrl = (String) urlField.get(null);
        urlField.set(null, url);
        a = host.start("lookLive", "1001");
        f = (LookLiveFragment) a.getSupportFragmentManager().getFragments().get(0);
        // Either outcome ends the wait, because a failing endpoint may finish the activity before
        // the header is filled.
        assertTrue(waitFor(() -> a.isFinishing() || "主播小美".equals(f.tvUserNickname.getText().toString()), 5000));
    }

    private static String closedUrl() throws Exception {
        // Port 0 lets the OS pick a free port; closing the socket leaves nothing listening there,
        // so connections to it are normally refused.
        ServerSocket probe = new ServerSocket(0);
        probe.close();
        return "http://127.0.0.1:" + probe.getLocalPort() + "/";
    }

    /** No request of the app's HTTP client is still running, so every answer is posted to the main looper. */
    private static boolean httpIdle() {
        try {
            // Reads the app's private static OkHttp client by reflection to look at its
            // dispatcher.
            Field client = BaseOkHttpClient.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            OkHttpClient http = (OkHttpClient) client.get(null);
            // Counts both running and queued calls; only when both are zero is the client idle.
            return http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 聊天列表每行的 ct */
    private List<String> lines() {
        List<String> out = new ArrayList<>();
        // Each row's text is the ct of the first entry of its msg list.
        for (SocketResponseHeaderBean b : ((LiveChatMessageAdapter) f.rlvChatInfo.getAdapter()).getList()) {
            out.add(b.getMsg().get(0).getCt());
        }
        return out;
    }

    /** 第二个客户端向房间广播一条 SendMessageUtils 形状的消息 */
    private void say(String method, String action, String msgtype, String ct, String... kv) throws Exception {
        JSONObject body = new JSONObject().put("_method_", method).put("action", action).put("msgtype", msgtype)
                .put("uid", "3005").put("uname", "x").put("ct", ct);
        // kv is read as key-value pairs; an odd length throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) {
            body.put(kv[i], kv[i + 1]);
        }
        // Wraps the body in the same retcode and msg array envelope that the broadcast handler
        // parses.
        other.emit("broadcast", new JSONObject().put("retcode", "000000").put("retmsg", "ok")
                .put("msg", new JSONArray().put(body)).toString());
    }

    private IWebview.Callback lastCallback() {
        // Returns the most recent page callback; it throws if none has been recorded.
        return host.webview.callbacks.get(host.webview.callbacks.size() - 1);
    }

    private TXLivePlayer player() throws Exception {
        Field field = LookLiveFragment.class.getDeclaredField("mLivePlayer");
        field.setAccessible(true);
        return (TXLivePlayer) field.get(f);
    }

    private static void layout(View v) {
        // The width is exactly 1080 and the height at most 1920, so the panel takes its natural
        // height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        if (v instanceof ViewGroup) {
            // A second pass is needed for view groups so that children added during the first
            // layout, such as RecyclerView items, are measured and placed.
            v.requestLayout();
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
    }
}
