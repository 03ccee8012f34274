/*
 * Wraps one focusable PopupWindow set up once from the Builder's view, size and dim settings.
 * showAtLocation lowers the host activity's window alpha before showing, and the dismiss listener
 * raises it again before calling the callback, so the dim lasts for as long as the popup is on
 * screen, however it closes.
 */
package com.drabeto.learncenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built with a Builder around a given content view. With background dark enabled the
 * activity window is dimmed to bgDarkAlpha while the popup shows. On dismiss the window is
 * restored and the DisCallBack, if set, is called.
 */
public class LPopWindow {

    public interface DisCallBack {
        void disCallBack();
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;
    /**
     * Read when the popup closes, not when it is built, so it can be set or replaced at any time
     * before dismissal.
     */
    private DisCallBack disCallBack;

    private LPopWindow(Builder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
        // The true argument makes the popup focusable, so it takes key input such as the back key
        // while shown.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every dismissal, whether by dismiss(), an outside touch or the back
                // key; alpha goes back to fully opaque 1, not to whatever it was before showing.
                if (backgroundDark) {
                    setWindowAlpha(1f);
                }
                if (disCallBack != null) {
                    disCallBack.disCallBack();
                }
            }
        });
    }

    public LPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // A second call while showing neither dims again nor shows the popup again.
        if (!popupWindow.isShowing()) {
            if (backgroundDark) {
                setWindowAlpha(bgDarkAlpha);
            }
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setDisCallBack(DisCallBack disCallBack) {
        this.disCallBack = disCallBack;
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context the call does nothing and
        // the popup shows undimmed.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so a popup built without size() wraps its
         * content in both directions.
         */
        private int width = -2;
        private int height = -2;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public Builder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public LPopWindow build() {
            return new LPopWindow(this);
        }
    }
}
