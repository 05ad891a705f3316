// Stand-in for the Tencent live SDK's video player (a renderer): keeps the stream it is told to play; not the real SDK.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private String playUrl;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    /**
     * Plays nothing, unlike the Tencent SDK's startPlay.
     */
    public int startPlay(String url, int type) {
        this.playUrl = url;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        this.playUrl = null;
        return 0;
    }

    /** 正在播的地址，未播放时为 null */
    public String getPlayUrl() {
        return playUrl;
    }
}
