/*
 * Robolectric tests drive three screens, each opened from an intent that PluginRunner.call builds
 * for a named plug-in method: the recharge screen, the two-step pay-password keypad and the share
 * card. The helpers open activities and record their controllers so tearDown can destroy them.
 * They tap RecyclerView rows or views and then drain queued work with PluginRunner.idle. Results
 * are read back from host.servers, ShadowToast, the latest popup window or the next started
 * activity. Asynchronous work is awaited with PluginRunner.waitFor and a millisecond timeout
 * rather than assumed finished.
 */
package com.zenneno.benben.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.request.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenneno.benben.PluginRunner;
import com.zenneno.benben.R;
import com.zenneno.benben.config.SystemDir;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Recharge, pay password and share card, each from its plug-in method. */
@RunWith(RobolectricTestRunner.class)
public class PayAndShareTest {

    /**
     * Recreated for each test; builds plug-in intents, opens activities and exposes the
     * server-side records through servers.
     */
    private PluginRunner host;
    /**
     * Holds only controllers created through open(); an activity opened directly with host.open,
     * as in the destroy test, is not in it and is not destroyed again.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new PluginRunner();
    }

    @After
    public void tearDown() {
        PluginRunner.idle();
        // onDestroy clears PayMoneyPopup's shared instance and unregisters the RxBus subscribers
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * The cast to T is unchecked, so the caller's variable type must match the activity the intent
     * starts. Idling before returning lets the screen's start-up work run before the test reads
     * its views.
     */
    private <T extends Activity> T open(Intent intent) throws Exception {
        ActivityController<T> c = host.open(intent);
        opened.add(c);
        PluginRunner.idle();
        return c.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The row must already be laid out: findViewHolderForAdapterPosition returns null for an
     * unbound position, and the click then throws NullPointerException.
     */
    private static void tap(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        PluginRunner.idle();
    }

    /** Pay, then pick a row of the pay-type popup. */
    private static void payWith(Activity a, int rowId) {
        // Unlike tap and click, the popup row click is not followed by idle; callers wait
        // afterwards with waitFor.
        click(a, R.id.tv_btn_right_only_word);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(rowId).performClick();
    }

    /** Keys: 1-9 at 0-8, clear at 9, 0 at 10, backspace at 11. */
    private static void keys(Activity a, String digits) {
        for (char d : digits.toCharArray()) {
            // For example, "12C" taps 0, 1 and 9. Any other character still goes through d - '1'
            // unchecked, so 'A' would tap position 16.
            tap(a, R.id.rv_soft_key, d == 'C' ? 9 : d == '<' ? 11 : d == '0' ? 10 : d - '1');
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        PluginRunner.idle();
    }

    private static List<String> pngs() {
        // File.list returns null when the folder is missing or is not a directory; that becomes an
        // empty list. A new ArrayList is always returned so callers can call removeAll on it.
        String[] names = new File(SystemDir.DIR_IMAGE).list((d, n) -> n.endsWith(".png"));
        return new ArrayList<>(names == null ? Collections.emptyList() : Arrays.asList(names));
    }

    /**
     * Counts the visible slots among the six password dots, giving 0 to 6, which is the number of
     * digits entered so far.
     */
    private static int dots(Activity a) {
        int n = 0;
        for (int id : new int[]{R.id.tv_pwd1, R.id.tv_pwd2, R.id.tv_pwd3, R.id.tv_pwd4, R.id.tv_pwd5, R.id.tv_pwd6}) {
            n += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    @Test
    public void rechargeOrdersThroughAlipay() throws Exception {
        PayMoneyActivity a = open(host.call("payMoney", "50"));
        assertEquals("50", text(a, R.id.tv_balance));
        RecyclerView grid = a.findViewById(R.id.rlv_layout);
        // One grid cell for each entry of the pay_money string array.
        assertEquals(a.getResources().getStringArray(R.array.pay_money).length, grid.getAdapter().getItemCount());
        // Position 1 is the 30 amount; it is later expected in the order's "monery" field.
        tap(a, R.id.rlv_layout, 1);
        assertEquals("30元", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_money)).getText());

        payWith(a, R.id.rllt_zfb);
        // Ties the two sides together: the order info handed to PayTask must contain the order_sn
        // of the order the server recorded.
        assertTrue(PluginRunner.waitFor(() -> host.servers.lastOrder() != null
                && PayTask.getLastOrderInfo() != null
                && PayTask.getLastOrderInfo().contains(host.servers.lastOrder().getString("order_sn")), 5000));
        assertEquals("30", host.servers.lastOrder().getString("monery"));
        assertEquals("al", host.servers.lastOrder().getString("type"));
        // the stand-in answers 6001 (unpaid): the screen's handler does nothing with it, the screen stays
        PluginRunner.waitFor(() -> false, 300);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void destroyedRechargeScreenLeavesNoWeChatResultReceiver() throws Exception {
        ActivityController<PayMoneyActivity> c = host.open(host.call("payMoney", "50"));
        c.pause().stop().destroy();
        // sendBroadcast returns false when no registered receiver matches the action, so this
        // shows that destroy removed the receiver for this action.
        assertFalse(LocalBroadcastManager.getInstance(c.get()).sendBroadcast(new Intent("com.yundangbao.zhongben.WEICHATPAY")));
    }

    @Test
    public void payNeedsAnAmountAndAnyTypeButOneIsWeChat() throws Exception {
        PayMoneyActivity a = open(host.call("payMoney", "50"));
        payWith(a, R.id.rllt_zfb);
        // An always-false condition makes waitFor a fixed 300 ms pause, which gives any
        // asynchronous order time to appear before asserting that none did.
        PluginRunner.waitFor(() -> false, 300);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(host.servers.lastOrder());

        tap(a, R.id.rlv_layout, 0);
        // Calls the pay-type handler directly with 3, bypassing the popup; the expected type "wx"
        // shows which order type this value produces.
        a.onPayTypeClick(3);
        assertTrue(PluginRunner.waitFor(() -> host.servers.lastOrder() != null, 5000));
        assertEquals("wx", host.servers.lastOrder().getString("type"));
        // Grid position 0 is the amount 6.
        assertEquals("6", host.servers.lastOrder().getString("monery"));
    }

    @Test
    public void payPasswordTwiceIsStoredAndBothScreensClose() throws Exception {
        Activity one = open(host.call("setPayPwd"));
        keys(one, "123456");
        assertEquals(6, dots(one));
        // The sixth digit on the first screen starts the confirm screen, which is taken from the
        // shadow's next started intent.
        Activity two = open(shadowOf(one).getNextStartedActivity());
        keys(two, "123456");
        // The first screen finishing as well shows that a successful confirm closes both.
        assertTrue(PluginRunner.waitFor(() -> two.isFinishing() && one.isFinishing(), 5000));
        assertEquals("123456", host.servers.payPassword());
    }

    @Test
    public void payPasswordMismatchShowsToastAndStoresNothing() throws Exception {
        Activity one = open(host.call("setPayPwd"));
        keys(one, "123456");
        Activity two = open(shadowOf(one).getNextStartedActivity());
        keys(two, "654321");
        PluginRunner.waitFor(() -> false, 300);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(host.servers.payPassword());
        assertFalse(two.isFinishing());
    }

    @Test
    public void keypadClearsAndDeletes() throws Exception {
        Activity one = open(host.call("setPayPwd"));
        keys(one, "12C");
        assertEquals(0, dots(one));
        // Backspace on an empty entry leaves 0 dots. "123" gives 3 dots and the last backspace
        // leaves "12", so 2 dots, and no screen starts before six digits.
        keys(one, "<123<");
        assertEquals(2, dots(one));
        assertNull(shadowOf(one).getNextStartedActivity());
        keys(one, "4567");
        // "4567" appended to "12" reaches six digits at the 7, giving "124567" in the pwd extra of
        // the started intent.
        assertEquals("124567", shadowOf(one).getNextStartedActivity().getStringExtra("pwd"));
    }

    @Test
    public void shareCardShowsUserSavesAndSharesToWeChat() throws Exception {
        // Grants storage permissions so the save path can write into the image folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The nickname and the last argument feed the card's title and price text.
        host.call("setUserInfo", "2001", "小明", "img/user_2001.png", 0, "12");
        Activity a = open(host.call("shareCode", "img/user_2001.png"));
        assertEquals("我是小明", text(a, R.id.tv_title));
        assertTrue(text(a, R.id.tv_price).contains("12"));
        assertFalse(a.isFinishing());
        // the QR named by the server is loaded into iv_code (Glide keeps its request on the view)
        View code = a.findViewById(R.id.iv_code);
        // Glide keeps its request in the view tag under this id.
        int tag = com.bumptech.glide.R.id.glide_custom_view_target_tag;
        assertTrue(PluginRunner.waitFor(() -> code.getTag(tag) instanceof Request && ((Request) code.getTag(tag)).isComplete(), 5000));
        Request qr = (Request) code.getTag(tag);
        // Reads the request's private "model" field by reflection to see which URL Glide loaded.
        Field model = qr.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(host.servers.baseUrl() + "img/share_qr.png", model.get(qr));

        // a card that cannot be written (a file stands where the image folder goes) is not reported saved
        File dir = new File(SystemDir.DIR_IMAGE), aside = new File(dir.getPath() + ".aside");
        dir.renameTo(aside);
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        click(a, R.id.tv_copy);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dir.delete());
        // The real folder is put back before the successful save so pngs() compares the same
        // directory.
        aside.renameTo(dir);

        List<String> before = pngs();
        click(a, R.id.tv_copy);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<String> saved = pngs();
        // Subtracting the earlier names leaves exactly the file this save created.
        saved.removeAll(before);
        assertEquals(1, saved.size());

        // Cleared so the next assertions only see what this share click sets.
        ShareAction.lastMedia = null;
        click(a, R.id.tv_wx);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
        File shared = ((UMImage) ShareAction.lastMedia).getFile();
        // The shared image is the card file that was just saved, and it is not empty.
        assertEquals(new File(SystemDir.DIR_IMAGE, saved.get(0)), shared);
        assertTrue(shared.length() > 0);
    }
}
