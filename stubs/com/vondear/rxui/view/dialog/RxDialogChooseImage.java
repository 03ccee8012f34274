// Stand-in for RxUI (com.vondear.rxui, not served): only the members this app calls.
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vondear.rxtool.RxPhotoTool;

/**
 * Bottom sheet offering 拍照 (camera, result RxPhotoTool.GET_IMAGE_BY_CAMERA) and 相册 (gallery,
 * result RxPhotoTool.GET_IMAGE_FROM_PHONE); the activity gets the result.
 */
public class RxDialogChooseImage extends RxDialog {

    public enum LayoutType {
        TITLE, NO_TITLE
    }

    public RxDialogChooseImage(final Activity activity, LayoutType layoutType) {
        super(activity);
        if (layoutType == LayoutType.TITLE) addText("选择图片", 15, Color.GRAY, false);
        option("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openCameraImage(activity);
                cancel();
            }
        });
        option("相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openLocalImage(activity);
                cancel();
            }
        });
        option("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void option(String text, View.OnClickListener listener) {
        if (mPanel.getChildCount() > 0) addDivider(mPanel, false);
        TextView t = addText(text, 17, Color.BLACK, false);
        t.setOnClickListener(listener);
    }
}
