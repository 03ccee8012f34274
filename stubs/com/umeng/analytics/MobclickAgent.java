// Stand-in for the Umeng analytics SDK (analytics service, not available here): only what this app calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /** Nothing is sent anywhere: the event is only written to the log. */
    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "event " + eventId + ": " + label);
    }
}
