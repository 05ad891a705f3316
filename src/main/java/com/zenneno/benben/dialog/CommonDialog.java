/*
 * Dialog whose message may be set before or after it is shown: setMessage stores the text, and
 * refreshView pushes it into the view only once onCreate has found it. Button clicks go only to
 * the listener; the dialog does not dismiss itself, so the listener must call dismiss. Setters
 * return this for chaining.
 */
package com.zenneno.benben.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenneno.benben.R;

/**
 * 通用提示框：一行消息，确定 / 取消两个按钮
 */
public class CommonDialog extends Dialog {

    private TextView mTvMessage;
    private TextView mTvPositive;
    private TextView mTvNegtive;

    private String mMessage;
    private OnClickBottomListener mOnClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside taps are ignored, but the back key still cancels unless setCancelable(false) is
        // called.
        setCanceledOnTouchOutside(false);
        mTvMessage = findViewById(R.id.tv_common_message);
        mTvPositive = findViewById(R.id.tv_common_positive);
        mTvNegtive = findViewById(R.id.tv_common_negtive);
        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the button does nothing, not even close the dialog.
                if (mOnClickBottomListener != null) {
                    mOnClickBottomListener.onPositiveClick();
                }
            }
        });
        mTvNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickBottomListener != null) {
                    mOnClickBottomListener.onNegativeClick();
                }
            }
        });
        // Applies a message that was set before show, when the views did not exist yet.
        refreshView();
    }

    private void refreshView() {
        // Before onCreate the views are null, so the text is only stored.
        if (mTvMessage == null) {
            return;
        }
        mTvMessage.setText(mMessage);
    }

    public CommonDialog setMessage(String message) {
        mMessage = message;
        refreshView();
        return this;
    }

    /**
     * 没有单按钮模式：确定和取消总是都显示，参数不起作用（GiftPopup 调用 setSingle(false)）
     */
    public CommonDialog setSingle(boolean single) {
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        mOnClickBottomListener = listener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定
         */
        void onPositiveClick();

        /**
         * 点击取消
         */
        void onNegativeClick();
    }
}
