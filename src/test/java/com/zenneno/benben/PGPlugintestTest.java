package com.zenneno.benben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenneno.benben.ui.activity.LookLiveActivity;
import com.zenneno.benben.ui.fragment.LookLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PGPlugintestTest {

    @Test
    public void watchLiveOpensTheRoomWithAnchorAndCallbackIds() throws Exception {
        PluginRunner host = new PluginRunner();
        Intent intent = host.call("lookLive", "1001");
        assertEquals(LookLiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra(LookLiveFragment.USER_ID));
        assertEquals("cb-lookLive", intent.getStringExtra(LookLiveFragment.CALLBACKID));
        assertEquals("cb-lookLive", PGPlugintest.mCallBackID);
        assertTrue(PGPlugintest.mWebview == host.webview);
    }
}
