/*
 * Checks that JSONUtils turns relayed chat-server frames into SocketResponseHeaderBean lists. A ct
 * field sent as a JSON object comes back as its text, and getNoteJson can then read single keys
 * from that text. The single test walks both frames of RELAYED in order, then checks that
 * truncated or non-JSON input yields null rather than an exception from each of the three helpers.
 */
package com.yundangbao.commoncore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenneno.benben.ui.bean.SocketResponseBodyBean;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean;

import org.junit.Test;

import java.util.List;

public class JSONUtilsTest {

    /** Two relayed messages, unescaped as the rooms do: the chat server turns a ct object's text into an object. */
    private static final String RELAYED = "[{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"SendGift\",\"action\":\"0\","
            + "\"msgtype\":\"1\",\"uid\":\"2001\",\"uname\":\"小明\",\"ct\":{\"gift_id\":3,\"gift_name\":\"玫瑰\"}}]},"
            + "{\"retcode\":\"000000\",\"retmsg\":\"ok\",\"msg\":[{\"_method_\":\"requestFans\",\"action\":\"3\",\"msgtype\":\"0\","
            + "\"ct\":{\"nums\":4,\"orders\":2,\"lists\":[{\"id\":\"3001\",\"nickname\":\"a\"}]}}]}]";

    @Test
    public void socketPayloadCtObjectsBecomeTheirTextAndCountsReadFromIt() {
        List<SocketResponseHeaderBean> list = JSONUtils.jsonString2Beans(RELAYED, SocketResponseHeaderBean.class);
        SocketResponseBodyBean gift = list.get(0).getMsg().get(0);
        assertEquals("SendGift", gift.get_method_());
        // The gift frame's ct arrives as an object, yet getCt returns a string that getNoteJson
        // can parse again.
        assertEquals("玫瑰", JSONUtils.getNoteJson(gift.getCt(), "gift_name"));
        String fansCt = list.get(1).getMsg().get(0).getCt();
        // nums is a JSON number (4) in the frame, but getNoteJson returns it as the string "4".
        assertEquals("4", JSONUtils.getNoteJson(fansCt, "nums"));
        assertEquals("2", JSONUtils.getNoteJson(fansCt, "orders"));

        // The array is cut off after its first key, so parsing fails and null is returned.
        assertNull(JSONUtils.jsonString2Beans("[{\"retcode\":", SocketResponseHeaderBean.class));
        assertNull(JSONUtils.jsonString2Bean("not json", SocketResponseHeaderBean.class));
        assertNull(JSONUtils.getNoteJson("{\"nums\":", "nums"));
    }
}
