/*
 * Base adapter that owns the item list and its change notifications; subclasses supply holder
 * creation and binding, and call performItemClick from their own click handlers to reach the
 * registered listener with the item at that position.
 */
package com.zenneno.benben.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用适配器：子类只负责创建和绑定ViewHolder
 **/
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * getList returns this same list, so callers that change it directly must notify the adapter
     * themselves.
     */
    protected List<T> mDataSource = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public AFinalRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    public List<T> getList() {
        return mDataSource;
    }

    public T getItem(int position) {
        return mDataSource.get(position);
    }

    /**
     * Clears, then appends, so a null list leaves the adapter empty and still notifies.
     */
    public void refreshList(List<T> list) {
        mDataSource.clear();
        appendToList(list);
    }

    public void appendToList(List<T> list) {
        if (list != null) {
            mDataSource.addAll(list);
        }
        // Notification runs even for a null list; notifyDataSetChanged rebinds every visible row
        // rather than animating inserts.
        notifyDataSetChanged();
    }

    public void clear() {
        mDataSource.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 把点击交给监听者，view 为被点击的控件
     */
    protected void performItemClick(View view, int position) {
        // Without a listener the click is dropped; position must still be valid, since getItem
        // indexes the list directly and throws when it is out of range.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position, getItem(position));
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T model);

        /**
         * Nothing in this class calls onItemLongClick; subclasses invoke it through the protected
         * listener field.
         */
        void onItemLongClick(View view, int position, T model);
    }
}
