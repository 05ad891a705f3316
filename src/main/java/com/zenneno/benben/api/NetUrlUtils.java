/*
 * Central table of server endpoint URLs for courses, payment, sharing and live rooms, plus a
 * helper that turns server-relative image paths into absolute ones. Every endpoint except the
 * agreement page is built when the class initializes, by appending a path to BASEURL.
 */
package com.zenneno.benben.api;

import com.yundangbao.commoncore.utils.StringUtils;

public class NetUrlUtils {
    /**
     * Read from the benben.baseurl system property, falling back to the default host; it must end
     * with "/" because paths are appended without a separator. Derived constants copy the value
     * once at class load, so reassigning BASEURL later changes createPhotoUrl results but not the
     * endpoint strings.
     */
    public static String BASEURL = System.getProperty("benben.baseurl", "http://server.example/");
    //课程详情
    public static String COURSE_DETAIL = BASEURL + "api/v1/6124a6e9acad3";
    //课程收藏
    public static String COURSE_COLLECTION = BASEURL + "api/v1/6125e7cbcfff8";
    //删除播放记录
    public static String COURSE_DELETE_PLAY = BASEURL + "api/v1/612745c2db82d";
    //课程打赏
    public static String COURSE_REWARD = BASEURL + "api/v1/616928d1032c1";
    //获取支付方式
    public static String PAY_WAY = BASEURL + "api/v1/5fd081091c411";
    //微信支付
    public static String PAY_WXPAY = BASEURL + "api/v1/5d7868c138418";
    //支付宝支付
    public static String PAY_ALIPAY = BASEURL + "api/v1/5d7a088403825";
    //余额支付
    public static String PAY_BALANCE = BASEURL + "api/v1/5e489f45a051d";
    //课程评论列表
    public static String COURSE_COMMENT_LIST = BASEURL + "api/v1/6124bb4bd0779";
    //添加评论
    public static String COURSE_ADD_COMMENT = BASEURL + "api/v1/616e8a9ec1f0a";
    //推广分享二维码
    public static String COURSE_SHARE_CODE = BASEURL + "api/v1/5fe465c1a1967";
    //注册协议
    public static String AGREE_REGISTER = "https://agreement.example:8082/regAgreement/xy.html";

    public static String LIVE_ENTER_ROOM = BASEURL + "api/v2/5fc9fe5fc517d";
    /**
     * Endpoint paths use several prefixes (api/v1, api/v2, apis_v2, or none), so each constant
     * carries its own full path after BASEURL.
     */
    public static String LIVE_GOODS_LIST = BASEURL + "apis_v2/lives/livesGoodsList";
    public static String LIVE_GIFT_LIST = BASEURL + "api/v2/live/giftList";
    public static String LIVE_STOP = BASEURL + "api/v2/5fca021761cda";
    //生成购买商品订单
    public static String LIVE_ADDPRDER = BASEURL + "lives/addOrder";
    public static String ADD_LIGHT = BASEURL + "apis_v2/lives/add_light";
    public static String MSG_LIST = BASEURL + "apis_v2/lives/get_lives_msg_list";
    public static String MSG_LIST2 = BASEURL + "apis_v2/lives/getUserList";
    public static String GET_VIEWER_INFO = BASEURL + "api/v2/5fcb4f14a22d7";
    public static String GET_LIVE_GOODS_LIST = BASEURL + "api/v2/5fcb42cc620b6";
    public static String OPEN_ROOM = BASEURL + "api/v2/5fc9faf641df6";
    public static String LIVE_STATUS = BASEURL + "api/v2/5fc9fd907ae13";
    //关注主播
    public static String LIVE_FOLLOW = BASEURL + "api/v1/5d7e38b5e7e31";
    public static String SET_PAY_PASSWORD = BASEURL + "api/v1/5f69e0271835d";
    public static String SET_PAY_PASSWORD_STEN = BASEURL + "api/v1/604f064040df0";
    public static String PROGRESS = BASEURL + "api/v1/612c9e38c26b7";

    public static String createPhotoUrl(String url) {
        if (StringUtils.isEmpty(url)){
            return "";
        }else {
            if (url.startsWith("http")){
                return url;
            }else {
                return BASEURL+url;
            }
        }

    }
}
