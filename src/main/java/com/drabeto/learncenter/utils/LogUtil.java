package com.drabeto.learncenter.utils;

import android.util.Log;

import com.drabeto.learncenter.common.Constant;

/** Debug log, silent in the release environment (Constant.release). */
public class LogUtil {
    public static void MyLog(String tag, String msg) {
        if (!Constant.release) {
            Log.d(tag, "" + msg);
        }
    }
}
