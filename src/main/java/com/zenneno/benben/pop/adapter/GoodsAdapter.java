/*
 * Lists the goods in a live room's shopping bag with image, name and price. A row tap is passed to
 * the base adapter's item-click handling together with the row position.
 */
package com.zenneno.benben.pop.adapter;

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
import com.zenneno.benben.pop.bean.GoodsBean;

/**
 * 直播间购物袋里的商品；点一行交给监听者
 */
public class GoodsAdapter extends AFinalRecyclerViewAdapter<GoodsBean.DataBean> {

    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // There is one row layout for every item, so viewType is ignored.
        return new GoodsViewHolder(mInflater.inflate(R.layout.item_pop_goods, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        GoodsBean.DataBean bean = getItem(position);
        // thumb is a path that createPhotoUrl turns into a full URL, and ic_default_pic is passed
        // as the default picture.
        ImageUtils.getPic(NetUrlUtils.createPhotoUrl(bean.getThumb()), goodsHolder.ivGoods, mContext, R.mipmap.ic_default_pic);
        goodsHolder.tvGoodsName.setText(bean.getName());
        // shop_price is shown as stored after a ¥ sign, with no number formatting.
        goodsHolder.tvGoodsPrice.setText("¥" + bean.getShop_price());
        goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position captured when this row was bound.
                performItemClick(v, position);
            }
        });
    }

    static class GoodsViewHolder extends BaseRecyclerViewHolder {
        ImageView ivGoods;
        TextView tvGoodsName;
        TextView tvGoodsPrice;

        GoodsViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
