// Stand-in for lzy ImagePicker (com.lzy.widget:imagepicker, not served): only what this app calls.
package com.lzy.imagepicker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/** Shared settings read by ui.ImageGridActivity, and the loader for picked images. */
public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private int selectLimit = 9;
    private boolean crop = true;

    /** Nobody in the app sets a loader: local files are decoded with BitmapFactory (long side ≤ 1024 px, or the given size), URLs go to Glide. */
    private final ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            if (path == null) return;
            if (path.startsWith("http")) {
                Glide.with(activity).load(path).into(imageView);
                return;
            }
            int max = Math.max(Math.max(width, height), 0);
            if (max == 0) max = 1024;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > max) o.inSampleSize *= 2;
            imageView.setImageBitmap(BitmapFactory.decodeFile(path, o));
        }
    };

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /** Kept: the system picker used by ImageGridActivity does not crop. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
