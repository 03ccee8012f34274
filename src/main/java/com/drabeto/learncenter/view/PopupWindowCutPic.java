/*
 * Builds its content in code as three stacked text rows and shows them at full width along the
 * bottom of the anchor view's window. Each row's click handler dismisses the sheet and then maps
 * the row's index to a callback method.
 */
package com.drabeto.learncenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom sheet for adding a picture: take a photo, choose from the album, or cancel. Each choice
 * closes the sheet and is passed on to the CutPicCallBack.
 */
public class PopupWindowCutPic extends PopupWindow {

    public interface CutPicCallBack {
        void see();

        void choose();

        void camera();

        void cancel();
    }

    /**
     * Only used as the anchor whose window the sheet is shown in.
     */
    private View locationView;
    private CutPicCallBack callBack;

    public PopupWindowCutPic(View locationView) {
        super(locationView.getContext());
        this.locationView = locationView;
        Context context = locationView.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item(context, "拍照", 0));
        root.addView(item(context, "从相册选择", 1));
        root.addView(item(context, "取消", 2));
        setContentView(root);
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT: full width, and as tall as the three rows.
        setWidth(-1);
        setHeight(-2);
        // Focusable so the sheet receives the back key; with outside touch enabled, a tap outside
        // also closes it without calling any callback.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView item(Context context, String text, final int which) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so a callback that opens a camera or gallery
                // screen does so with the sheet already closed.
                dismiss();
                if (callBack == null) {
                    return;
                }
                // Index 0 is the photo row, 1 the album row, and anything else the cancel row.
                if (which == 0) {
                    callBack.camera();
                } else if (which == 1) {
                    callBack.choose();
                } else {
                    callBack.cancel();
                }
            }
        });
        return view;
    }

    public void setOnClickListener(CutPicCallBack callBack) {
        this.callBack = callBack;
    }

    public void showAtBottom() {
        showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
    }
}
