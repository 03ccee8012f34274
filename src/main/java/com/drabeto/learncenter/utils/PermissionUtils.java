/*
 * Checks runtime permission results, probes whether the camera opens, and offers a dialog that
 * leads to this app's system settings page. A denied result leads to the settings dialog, which
 * openSettingActivity builds.
 */
package com.drabeto.learncenter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;

/** Runtime permission results and the way to the app's settings page. */
public class PermissionUtils {

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /** Calls grant when every permission of the request was granted, else explains and offers settings. */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        // An empty result array comes when the request was interrupted; neither grant nor the
        // dialog runs then.
        if (grantResults.length == 0) {
            return;
        }
        // One denied permission is enough to show the dialog instead of calling grant.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                openSettingActivity(activity, "没有获得所需权限，请在设置中开启权限");
                return;
            }
        }
        grant.onPermissionGranted(requestCode);
    }

    /**
     * True only if the camera opens and a parameters read/write round trip succeeds; any exception
     * gives false.
     */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Released in both outcomes so the probe does not keep the camera from the screen that
            // uses it next.
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static void openSettingActivity(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme with this app's own package name makes settings
                        // open this app's details page.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
