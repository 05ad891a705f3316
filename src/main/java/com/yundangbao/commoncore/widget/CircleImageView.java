/*
 * Drawing is delegated to AppCompatImageView with a circular clip applied around it, rebuilt on
 * every draw.
 */
package com.yundangbao.commoncore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形 ImageView：按内切圆裁剪后绘制
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // Radius is half the shorter side: a 200x120 view gets radius 60 centred at (100, 60), so
        // the wider side is cropped.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore confine the clip to this view's own drawing so it does not affect later
        // canvas operations.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
