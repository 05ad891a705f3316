// Stand-in for the Tencent live SDK's camera pusher (a device): keeps whether the preview is open and the push address, and reports SDK events; not the real SDK.
package com.tencent.rtmp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener pushListener;
    private boolean previewing;
    private String pushUrl;

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.pushListener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setMute(boolean mute) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    /**
     * 打开摄像头预览：有相机权限时报 1003（摄像头已打开），否则报 -1301；已在预览时不再重复打开
     */
    public void startCameraPreview(TXCloudVideoView view) {
        if (previewing) {
            return;
        }
        final int event;
        // The given view is never drawn into, unlike the Tencent SDK, which shows the camera
        // preview there; here only the camera permission decides which event is posted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            previewing = true;
            event = TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC;
        } else {
            event = TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pushListener != null) {
                    pushListener.onPushEvent(event, new Bundle());
                }
            }
        });
    }

    /** 关闭摄像头预览 */
    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewing = false;
    }

    /**
     * Empty body, unlike the SDK, where this switches between front and back cameras.
     */
    public void switchCamera() {
    }

    public int startPusher(String url) {
        this.pushUrl = url;
        return 0;
    }

    public void stopPusher() {
        this.pushUrl = null;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** 正在推的地址，未推流时为 null */
    public String getPushUrl() {
        return pushUrl;
    }
}
