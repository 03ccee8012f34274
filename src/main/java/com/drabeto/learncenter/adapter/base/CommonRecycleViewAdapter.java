package com.drabeto.learncenter.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that inflates one row layout per item and hands each row to bindView. Positions given
 * to bindView are indexes into itemDatas (a header view, if set, is not counted).
 */
public abstract class CommonRecycleViewAdapter<T> extends BaseRecyclerAdapter<CustomViewHold> {
    protected Context mContext;
    private final int layoutId;
    public ArrayList<T> itemDatas;

    public CommonRecycleViewAdapter(Context mContext, int layoutId, ArrayList<T> itemDatas) {
        this.mContext = mContext;
        this.layoutId = layoutId;
        this.itemDatas = itemDatas != null ? itemDatas : new ArrayList<T>();
    }

    public abstract void bindView(CustomViewHold holder, T item, int position);

    /** Replaces the list with {@code list} (kept by reference) and redraws. */
    public void notifyDataSetChanged(ArrayList<T> list) {
        itemDatas = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Appends {@code list} and redraws. */
    public void addAll(List<T> list) {
        if (list != null) {
            itemDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return itemDatas;
    }

    @Override
    public CustomViewHold getViewHolder(View view) {
        return new CustomViewHold(view);
    }

    @Override
    public CustomViewHold onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new CustomViewHold(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHold holder, int position, boolean isItem) {
        bindView(holder, itemDatas.get(position), position);
    }

    @Override
    public int getAdapterItemCount() {
        return itemDatas.size();
    }
}
