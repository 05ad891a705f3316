// Stand-in for the Tencent live SDK's push settings: keeps the values it is given; not the real SDK.
package com.tencent.rtmp;

public class TXLivePushConfig {

    private int videoEncodeGop;
    private int hardwareAcceleration;

    public void setVideoEncodeGop(int gop) {
        this.videoEncodeGop = gop;
    }

    public int getVideoEncodeGop() {
        return videoEncodeGop;
    }

    public void setHardwareAcceleration(int mode) {
        this.hardwareAcceleration = mode;
    }

    public int getHardwareAcceleration() {
        return hardwareAcceleration;
    }
}
