// Replacement for the gift bar library's GiftAnimLayout: shows gift bars stacked, at most maxShowCount at once, each hidden after showDuration; the rest wait in a queue.
package cn.qssq666.giftmodule.periscope;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.interfacei.GiftAdapterI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;

public class GiftAnimLayout extends LinearLayout {

    public interface OnGiftBarFaceClick {
        void onClick(UserInfoI user);
    }

    /** 一条礼物：送礼人和礼物 */
    private static class Gift {
        final UserInfoI user;
        final GiftDemoModel gift;

        Gift(UserInfoI user, GiftDemoModel gift) {
            this.user = user;
            this.gift = gift;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 界面上的礼物条（包括正在做隐藏动画的） */
    private final List<View> bars = new ArrayList<>();
    private final LinkedList<Gift> queue = new LinkedList<>();

    private GiftAdapterI adapter;
    private OnGiftBarFaceClick onGiftBarFaceClick;
    private int maxShowCount = 3;
    private int hideAnimRes;
    private long showDuration = 3000;
    private boolean mustAnimHide = true;
    private boolean thanQueueClearFirstAndNotAddQueue;

    public GiftAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapterAndCallBack(GiftAdapterI adapter) {
        this.adapter = adapter;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    /** 礼物条隐藏时的动画 */
    public void setHidenAnim(int animRes) {
        this.hideAnimRes = animRes;
    }

    /** 每条显示多久（毫秒） */
    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    /** true：到时间自己隐藏；false：一直显示，直到新礼物需要位置时才被顶掉 */
    public void setMustAnimHide(boolean mustAnimHide) {
        this.mustAnimHide = mustAnimHide;
    }

    // setAllowAcrossAnimBug、setCacheVewCount、setThanMaxShowClearZero 不起作用：这里每条礼物都新建一个 View，
    // 没有缓存，没有连击计数，也没有跨动画的问题
    public void setAllowAcrossAnimBug(boolean allowAcrossAnimBug) {
    }

    /** true：显示满时直接顶掉最早的一条，不进队列 */
    public void setThanQueueClearFirstAndNotAddQueue(boolean clearFirst) {
        this.thanQueueClearFirstAndNotAddQueue = clearFirst;
    }

    public void setCacheVewCount(int cacheViewCount) {
    }

    public void setThanMaxShowClearZero(boolean thanMaxShowClearZero) {
    }

    public void setOnGiftBarFaceClick(OnGiftBarFaceClick listener) {
        this.onGiftBarFaceClick = listener;
    }

    public void showNewGift(Context context, UserInfoI user, GiftDemoModel gift) {
        Gift item = new Gift(user, gift);
        if (bars.size() < maxShowCount) {
            showBar(item);
        } else if (!mustAnimHide || thanQueueClearFirstAndNotAddQueue) {
            removeBar(bars.get(0));
            showBar(item);
        } else {
            queue.add(item);
        }
    }

    /** 界面上的礼物条数 */
    public int getShowingCount() {
        return bars.size();
    }

    private void showBar(final Gift item) {
        final View bar = adapter.onCreateView(LayoutInflater.from(getContext()), this, item.user, item.gift);
        bar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftBarFaceClick != null) {
                    onGiftBarFaceClick.onClick(item.user);
                }
            }
        });
        addView(bar);
        bars.add(bar);
        if (mustAnimHide) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideBar(bar);
                }
            }, showDuration);
        }
    }

    /** 做完隐藏动画再移除，之后轮到队列里的下一条 */
    private void hideBar(final View bar) {
        if (!bars.contains(bar)) {
            return;
        }
        if (hideAnimRes == 0) {
            removeBar(bar);
            showNextFromQueue();
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(getContext(), hideAnimRes);
        bar.startAnimation(anim);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeBar(bar);
                showNextFromQueue();
            }
        }, anim.computeDurationHint());
    }

    private void removeBar(View bar) {
        if (bars.remove(bar)) {
            bar.clearAnimation();
            removeView(bar);
        }
    }

    private void showNextFromQueue() {
        if (!queue.isEmpty() && bars.size() < maxShowCount) {
            showBar(queue.poll());
        }
    }
}
