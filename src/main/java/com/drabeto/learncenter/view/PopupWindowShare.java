/*
 * Inflates the share layout, hides two of its entries and wraps the content in a full-width,
 * wrap-height LPopWindow that dims the activity to 0.7 while shown. Every click handler first
 * dismisses through LPopWindow, which restores the window alpha, and only then runs any callback.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalia.lya.R;

/**
 * Bottom share sheet on the pupopwinodw_share layout: weixin (微信好友) calls wxCallBack, quan
 * (朋友圈) calls wxFriendCallBack, cancel only closes. The layout's QQ and Qzone entries are
 * hidden, since only WeChat sharing exists. Each choice closes the sheet first.
 */
public class PopupWindowShare {

    public interface OnClickCallBack {
        void wxFriendCallBack();

        void wxCallBack();
    }

    /**
     * Anchor view passed to LPopWindow when showing at the bottom.
     */
    private final View root;
    private final LPopWindow popWindow;
    private OnClickCallBack onClickCallBack;

    public PopupWindowShare(Activity activity, View root) {
        this.root = root;
        // Inflated with no parent, so the popup's size comes from the builder rather than from the
        // layout's root parameters.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pupopwinodw_share, null, false);
        // hide tolerates a layout without these ids, since findViewById then returns null.
        hide(contentView.findViewById(R.id.qq));
        hide(contentView.findViewById(R.id.zone));
        popWindow = new LPopWindow.Builder(activity).setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .build();
        contentView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // The callback is read at click time, so setOnClickCallBack may be called after
                // construction; with none set the click only closes the sheet.
                if (onClickCallBack != null) {
                    onClickCallBack.wxCallBack();
                }
            }
        });
        contentView.findViewById(R.id.quan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (onClickCallBack != null) {
                    onClickCallBack.wxFriendCallBack();
                }
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public void showAtLocation() {
        // Ignored while already showing, because LPopWindow checks isShowing.
        popWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }
}
