// Stand-in for the Tencent live SDK's constants (render modes, push events); not the real SDK.
package com.tencent.rtmp;

public class TXLiveConstants {

    /** 充满全屏 */
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    /** 竖屏，不旋转 */
    public static final int RENDER_ROTATION_PORTRAIT = 0;
    /** 摄像头已打开 */
    public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;
    /** 摄像头打开失败 */
    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
}
