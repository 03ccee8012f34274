package com.drabeto.learncenter.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/** Row holder for CommonRecycleViewAdapter; looks views up by id once and caches them. */
public class CustomViewHold extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CustomViewHold(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /** The row's root view. */
    public View getRoorView() {
        return itemView;
    }
}
