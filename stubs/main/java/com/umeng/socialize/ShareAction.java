// Stand-in for the UMeng share SDK's share request: keeps the last platform and media shared and reports success; shares nothing; not the real SDK.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** 最近一次分享的平台 */
    public static volatile SHARE_MEDIA lastPlatform;
    /** 最近一次分享的内容：UMImage 或 UMWeb */
    public static volatile Object lastMedia;

    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shares nothing and always reports success; UMeng's share sends to the platform.
     */
    public void share() {
        lastPlatform = platform;
        lastMedia = media;
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
