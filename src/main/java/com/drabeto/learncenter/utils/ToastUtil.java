/*
 * Shows a short toast through the application context, so callers need no Activity.
 */
package com.drabeto.learncenter.utils;

import android.widget.Toast;

import com.drabeto.learncenter.common.MyApplication;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
    }
}
