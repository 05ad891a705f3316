/*
 * Shows an AlertDialog built from a layout resource, either as a full-width sheet at the bottom or
 * as a wrap-sized box in the center. It then passes the dialog and its decor view to an InitView
 * callback so the caller can wire up the views.
 */
package com.zenneno.benben.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zenneno.benben.R;

/**
 * dialog操作类
 */
public class DialogHelper {

    public static AlertDialog showBottomDialog(final Context context,int layoutId,InitView initView){
        AlertDialog dialog=new AlertDialog.Builder(context,R.style.DialogStyleBottom).create();
        // The layout is set after show(), and initView runs only after that, so findViewById on
        // the decor view reaches the layout's views.
        dialog.show();
        Window window=dialog.getWindow();
        window.setContentView(layoutId);
        // Width is the full screen width in pixels, e.g. 1080 on a 1080-pixel display; height
        // wraps the content.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        // Clearing this flag lets an input field in the layout bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);

        if (initView!=null){
            initView.initView(dialog,window.getDecorView());
        }
        return dialog;
    }

    public static AlertDialog showCenterDialog(final Context context,int layoutId,InitView initView){
        AlertDialog dialog=new AlertDialog.Builder(context,R.style.DialogStyleBottom).create();
        dialog.show();
        Window window=dialog.getWindow();
        window.setContentView(layoutId);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);

        if (initView!=null){
            initView.initView(dialog,window.getDecorView());
        }
        return dialog;
    }



}
