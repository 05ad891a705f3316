// Small working replacement of the live-chat socket.io server (rooms by stream, conn/broadcast/disconnect), not the real one.
package com.zenneno.benben.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.listener.DisconnectListener;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * conn：按握手里的 stream 进房间，向房间宣布进入（SendMsg action 0 msgtype 0），并回 conn 给发送者。
 * broadcast：把消息作为「装着消息文本的 JSON 数组」这一个参数转给房间里所有人（含发送者）；
 * requestFans 回房间 {nums, orders, lists}；ShutUpUser 禁言 touid second 秒，被禁言者的 SendMsg 只回给他 retcode 409002。
 * KickUser 转给房间后把 touid 移出这个 stream 的房间（房间听到他离开），他之后对这个 stream 的 conn 和 broadcast 都不理。
 * 断开：向房间宣布离开（disconnect action 1 msgtype 0）。
 */
class StubChat {

    private final StubServers servers;
    private final int port;
    private SocketIOServer server;

    StubChat(StubServers servers) throws IOException {
        this.servers = servers;
        ServerSocket probe = new ServerSocket(0);
        port = probe.getLocalPort();
        probe.close();
    }

    String url() {
        return "http://127.0.0.1:" + port;
    }

    void start() {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("conn", Object.class, new DataListener<Object>() {
            @Override
            public void onData(SocketIOClient client, Object data, AckRequest ack) {
                onConn(client, text(data));
            }
        });
        server.addEventListener("broadcast", Object.class, new DataListener<Object>() {
            @Override
            public void onData(SocketIOClient client, Object data, AckRequest ack) {
                onBroadcast(client, text(data));
            }
        });
        server.addDisconnectListener(new DisconnectListener() {
            @Override
            public void onDisconnect(SocketIOClient client) {
                onLeave(client);
            }
        });
        server.start();
    }

    private void onConn(SocketIOClient client, String handshake) {
        JSONObject h = JSON.parseObject(handshake);
        String stream = h.getString("stream");
        if (stream == null || isKicked(stream, h.getString("uid"))) {
            return;
        }
        JSONObject user = new JSONObject();
        user.put("id", h.getString("uid"));
        user.put("nickname", h.getString("nickname"));
        user.put("uname", h.getString("nickname"));
        user.put("avatar", h.getString("avatar"));
        synchronized (servers) {
            Map<UUID, JSONObject> users = servers.joined.get(stream);
            if (users == null) {
                users = new HashMap<>();
                servers.joined.put(stream, users);
            }
            users.put(client.getSessionId(), user);
        }
        client.set("stream", stream);
        client.set("uid", user.getString("id"));
        client.joinRoom(stream);
        client.sendEvent("conn", handshake);
        toRoom(stream, message("SendMsg", "0", "0", user.getString("id"), user.getString("nickname"), user));
    }

    private void onBroadcast(SocketIOClient client, String text) {
        String stream = client.get("stream");
        JSONObject msg = JSON.parseObject(text);
        JSONArray list = msg.getJSONArray("msg");
        if (stream == null || list == null || list.isEmpty() || isKicked(stream, client.get("uid"))) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // ct 是 JSON 对象的文本时换成对象，房间的 getUnescapeJson 只反转义一层
            JSONObject body = list.getJSONObject(i);
            String ct = body.getString("ct");
            if (ct != null && ct.trim().startsWith("{") && JSON.isValid(ct)) {
                body.put("ct", JSON.parseObject(ct));
            }
        }
        JSONObject body = list.getJSONObject(0);
        String method = body.getString("_method_");
        if ("requestFans".equals(method)) {
            JSONObject ct = new JSONObject();
            synchronized (servers) {
                ct.put("nums", servers.chatClients(stream));
                ct.put("orders", servers.orderCount(stream));
                ct.put("lists", servers.viewers(stream));
            }
            toRoom(stream, message("requestFans", "3", "0", body.getString("uid"), body.getString("uname"), ct));
            return;
        }
        if ("ShutUpUser".equals(method)) {
            long second = body.getLongValue("second");
            synchronized (servers) {
                servers.mutedUntil.put(body.getString("touid"), System.currentTimeMillis() + second * 1000);
            }
        }
        if ("SendMsg".equals(method) && isMuted(body.getString("uid"), client.get("uid"))) {
            msg.put("retcode", "409002");
            msg.put("retmsg", "您已被禁言");
            client.sendEvent("broadcast", Collections.singletonList(msg.toJSONString()));
            return;
        }
        toRoom(stream, msg);
        if ("KickUser".equals(method)) {
            String touid = body.getString("touid");
            synchronized (servers) {
                servers.kicked.add(stream + "/" + touid);
            }
            for (SocketIOClient c : server.getRoomOperations(stream).getClients()) {
                if (touid != null && touid.equals(c.get("uid"))) {
                    c.leaveRoom(stream);
                    onLeave(c);
                }
            }
        }
    }

    private boolean isKicked(String stream, String uid) {
        synchronized (servers) {
            return servers.kicked.contains(stream + "/" + uid);
        }
    }

    private void onLeave(SocketIOClient client) {
        String stream = client.get("stream");
        if (stream == null) {
            return;
        }
        JSONObject user;
        synchronized (servers) {
            Map<UUID, JSONObject> users = servers.joined.get(stream);
            user = users == null ? null : users.remove(client.getSessionId());
        }
        if (user == null) {
            return;
        }
        JSONObject ct = new JSONObject();
        ct.put("id", user.getString("id"));
        toRoom(stream, message("disconnect", "1", "0", user.getString("id"), user.getString("nickname"), ct));
    }

    private boolean isMuted(String uid, String handshakeUid) {
        synchronized (servers) {
            long now = System.currentTimeMillis();
            Long uidUntil = uid == null ? null : servers.mutedUntil.get(uid);
            Long handshakeUidUntil = handshakeUid == null ? null : servers.mutedUntil.get(handshakeUid);
            return (uidUntil != null && uidUntil > now) || (handshakeUidUntil != null && handshakeUidUntil > now);
        }
    }

    /** 房间广播：一个参数，为装着消息文本的数组 ["{\"retcode\":…}"] */
    private void toRoom(String stream, JSONObject msg) {
        if (server != null) {
            server.getRoomOperations(stream).sendEvent("broadcast", Collections.singletonList(msg.toJSONString()));
        }
    }

    /** {"retcode":"000000","retmsg":"ok","msg":[{_method_, action, msgtype, uid, uname, ct}]} */
    private static JSONObject message(String method, String action, String msgtype, String uid, String uname, Object ct) {
        JSONObject body = new JSONObject();
        body.put("_method_", method);
        body.put("action", action);
        body.put("msgtype", msgtype);
        body.put("uid", uid);
        body.put("uname", uname);
        body.put("ct", ct);
        JSONObject msg = new JSONObject();
        msg.put("retcode", "000000");
        msg.put("retmsg", "ok");
        JSONArray list = new JSONArray();
        list.add(body);
        msg.put("msg", list);
        return msg;
    }

    private static String text(Object data) {
        return data instanceof String ? (String) data : JSON.toJSONString(data);
    }
}
