/*
 * Looks up the status bar height by the framework dimen name status_bar_height, resolving its id
 * at runtime.
 */
package com.yundangbao.commoncore.utils;

import android.content.Context;

public class StatusBarUtils {

    /**
     * 状态栏高度（px），系统没有该值时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
