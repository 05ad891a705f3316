// Small working replacement of the app's backend and live-chat server (not the real ones): starts both on 127.0.0.1 and holds their shared state.
package com.zenneno.benben.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 一个 JVM 一份：StubServers.start() 启动后端（JDK httpserver）和聊天（netty-socketio），
 * 并把系统属性 benben.baseurl 指向后端，须在 NetUrlUtils 第一次加载前调用。
 */
public class StubServers {

    private static StubServers sInstance;

    private final StubBackend backend;
    private final StubChat chat;

    // 状态：种子数据来自 stub-data.json，由调用改变
    JSONObject user;
    final Map<String, JSONObject> rooms = new LinkedHashMap<>();   // 主播 id -> 房间
    JSONObject goods;                                              // stream -> 商品数组
    JSONArray gifts;
    JSONObject courses;                                            // 课程 id -> 课程
    JSONObject share;
    JSONObject wechat;
    final Map<String, Integer> orders = new HashMap<>();           // stream -> 订单数
    final Map<String, Integer> lights = new HashMap<>();           // stream -> 点赞数
    final Map<String, Map<UUID, JSONObject>> joined = new HashMap<>(); // stream -> 聊天里的用户
    final Map<String, Long> mutedUntil = new HashMap<>();          // uid -> 禁言到期毫秒
    final Set<String> kicked = new HashSet<>();                    // "stream/uid"：被踢出的
    String balance;
    String payPassword;
    JSONObject lastOrder;

    private StubServers() throws IOException {
        backend = new StubBackend(this);
        chat = new StubChat(this);
        reset();
    }

    /** 回到 stub-data.json 的种子状态：清掉关注、开播状态、订单、点赞、禁言、踢出、支付密码（在线的聊天连接保留） */
    public synchronized void reset() {
        String text;
        try {
            text = readData().replace("${base}", backend.baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONObject data = JSON.parseObject(text);
        user = data.getJSONObject("user");
        balance = user.getString("balance");
        payPassword = null;
        lastOrder = null;
        orders.clear();
        lights.clear();
        mutedUntil.clear();
        kicked.clear();
        rooms.clear();
        JSONObject r = data.getJSONObject("rooms");
        for (String id : r.keySet()) {
            rooms.put(id, r.getJSONObject(id));
        }
        goods = data.getJSONObject("goods");
        gifts = data.getJSONArray("gifts");
        courses = data.getJSONObject("courses");
        share = data.getJSONObject("share");
        wechat = data.getJSONObject("wechat");
    }

    public static synchronized StubServers start() {
        if (sInstance == null) {
            try {
                StubServers s = new StubServers();
                s.backend.start();
                s.chat.start();
                sInstance = s;
            } catch (IOException e) {
                throw new IllegalStateException("stub servers failed to start", e);
            }
        }
        System.setProperty("benben.baseurl", sInstance.baseUrl());
        return sInstance;
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return backend.baseUrl();
    }

    /** http://127.0.0.1:port （房间的 socket_url） */
    public String chatUrl() {
        return chat.url();
    }

    public synchronized String payPassword() {
        return payPassword;
    }

    /** "1" 直播中，"0" 未开播或已下播；没有这个 stream 时 null */
    public synchronized String liveStatus(String stream) {
        JSONObject room = roomByStream(stream);
        return room == null ? null : room.getString("status");
    }

    public synchronized int orderCount(String stream) {
        Integer n = orders.get(stream);
        return n == null ? 0 : n;
    }

    public synchronized boolean followed(String anchorId) {
        JSONObject room = rooms.get(anchorId);
        return room != null && room.getIntValue("is_follow") == 1;
    }

    /** 最近一次下单：{order_sn, monery, type, stream} */
    public synchronized JSONObject lastOrder() {
        return lastOrder;
    }

    public synchronized int lightCount(String stream) {
        Integer n = lights.get(stream);
        return n == null ? 0 : n;
    }

    synchronized JSONObject roomByStream(String stream) {
        for (JSONObject room : rooms.values()) {
            if (room.getString("stream").equals(stream)) {
                return room;
            }
        }
        return null;
    }

    /** 按 stream 进了聊天室（发过 conn）的观众，主播除外 */
    private List<JSONObject> joinedViewers(String stream) {
        JSONObject room = roomByStream(stream);
        String anchorId = room == null ? "" : room.getString("user_id");
        List<JSONObject> list = new ArrayList<>();
        Map<UUID, JSONObject> users = joined.get(stream);
        if (users != null) {
            for (JSONObject u : users.values()) {
                if (!anchorId.equals(u.getString("id"))) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    synchronized int chatClients(String stream) {
        return joinedViewers(stream).size();
    }

    /** 房间里的观众：进了聊天室的观众，每个 {id, nickname, headimgurl} */
    synchronized JSONArray viewers(String stream) {
        JSONArray list = new JSONArray();
        for (JSONObject u : joinedViewers(stream)) {
            JSONObject v = new JSONObject();
            v.put("id", u.getString("id"));
            v.put("nickname", u.getString("nickname"));
            v.put("headimgurl", u.getString("avatar"));
            list.add(v);
        }
        return list;
    }

    private static String readData() throws IOException {
        InputStream in = StubServers.class.getResourceAsStream("/stub-data.json");
        if (in == null) {
            throw new IOException("stub-data.json not on the class path");
        }
        try {
            return new String(StubBackend.readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
