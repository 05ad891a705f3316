/*
 * Shows a bottom popup that lists PlaySpeed items through a TimingAdapter and moves a single
 * selection between them. setSpeedData supplies the list. A tap on an unselected row moves the
 * selection to it and reports its position to the SelectSpeedListener. Tapping tvCancel or outside
 * the ll_pop panel closes the popup. While the popup is shown, the host activity's window is
 * dimmed to 0.7 alpha, and it is restored to 1 on dismiss.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.pop.adapter.TimingAdapter;
import com.zenneno.benben.pop.bean.PlaySpeed;

import java.util.List;

public class SpeedPopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.rlv_reason)
    RecyclerView rlvReason;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    private Activity mContext;
    private View view;
    private TimingAdapter mTimingAdapter;
    private SelectSpeedListener selectSpeedListener;

    public SpeedPopup(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_speed, null);
        ButterKnife.bind(this, view);

        rlvReason.setLayoutManager(new LinearLayoutManager(mContext));
        mTimingAdapter = new TimingAdapter(mContext);
        rlvReason.setAdapter(mTimingAdapter);

        mTimingAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<PlaySpeed>() {
            @Override
            public void onItemClick(View view, int position, PlaySpeed model) {
                // A tap on the row that is already selected does nothing, so the listener is not
                // called twice for the same speed.
                if (model.isSelect()) {
                    return;
                }
                // Every item is cleared before the tapped one is set, so after any tap exactly one
                // flag is true. For example, moving from row 1 to row 3 clears row 1 and sets row
                // 3.
                for (int i = 0; i < mTimingAdapter.getItemCount(); i++) {
                    mTimingAdapter.getItem(i).setSelect(false);
                }
                model.setSelect(true);
                mTimingAdapter.notifyDataSetChanged();
                // Reports the position within the list given to setSpeedData.
                // setSelectSpeedListener has to be called before the first tap reaches this line.
                selectSpeedListener.selectSpeed(position);
            }

            @Override
            public void onItemLongClick(View view, int position, PlaySpeed model) {

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeedPopup.this.dismiss();
            }
        });

        //设置外部可点击
        this.setContentView(view);
        setAnimationStyle(R.style.popwindow_anim_style);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An ACTION_UP whose y lies above ll_pop's top or below its bottom dismisses the popup,
        // and every touch on the root view is consumed by returning true.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = v.findViewById(R.id.ll_pop).getTop();
                int bottom = v.findViewById(R.id.ll_pop).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top || y > bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Replaces the adapter's items. The popup sets no initial selection, so whatever isSelect
     * flags the PlaySpeed objects carry are what gets shown.
     */
    public void setSpeedData(List<PlaySpeed> speedList) {
        mTimingAdapter.refreshList(speedList);
    }

    /**
     * Dims the host activity's window to 0.7 alpha while the popup is showing.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * tvCancel and the outside-tap check both close through here, which puts the window alpha back
     * to 1.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    public void setSelectSpeedListener(SelectSpeedListener selectSpeedListener) {
        this.selectSpeedListener = selectSpeedListener;
    }

    /**
     * selectSpeed receives the position of the newly chosen row.
     */
    public interface SelectSpeedListener {
        void selectSpeed(int position);
    }
}
