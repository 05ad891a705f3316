package com.zenneno.benben.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yundangbao.commoncore.utils.ImageUtils;
import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.adapter.BaseRecyclerViewHolder;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.ui.bean.LiveHomePageBean;

/**
 * 直播列表的一格：封面（主播头像）、昵称、观看人数，点击交给 OnItemClickListener
 */
public class LiveHomePageAdapter extends AFinalRecyclerViewAdapter<LiveHomePageBean> {

    public LiveHomePageAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_live_home_page, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        LiveHomePageBean item = getItem(position);
        ImageUtils.getPic(NetUrlUtils.createPhotoUrl(item.getAvatar()), viewHolder.ivCover, mContext, R.mipmap.ic_header);
        viewHolder.tvName.setText(item.getNickname());
        viewHolder.tvNum.setText(item.getNums());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performItemClick(v, position);
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
