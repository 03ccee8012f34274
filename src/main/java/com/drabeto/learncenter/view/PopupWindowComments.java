/*
 * Shows a full-screen popup inflated from the comments layout at the bottom of the window that
 * holds the given view, and closes it when its content is tapped.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalia.lya.R;

public class PopupWindowComments extends BasedPopupWindow {


    private View popuView;
    private View.OnClickListener listener;

    private View locationView;
    public PopupWindowComments(Activity mContext,View viewGroup) {
        super(mContext);
        // The view serves as parent only for layout parameters; false keeps the inflated view
        // unattached until setContentView.
        popuView= LayoutInflater.from(mContext).inflate(R.layout.popupwindow_comments,(ViewGroup) viewGroup,false);
        locationView = viewGroup;
        initPopuWindow();
    }

    private void initPopuWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can reach the popup and close it.
        setBackgroundDrawable(new BitmapDrawable());
        update();
        setContentView(popuView);
        popuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The view supplies only the window token; BOTTOM gravity with zero offsets places the
        // popup at the bottom edge.
        showAtLocation(locationView,Gravity.BOTTOM,0,0);
    }
}
