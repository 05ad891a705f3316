/*
 * An AppCompatImageView subclass with only the layout-inflation constructor; it adds no behaviour
 * of its own.
 */
package com.zenneno.benben.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 项目中使用的 ImageView（分享卡片的图片）
 */
public class CustomImageView120 extends AppCompatImageView {

    public CustomImageView120(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
