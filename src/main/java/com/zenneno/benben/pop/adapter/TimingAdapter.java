/*
 * Lists PlaySpeed options, drawing the selected one in the highlight color with a check mark. A
 * row tap goes to the base adapter's item-click handling with its position.
 */
package com.zenneno.benben.pop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.adapter.BaseRecyclerViewHolder;
import com.zenneno.benben.pop.bean.PlaySpeed;

/**
 * 倍速列表：选中的一项标色并打勾，点击交给 OnItemClickListener
 */
public class TimingAdapter extends AFinalRecyclerViewAdapter<PlaySpeed> {

    public TimingAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_timing, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PlaySpeed item = getItem(position);
        viewHolder.tvName.setText(item.getName());
        // Both colors are applied on every bind because rows are reused.
        viewHolder.tvName.setTextColor(item.isSelect() ? 0xFFFF7A00 : 0xFF333333);
        // INVISIBLE rather than GONE keeps the check mark's space, so the names line up whether or
        // not an item is selected.
        viewHolder.ivSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performItemClick(v, position);
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        TextView tvName;
        ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
