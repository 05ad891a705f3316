// Replacement for StyledDialog's dialog config: show() opens a two-button AlertDialog that calls onFirst (确定) or onSecond (取消).
package com.hss01248.dialog.config;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.hss01248.dialog.interfaces.MyDialogListener;

public class ConfigBean {

    private final Context context;
    private final CharSequence title;
    private final CharSequence msg;
    private final MyDialogListener listener;

    public ConfigBean(Context context, CharSequence title, CharSequence msg, MyDialogListener listener) {
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.listener = listener;
    }

    public Dialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onFirst();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSecond();
                        }
                    }
                });
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}
