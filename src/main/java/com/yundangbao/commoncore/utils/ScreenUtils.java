/*
 * Reads screen, status bar and navigation bar sizes in pixels and hides the keyboard, handing
 * status bar height to StatusBarUtils and keyboard hiding to SoftInputUtils.
 */
package com.yundangbao.commoncore.utils;

import android.content.Context;
import android.widget.EditText;

public class ScreenUtils {

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /**
     * 导航栏高度（px），系统没有该值时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        // Looks up the framework dimen by name at runtime; an id of 0 means the platform does not
        // define it.
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 关闭 editText 所在窗口的软键盘（见 SoftInputUtils.hideKeyboard；输入法服务从 editText 的 context 取）
     */
    public static void closeKeyboard(EditText editText, Context context) {
        SoftInputUtils.hideKeyboard(editText);
    }
}
