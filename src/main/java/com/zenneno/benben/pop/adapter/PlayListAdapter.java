/*
 * Renders the play list: title, duration, an icon marking the item that is playing, and a checkbox
 * image in multi-select mode. The checkbox and the whole row both report taps through one
 * ChildViewClickListener with the tapped view and the row position. The listener tells selection
 * toggles from play taps by the view it receives.
 */
package com.zenneno.benben.pop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.adapter.BaseRecyclerViewHolder;
import com.zenneno.benben.bean.AudioInfo;
import com.zenneno.benben.ui.adapter.PopChapterListAdapter;

/**
 * 播放列表：正在播放的一项标出，多选时显示选择框；iv_select 和整行的点击交给 ChildViewClickListener
 */
public class PlayListAdapter extends AFinalRecyclerViewAdapter<AudioInfo> {

    private ChildViewClickListener childViewClickListener;

    public PlayListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_play_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AudioInfo item = getItem(position);
        viewHolder.tvTitle.setText(item.getName());
        // 时长为秒
        viewHolder.tvTime.setText(PopChapterListAdapter.timeFormat((int) item.getTime()));
        viewHolder.ivPlay.setImageResource(item.isPlaying() ? R.mipmap.ic_playlist_ing : R.mipmap.ic_playlist_play);
        // The checkbox is GONE outside select mode, so it takes no space and only the row can be
        // tapped.
        viewHolder.ivSelect.setVisibility(item.isShowSelect() ? View.VISIBLE : View.GONE);
        viewHolder.ivSelect.setImageResource(item.isSelect() ? R.mipmap.ic_select : R.mipmap.ic_no_select);

        // One listener serves both views; taps before a listener is set are ignored.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childViewClickListener != null) {
                    childViewClickListener.childClick(v, position);
                }
            }
        };
        viewHolder.ivSelect.setOnClickListener(listener);
        viewHolder.rlRoot.setOnClickListener(listener);
    }

    public void setChildViewClickListener(ChildViewClickListener childViewClickListener) {
        this.childViewClickListener = childViewClickListener;
    }

    public interface ChildViewClickListener {
        void childClick(View view, int position);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        RelativeLayout rlRoot;
        ImageView ivSelect;
        ImageView ivPlay;
        TextView tvTitle;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rl_root);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
