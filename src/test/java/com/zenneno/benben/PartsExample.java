/*
 * Exercises shared pieces outside their usual screens under Robolectric: the share sheet, the
 * share popup, the bottom and centre dialogs, the profile popup inside a live room, and the anchor
 * home page with its fragment. Each test prints what was shown and asserts one key outcome. Each
 * test gets a fresh PluginRunner from @Before, which starts and resets the servers. Its
 * constructor also switches ButterKnife's click debounce back on, so performClick calls reach
 * their listeners.
 */
package com.zenneno.benben;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zenneno.benben.pop.PersonalInformationPopup;
import com.zenneno.benben.pop.ShapePopup;
import com.zenneno.benben.pop.bean.ShareInfoBean;
import com.zenneno.benben.ui.activity.LiveHomePageActivity;
import com.zenneno.benben.ui.bean.LiveHomePageBean;
import com.zenneno.benben.ui.fragment.LiveHomePageFragment;
import com.zenneno.benben.utils.CommonShareUtils;
import com.zenneno.benben.utils.DialogHelper;
import com.zenneno.benben.utils.InitView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** One short example per part that no screen opens. Run: mvn -q test -Dtest=PartsExample */
@RunWith(RobolectricTestRunner.class)
public class PartsExample {

    /**
     * Created anew before each test. Tests that open real screens use it to sign in a user and to
     * start plug-in methods.
     */
    private PluginRunner host;

    @Before
    public void startServers() throws Exception {
        host = new PluginRunner(); // stub servers up before NetUrlUtils loads
    }

    /**
     * The share data the share tests pass in. The title and the loopback URL are what the printed
     * web media should echo.
     */
    private static ShareInfoBean share() {
        ShareInfoBean bean = new ShareInfoBean();
        bean.setTitle("笨笨直播");
        bean.setUrl("http://127.0.0.1/share");
        return bean;
    }

