package com.zenneno.benben.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 滚动公告：布局里放入的每行文字依次轮播
 */
public class RollAdsLayout extends ViewFlipper {

    private static final int ROLL_INTERVAL = 3000;

    public RollAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(ROLL_INTERVAL);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
        setAutoStart(true);
    }
}
