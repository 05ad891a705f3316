/*
 * Binds each MemberBean2 into the shared item_member row. Glide loads getAvatar() into the avatar
 * image and the nickname fills tv_name. MemberAdapter uses the same layout but reads a different
 * image field.
 */
package com.zenneno.benben.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenneno.benben.R;
import com.zenneno.benben.bean.MemberBean2;

public class Member2Adapter extends BaseQuickAdapter<MemberBean2, BaseViewHolder> {
    public Member2Adapter() {
        super(R.layout.item_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean2 item) {
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);

        Glide.with(getContext()).load(item.getAvatar()).into(iv_avatar);

        helper.setText(R.id.tv_name,item.getUser_nickname());

    }
}
