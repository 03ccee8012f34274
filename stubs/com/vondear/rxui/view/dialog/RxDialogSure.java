// Stand-in for RxUI (com.vondear.rxui, not served): only the members this app calls.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Title, message and one 确定 button (which cancels until given another listener). */
public class RxDialogSure extends RxDialog {
    private final TextView mTitle, mContent, mSure;

    public RxDialogSure(Context context) {
        super(context);
        mTitle = addText("提示", 17, Color.BLACK, true);
        mContent = addText("", 15, Color.DKGRAY, false);
        mSure = addButtons("确定")[0];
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
}
