/*
 * Shows a full-screen popup with a text field and a send button for writing a discussion comment.
 * The host calls showPop to centre it over the given parent view and force the soft keyboard up. A
 * tap on send only notifies the registered SendDisCallBack, which can read the text through
 * getDiscuss. A tap outside the content area closes the popup, and every dismiss clears the field.
 */
package com.drabeto.learncenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltalia.lya.R;

public class PopupWindowSendDiscuss extends PopupWindow {
    View viewParent;
    Context mContext;
    View rootView;
    LinearLayout discuss_root;
    TextView sendDiscuss;
    EditText discussStr;
    private SendDisCallBack sendDisCallBack;

    /**
     * All views and listeners are built here, but nothing appears until showPop is called.
     */
    public PopupWindowSendDiscuss(Context mContext, View view) {
        this.mContext = mContext;
        viewParent = view;
        initView();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_senddis, null);
        discuss_root = rootView.findViewById(R.id.discuss_root);
        sendDiscuss = rootView.findViewById(R.id.send);
        discussStr = rootView.findViewById(R.id.ed_discuss);
        setBackgroundDrawable(null);
        update();
        setOutsideTouchable(true);
        setFocusable(true);

        //设置宽高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // rootView is the window's full-screen content, so a tap anywhere outside discuss_root
        // lands here and closes the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowSendDiscuss.this.dismiss();
            }
        });
        //拦截内容区域的点击，避免点到内容时弹窗消失
        discuss_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Send neither dismisses the popup nor clears the text; if no callback has been set, the
        // tap does nothing.
        sendDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != sendDisCallBack) {
                    sendDisCallBack.sendDiscuss();
                }
            }
        });

        //设置菜单的布局
        setContentView(rootView);
        //设置点击菜单以外，能够使菜单消失
        setOutsideTouchable(true);
        //设置菜单焦点，也就是能够使点击此界面外，弹出框消失，但是又不影响原先的。也就是这个效果：edittext获得焦点后点击外部，
        //软键盘会消失但是并不会影响原来的edittext获得焦点的状态。
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);


        // setSoftInputMode keeps a single value, so this ADJUST_RESIZE replaces the mode set just
        // above and is the one in effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置输入框获取焦点，弹出键盘时不遮挡菜单内容
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The field is cleared right after the window closes, so the next showPop starts empty;
        // getDiscuss has to be read before any dismiss.
        discussStr.setText("");
    }

    public void showPop() {
        //设置菜单显示的位置
        showAtLocation(viewParent, Gravity.CENTER, 0, 0);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, and SHOW_FORCED keeps it up until it
        // is explicitly hidden.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    public interface SendDisCallBack {
        void sendDiscuss();
    }

    public SendDisCallBack getSendDisCallBack() {
        return sendDisCallBack;
    }

    public void setSendDisCallBack(SendDisCallBack sendDisCallBack) {
        this.sendDisCallBack = sendDisCallBack;
    }

    /**
     * Returns the field's text exactly as typed, so it can be empty and is not trimmed.
     */
    public String getDiscuss() {
        return discussStr.getText().toString();
    }
}
