/*
 * A RecyclerView subclass with only the two-argument constructor that layout inflation calls, so
 * it behaves exactly like RecyclerView.
 */
package com.zenneno.benben.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 项目中使用的 RecyclerView
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
