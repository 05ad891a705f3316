/*
 * Shows a full-screen transparent PopupWindow with a live-session summary: order count, viewer
 * count and total duration. The constructor builds and binds the views, so setContent can be
 * called on any instance. The popup closes when the submit button is pressed or when a touch is
 * released above or below the content panel.
 */
package com.zenneno.benben.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenneno.benben.R;
import com.yundangbao.commoncore.utils.ScreenUtils;

public class LiveProfitPopup extends PopupWindow {
    private Activity mContext;
    private View view;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;

    /**
     * Each value is shown after a fixed label, so the caller passes only the numbers or text.
     */
    public void setContent(String orderNum, String watchNum, String time) {
        tvOrder.setText("订单总数：" + orderNum);
        tvWatch.setText("观看人数：" + watchNum);
        tvTime.setText("累计时长：" + time);
    }

    public LiveProfitPopup(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_live_profit, null);
        ButterKnife.bind(this, view);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
        setClippingEnabled(false); //设置可以全屏
        setAnimationStyle(R.style.AppTheme);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds the status bar and navigation bar heights to the screen height so that, with
        // clipping off, the popup covers the whole display.
        setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // a touch released outside the content panel closes the popup
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top and bottom are in the root view's coordinates, the same
                // coordinates as event.getY here. For example, with the panel at 400 to 900,
                // releasing at y = 200 closes the popup.
                int top = v.findViewById(R.id.llyt_pop).getTop();
                int bottom = v.findViewById(R.id.llyt_pop).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top || y > bottom) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including touches inside the
                // panel.
                return true;
            }
        });


    }
}
