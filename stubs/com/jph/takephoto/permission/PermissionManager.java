// Stand-in for the TakePhoto library (com.jph.takephoto, not served): only what this app calls.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TImage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    public enum TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED }

    private static final int REQUEST_CODE = 0x7A10;

    /**
     * Capture calls need CAMERA; picks need READ_EXTERNAL_STORAGE below Android 13 (the picked
     * file may be a file:// path). GRANTED if all are held, NOT_NEED if none apply, else the
     * missing ones are requested and WAIT is returned.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        Activity activity = contextWrap.getActivity();
        List<String> needed = new ArrayList<>();
        if (method.getName().contains("Capture")) needed.add(Manifest.permission.CAMERA);
        else if (Build.VERSION.SDK_INT < 33) needed.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (needed.isEmpty()) return TPermissionType.NOT_NEED;
        List<String> missing = new ArrayList<>();
        for (String p : needed) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** NOT_NEED for requests this class did not make. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.NOT_NEED;
        boolean cameraDenied = false, storageDenied = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            if (Manifest.permission.CAMERA.equals(permissions[i])) cameraDenied = true;
            else storageDenied = true;
        }
        if (grantResults.length == 0 || cameraDenied && storageDenied) return TPermissionType.DENIED;
        if (cameraDenied) return TPermissionType.ONLY_CAMERA_DENIED;
        if (storageDenied) return TPermissionType.ONLY_STORAGE_DENIED;
        return TPermissionType.GRANTED;
    }

    /** GRANTED re-runs the parked call; a denial is shown as a toast and reported through takeFail. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        String msg = null;
        switch (type) {
            case GRANTED:
                if (invokeParam == null) return;
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    msg = "Could not start: " + cause;
                }
                break;
            case DENIED:
                msg = "Camera and storage permissions were denied";
                break;
            case ONLY_CAMERA_DENIED:
                msg = "Camera permission was denied";
                break;
            case ONLY_STORAGE_DENIED:
                msg = "Storage permission was denied";
                break;
            default:
                return;
        }
        if (msg == null) return;
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        listener.takeFail(TResult.of(new ArrayList<TImage>()), msg);
    }
}
