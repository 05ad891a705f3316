// Stand-in for the Tencent live SDK's video player (a renderer): keeps the stream it is told to play; not the real SDK.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private TXCloudVideoView playerView;
    private int renderMode;
    private int renderRotation;
    private String playUrl;
    private int playType = -1;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public int startPlay(String url, int type) {
        this.playUrl = url;
        this.playType = type;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        this.playUrl = null;
        this.playType = -1;
        return 0;
    }

    /** 正在播的地址，未播放时为 null */
    public String getPlayUrl() {
        return playUrl;
    }

    /** 播放类型，未播放时为 -1 */
    public int getPlayType() {
        return playType;
    }

    public boolean isPlaying() {
        return playUrl != null;
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getRenderRotation() {
        return renderRotation;
    }
}
