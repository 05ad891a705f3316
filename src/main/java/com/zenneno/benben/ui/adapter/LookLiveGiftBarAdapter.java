package com.zenneno.benben.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.interfacei.GiftAdapterI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;

/**
 * 直播间礼物条：送礼人头像、昵称、礼物名和礼物图
 */
public class LookLiveGiftBarAdapter implements GiftAdapterI {

    private Context mContext;

    public LookLiveGiftBarAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, UserInfoI user, GiftDemoModel gift) {
        View view = inflater.inflate(R.layout.item_gift_bar, parent, false);
        ImageView ivAvatar = view.findViewById(R.id.iv_gift_bar_avatar);
        TextView tvName = view.findViewById(R.id.tv_gift_bar_name);
        TextView tvTitle = view.findViewById(R.id.tv_gift_bar_title);
        ImageView ivImage = view.findViewById(R.id.iv_gift_bar_image);
        tvName.setText(user.getName());
        tvTitle.setText("送出 " + gift.getTitle());
        Glide.with(mContext).load(NetUrlUtils.createPhotoUrl(user.getPortraitUri())).placeholder(R.drawable.gift_bar_avatar).into(ivAvatar);
        Glide.with(mContext).load(NetUrlUtils.createPhotoUrl(gift.getImage())).placeholder(R.drawable.gift_bar_image).into(ivImage);
        return view;
    }
}
