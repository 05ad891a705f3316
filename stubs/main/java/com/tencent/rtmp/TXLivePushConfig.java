// Stand-in for the Tencent live SDK's push settings: takes the values and keeps none of them (nothing reads them back); not the real SDK.
package com.tencent.rtmp;

public class TXLivePushConfig {

    public void setVideoEncodeGop(int gop) {
    }

    public void setHardwareAcceleration(int mode) {
    }
}
