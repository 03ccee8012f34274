/*
 * Edits the option rows of an EasyTalk project in place. Each holder installs two text watchers
 * once, and they write into whichever bean the holder currently shows. Binding detaches the bean
 * while it replaces the texts, then attaches the new one. The delete icon removes the bean from
 * the shared list at the row's current position.
 */
package com.veltanex.veltanex.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.bean.EasyTalkDetails;
import com.jaltalia.lya.R;

import java.util.List;

/**
 * Editable price options of an EasyTalk project: each row edits one option's name and price in
 * place (the host submits the same beans) and its delete icon removes the option from the list.
 */
public class AddGoodsAdapter extends RecyclerView.Adapter<AddGoodsAdapter.ViewHolder> {

    /**
     * Held by reference, so typed edits and removals change the caller's list directly.
     */
    private List<EasyTalkDetails.OptionsBean> list;

    public AddGoodsAdapter(List<EasyTalkDetails.OptionsBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_goods, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is resolved at click time. NO_POSITION, which a row being removed
                // or not yet laid out can report, is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    list.remove(position);
                    // Only the removal is announced; the positions of the later rows come from
                    // getAdapterPosition when they are clicked.
                    notifyItemRemoved(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The watchers write to holder.item, so it is cleared while the texts are replaced.
        EasyTalkDetails.OptionsBean bean = list.get(position);
        holder.item = null;
        holder.et_option.setText(bean.getGoods_option());
        holder.et_money.setText(bean.getMoney());
        // Without the null, setText on a recycled holder would write this row's values into the
        // bean of the row it showed before.
        holder.item = bean;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_option)
        EditText et_option;
        @BindView(R.id.et_money)
        EditText et_money;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        /**
         * The bean this row currently edits; it is null while binding is in progress.
         */
        EasyTalkDetails.OptionsBean item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The watchers are added once per holder rather than on every bind, so recycled views
            // do not pile up listeners.
            et_option.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (item != null) {
                        item.setGoods_option(s.toString());
                    }
                }
            });
            et_money.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (item != null) {
                        item.setMoney(s.toString());
                    }
                }
            });
        }
    }

    /**
     * Leaves beforeTextChanged and onTextChanged empty, so each watcher only implements
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
