/*
 * Common base for the lists of the user's own publications. A subclass passes its layout, detail
 * Activity class and extra key to the constructor and implements holder() and id().
 * onCreateViewHolder inflates the layout, creates the holder and attaches two listeners: one on
 * tv_delete that reports the id and position to the DeleteCallBack, and one on the whole row that
 * starts the detail Activity with the id under idKey. Each subclass writes its own
 * onBindViewHolder, while getItemCount follows the shared list.
 */
package com.veltanex.veltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalia.lya.R;

import java.util.List;

/**
 * What the lists of my publications share: a tap on a row opens its detail with the row's id under
 * the detail's key, and the row's 删除 (tv_delete) reports that id and the position.
 */
public abstract class MyPublishBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Receives the item's id and its adapter position, so the host can delete the item on the
     * server and then remove that index from the list and notify.
     */
    public interface DeleteCallBack {
        void deleteCallBack(String id, int position);
    }

    /**
     * Protected so subclass binding reads the same list that the click handlers index into.
     */
    protected final List<T> list;
    private final int layout;
    /**
     * The Activity started on a row tap, with the id put under idKey.
     */
    private final Class<?> detail;
    private final String idKey;
    /**
     * Null until setDeleteCallBack is called, and delete taps are ignored while it is null.
     */
    private DeleteCallBack deleteCallBack;

    /**
     * Package-private, so only classes in this package can call it and extend the adapter.
     */
    MyPublishBaseAdapter(List<T> list, int layout, Class<?> detail, String idKey) {
        this.list = list;
        this.layout = layout;
        this.detail = detail;
        this.idKey = idKey;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    /**
     * Called once per created row with the inflated view. The returned holder must wrap that view,
     * because both listeners ask it for the adapter position.
     */
    abstract VH holder(View view);

    /**
     * The key used both in the delete report and in the detail Intent.
     */
    abstract String id(T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        final VH holder = holder(view);
        // Every subclass layout must contain tv_delete. Otherwise findViewById returns null and
        // creating the row fails.
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder is reused for other
                // positions. NO_POSITION marks a row that is being removed or is not yet laid out.
                int position = holder.getAdapterPosition();
                if (deleteCallBack != null && position != RecyclerView.NO_POSITION) {
                    deleteCallBack.deleteCallBack(id(list.get(position)), position);
                }
            }
        });
        // The row tap needs no registered callback and always starts the detail screen. A tap on
        // tv_delete is handled by its own listener and does not also open the detail.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Context context = v.getContext();
                    // The context comes from the clicked view, so the detail screen starts from
                    // the hosting Activity.
                    Intent intent = new Intent(context, detail);
                    intent.putExtra(idKey, id(list.get(position)));
                    context.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        // Shared by all subclasses. It follows the list size on each call.
        return list.size();
    }
}
