// Small working replacement of the app's HTTP backend (the NetUrlUtils endpoints the code calls), not the real one.
package com.zenneno.benben.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 应答 {"code":1,"msg":"…","data":…}；参数取地址栏与表单体的合并；缺参数 code 0 "参数错误"，未知路径 code 0。
 * 另有 /img/<名字>.png（代码生成的小图）和 /audio/<n>.wav（代码生成的静音 WAV，时长取章节的 time 秒）。
 */
class StubBackend implements HttpHandler {

    private final StubServers servers;
    private final HttpServer server;
    private int orderSeq = 0;

    StubBackend(StubServers servers) throws IOException {
        this.servers = servers;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
    }

    void start() {
        server.start();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/audio/") && path.endsWith(".wav")) {
                byte[] wav = wav(path);
                if (wav == null) {
                    send(ex, 404, "text/plain", "no such audio".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "audio/wav", wav);
                }
                return;
            }
            Map<String, String> p = params(ex);
            Object answer;
            synchronized (servers) {
                answer = route(path.substring(1), p);
            }
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "api/v2/5fc9fe5fc517d": // LIVE_ENTER_ROOM
                return enterRoom(p, false);
            case "api/v2/5fc9faf641df6": // OPEN_ROOM: the anchor's own room, which the page hands to the go-live screen
                return enterRoom(p, true);
            case "api/v1/5d7e38b5e7e31": // LIVE_FOLLOW
                return follow(p);
            case "api/v2/5fc9fd907ae13": // LIVE_STATUS
                return liveStatus(p);
            case "api/v2/5fca021761cda": // LIVE_STOP
                return liveStop(p);
            case "apis_v2/lives/add_light": // ADD_LIGHT
                return addLight(p);
            case "api/v1/5f69e0271835d": // SET_PAY_PASSWORD
                return setPayPassword(p);
            case "lives/addOrder": // LIVE_ADDPRDER
                return addOrder(p);
            case "api/v2/5fcb4f14a22d7": // GET_VIEWER_INFO
                return viewerInfo(p);
            case "api/v2/5fcb42cc620b6": // GET_LIVE_GOODS_LIST
            case "apis_v2/lives/livesGoodsList": // LIVE_GOODS_LIST
                return goodsList(p);
            case "api/v2/live/giftList": // LIVE_GIFT_LIST
                return giftList();
            case "api/v1/6124a6e9acad3": // COURSE_DETAIL
                return courseDetail(p);
            case "api/v1/5fe465c1a1967": // COURSE_SHARE_CODE
                return ok("获取成功", servers.share);
            default:
                return error("接口不存在");
        }
    }

    private Map<String, Object> enterRoom(Map<String, String> p, boolean anchor) {
        if (missing(p, "user_id")) return error("参数错误");
        JSONObject room = servers.rooms.get(p.get("user_id"));
        if (room == null) return error("直播间不存在");
        JSONObject data = (JSONObject) room.clone();
        String stream = room.getString("stream");
        data.put("nums", String.valueOf(servers.chatClients(stream)));
        data.put("lives_money", servers.balance);
        data.put("socket_url", servers.chatUrl());
        JSONObject handle = new JSONObject();
        handle.put("stream", stream);
        JSONObject who = anchor ? room : servers.user;
        handle.put("uid", anchor ? room.getString("user_id") : servers.user.getString("id"));
        handle.put("nickname", who.getString("nickname"));
        handle.put("avatar", who.getString("avatar"));
        handle.put("anchor_id", room.getString("user_id"));
        data.put("socket_handle", handle);
        return ok("进入直播间", data);
    }

    private Map<String, Object> follow(Map<String, String> p) {
        if (missing(p, "user_id")) return error("参数错误");
        JSONObject room = servers.rooms.get(p.get("user_id"));
        if (room == null) return error("主播不存在");
        int now = room.getIntValue("is_follow") == 1 ? 0 : 1;
        room.put("is_follow", now);
        room.put("follow", now);
        int num = Integer.parseInt(room.getString("follow_num")) + (now == 1 ? 1 : -1);
        room.put("follow_num", String.valueOf(Math.max(num, 0)));
        JSONObject data = new JSONObject();
        data.put("is_follow", now);
        return ok(now == 1 ? "关注成功" : "取消关注成功", data);
    }

    private Map<String, Object> liveStatus(Map<String, String> p) {
        if (missing(p, "status") || missing(p, "anchor_id")) return error("参数错误");
        JSONObject room = servers.rooms.get(p.get("anchor_id"));
        if (room == null) return error("直播间不存在");
        room.put("status", p.get("status"));
        return ok("1".equals(p.get("status")) ? "开播成功" : "状态已更新", null);
    }

    private Map<String, Object> liveStop(Map<String, String> p) {
        if (missing(p, "stream")) return error("参数错误");
        JSONObject room = servers.roomByStream(p.get("stream"));
        if (room == null) return error("直播间不存在");
        room.put("status", "0");
        return ok("下播成功", null);
    }

    private Map<String, Object> addLight(Map<String, String> p) {
        if (missing(p, "stream")) return error("参数错误");
        String stream = p.get("stream");
        Integer n = servers.lights.get(stream);
        n = n == null ? 1 : n + 1;
        servers.lights.put(stream, n);
        JSONObject data = new JSONObject();
        data.put("lights", n);
        return ok("点赞成功", data);
    }

    private Map<String, Object> setPayPassword(Map<String, String> p) {
        if (missing(p, "set_pay_password")) return error("参数错误");
        String pwd = p.get("set_pay_password");
        if (!pwd.matches("\\d{6}")) return error("请输入6位数字密码");
        servers.payPassword = pwd;
        return ok("设置成功", null);
    }

    private Map<String, Object> addOrder(Map<String, String> p) {
        if (missing(p, "monery") || missing(p, "type")) return error("参数错误");
        String sn = "SO" + System.currentTimeMillis() + (++orderSeq);
        JSONObject order = new JSONObject();
        order.put("order_sn", sn);
        order.put("monery", p.get("monery"));
        order.put("type", p.get("type"));
        String stream = p.get("stream");
        if (stream != null && !stream.isEmpty()) {
            order.put("stream", stream);
            Integer n = servers.orders.get(stream);
            servers.orders.put(stream, n == null ? 1 : n + 1);
            // 订单里的商品（页面选商品时拿到的 lives_goods_id）销量加一
            JSONArray list = servers.goods.getJSONArray(stream);
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject g = list.getJSONObject(i);
                if (g.getString("lives_goods_id").equals(p.get("lives_goods_id"))) {
                    g.put("sales", g.getIntValue("sales") + 1);
                }
            }
        }
        servers.lastOrder = order;
        JSONObject data = new JSONObject();
        String type = p.get("type");
        if ("al".equals(type) || "1".equals(type)) {
            // 支付宝：订单串放在 JSON 里（客户端先检查 data 是不是 JSON）
            data.put("order_sn", sn);
            // The order string carries fixed text as its sign instead of a signature made with the
            // merchant's private key, and Alipay checks that signature before it takes a payment,
            // so the Alipay SDK cannot complete a real payment with this string.
            data.put("order_info", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + sn + "&total_amount=" + p.get("monery") + "&sign=STUBSIGN");
        } else {
            data.put("appid", servers.wechat.getString("appid"));
            data.put("partnerid", servers.wechat.getString("partnerid"));
            // WeChat Pay issues the prepay id from its own unified-order call and checks the sign
            // over these fields with the merchant key. This stub instead builds the prepay id from
            // the order number and uses fixed text for the sign, so these parameters cannot open a
            // real WeChat payment.
            data.put("prepayid", "wx" + sn);
            data.put("package", "Sign=WXPay");
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", "STUBSIGN");
        }
        return ok("下单成功", data);
    }

    private Map<String, Object> viewerInfo(Map<String, String> p) {
        if (missing(p, "stream")) return error("参数错误");
        JSONObject data = new JSONObject();
        JSONArray lists = servers.viewers(p.get("stream"));
        data.put("lists", lists);
        data.put("nums", lists.size());
        return ok("获取成功", data);
    }

    private Map<String, Object> goodsList(Map<String, String> p) {
        if (missing(p, "stream")) return error("参数错误");
        JSONArray list = servers.goods.getJSONArray(p.get("stream"));
        JSONObject data = new JSONObject();
        data.put("data", list == null ? new JSONArray() : list);
        return ok("获取成功", data);
    }

    private Map<String, Object> giftList() {
        JSONObject data = new JSONObject();
        data.put("data", servers.gifts);
        return ok("获取成功", data);
    }

    private Map<String, Object> courseDetail(Map<String, String> p) {
        if (missing(p, "id")) return error("参数错误");
        JSONObject course = servers.courses.getJSONObject(p.get("id"));
        if (course == null) return error("课程不存在");
        return ok("获取成功", course);
    }

    private static boolean missing(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.trim().isEmpty();
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> error(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

    /** 地址栏参数与 x-www-form-urlencoded 表单体合并（表单优先） */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** /audio/<n>.wav：8 kHz 8 位单声道静音，时长为音频地址指向它的章节的 time 秒（找不到章节时 404） */
    private byte[] wav(String path) {
        int seconds = -1;
        synchronized (servers) {
            for (String id : servers.courses.keySet()) {
                JSONArray list = servers.courses.getJSONObject(id).getJSONArray("list");
                for (int i = 0; i < list.size(); i++) {
                    JSONObject chapter = list.getJSONObject(i);
                    if (chapter.getString("audio").endsWith(path)) {
                        seconds = chapter.getIntValue("time");
                    }
                }
            }
        }
        if (seconds < 0) return null;
        int rate = 8000;
        int size = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + size);
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        le32(out, 36 + size);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        le32(out, 16);
        le16(out, 1);      // PCM
        le16(out, 1);      // 单声道
        le32(out, rate);
        le32(out, rate);   // 每秒字节数
        le16(out, 1);      // 块对齐
        le16(out, 8);      // 位深
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        le32(out, size);
        for (int i = 0; i < size; i++) {
            out.write(0x80); // 8 位 PCM 的静音
        }
        return out.toByteArray();
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private static void le32(ByteArrayOutputStream out, int v) {
        le16(out, v & 0xffff);
        le16(out, (v >> 16) & 0xffff);
    }

    /** /img/<名字>.png：48x48 纯色（颜色随名字），名字含 qr 的画成黑白方格 */
    private static byte[] png(String path) throws IOException {
        int w = 48, h = 48;
        int rgb = path.hashCode() & 0xffffff | 0x404040;
        boolean qr = path.contains("qr");
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // 不滤波
            for (int x = 0; x < w; x++) {
                int c = qr ? ((((x / 6) + (y / 6)) % 2 == 0) ? 0x000000 : 0xffffff) : rgb;
                raw.write((c >> 16) & 0xff);
                raw.write((c >> 8) & 0xff);
                raw.write(c & 0xff);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream dz = new DeflaterOutputStream(z);
        dz.write(raw.toByteArray());
        dz.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        be32(ihdr, w);
        be32(ihdr, h);
        ihdr.write(8);  // 位深
        ihdr.write(2);  // RGB
        ihdr.write(0);
        ihdr.write(0);
        ihdr.write(0);
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        be32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        be32(out, (int) crc.getValue());
    }

    private static void be32(ByteArrayOutputStream out, int v) {
        out.write((v >> 24) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 8) & 0xff);
        out.write(v & 0xff);
    }
}
