/*
 * Presents a bottom-anchored payment prompt with a pay button that opens YgtPayActivity and a free
 * button that hands control back to the caller. Both buttons close the window, and a tap on the
 * full-screen root does the same. It extends PopupWindow directly rather than the shared base, and
 * callers show it with showAtBottom.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabeto.learncenter.activity.YgtPayActivity;
import com.drabeto.learncenter.common.MyApplication;
import com.jaltalia.lya.R;

public class PopupWindowPayYgt extends PopupWindow {
    TextView pay;
    TextView free;
    View locationView;
    View popopView;
    Activity mContext;
    private FreeCallBack freeCallBack;

    public PopupWindowPayYgt(Activity context, View locationView) {
        this.mContext = context;
        this.locationView = locationView;
        popopView = LayoutInflater.from(MyApplication.context).inflate(R.layout.pupopwinodw_pay_ygt, null);
        // Buttons are looked up here in the constructor, before initPopupWionw attaches their
        // listeners.
        pay = popopView.findViewById(R.id.pay);
        free = popopView.findViewById(R.id.free);
        initPopupWionw();
    }

    private void initPopupWionw() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        update();
        setContentView(popopView);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,YgtPayActivity.class);
                intent.putExtra("","");
                // The payment screen starts before the prompt closes.
                mContext.startActivity(intent);
                dismiss();
            }
        });
        free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes first, then calls freeCallBack without a null check, so setFreeCallBack
                // must be called before this button can be tapped.
                dismiss();
                freeCallBack.freeCallBack();
            }
        });
    }

    public void showAtBottom() {
        // Pins the full-screen window to the bottom of the window that contains locationView.
        this.showAtLocation(locationView, Gravity.BOTTOM,
                0, 0);
    }

    /**
     * Builds a vertical slide from Y offset start to end over duration milliseconds; fill-after
     * keeps the view at end once it finishes.
     */
    protected Animation getTranslateAnimation(int start, int end, int duration) {
        Animation translateAnimation = new TranslateAnimation(0, 0, start, end);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    public FreeCallBack getFreeCallBack() {
        return freeCallBack;
    }

    public void setFreeCallBack(FreeCallBack freeCallBack) {
        this.freeCallBack = freeCallBack;
    }
    public void setFreeHide() {
        // GONE takes the free button out of the layout entirely, so it no longer occupies space.
        this.free.setVisibility(View.GONE);
    }

    public interface FreeCallBack{
        void freeCallBack();
    }
}
