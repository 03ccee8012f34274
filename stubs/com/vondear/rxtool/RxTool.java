// Stand-in for RxTool (com.vondear.rxtool, not served): only the members this app calls.
package com.vondear.rxtool;

import android.content.Context;

/** Holds the application context for the other tools; call init from Application.onCreate. */
public class RxTool {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) throw new IllegalStateException("RxTool.init(context) must be called in Application.onCreate");
        return sContext;
    }
}
