// Stand-in for RxUI (com.vondear.rxui, not served): only the members this app calls.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Title, message, and 取消 / 确定 buttons (both cancel until given other listeners). */
public class RxDialogSureCancel extends RxDialog {
    private final TextView mTitle, mContent, mCancel, mSure;

    public RxDialogSureCancel(Context context) {
        super(context);
        mTitle = addText("提示", 17, Color.BLACK, true);
        mContent = addText("", 15, Color.DKGRAY, false);
        TextView[] buttons = addButtons("取消", "确定");
        mCancel = buttons[0];
        mSure = buttons[1];
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public TextView getContentView() {
        return mContent;
    }

    public TextView getSureView() {
        return mSure;
    }

    public TextView getCancelView() {
        return mCancel;
    }
}
