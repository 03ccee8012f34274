/*
 * Converts dp to pixels with the app's density, rounding to nearest: 10 dp at 2.75 gives 28.
 */
package com.drabeto.learncenter.utils;

import com.drabeto.learncenter.common.MyApplication;

public class DimenUtil {
    public static int dip2px(float dp) {
        float density = MyApplication.context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
