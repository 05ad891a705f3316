package com.zenneno.benben.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yundangbao.commoncore.utils.JSONUtils;
import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.adapter.BaseRecyclerViewHolder;
import com.zenneno.benben.ui.bean.SocketResponseBodyBean;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean;

/**
 * 直播间聊天列表：按消息的 _method_ 显示发送者和内容；点一行把 rlyt_message 交给监听者
 */
public class LiveChatMessageAdapter extends AFinalRecyclerViewAdapter<SocketResponseHeaderBean> {

    /**
     * @param isLandscape 横屏显示（观看端和开播端都是竖屏，都传 false；不影响显示）
     */
    public LiveChatMessageAdapter(Context context, boolean isLandscape) {
        super(context);
    }

    /**
     * 所有行同一类型 1，调用方为类型 1 设了 20 个的回收池
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(mInflater.inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ChatViewHolder chatHolder = (ChatViewHolder) holder;
        SocketResponseBodyBean body = getItem(position).getMsg().get(0);
        String name = body.getUname() == null ? "" : body.getUname();
        String text;
        boolean showName = true;
        if ("SendMsg".equals(body.get_method_()) && "0".equals(body.getMsgtype())) {
            text = " 进入直播间";
        } else if ("SendGift".equals(body.get_method_())) {
            text = " 送出了 " + JSONUtils.getNoteJson(body.getCt(), "gift_name");
        } else if ("SystemNot".equals(body.get_method_()) || "ShutUpUser".equals(body.get_method_())
                || "KickUser".equals(body.get_method_())) {
            // 系统通知、禁言、踢出：ct 就是整句话
            showName = false;
            text = body.getCt();
        } else {
            text = ": " + body.getCt();
        }
        SpannableStringBuilder line = new SpannableStringBuilder();
        if (showName) {
            line.append(name);
            line.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD35A")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        line.append(text == null ? "" : text);
        chatHolder.tvChatContent.setText(line);
        chatHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performItemClick(v, position);
            }
        });
    }

    static class ChatViewHolder extends BaseRecyclerViewHolder {
        TextView tvChatContent;

        ChatViewHolder(View itemView) {
            super(itemView);
            tvChatContent = itemView.findViewById(R.id.tv_chat_content);
        }
    }
}
