// Replacement for StyledDialog: keeps the context given to init and builds the iOS-style two-button alert.
package com.hss01248.dialog;

import android.content.Context;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.lang.ref.WeakReference;

public class StyledDialog {

    private static WeakReference<Context> contextRef;

    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        Context context = contextRef == null ? null : contextRef.get();
        return new ConfigBean(context, title, msg, listener);
    }
}
