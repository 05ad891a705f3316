/*
 * A confirm popup for leaving a live room, built entirely in the constructor. A tap on sure closes
 * it and then calls the listener; a tap on cancel only closes it.
 */
package com.zenneno.benben.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenneno.benben.R;

/**
 * Small confirm popup for leaving the live room: sure calls the listener, cancel only closes.
 */
public class ExitLiveRoomPop extends PopupWindow {
    private OnSureListener mOnSureListener;

    public ExitLiveRoomPop(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_exit_live_room, null);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It closes first; if no listener was set, sure behaves like cancel.
                dismiss();
                if (mOnSureListener != null) {
                    mOnSureListener.onSure();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // It is sized to its content and is focusable so it takes key input. The transparent
        // background leaves only the layout's own drawing visible.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        mOnSureListener = onSureListener;
    }

    public interface OnSureListener {
        void onSure();
    }
}
