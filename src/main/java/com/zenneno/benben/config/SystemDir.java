/*
 * Fixed local storage paths, all under one root folder.
 */
package com.zenneno.benben.config;

import android.os.Environment;

/**
 * 本地目录
 */
public class SystemDir {

    /**
     * Resolved once at class load from primary external storage; both directories below are
     * subpaths of it.
     */
    private static final String DIR_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/benben";

    /**
     * 礼物动画包解压目录，每个礼物一个 zip_name 子目录，帧图片在其 icon 下
     */
    public static final String DIR_GIFT_FILE = DIR_ROOT + "/gift";

    /**
     * 保存的图片（分享卡片）
     */
    public static final String DIR_IMAGE = DIR_ROOT + "/image";
}
