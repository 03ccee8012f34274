// Stand-in for RxUI (com.vondear.rxui, not served): only the members this app calls.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Base of the dialogs: a rounded white panel built in code, 80% of the screen wide. */
public class RxDialog extends Dialog {
    protected final LinearLayout mPanel;

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        mPanel.setBackground(bg);
        setContentView(mPanel);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Adds a centred text row to the panel. */
    protected TextView addText(String text, int sp, int color, boolean bold) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(16), dp(12), dp(16), dp(12));
        if (bold) t.setTypeface(Typeface.DEFAULT_BOLD);
        mPanel.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return t;
    }

    protected void addDivider(ViewGroup parent, boolean vertical) {
        View line = new View(getContext());
        line.setBackgroundColor(0xFFE0E0E0);
        parent.addView(line, vertical ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /** Adds a row of equal-width buttons that cancel the dialog until given other listeners. */
    protected TextView[] addButtons(String... labels) {
        addDivider(mPanel, false);
        LinearLayout row = new LinearLayout(getContext());
        mPanel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        TextView[] buttons = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            if (i > 0) addDivider(row, true);
            TextView b = new TextView(getContext());
            b.setText(labels[i]);
            b.setTextSize(16);
            b.setTextColor(i == labels.length - 1 ? 0xFF2196F3 : Color.GRAY);
            b.setGravity(Gravity.CENTER);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            buttons[i] = b;
        }
        return buttons;
    }

    protected int dp(int v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
