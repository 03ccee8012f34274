/*
 * Each IFooterCallBack state method replaces the text of one grey 14sp label added in the
 * constructor, so the label shows whichever state was reported last; show toggles only that label,
 * not the row itself.
 */
package com.drabeto.learncenter.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

/** Load-more footer for XRefreshView lists: one centred line of text showing the loading state. */
public class CustomFootView extends LinearLayout implements IFooterCallBack {
    private final TextView text;

    public CustomFootView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(14);
        // Twelve density-independent pixels of top and bottom padding converted to pixels, e.g.
        // 24px at density 2; the cast truncates any fraction.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        addView(text);
        // Starts in the ready state so the label is never blank before the first callback arrives.
        onStateReady();
    }

    @Override
    public void onStateReady() {
        text.setText("上拉加载更多");
    }

    @Override
    public void onStateRefreshing() {
        text.setText("正在加载");
    }

    @Override
    public void onStateComplete() {
        text.setText("没有更多了");
    }

    /** Hiding collapses the footer row to zero height. */
    @Override
    public void show(boolean show) {
        text.setVisibility(show ? VISIBLE : GONE);
    }
}
