/*
 * Binds each GoodsBean to an item_goods row. The name, price and sales count go into text views,
 * and Glide loads the thumbnail into the image view asynchronously.
 */
package com.zenneno.benben.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenneno.benben.R;
import com.zenneno.benben.bean.GoodsBean;

/**
 * 直播商品
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public GoodsAdapter() {
        super(R.layout.item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        ImageView iv_goods = helper.getView(R.id.iv_goods);
        helper.setText(R.id.tv_goods_name,item.getName());
        helper.setText(R.id.tv_price,item.getShop_price());
        // Appending "" turns the sales value into its String form before setText, e.g. 12 becomes
        // "12".
        helper.setText(R.id.tv_num,item.getSales()+"");

        Glide.with(getContext()).load(item.getThumb()).into(iv_goods);

    }
}
