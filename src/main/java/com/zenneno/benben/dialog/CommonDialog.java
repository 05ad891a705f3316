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
 * 通用提示框：一行消息，确定 / 取消两个按钮；setSingle(true) 时只有确定
 */
public class CommonDialog extends Dialog {

    private TextView mTvMessage;
    private TextView mTvPositive;
    private TextView mTvNegtive;
    private View mViewDivider;

    private String mMessage;
    private boolean mIsSingle;
    private OnClickBottomListener mOnClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        mTvMessage = findViewById(R.id.tv_common_message);
        mTvPositive = findViewById(R.id.tv_common_positive);
        mTvNegtive = findViewById(R.id.tv_common_negtive);
        mViewDivider = findViewById(R.id.view_common_divider);
        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickBottomListener != null) {
                    mOnClickBottomListener.onPositiveClick();
                }
            }
        });
        mTvNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickBottomListener != null) {
                    mOnClickBottomListener.onNegtiveClick();
                }
            }
        });
        refreshView();
    }

    private void refreshView() {
        if (mTvMessage == null) {
            return;
        }
        mTvMessage.setText(mMessage);
        mTvNegtive.setVisibility(mIsSingle ? View.GONE : View.VISIBLE);
        mViewDivider.setVisibility(mIsSingle ? View.GONE : View.VISIBLE);
    }

    public CommonDialog setMessage(String message) {
        mMessage = message;
        refreshView();
        return this;
    }

    /**
     * 只显示确定按钮
     */
    public CommonDialog setSingle(boolean single) {
        mIsSingle = single;
        refreshView();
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
        void onNegtiveClick();
    }
}
