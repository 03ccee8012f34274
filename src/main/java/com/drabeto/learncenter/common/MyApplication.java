package com.drabeto.learncenter.common;

import android.app.Application;
import android.content.Context;

import com.drabeto.learncenter.utils.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.vondear.rxtool.RxTool;

/**
 * The app's Application. Holds the app context and the signed-in user's id and token, which it
 * reads from SPUtils at start so both stores agree.
 */
public class MyApplication extends Application {

    public static Context context;
    public static String userId = "";
    public static String token = "";
    /** Set to "1" when a WeChat payment is started from this device. */
    public static String is_device = "";
    public static String latitude = "";
    public static String longitude = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        userId = SPUtils.getUserID();
        token = SPUtils.getToken();
        Fresco.initialize(this);
        RxTool.init(this);
    }
}
