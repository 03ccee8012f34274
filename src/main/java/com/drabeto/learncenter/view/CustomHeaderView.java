/*
 * Each IHeaderCallBack state method replaces the text of one grey 14sp label, so the row shows the
 * last pull state reported; the height it reports is a fixed 50dp whatever the label needs.
 */
package com.drabeto.learncenter.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/** Pull-to-refresh header for XRefreshView: one centred line of text showing the pull state. */
public class CustomHeaderView extends LinearLayout implements IHeaderCallBack {
    private final TextView text;

    public CustomHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(14);
        addView(text);
        // Shows the idle text until the first state callback arrives.
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        text.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        text.setText("释放刷新");
    }

    @Override
    public void onStateRefreshing() {
        text.setText("正在刷新");
    }

    @Override
    public void onStateFinish(boolean success) {
        text.setText(success ? "刷新完成" : "刷新失败");
    }

    @Override
    public int getHeaderHeight() {
        // 50dp in pixels, truncated: 150 at density 3, 131 at density 2.625.
        return (int) (50 * getResources().getDisplayMetrics().density);
    }
}
