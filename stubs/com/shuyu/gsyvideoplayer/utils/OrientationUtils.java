// Stand-in for GSYVideoPlayer 2.x (com.shuyu:gsyVideoPlayer, not served): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape: by click, or by following the device
 * (while enabled and the system's auto-rotate is on). After a click the sensor is ignored until
 * the device reaches the clicked orientation. The player argument is not needed here.
 */
public class OrientationUtils {
    private final Activity mActivity;
    private final OrientationEventListener mListener;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean mClicked;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        mActivity = activity;
        mListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN || Settings.System.getInt(mActivity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) != 1) return;
                int target;
                if (rotation >= 330 || rotation <= 30) target = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                else if (rotation >= 240 && rotation <= 300) target = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                else if (rotation >= 60 && rotation <= 120) target = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                else return;
                boolean portrait = target == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                if (mClicked) {
                    if (portrait == (mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) mClicked = false;
                    return;
                }
                if (target != mScreenType) setScreenType(target);
            }
        };
        mListener.enable();
    }

    /** Turns following the device on or off. */
    public void setEnable(boolean enable) {
        if (enable) mListener.enable();
        else mListener.disable();
    }

    /** Toggles portrait and landscape. */
    public void resolveByClick() {
        mClicked = true;
        setScreenType(mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait if turned. */
    public void backToProtVideo() {
        if (mScreenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mClicked = true;
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value: PORTRAIT, LANDSCAPE or REVERSE_LANDSCAPE. */
    public int getScreenType() {
        return mScreenType;
    }

    public void releaseListener() {
        mListener.disable();
    }

    private void setScreenType(int type) {
        mScreenType = type;
        mActivity.setRequestedOrientation(type);
    }
}
