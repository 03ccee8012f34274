/*
 * Checks for camera permission and asks for it when missing, then starts the system video capture
 * intent with a fixed output file in the app's movies folder. The path is kept in videoPath and
 * saved across recreation, because this activity may be destroyed while the camera app runs. When
 * recording returns a non-empty file, PublishVideoActivity is started with the path and category.
 * After a recording result, a refused permission or a failed launch, this activity finishes.
 */
package com.veltanex.veltanex.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.drabeto.learncenter.common.Constant;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.vondear.rxtool.view.RxToast;

import java.io.File;

/**
 * Records a video for the EasyTalk category "classifyId" with the device's camera app, then hands
 * the file to PublishVideoActivity. The screen itself shows nothing.
 */
public class VideoRecodeActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell their own
     * results apart.
     */
    private static final int RECORD_VIDEO = 1;
    private static final int CAMERA_PERMISSION = 2;

    private String classifyId;
    private String videoPath;

    public static void startActivity(Context context, String classifyId) {
        context.startActivity(new Intent(context, VideoRecodeActivity.class).putExtra("classifyId", classifyId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classifyId = getIntent().getStringExtra("classifyId");
        if (savedInstanceState != null) {
            // Back from the camera after this activity was recreated.
            videoPath = savedInstanceState.getString("videoPath");
            // Returning here keeps a recreated activity from launching the camera a second time.
            // It only waits for onActivityResult.
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            record();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoPath", videoPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION) {
            return;
        }
        // An empty grantResults means the request was interrupted, and it is treated like a
        // refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            record();
        } else {
            RxToast.error("没有相机权限，无法录制视频");
            finish();
        }
    }

    private void record() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // getExternalFilesDir returns null when shared storage is unavailable, and then there is
        // nowhere to record.
        if (dir == null) {
            RxToast.error("无法录制视频");
            finish();
            return;
        }
        File file = new File(dir, "record.mp4");
        // Deleting any earlier recording means the size check after recording only passes for a
        // file the camera has just written.
        file.delete();
        videoPath = file.getAbsolutePath();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, "com.jaltalia.lya.FileProvider", file) : Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Low quality keeps the upload small.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        // These flags let the camera app write the video to, and read from, the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, RECORD_VIDEO);
        } catch (ActivityNotFoundException e) {
            RxToast.error("无法录制视频");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RECORD_VIDEO) {
            return;
        }
        // A cancelled capture, a lost path or a zero-length file skips publishing.
        if (resultCode == RESULT_OK && videoPath != null && new File(videoPath).length() > 0) {
            Intent intent = new Intent(this, PublishVideoActivity.class);
            intent.putExtra(Constant.VIDEO_PATH, videoPath);
            intent.putExtra("classifyId", classifyId);
            startActivity(intent);
        }
        // Finishing after every recording result, successful or not, takes this screen, which has
        // no layout, off the back stack.
        finish();
    }
}
