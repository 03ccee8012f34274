/*
 * Shows the activity_ygt_payi layout as a full-screen popup anchored to the bottom of the given
 * view, and closes it when its content or the space outside is tapped.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalia.lya.R;

public class PopupWindowYgt extends BasedPopupWindow {
    private View popuView;
    private View locationView;
    private View.OnClickListener listener;

    public PopupWindowYgt(Activity mContext, View viewGroup) {
        super(mContext);
        // The cast requires viewGroup to be a ViewGroup. Passing it with attachToRoot false lets
        // the layout's root parameters resolve against it without adding the view there.
        popuView = LayoutInflater.from(mContext).inflate(R.layout.activity_ygt_payi, (ViewGroup) viewGroup, false);
        locationView = viewGroup ;
        initPopuWindow();
    }

    private void initPopuWindow(){
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置空白处是否可点击，点击消失
        setOutsideTouchable(true);
        //设置背景色
        setBackgroundDrawable(new BitmapDrawable());
        update();
        //set内容
        setContentView(popuView);
        popuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showPopupWindow(){
        super.showPopupWindow();
        // The popup is placed at the bottom of locationView's window with zero offsets.
        showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
    }
}
