/*
 * Shows the audio service's play list in a bottom popup where the user can pick a track, change
 * the play mode, select tracks and ask for them to be deleted. The list and the play mode live on
 * the application's audioService, and each handler reads or changes that shared state directly,
 * then tells the PlayListAdapter to redraw. Row taps and deletions are not carried out here but
 * passed to an OnPlayListCallback, so setOnPlayListCallback has to be called before the user
 * interacts. Whether tvMore is visible doubles as the flag for selection mode.
 */
package com.zenneno.benben.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenneno.benben.MyApplication;
import com.zenneno.benben.R;
import com.zenneno.benben.pop.adapter.PlayListAdapter;
import com.yundangbao.commoncore.utils.ToastUtils;

public class PlayListPopup extends PopupWindow {

    @BindView(R.id.tv_order_play)
    TextView tvOrderPlay;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.rlv_reason)
    RecyclerView rlvReason;
    @BindView(R.id.ll_pop)
    RelativeLayout llPop;
    @BindView(R.id.ll_play_type)
    LinearLayout llPlayType;
    @BindView(R.id.iv_in_order)
    ImageView ivInOrder;
    @BindView(R.id.iv_random)
    ImageView ivRandom;
    @BindView(R.id.iv_loop)
    ImageView ivLoop;
    @BindView(R.id.ll_select_cancel)
    LinearLayout llSelectCancel;
    @BindView(R.id.tv_cancel_select)
    TextView tvCancelSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Kept as an Activity rather than a plain Context because the popup reads the application
     * object from it and changes the activity window's alpha.
     */
    private Activity mContext;

    private View view;
    private PlayListAdapter mPlayListAdapter;
    private OnPlayListCallback mOnPlayListCallback;
    /**
     * Assigned inside init, so it stays null until init has run.
     */
    private MyApplication myApplication;

    public PlayListPopup(Activity context) {
        super(context);
        this.mContext = context;
        init();
        // Must follow init, which assigns myApplication; passing the stored playType back through
        // selectPlayType labels the mode button and leaves the value unchanged.
        selectPlayType(myApplication.audioService.playType);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_play_list, null);
        ButterKnife.bind(this, view);

        rlvReason.setLayoutManager(new LinearLayoutManager(mContext));
        mPlayListAdapter = new PlayListAdapter(mContext);
        rlvReason.setAdapter(mPlayListAdapter);

        myApplication = (MyApplication) mContext.getApplication();
        myApplication.audioService.clearDataStatus();
        mPlayListAdapter.refreshList(myApplication.audioService.getAudioList());
        mPlayListAdapter.setChildViewClickListener(new PlayListAdapter.ChildViewClickListener() {
            @Override
            public void childClick(View view, int position) {
                switch (view.getId()) {
                    // A tap on a row's iv_select flips that item's selection flag, while a tap on
                    // rl_root hands the row position to the callback.
                    case R.id.iv_select:
                        selectPosition(position);
                        break;
                    case R.id.rl_root:
                        // The callback is set only through setOnPlayListCallback; tapping a row
                        // or deleting before it is set throws a NullPointerException.
                        mOnPlayListCallback.selectItem(position);
                        break;
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayListPopup.this.dismiss();
            }
        });
        // Opens or closes the panel offering the other play modes.
        tvOrderPlay.setOnClickListener(v -> showPlayType());
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteList();
            }
        });
        // Enters selection mode: the select/cancel bar replaces tvMore and every item is told to
        // show its selector. deleteList later reads tvMore's visibility to tell which mode is
        // active.
        tvMore.setOnClickListener(v -> {
            llSelectCancel.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
            for (int i = 0; i < myApplication.audioService.getAudioList().size(); i++) {
                myApplication.audioService.getAudioList().get(i).setShowSelect(true);
            }
            mPlayListAdapter.notifyDataSetChanged();
        });
        // Leaves selection mode by undoing each step of the tvMore handler; the items' select
        // flags are left as they were.
        tvCancelSelect.setOnClickListener(v -> {
            llSelectCancel.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
            for (int i = 0; i < myApplication.audioService.getAudioList().size(); i++) {
                myApplication.audioService.getAudioList().get(i).setShowSelect(false);
            }
            mPlayListAdapter.notifyDataSetChanged();
        });
        llSelect.setOnClickListener(v -> {
            selectAll();
        });

        // The codes 1, 2 and 3 are the same ones that showPlayType and selectPlayType switch on.
        ivInOrder.setOnClickListener(v -> {
            selectPlayType(1);
        });
        ivRandom.setOnClickListener(v -> {
            selectPlayType(2);
        });
        ivLoop.setOnClickListener(v -> {
            selectPlayType(3);
        });

        //设置外部可点击
        this.setContentView(view);
        setAnimationStyle(R.style.popwindow_anim_style);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Closes the popup when a finger lifts above or below ll_pop. For example, with ll_pop
        // spanning y 400 to 1200, an ACTION_UP at y 300 dismisses and one at y 800 does not.
        // Returning true consumes every touch that reaches the root view.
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
     * Hands the service's current list to the adapter again, for use after that list has changed
     * outside the popup.
     */
    public void freshData() {
        mPlayListAdapter.refreshList(myApplication.audioService.getAudioList());
    }

    //显示或隐藏播放模式选择
    private void showPlayType() {
        // All three icons are made visible first so that a previously hidden one comes back. The
        // icon of the current mode is then hidden, so only the two other choices are offered; for
        // example, playType 2 hides ivRandom and leaves ivInOrder and ivLoop.
        int playType = ((MyApplication) mContext.getApplication()).audioService.playType;
        ivInOrder.setVisibility(View.VISIBLE);
        ivRandom.setVisibility(View.VISIBLE);
        ivLoop.setVisibility(View.VISIBLE);
        switch (playType) {
            case 1:
                ivInOrder.setVisibility(View.GONE);
                break;
            case 2:
                ivRandom.setVisibility(View.GONE);
                break;
            case 3:
                ivLoop.setVisibility(View.GONE);
                break;
        }
        // The panel toggles: if it is shown it becomes GONE, otherwise it becomes VISIBLE.
        if (llPlayType.isShown()) {
            llPlayType.setVisibility(View.GONE);
        } else {
            llPlayType.setVisibility(View.VISIBLE);
        }

    }

    //删除相关音频
    private void deleteList() {
        // When tvMore is visible, selection mode is off, so the whole list is deleted without
        // counting.
        if (tvMore.isShown()) {
            mOnPlayListCallback.onDeleteAll();
        } else {
            int selectCount = 0;
            for (int i = 0; i < myApplication.audioService.getAudioList().size(); i++) {
                if (myApplication.audioService.getAudioList().get(i).isSelect()) {
                    selectCount++;
                }
            }
            // Worked cases with 5 tracks: 0 selected shows a toast and stops, 5 selected calls
            // onDeleteAll, and 2 selected calls onDeleteSelect.
            if (selectCount == 0) {
                ToastUtils.show(mContext, "请选择音频");
                return;
            }
            if (selectCount == myApplication.audioService.getAudioList().size()) {
                mOnPlayListCallback.onDeleteAll();
            } else {
                mOnPlayListCallback.onDeleteSelect();
            }
        }
    }

    //选中所有音频
    private void selectAll() {
        // An empty or null list returns before the icon is touched.
        if (myApplication.audioService.getAudioList() == null || myApplication.audioService.getAudioList().size() == 0) {
            return;
        }
        int selectCount = 0;
        for (int i = 0; i < myApplication.audioService.getAudioList().size(); i++) {
            if (myApplication.audioService.getAudioList().get(i).isSelect()) {
                selectCount++;
            }
        }
        // Toggles all items. If any item is unselected, every item becomes selected (3 of 5
        // becomes 5 of 5); if all are already selected, every flag is cleared.
        if (selectCount < myApplication.audioService.getAudioList().size()) {
            for (int j = 0; j < myApplication.audioService.getAudioList().size(); j++) {
                myApplication.audioService.getAudioList().get(j).setSelect(true);
            }
        } else {
            for (int j = 0; j < myApplication.audioService.getAudioList().size(); j++) {
                myApplication.audioService.getAudioList().get(j).setSelect(false);
            }
        }
        updateAllSelectStatus();
    }

    //选中当个音频
    private void selectPosition(int position) {
        // Flips one item's flag, then recomputes the select-all icon from the whole list.
        boolean select = myApplication.audioService.getAudioList().get(position).isSelect();
        myApplication.audioService.getAudioList().get(position).setSelect(!select);
        updateAllSelectStatus();
    }

    //更新全选按钮
    private void updateAllSelectStatus() {
        int selectCount = 0;
        for (int i = 0; i < myApplication.audioService.getAudioList().size(); i++) {
            if (myApplication.audioService.getAudioList().get(i).isSelect()) {
                selectCount++;
            }
        }
        // The icon shows ic_select only when every item is selected; an empty list counts 0 and
        // keeps ic_no_select. The notify that follows redraws each row's flag.
        if (selectCount == 0 || (selectCount < myApplication.audioService.getAudioList().size())) {
            ivSelect.setImageResource(R.mipmap.ic_no_select);
        } else {
            ivSelect.setImageResource(R.mipmap.ic_select);
        }
        mPlayListAdapter.notifyDataSetChanged();
    }

    //选中播放规则
    private void selectPlayType(int playType) {
        ((MyApplication) mContext.getApplication()).audioService.playType = playType;
        // Stores the mode in the shared service field, then sets tvOrderPlay's label and left icon
        // for codes 1, 2 and 3.
        Drawable drawable = null;
        switch (playType) {
            case 1:
                tvOrderPlay.setText("顺序播放");
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_playlist_order);
                break;
            case 2:
                tvOrderPlay.setText("随机播放");
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_random);
                break;
            case 3:
                tvOrderPlay.setText("循环播放");
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_loop);
                break;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so those bounds are set from
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvOrderPlay.setCompoundDrawables(drawable, null, null, null);
        // Choosing a mode also closes the mode panel.
        llPlayType.setVisibility(View.GONE);
    }


    /**
     * Dims the host activity's window to 0.7 alpha while the popup is showing; dismiss sets it
     * back to 1.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * tvCancel and the outside-tap check both close through this method, so the window alpha is
     * restored in each case.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Needed before any row tap or delete reaches the callback.
     */
    public void setOnPlayListCallback(OnPlayListCallback mOnPlayListCallback) {
        this.mOnPlayListCallback = mOnPlayListCallback;
    }

    /**
     * Implemented by the host. selectItem receives the adapter position of the tapped row,
     * onDeleteSelect is called when some but not all items are flagged, and onDeleteAll is called
     * for the whole list.
     */
    public interface OnPlayListCallback {

        void selectItem(int position);

        void onDeleteAll();

        void onDeleteSelect();
    }

}
