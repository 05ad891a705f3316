/*
 * Checks how setNewData keeps the follow count in step with the follow state. Following adds one
 * and unfollowing takes one away, but never below zero. A count that is null is shown as 0, and a
 * count that is not a plain integer is shown as it is. The adjusted count is also written back
 * into the bean passed to onNewBean.
 */
package com.zenneno.benben.pop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenneno.benben.PluginRunner;
import com.zenneno.benben.ui.bean.LiveHomePageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationPopupTest {

    @Test
    public void setNewDataMovesTheFollowCountWithTheFollowState() throws Exception {
        new PluginRunner(); // points NetUrlUtils at the stub backend before setData loads it
        PersonalInformationPopup popup = new PersonalInformationPopup(Robolectric.setupActivity(Activity.class));
        popup.initPopWindow();
        final String[] kept = new String[1];
        // Only onNewBean is used: it keeps the follow_num the popup hands back after adjusting it.
        popup.setOnPersonalInformationListener(new PersonalInformationPopup.OnPersonalInformationListener() {
            public void onIsAttention(int status) { }
            public void onReportClick(LiveHomePageBean bean) { }
            public void onHomePageClick(LiveHomePageBean bean) { }
            public void onNewBean(LiveHomePageBean bean) { kept[0] = bean.getFollow_num(); }
        });
        LiveHomePageBean bean = new LiveHomePageBean();
        bean.setLabels(new String[]{"读书"});
        bean.setFollow_num("5");
        popup.setData(bean);
        // The text is the count, a space, then the button label: 5 and the not-followed label.
        assertEquals("关注 5 关注", shown(popup));

        bean.setIs_follow(1); // followed: one more, kept in the bean the listener gets
        popup.setNewData(bean);
        // 5 + 1 = 6 is shown, the button switches to the followed label, and the listener's bean
        // also holds "6".
        assertEquals("关注 6 已关注 6", shown(popup) + " " + kept[0]);

        bean.setIs_follow(0); // unfollowed: one fewer
        popup.setNewData(bean);
        // 6 − 1 = 5, both on screen and in the bean.
        assertEquals("关注 5 关注 5", shown(popup) + " " + kept[0]);

        bean.setFollow_num("0"); // unfollowed at zero: never below, never up
        popup.setNewData(bean);
        assertEquals("关注 0 关注", shown(popup));

        // A missing count is shown as 0 and left at 0 when unfollowed.
        bean.setFollow_num(null);
        popup.setNewData(bean);
        assertEquals("关注 0 关注", shown(popup));

        bean.setFollow_num("1.2万"); // not a plain integer: shown as is, as setData shows it
        bean.setIs_follow(1);
        popup.setNewData(bean);
        assertEquals("关注 1.2万 已关注", shown(popup));
    }

    /**
     * Reads the count and button views directly, as this test is in the popup's own package.
     */
    private static String shown(PersonalInformationPopup popup) {
        return popup.tvLiveAttentionNum.getText() + " " + popup.tvLiveAttention.getText();
    }
}
