package com.drabeto.learncenter.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. Subclasses build their content in the constructor and override
 * showPopupWindow: they call super first and then show the window where they want it.
 */
public class BasedPopupWindow extends PopupWindow {
    protected Activity mActivity;

    public BasedPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        // Without this the theme's popup panel would show behind full-screen content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Prepares the window before a subclass shows it: focusable, so Back closes it and its text
     * fields get the keyboard, and closed by a touch outside.
     */
    public void showPopupWindow() {
        setFocusable(true);
        setOutsideTouchable(true);
        if (getBackground() == null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
