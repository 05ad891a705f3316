package com.zenneno.benben.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.adapter.BaseRecyclerViewHolder;
import com.zenneno.benben.ui.bean.PayMoneyBean;

/**
 * 充值金额：选中的金额换底色和字色，点击交给 performItemClick
 */
public class PayMoneyAdapter extends AFinalRecyclerViewAdapter<PayMoneyBean> {

    public PayMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new PayMoneyViewHolder(mInflater.inflate(R.layout.item_pay_money, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((PayMoneyViewHolder) holder).setContent(getItem(position), position);
    }

    private class PayMoneyViewHolder extends BaseRecyclerViewHolder {
        TextView tvMoney;

        PayMoneyViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }

        void setContent(PayMoneyBean bean, final int position) {
            tvMoney.setText(bean.getMoney() + "元");
            tvMoney.setBackgroundResource(bean.isSelect() ? R.drawable.pay_money_selected : R.drawable.pay_money_normal);
            tvMoney.setTextColor(Color.parseColor(bean.isSelect() ? "#FFFFFF" : "#333333"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position);
                }
            });
        }
    }
}
