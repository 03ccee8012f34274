// Stand-in for the Yixia VCamera recorder SDK (a device SDK with native code, not available here): only what this app calls.
package com.yixia.camera;

import android.content.Context;
import android.util.Log;

/** Keeps the recorder settings; there is no native recorder behind them. */
public final class VCamera {
    private static String videoCachePath;
    private static boolean debugMode;
    private static Context context;

    private VCamera() {
    }

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        if (debugMode) {
            Log.d("VCamera", "initialized, video cache " + videoCachePath);
        }
    }
}
