package com.zenneno.benben.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.yundangbao.commoncore.utils.JSONUtils;
import com.zenneno.benben.PluginRunner;
import com.zenneno.benben.bean.socket.SendMessageUtils;
import com.zenneno.benben.ui.bean.SocketResponseBodyBean;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SocketIoUtilsTest {

    @Test
    public void relayedBroadcastComesBackAsOneArrayArgument() throws Exception {
        PluginRunner host = new PluginRunner();
        host.call("setUserInfo", "2001", "小明", "img/user_2001.png", 0, "12");
        final String chat = SendMessageUtils.getSendChatMsgBean("hello", RuntimeEnvironment.getApplication());
        final List<Object[]> heard = new CopyOnWriteArrayList<>();
        final SocketIoUtils socket = SocketIoUtils.getInstance();
        socket.setSocketCallbackListener(new SocketCallbackListener() {
            @Override
            public void onConnect(Object... args) {
                socket.sendMsg("conn", "{\"stream\":\"live_1001\",\"uid\":\"2001\",\"nickname\":\"小明\"}");
            }

            @Override
            public void onHandShakeListener(Object... args) {
                socket.sendMsg("broadcast", chat); // in the room once the server answers conn
            }

            @Override
            public void onBroadCastingListener(Object... args) {
                heard.add(args);
            }

            @Override
            public void onDisConnect(Object... args) {
            }
        }).connect(host.servers.chatUrl());
        try {
            PluginRunner.waitFor(() -> heard.stream().anyMatch(a -> a[0].toString().contains("hello")), 5000);
            Object[] args = heard.stream().filter(a -> a[0].toString().contains("hello")).findFirst().orElse(null);
            assertNotNull("no relayed chat line in " + heard.size() + " broadcasts", args);
            assertEquals(1, args.length);
            JSONArray array = (JSONArray) args[0];
            assertEquals(1, array.length());
            SocketResponseBodyBean body = JSONUtils.jsonString2Bean(array.getString(0), SocketResponseHeaderBean.class).getMsg().get(0);
            assertEquals("SendMsg hello 2001 小明", body.get_method_() + " " + body.getCt() + " " + body.getUid() + " " + body.getUname());
        } finally {
            socket.onDestory();
        }
    }
}
