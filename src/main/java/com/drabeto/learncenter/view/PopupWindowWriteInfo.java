/*
 * Shows a full-screen form popup with four text fields for contact, mobile, company and work, plus
 * a confirm button. Confirm hands all four strings to the callback's selecCallBack and leaves the
 * popup open. A tap on the background dismisses it, and every dismissal reports cancleCallBack.
 * showPopupWindow anchors it below the parent view.
 */
package com.drabeto.learncenter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeto.learncenter.common.MyApplication;
import com.jaltalia.lya.R;

public class PopupWindowWriteInfo extends BasedPopupWindow {
    //菜单的视图
    View popopView;
    //加载此PopupWindow的整个View
    View viewParent;
    View locationView;
    Activity mContext;
    EditText contact_tv;
    EditText moblie_tv;
    EditText company_tv;
    EditText work_tv;
    TextView confirm;
    private ClickCallBack clickCallBack;

    public PopupWindowWriteInfo(Activity context, View viewGroup) {
        super(context);
        this.mContext = context;
        viewParent = viewGroup;
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.pupopwinodw_write_info, null);
        initPopupWionw();
    }

    @SuppressLint("WrongConstant")
    private void initPopupWionw() {
        //设置宽高
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // The popup must be focusable so that its EditTexts can take focus and bring up the
        // keyboard.
        setFocusable(true);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the STATE_UNCHANGED mode set on the line above, so ADJUST_RESIZE is
        // what stays in effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置输入框获取焦点，弹出键盘时不遮挡菜单内容

        contact_tv = popopView.findViewById(R.id.contact_tv);
        moblie_tv = popopView.findViewById(R.id.moblie_tv);
        company_tv = popopView.findViewById(R.id.company_tv);
        work_tv = popopView.findViewById(R.id.work_tv);
        confirm = popopView.findViewById(R.id.confrim);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setClickCallBack must be called before the user can tap confirm, because the
                // callback is used here without a null check. The four values are passed as typed
                // and may be empty.
                clickCallBack.selecCallBack(contact_tv.getText().toString(),moblie_tv.getText().toString(),company_tv.getText().toString(),work_tv.getText().toString());
            }
        });
        // The inflated view is the full-screen content, so a tap outside the form's inner views
        // closes the popup.
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        update();
        setContentView(popopView);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        //设置菜单显示的位置
        showAsDropDown(viewParent);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs on every dismissal, and the null check makes closing safe even when no
        // callback was set.
        if (null != clickCallBack) {
            clickCallBack.cancleCallBack();
        }
    }

    public interface ClickCallBack {
        void selecCallBack(String name,String phone,String company,String worktype);

        void cancleCallBack();
    }

}
