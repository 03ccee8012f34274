/*
 * Reads every activity the app package declares and starts each one with the same extras and a
 * conversation Uri. It lets each run for 400 ms of looper polling, then takes it down. Failures
 * are collected instead of thrown, and each is cut down to its innermost cause. A single run
 * therefore reports all the activities that crashed.
 */
package com.jaltalia.lya;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jaltalia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Every activity the manifest declares opens, with the extras its callers always send, without a crash. */
@RunWith(RobolectricTestRunner.class)
public class EveryActivityStartsTest {

    @Test
    public void everyDeclaredActivityStarts() throws Exception {
        StubServer.get().reset();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.jaltalia.lya", PackageManager.GET_ACTIVITIES).activities;
        List<String> crashed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // Every activity gets the same userId, organizeId and recruitId extras and data Uri,
            // whether it reads them or not.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(info.name))
                    .putExtra("userId", "1").putExtra("organizeId", "0").putExtra("recruitId", "0")
                    .setData(Uri.parse("rong://com.jaltalia.lya/conversation/private?targetId=1&title=t"));
            try {
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                // Wait.until keeps idling the main looper, so this fixed 400 ms deadline lets
                // requests started during setup answer and run their callbacks before teardown.
                final long settled = System.currentTimeMillis() + 400;
                Wait.until("requests", new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return System.currentTimeMillis() > settled;
                    }
                });
                // Taking the activity to destroyed inside the try also checks its teardown
                // callbacks.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                Throwable cause = e;
                // Only the innermost cause is kept, which keeps each report line short.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                crashed.add(info.name + ": " + cause);
            }
        }
        // The message gives the activity count and one line per crash.
        assertTrue(activities.length + " activities, crashed:\n" + String.join("\n", crashed), crashed.isEmpty());
    }
}
