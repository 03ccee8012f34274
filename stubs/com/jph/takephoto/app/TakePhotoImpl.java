// Stand-in for the TakePhoto library (com.jph.takephoto, not served): only what this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks/captures through the system apps with startActivityForResult, optionally crops with the
 * system crop intent, turns the results into local files and compresses them. One request is
 * pending at a time; results with other request codes are ignored.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_PICK = 0x7A01, REQUEST_CAPTURE = 0x7A02, REQUEST_CROP = 0x7A03;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private int limit = 1;
    private CropOptions cropOptions;
    private Uri outPutUri, captureUri, sourceUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        reset(limit, null, null);
        start(pickIntent(true), REQUEST_PICK);
    }

    @Override
    public void onPickFromGallery() {
        reset(1, null, null);
        start(pickIntent(false), REQUEST_PICK);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        reset(1, outPutUri, options);
        start(pickIntent(false), REQUEST_PICK);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        reset(1, outPutUri, options);
        try {
            captureUri = Uri.fromFile(File.createTempFile("capture", ".jpg", activity.getCacheDir()));
        } catch (IOException e) {
            fail("Cannot create the capture file: " + e.getMessage());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        limit = savedInstanceState.getInt("tp_limit", 1);
        cropOptions = (CropOptions) savedInstanceState.getSerializable("tp_crop");
        outPutUri = savedInstanceState.getParcelable("tp_out");
        captureUri = savedInstanceState.getParcelable("tp_capture");
        sourceUri = savedInstanceState.getParcelable("tp_source");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("tp_limit", limit);
        outState.putSerializable("tp_crop", cropOptions);
        outState.putParcelable("tp_out", outPutUri);
        outState.putParcelable("tp_capture", captureUri);
        outState.putParcelable("tp_source", sourceUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            fail("Unexpected result code " + resultCode);
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            if (captureUri != null && new File(captureUri.getPath()).length() > 0) uris.add(captureUri);
        } else if (requestCode == REQUEST_CROP) {
            Uri cropped = outPutUri != null ? outPutUri : data == null ? null : data.getData();
            uris.add(cropped != null && readable(cropped) ? cropped : sourceUri);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) {
                    if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() || uris.get(0) == null) {
            fail("No image was returned");
            return;
        }
        if (requestCode != REQUEST_CROP && cropOptions != null && startCrop(uris.get(0))) return;
        deliver(uris);
    }

    private void reset(int limit, Uri outPutUri, CropOptions options) {
        this.limit = Math.max(1, limit);
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureUri = sourceUri = null;
    }

    private Intent pickIntent(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            fail("Cannot open " + intent.getAction() + ": " + e.getMessage());
        }
    }

    /** Starts the system crop; false when no app handles it, so the caller delivers the uncropped image. */
    private boolean startCrop(Uri source) {
        sourceUri = source;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        if (outPutUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        if (cropOptions.getAspectX() > 0) intent.putExtra("aspectX", cropOptions.getAspectX());
        if (cropOptions.getAspectY() > 0) intent.putExtra("aspectY", cropOptions.getAspectY());
        if (cropOptions.getOutputX() > 0) intent.putExtra("outputX", cropOptions.getOutputX());
        if (cropOptions.getOutputY() > 0) intent.putExtra("outputY", cropOptions.getOutputY());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) return false;
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    private void deliver(ArrayList<Uri> uris) {
        ArrayList<TImage> images = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path == null) {
                fail("Cannot read image " + uri);
                return;
            }
            images.add(TImage.of(compressConfig == null ? path : compress(path, compressConfig)));
        }
        listener.takeSuccess(TResult.of(images));
    }

    private boolean readable(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new File(uri.getPath()).length() > 0;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in != null && in.read() != -1;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** file: (or no scheme) gives its path; anything else is copied into the cache dir. Null if unreadable. */
    private String toPath(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.canRead() ? file.getAbsolutePath() : null;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File file = File.createTempFile("pick", "." + (ext == null ? "jpg" : ext), activity.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Scales the longer side down to maxPixel, then lowers JPEG quality until it fits maxSize. Keeps the original when it cannot decode or already fits. */
    private String compress(String path, CompressConfig config) {
        int maxPixel = config.getMaxPixel(), maxSize = config.getMaxSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) return path;
        boolean tooBig = maxPixel > 0 && longer > maxPixel;
        if (!tooBig && (maxSize <= 0 || new File(path).length() <= maxSize)) return path;
        int sample = 1;
        while (maxPixel > 0 && longer / (sample * 2) >= maxPixel) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (maxPixel > 0 && Math.max(w, h) > maxPixel) {
            float f = maxPixel / (float) Math.max(w, h);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * f)), Math.max(1, Math.round(h * f)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (maxSize > 0 && bytes.size() > maxSize && quality >= 10);
        try {
            File file = File.createTempFile("compress", ".jpg", activity.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    private void fail(String msg) {
        listener.takeFail(TResult.of(new ArrayList<TImage>()), msg);
    }
}
