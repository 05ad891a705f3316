/*
 * Builds JSON strings for live-room socket messages. Every builder fills a
 * SocketResponseHeaderBean with retcode "000000" and retmsg "ok", wraps exactly one
 * SocketResponseBodyBean in its msg list, and serializes the result with JSONUtils. The body beans
 * differ in _method_, action, msgtype and content. Sender id and name come either from a fresh
 * PreferenceProvider over the given Context or, in the context-free builders, from the static
 * MyApplication.mPreferenceProvider, which must be set before those builders are called.
 */
package com.zenneno.benben.bean.socket;

import android.content.Context;

import com.zenneno.benben.MyApplication;
import com.yundangbao.commoncore.utils.JSONUtils;
import com.yundangbao.commoncore.utils.PreferenceProvider;
import com.zenneno.benben.ui.bean.SocketResponseBodyBean;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean;

import java.util.ArrayList;
import java.util.List;

public class SendMessageUtils {

    //发送聊天消息
    public static String getSendChatMsgBean(String chatContent, Context context) {
        // The header fields are fixed, and the same "000000"/"ok" pair is written in every builder
        // here, so a change to the envelope must be repeated in each one.
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        bodyBean.set_method_("SendMsg");
        // Plain chat uses action "0" with msgtype "2"; gifts share action "0" but use msgtype "1",
        // so action alone does not distinguish the two.
        bodyBean.setAction("0");
        bodyBean.setCt(chatContent);
        bodyBean.setMsgtype("2");
        // Each field read constructs its own PreferenceProvider over the passed Context.
        bodyBean.setUid(new PreferenceProvider(context).getUId());
        bodyBean.setUname(new PreferenceProvider(context).getUserName());
        // Level is hard-coded to "10" rather than read from the user's profile.
        bodyBean.setLevel("10");

        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }


    /**
     * Builds a requestFans message with action "3" and msgtype "0". It sets no ct, so the content
     * field keeps whatever SocketResponseBodyBean defaults to.
     */
    public static String getRequestFansBean(Context context) {
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        bodyBean.set_method_("requestFans");
        bodyBean.setAction("3");
        bodyBean.setMsgtype("0");
        bodyBean.setUid(new PreferenceProvider(context).getUId());
        bodyBean.setUname(new PreferenceProvider(context).getUserName());
        bodyBean.setLevel("10");
        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }
    /**
     * Works like the chat builder but uses msgtype "1" and puts the user's photo in uhead; ct
     * carries the caller's gift payload unchanged.
     */
    public static String getSendGiftBean(String ct, Context context) {
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        bodyBean.set_method_("SendGift");
        bodyBean.setAction("0");
        bodyBean.setCt(ct);
        bodyBean.setMsgtype("1");
        bodyBean.setUid(new PreferenceProvider(context).getUId());
        bodyBean.setUname(new PreferenceProvider(context).getUserName());
        bodyBean.setUhead(new PreferenceProvider(context).getPhoto());
        bodyBean.setLevel("10");

        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }

    public static String getSendRedEnvelopesBean(String ct, Context context) {
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        bodyBean.set_method_("SendRedEnvelopes");
        // Action "80" marks this message; the result builder below reuses the same _method_ with
        // action "81", so the action code is what separates the two.
        bodyBean.setAction("80");
        bodyBean.setCt(ct);
        bodyBean.setMsgtype("1");
        bodyBean.setUid(new PreferenceProvider(context).getUId());
        bodyBean.setUname(new PreferenceProvider(context).getUserName());
        bodyBean.setUhead(new PreferenceProvider(context).getPhoto());
        bodyBean.setLevel("10");

        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }
    public static String getSendRedEnvelopesResultBean(String message, Context context) {
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        bodyBean.set_method_("SendRedEnvelopes");
        bodyBean.setAction("81");
        bodyBean.setCt(message);
        bodyBean.setMsgtype("2");
        bodyBean.setUid(new PreferenceProvider(context).getUId());
        bodyBean.setUname(new PreferenceProvider(context).getUserName());
        bodyBean.setUhead(new PreferenceProvider(context).getPhoto());
        bodyBean.setLevel("10");
        // Only this builder sets a timestamp, using System.currentTimeMillis() rendered as a
        // decimal string.
        bodyBean.setTimestamp(String.valueOf(System.currentTimeMillis()));
        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }

    public static String getCloseLiveMsgBean(Context context) {
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        // The close message carries fixed text and sets no uhead and no level, unlike the chat and
        // gift builders.
        bodyBean.set_method_("CloseLive");
        bodyBean.setAction("10");
        bodyBean.setMsgtype("4");
        bodyBean.setCt("直播关闭");
        bodyBean.setUid(new PreferenceProvider(context).getUId());
        bodyBean.setUname(new PreferenceProvider(context).getUserName());
        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }

    /**
     * Builds the same payload as the Context overload but reads identity from
     * MyApplication.mPreferenceProvider, so it needs no Context; if that static provider is null,
     * this throws NullPointerException.
     */
    public static String getSendChatMsgBean(String chatContent) {
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        bodyBean.set_method_("SendMsg");
        bodyBean.setAction("0");
        bodyBean.setCt(chatContent);
        bodyBean.setMsgtype("2");
        bodyBean.setUid(MyApplication.mPreferenceProvider.getUId());
        bodyBean.setUname(MyApplication.mPreferenceProvider.getUserName());
        bodyBean.setLevel("10");

        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }

    public static String getShutUpUserMsgBean(String id, String name) {
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        bodyBean.set_method_("ShutUpUser");
        bodyBean.setAction("1");
        bodyBean.setMsgtype("4");
        // Content is built from the target's name, e.g. name "u1" gives "u1被禁言5分钟".
        bodyBean.setCt(name + "被禁言5分钟");
        bodyBean.setUid(MyApplication.mPreferenceProvider.getUId());
        bodyBean.setUname(MyApplication.mPreferenceProvider.getUserName());
        bodyBean.setTouid(id);
        bodyBean.setToname(name);
        bodyBean.setLevel("10");
        // Duration is sent as "300" seconds, which matches the 5 minutes written into ct, so the
        // two must be changed together.
        bodyBean.setSecond("300");
        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }

    /**
     * Kick messages set touid but, unlike the mute builder, set no toname and no level. The
     * target's name appears only inside ct, e.g. "u1被踢出房间".
     */
    public static String getKickUserMsgBean(String id, String name) {
        SocketResponseHeaderBean bean = new SocketResponseHeaderBean();
        bean.setRetcode("000000");
        bean.setRetmsg("ok");
        List<SocketResponseBodyBean> list = new ArrayList<>();
        SocketResponseBodyBean bodyBean = new SocketResponseBodyBean();
        bodyBean.set_method_("KickUser");
        bodyBean.setAction("2");
        bodyBean.setCt(name + "被踢出房间");
        bodyBean.setMsgtype("4");
        bodyBean.setUid(MyApplication.mPreferenceProvider.getUId());
        bodyBean.setUname(MyApplication.mPreferenceProvider.getUserName());
        bodyBean.setTouid(id);
        list.add(bodyBean);
        bean.setMsg(list);
        return JSONUtils.toJsonString(bean);
    }
}
