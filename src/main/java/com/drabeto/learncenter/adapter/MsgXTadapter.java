/*
 * Builds system-message rows in code and binds MsgSysDataBean.ListBean items into them.
 * onCreateViewHolder replaces the base class's inflation, so layout id 0 is never inflated. Each
 * row is a vertical LinearLayout of three TextViews whose ids are TITLE, CONTENT and TIME, and
 * bindView finds them again through CustomViewHold by those ids.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.MsgSysDataBean;

import java.util.ArrayList;

/**
 * System messages: title, content and time, one row each. No layout file names this row, so it is
 * built in code; rows are not tappable.
 */
public class MsgXTadapter extends CommonRecycleViewAdapter<MsgSysDataBean.ListBean> {
    /**
     * View ids local to one row; they only need to match between creation and binding.
     */
    private static final int TITLE = 1, CONTENT = 2, TIME = 3;

    public MsgXTadapter(Context mContext, ArrayList<MsgSysDataBean.ListBean> itemDatas) {
        super(mContext, 0, itemDatas);
    }

    @Override
    public CustomViewHold onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // 12 dp in pixels: at density 2.0 the padding is 24 px on every side.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.WHITE);
        // A match-parent width makes each row span the whole list.
        row.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(text(TITLE, 16, 0xFF333333));
        row.addView(text(CONTENT, 14, 0xFF666666));
        row.addView(text(TIME, 12, 0xFF999999));
        return new CustomViewHold(row);
    }

    private TextView text(int id, int sizeSp, int color) {
        TextView view = new TextView(mContext);
        view.setId(id);
        // setTextSize takes sp by default, so 16, 14 and 12 are sp values.
        view.setTextSize(sizeSp);
        // Colours are fully opaque ARGB greys, darkest for the title.
        view.setTextColor(color);
        return view;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, MsgSysDataBean.ListBean item, int position) {
        TextView title = customViewHold.getView(TITLE);
        title.setText(item.getTitle());
        TextView content = customViewHold.getView(CONTENT);
        content.setText(item.getContent());
        TextView time = customViewHold.getView(TIME);
        time.setText(item.getAdd_time());
    }
}
