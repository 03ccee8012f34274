/*
 * Shows news-style items with an image, title, author and time, and opens a detail screen for the
 * tapped item. The target screen is held in detailClass and can be swapped with setDetailClass.
 * Whichever screen is used receives the item id under "dataId".
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.DataDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.TopNewsDataBean;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class DataAdapter extends CommonRecycleViewAdapter<TopNewsDataBean> {
    /**
     * Read when the row is tapped, not when it is bound, so calling setDetailClass after rows are
     * bound still changes where later taps go.
     */
    private Class<?> detailClass = DataDetailActivity.class;

    public DataAdapter(Context mContext, ArrayList<TopNewsDataBean> itemDatas) {
        super(mContext, R.layout.fragment_material_item, itemDatas);
    }

    /** Screen a tap opens (default DataDetailActivity); it must read "dataId". */
    public void setDetailClass(Class<?> detailClass) {
        this.detailClass = detailClass;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TopNewsDataBean item, int position) {
        SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgsrc());
        // The title and time views are looked up by ids from io.rong.imkit.R, so the item layout
        // must use those ids.
        TextView title = customViewHold.getView(io.rong.imkit.R.id.title);
        title.setText(item.getTitle());
        TextView view_num = customViewHold.getView(R.id.num);
        // The view with id num shows the author, not a count.
        view_num.setText(item.getAuthor());
        TextView time = customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time());
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, detailClass);
                intent.putExtra("dataId", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
