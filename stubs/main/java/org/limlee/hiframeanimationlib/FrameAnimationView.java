// Replacement for HiFrameAnimation's FrameAnimationView: shows each frame's image file for its duration, one after another, with start and end callbacks.
package org.limlee.hiframeanimationlib;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class FrameAnimationView extends ImageView {

    public interface OnFrameListener {
        void onFrameStart();

        void onFrameEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<FrameDrawable> frames = new ArrayList<>();
    private OnFrameListener onFrameListener;
    private boolean oneShot;
    private boolean running;
    private int frameIndex;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            frameIndex++;
            if (frameIndex >= frames.size()) {
                if (oneShot) {
                    stop();
                    return;
                }
                frameIndex = 0;
            }
            showFrame();
        }
    };

    public FrameAnimationView(Context context) {
        super(context);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public void setOnFrameListener(OnFrameListener listener) {
        this.onFrameListener = listener;
    }

    /**
     * 追加帧；stop 或单次播放结束后帧被清空，下次播放前重新添加
     */
    public void addFrameDrawable(List<FrameDrawable> frameDrawables) {
        frames.addAll(frameDrawables);
    }

    public void start() {
        if (running || frames.isEmpty()) {
            return;
        }
        running = true;
        frameIndex = 0;
        if (onFrameListener != null) {
            onFrameListener.onFrameStart();
        }
        showFrame();
    }

    public void stop() {
        handler.removeCallbacks(nextFrame);
        frames.clear();
        if (!running) {
            return;
        }
        running = false;
        setImageDrawable(null);
        if (onFrameListener != null) {
            onFrameListener.onFrameEnd();
        }
    }

    public boolean isRunning() {
        return running;
    }

    private void showFrame() {
        FrameDrawable frame = frames.get(frameIndex);
        setImageBitmap(BitmapFactory.decodeFile(frame.getPath()));
        handler.postDelayed(nextFrame, frame.getDuration());
    }
}
