package com.veltanex.veltanex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.utils.DimenUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.PopupWindowShare;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Helpers shared by veltanex's screens. */
public class VeltanexUtil {

    /** Glide options for pictures: grey while loading or on failure, cropped to fill the view. */
    public static RequestOptions getGlideOptions() {
        return new RequestOptions()
                .placeholder(new ColorDrawable(0xFFEEEEEE))
                .error(new ColorDrawable(0xFFDDDDDD))
                .centerCrop();
    }

    /** A vertical list (if no layout manager is set yet) with a 1 dp grey line between rows. */
    public static void setRecyclerViewDivider(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        GradientDrawable line = new GradientDrawable();
        line.setColor(0xFFEEEEEE);
        line.setSize(1, DimenUtil.dip2px(1));
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(line);
        recyclerView.addItemDecoration(divider);
    }

    /** Dims (alpha < 1) or restores (1) the activity window behind a popup. */
    public static void changeWindowAlfa(float alpha, Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** The picture as JPEG in Base64 (no line breaks). */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The file's bytes in Base64 (no line breaks), or "" when it can't be read. */
    public static String imageToBase64(String path) {
        return Utils.imageToBase64(path);
    }

    /** Wraps an HTML body so it fits the screen width. */
    public static String getHtmlData(String bodyHTML) {
        return Utils.getHtmlData(bodyHTML);
    }

    public static boolean isMobile(String phone) {
        return Utils.isChinaPhoneLegal(phone);
    }

    /**
     * A server time as text: a Unix time in seconds (or milliseconds) is formatted with pattern
     * (null: "yyyy-MM-dd"); other text is returned as it is, null as "".
     */
    public static String parseServerTime(String time, String pattern) {
        if (time == null) {
            return "";
        }
        if (!time.matches("\\d{1,13}")) {
            return time;
        }
        long value = Long.parseLong(time);
        if (time.length() <= 10) {
            value *= 1000;
        }
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd" : pattern, Locale.CHINA).format(new Date(value));
    }

    /**
     * Share sheet for a web page: 微信好友 or 朋友圈 through WeChat. bannerId is accepted for the
     * callers' sake; no request takes it.
     */
    public static void showShareDialog(View anchor, final String link, final String title, final String content,
                                       final String img, String bannerId) {
        Activity activity = findActivity(anchor.getContext());
        if (activity == null) {
            return;
        }
        final Context app = activity.getApplicationContext();
        PopupWindowShare share = new PopupWindowShare(activity, anchor.getRootView());
        share.setOnClickCallBack(new PopupWindowShare.OnClickCallBack() {
            @Override
            public void wxFriendCallBack() {
                WXShareUtil.getInstance(app).shareWebPage(img, title, content, link, true);
            }

            @Override
            public void wxCallBack() {
                WXShareUtil.getInstance(app).shareWebPage(img, title, content, link, false);
            }
        });
        share.showAtLocation();
    }

    /** Gives each tab (and so its indicator) the width dp, centred in its share of the strip. */
    public static void setTabWidth(final TabLayout tabLayout, final int dp) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int count = strip.getChildCount();
                if (count == 0) {
                    return;
                }
                int width = DimenUtil.dip2px(dp);
                int margin = Math.max(0, (strip.getWidth() / count - width) / 2);
                for (int i = 0; i < count; i++) {
                    View tab = strip.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.width = width;
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
            }
        });
    }

    /** Directory for recorded videos (made if missing), ending in "/". */
    public static String getVideoRootPath() {
        String path = Constant.PIC_PATH + "video/";
        new File(path).mkdirs();
        return path;
    }

    /** Deletes everything in dir except the file at keepPath. */
    public static void deleteDirRoom(File dir, String keepPath) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getAbsolutePath().equals(new File(keepPath).getAbsolutePath())) {
                continue;
            }
            if (file.isDirectory()) {
                deleteDirRoom(file, keepPath);
            }
            file.delete();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
