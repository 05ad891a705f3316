// Replacement for SmartRefreshLayout v1: a layout around one content view that calls onRefresh on a pull down at its top and onLoadMore on a pull up at its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** 拉动超过这个距离（dp）才算下拉或上拉 */
    private static final int PULL_THRESHOLD_DP = 60;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                // Unlike SmartRefreshLayout, which drags out and draws a header and then stays
                // refreshing until told to finish, this stub draws nothing and only measures the
                // distance when the finger lifts.
                if (dy > threshold && onRefreshListener != null
                        && (content == null || !content.canScrollVertically(-1))) {
                    onRefreshListener.onRefresh(this);
                } else if (dy < -threshold && onLoadMoreListener != null
                        && (content == null || !content.canScrollVertically(1))) {
                    onLoadMoreListener.onLoadMore(this);
                }
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // 按下总是接住，这样抬起也会送到这里
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
