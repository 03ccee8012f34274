// Stand-in for RxTool (com.vondear.rxtool, not served): only the members this app calls.
package com.vondear.rxtool.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

/** Short toasts on the application context (RxTool.init), posted to the main thread if needed. */
public class RxToast {

    public static void error(String message) {
        show(message);
    }

    public static void success(String message) {
        show(message);
    }

    private static void show(final String message) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
