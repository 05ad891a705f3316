/*
 * Binds chapter rows in a playlist: each row shows the chapter name, its duration formatted by
 * timeFormat, and a "playing" icon when isSelect is true, otherwise a "play" icon.
 */
package com.zenneno.benben.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenneno.benben.R;
import com.zenneno.benben.ui.bean.ChapterBean;

public class PopChapterListAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {
    public PopChapterListAdapter() {
        super(R.layout.item_chapter_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChapterBean item) {
        holder.setText(R.id.tv_title, item.getName());
        // The cast drops any fraction, and timeFormat reads the result as seconds.
        holder.setText(R.id.tv_time, timeFormat((int) item.getTime()));
        if (item.isSelect()) {
            holder.setImageResource(R.id.iv_play, R.mipmap.ic_playlist_ing);
        } else {
            holder.setImageResource(R.id.iv_play, R.mipmap.ic_playlist_play);
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. For example, 3725 gives hour 1,
     * minute (3725−3600)/60 = 2 and second 3725−3600−120 = 5, which is "01:02:05". Hours above 99
     * print in full, as in "100:00:00".
     */
    public static String timeFormat(int total) {
        int hour = total / 3600;//时
        int minute = (total - 3600 * hour) / 60;//分
        int second = total - 3600 * hour - 60 * minute;//秒
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(String.format("%02d", hour)).append(":").append(String.format("%02d", minute)).append(":").append(String.format("%02d", second));
        return timeBuilder.toString();
    }
}