    @Test
    public void commonShareUtilsToShare() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // lastPlatform is static, so it is cleared first; the assertion then sees only the share
        // this test triggers.
        ShareAction.lastPlatform = null;
        CommonShareUtils.getInstance().toShare(activity, share());
        // toShare shows an AlertDialog. The latest one is that sheet, and its decor view holds the
        // tv_wx, tv_cricle and tv_cancel labels.
        View sheet = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        System.out.println("toShare dialog: " + text(sheet, R.id.tv_wx) + " | " + text(sheet, R.id.tv_cricle) + " | " + text(sheet, R.id.tv_cancel));
        // Tapping tv_wx shares the web page to the WEIXIN platform, which ShareAction records in
        // lastPlatform and lastMedia.
        sheet.findViewById(R.id.tv_wx).performClick();
        System.out.println("tap tv_wx: shared to " + ShareAction.lastPlatform + ", web " + ((UMWeb) ShareAction.lastMedia).getUrl());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
    }

    @Test
    public void shapePopupSharesWhatItIsGiven() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShareAction.lastPlatform = null;
        // A one-element array lets the anonymous callback write the share type. The value stays -1
        // if onSuccess never runs.
        final int[] type = {-1};
        ShapePopup popup = new ShapePopup(activity, new ShapePopup.onShareCallBack() {
            public void onSuccess(ShareInfoBean bean, int t) { type[0] = t; }
            public void onCancel() { }
            public void onFail() { }
        });
        popup.setShareInfoBean(share());
        // The popup is shown at the bottom of the activity's window before the tap, so isShowing
        // is printed after the share.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.getContentView().findViewById(R.id.tv_wx).performClick();
        System.out.println("ShapePopup tv_wx: callback type " + type[0] + ", shared to " + ShareAction.lastPlatform
                + ", web " + ((UMWeb) ShareAction.lastMedia).getUrl() + ", popup showing " + popup.isShowing());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
    }

    @Test
    public void dialogHelperBottomAndCenter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StringBuilder seen = new StringBuilder();
        // Called once for each dialog that inflates the layout. It appends the tv_wx label and a
        // space, so two dialogs give the label twice with a trailing space.
        InitView init = (dialog, v) -> seen.append(((TextView) v.findViewById(R.id.tv_wx)).getText()).append(' ');
        AlertDialog bottom = DialogHelper.showBottomDialog(activity, R.layout.dialog_live_share, init);
        AlertDialog center = DialogHelper.showCenterDialog(activity, R.layout.dialog_live_share, init);
        System.out.println("InitView saw: " + seen + "; showing " + bottom.isShowing() + "/" + center.isShowing());
        // Bottom and centre each ran init exactly once, in that order.
        assertEquals("微信好友 微信好友 ", seen.toString());
    }

    /** In the app the room (LookLiveFragment) is the popup's listener: its homepage button opens LiveHomePageActivity. */
    @Test
    public void personalInformationPopupInTheRoom() throws Exception {
        // Signs in a viewer before the room opens, the same call PluginRunner.start makes for any
        // screen other than openLive.
        host.call("setUserInfo", "2001", "小明", "img/user_2001.png", 0, "12");
        // call returns the intent lookLive started for room 1001, and open builds that activity
        // through setup.
        ActivityController<Activity> controller = host.open(host.call("lookLive", "1001"));
        Activity room = controller.get();
        PersonalInformationPopup popup = PersonalInformationPopup.getInstance(room);
        LiveHomePageBean bean = anchor();
        // setData shows the anchor, then showPopWindow anchors it to the room's decor view.
        popup.setData(bean);
        popup.showPopWindow(room.getWindow().getDecorView());
        // Marking the anchor as followed and calling setNewData raises the shown count by one,
        // from "12" to "13", as PersonalInformationPopupTest checks.
        bean.setIs_follow(1);
        popup.setNewData(bean);
        // The popup's views are read from the latest PopupWindow the application shadow recorded.
        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("profile: " + text(shown, R.id.tv_live_name) + " / " + text(shown, R.id.tv_live_content) + " / "
                + text(shown, R.id.tv_live_attention_num) + " / " + text(shown, R.id.tv_live_attention));
        shown.findViewById(R.id.tv_live_homepage).performClick();
        // The room started the next activity itself. The intent carries the anchor bean under the
        // "model" key.
        Intent next = shadowOf(room).getNextStartedActivity();
        System.out.println("homepage opens " + next.getComponent().getShortClassName() + " for user "
                + ((LiveHomePageBean) next.getSerializableExtra("model")).getUser_id());
        assertEquals(LiveHomePageActivity.class.getName(), next.getComponent().getClassName());
        // The room is taken through pause, stop and destroy so it does not outlive this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void liveHomePageActivityWithItsFragment() {
        // The page reads its anchor from the "model" extra, the same key the homepage click uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveHomePageActivity.class)
                .putExtra("model", anchor());
        LiveHomePageActivity page = Robolectric.buildActivity(LiveHomePageActivity.class, intent).setup().get();
        // The page puts its fragment in fl_container, and the fragment's user_id argument comes
        // from the bean's user_id (1001).
        LiveHomePageFragment fragment = (LiveHomePageFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        System.out.println("home page: title " + text(page.getWindow().getDecorView(), R.id.center_title) + ", fragment for user "
                + fragment.getArguments().getInt("user_id") + ", list shown " + (fragment.getView().findViewById(R.id.rlv_layout) != null));
        assertEquals(1001, fragment.getArguments().getInt("user_id"));
    }

    /**
     * Anchor 1001 with a follow count of "12". Both profile tests build their data from this
     * method.
     */
    private static LiveHomePageBean anchor() {
        LiveHomePageBean bean = new LiveHomePageBean();
        bean.setUser_id(1001);
        bean.setLives_user_name("主播一号");
        bean.setLives_autograph("每晚八点讲书");
        bean.setLabels(new String[]{"读书", "历史"});
        bean.setFollow_num("12");
        return bean;
    }

    /**
     * Reads the visible text of a TextView by id. It throws if the id is missing or is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
