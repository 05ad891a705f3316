/*
 * Fills one page of the gift panel's grid with image, name and price cells. Selection is stored on
 * the gift beans themselves. Each page adapter is given a list of page adapters, and a tap walks
 * that list twice: once to clear every gift, once to redraw each page.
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
import com.zenneno.benben.pop.bean.GiftBean;

import java.util.List;

/**
 * 礼物面板的一页礼物；点一个礼物就选中它，同一面板所有页里的其他礼物取消选中
 */
public class GiftAdapter extends AFinalRecyclerViewAdapter<GiftBean.DataBean> {

    /**
     * 每页礼物数（两行，每行 4 个）
     */
    public static final int PAGE_SIZE = 8;
    /**
     * Columns per row: with PAGE_SIZE 8 and 4 per row, a full page is two rows.
     */
    public static final int SPAN_COUNT = 4;

    /**
     * 同一礼物面板的所有页，选中一个礼物时一起刷新
     */
    private List<GiftAdapter> mPages;

    public GiftAdapter(Context context, List<GiftBean.DataBean> pageGifts, List<GiftAdapter> pages) {
        super(context);
        // The page's gifts are added to this adapter's own list, but the beans are the same
        // objects, so a selection flag set here is seen wherever they are held.
        mDataSource.addAll(pageGifts);
        // Must not be null, because every tap iterates it.
        mPages = pages;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(mInflater.inflate(R.layout.item_gift, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        GiftViewHolder giftHolder = (GiftViewHolder) holder;
        final GiftBean.DataBean bean = getItem(position);
        ImageUtils.getPic(NetUrlUtils.createPhotoUrl(bean.getGift_thumb()), giftHolder.ivGift, mContext, R.mipmap.ic_default_pic);
        giftHolder.tvGiftName.setText(bean.getGift_name());
        giftHolder.tvGiftMoney.setText(bean.getMoney() + "播币");
        // Both branches set the background because holders are reused; otherwise a recycled cell
        // would keep the previous gift's highlight.
        giftHolder.itemView.setBackgroundResource(bean.isSelected() ? R.drawable.live_gift_selected : R.color.transparent);
        giftHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every gift on every listed page is cleared before the tapped one is marked, so
                // at most one of them stays selected. Example: gift 3 on page 1 is selected and
                // gift 2 on page 2 is tapped; gift 3 is cleared, gift 2 is marked, and both pages
                // redraw.
                for (GiftAdapter page : mPages) {
                    for (GiftBean.DataBean gift : page.getList()) {
                        gift.setSelected(false);
                    }
                }
                bean.setSelected(true);
                for (GiftAdapter page : mPages) {
                    page.notifyDataSetChanged();
                }
            }
        });
    }

    static class GiftViewHolder extends BaseRecyclerViewHolder {
        ImageView ivGift;
        TextView tvGiftName;
        TextView tvGiftMoney;

        GiftViewHolder(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvGiftName = itemView.findViewById(R.id.tv_gift_name);
            tvGiftMoney = itemView.findViewById(R.id.tv_gift_money);
        }
    }
}
