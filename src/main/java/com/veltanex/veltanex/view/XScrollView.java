/*
 * Scroll view that reports a fade value to one listener while the content is scrolled through the
 * first third of the screen height.
 */
package com.veltanex.veltanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {
    public interface TranslucentListener {
        void onTranlucent(float translucent);
    }

    private TranslucentListener listener;

    public XScrollView(Context context) {
        this(context, null);

    }

    public XScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: on a screen 1920 pixels high, step is 640. At scrollY 320 alpha is 0.5, at 640
        // it is 0, and past 640 no callback fires.
        int height = getScrollY();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        float step = dm.heightPixels / 3f;
        float alpha = 1 - (height / step);
        if (listener != null && height <= step) {
            listener.onTranlucent(alpha);
        }
    }

    public void setListener(TranslucentListener l) {
        listener = l;
    }
}
