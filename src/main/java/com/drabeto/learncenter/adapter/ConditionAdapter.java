/*
 * Lists plain strings as tappable text rows in the condition popup layout and reports the tapped
 * string to an optional ClickCallBack.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class ConditionAdapter extends CommonRecycleViewAdapter<String> {
    public ConditionAdapter(Context mContext, ArrayList<String> itemDatas) {
        super(mContext, R.layout.pupopwinodw_condition_text_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final String item, int position) {
        TextView content = customViewHold.getView(R.id.content);
        content.setText(item);
        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setClickCallBack is called are ignored rather than failing.
                if (clickCallBack != null) {
                    clickCallBack.clickCallBack(item);
                }
            }
        });
    }

    /**
     * Receives the exact string bound to the tapped row.
     */
    public interface ClickCallBack {
        public void clickCallBack(String item);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    private ClickCallBack clickCallBack;
}
