/*
 * Subclasses RecyclerView.ViewHolder only to pass the item view to its constructor; it adds no
 * fields or binding logic.
 */
package com.zenneno.benben.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView通用View
 **/
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

}
