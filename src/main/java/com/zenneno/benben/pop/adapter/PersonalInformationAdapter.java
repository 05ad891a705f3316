/*
 * Shows each PersonalInformationBean as one tag label with its name. Every row uses
 * item_personal_tag, and no click handling is attached.
 */
package com.zenneno.benben.pop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.adapter.BaseRecyclerViewHolder;
import com.zenneno.benben.pop.bean.PersonalInformationBean;

/**
 * 个人资料弹窗的标签：每项一个标签
 */
public class PersonalInformationAdapter extends AFinalRecyclerViewAdapter<PersonalInformationBean> {

    public PersonalInformationAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is ignored.
        return new ViewHolder(mInflater.inflate(R.layout.item_personal_tag, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).tvTag.setText(getItem(position).getName());
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        TextView tvTag;

        ViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
