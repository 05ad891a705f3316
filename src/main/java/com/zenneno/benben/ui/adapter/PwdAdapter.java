/*
 * Binds one key of a password soft keyboard per row. Type 1 shows its digit on white, type 2 shows
 * the clean label on grey, and type 3 shows the delete icon on grey. Every bind first hides all
 * three child views and then reveals the one that the type calls for.
 */
package com.zenneno.benben.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenneno.benben.R;
import com.zenneno.benben.bean.SoftKeyPwd;

public class PwdAdapter extends BaseQuickAdapter<SoftKeyPwd, BaseViewHolder> {

    public PwdAdapter() {
        super(R.layout.item_soft_key_pwd);
    }

    @Override
    protected void convert(BaseViewHolder holder, SoftKeyPwd item) {
        // Rows are recycled, so a cell that last showed a delete icon would keep it when rebound
        // as a digit unless everything is hidden first.
        holder.setGone(R.id.tv_pwd, true);
        holder.setGone(R.id.tv_clean, true);
        holder.setGone(R.id.iv_delete, true);
        // Any other type leaves all three views hidden and keeps whatever background the recycled
        // row had.
        switch (item.getType()) {
            case 1:
                holder.setGone(R.id.tv_pwd, false);
                holder.setText(R.id.tv_pwd, item.getNum());
                holder.setBackgroundColor(R.id.rl_root, Color.parseColor("#ffffff"));
                break;
            case 2:
                holder.setGone(R.id.tv_clean, false);
                holder.setBackgroundColor(R.id.rl_root, Color.parseColor("#ECECEC"));
                break;
            case 3:
                holder.setGone(R.id.iv_delete, false);
                holder.setBackgroundColor(R.id.rl_root, Color.parseColor("#ECECEC"));
                break;
        }
    }
}
