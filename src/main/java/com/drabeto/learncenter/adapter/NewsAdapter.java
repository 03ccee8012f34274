/*
 * Gives CommonRecycleViewAdapter a list of strings and the material item layout. bindView writes
 * nothing, so each row shows the layout as inflated, whatever string it holds.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class NewsAdapter extends CommonRecycleViewAdapter<String> {


    public NewsAdapter(Context mContext, ArrayList<String> itemDatas) {
        super(mContext, R.layout.fragment_material_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final String item, final int position) {

    }

}
