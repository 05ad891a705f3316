// Replacement for StyledDialog's button listener: onFirst for the confirm button, onSecond for the cancel button.
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {

    public abstract void onFirst();

    public abstract void onSecond();
}
