package com.zenneno.benben.utils;

import android.app.AlertDialog;
import android.view.View;

/**
 * DialogHelper 显示对话框后回调，v 为对话框窗口的 DecorView
 */
public interface InitView {

    void initView(AlertDialog dialog, View v);
}
