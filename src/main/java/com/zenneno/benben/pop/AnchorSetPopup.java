/*
 * Wraps one bottom PopupWindow showing a viewer's name with mute, kick and cancel actions, usually
 * reached through the shared instance. Callers set the user id, name and listener, call
 * initPopWindow once to inflate and wire the view, then call showPopWindow. A mute or kick tap
 * closes the popup and reports the stored id, name and action code 1 or 2. onDestroy closes it and
 * clears the shared instance, so initPopWindow is needed again after the next getInstance.
 */
package com.zenneno.benben.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneno.benben.R;

/**
 * Bottom popup the anchor opens on a viewer's chat line: mute (1) or kick (2) that viewer.
 */
public class AnchorSetPopup {
    private static final int SET_SHUT_UP = 1;
    private static final int SET_KICK = 2;
    /**
     * Because this is static, the instance and the context it was created with stay alive until
     * onDestroy resets it.
     */
    private static AnchorSetPopup mInstance;
    private Context mContext;
    private PopupWindow mPopupWindow;
    private TextView tvUserName;
    private OnSetClickListener mOnSetClickListener;
    private String mUserId;
    private String mUserName;

    /**
     * The constructor is public too, so an instance built directly is not tracked by getInstance
     * or cleared by onDestroy.
     */
    public AnchorSetPopup(Context context) {
        mContext = context;
    }

    /**
     * Only the first context passed is kept until onDestroy clears the instance.
     */
    public static synchronized AnchorSetPopup getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AnchorSetPopup(context);
        }
        return mInstance;
    }

    public void initPopWindow() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_anchor_set, null);
        tvUserName = popupView.findViewById(R.id.tv_user_name);
        popupView.findViewById(R.id.tv_shut_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSet(SET_SHUT_UP);
            }
        });
        popupView.findViewById(R.id.tv_kick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSet(SET_KICK);
            }
        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The popup is full width and as tall as its content. It is focusable so it takes key
        // input, and outside touches are enabled.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    private void onSet(int setType) {
        // The popup closes before the listener is notified; with no listener set, a tap only
        // closes it.
        mPopupWindow.dismiss();
        if (mOnSetClickListener != null) {
            // Sends the id and name stored at tap time, so setUserId and setUserName must be
            // called for each viewer before showing.
            mOnSetClickListener.onSetClick(mUserId, mUserName, setType);
        }
    }

    public void setOnSetClickListener(OnSetClickListener onSetClickListener) {
        mOnSetClickListener = onSetClickListener;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void showPopWindow(View parent) {
        // Does nothing when called before initPopWindow or after onDestroy.
        if (mPopupWindow == null) return;
        // The name label is refreshed on every show from whatever setUserName last stored.
        tvUserName.setText(mUserName);
        mPopupWindow.setAnimationStyle(R.style.BottomDialog);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void onDestroy() {
        // Drops the references so the next getInstance starts fresh.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        // Clearing the static field lets the next getInstance build a new popup with the context
        // passed then.
        mInstance = null;
    }

    public interface OnSetClickListener {
        void onSetClick(String userId, String userName, int setType);
    }
}
