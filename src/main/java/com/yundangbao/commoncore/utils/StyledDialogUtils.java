/*
 * Process-wide singleton that shows a title-less dialog holding only a spinner, and hands back the
 * one already on screen instead of stacking another.
 */
package com.yundangbao.commoncore.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载框
 */
public class StyledDialogUtils {

    private static StyledDialogUtils sInstance;

    public static StyledDialogUtils getInstance() {
        if (sInstance == null) {
            sInstance = new StyledDialogUtils();
        }
        return sInstance;
    }

    /**
     * Last dialog shown; once dismissed it no longer reports isShowing, so the next call builds a
     * fresh one.
     */
    private Dialog mLoading;

    /**
     * 显示加载框并返回它，由调用方关闭；只有一个，已在显示时返回它；点外面不关闭
     */
    public Dialog loading(Context context) {
        if (mLoading != null && mLoading.isShowing()) {
            return mLoading;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the spinner visible instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key still cancels it; only outside touches are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mLoading = dialog;
        return dialog;
    }
}
