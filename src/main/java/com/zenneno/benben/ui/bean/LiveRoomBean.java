package com.zenneno.benben.ui.bean;

import java.io.Serializable;

/**
 * Enter-room data that drives the player (pull.rtmp) and the chat socket (socket_url,
 * socket_handle).
 */
public class LiveRoomBean {
    private PullBean pull;
    private SocketHandleBean socket_handle;
    private String socket_url;
    private String stream;

    public PullBean getPull() {
        return pull;
    }

    public void setPull(PullBean pull) {
        this.pull = pull;
    }

    public SocketHandleBean getSocket_handle() {
        return socket_handle;
    }

    public void setSocket_handle(SocketHandleBean socket_handle) {
        this.socket_handle = socket_handle;
    }

    public String getSocket_url() {
        return socket_url;
    }

    public void setSocket_url(String socket_url) {
        this.socket_url = socket_url;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public static class PullBean {
        private String rtmp;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }

    /**
     * Sent as is (JSON) as the socket 'conn' handshake that joins the room; also carried by
     * LiveHomePageBean.
     */
    public static class SocketHandleBean implements Serializable {
        private String stream;
        private String uid;
        private String nickname;
        private String avatar;

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
