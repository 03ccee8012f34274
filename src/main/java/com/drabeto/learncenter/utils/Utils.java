/*
 * Static helpers for picture capture and encoding, click throttling, HTML wrapping, date and phone
 * checks, sized image loading, screen sizes, RongCloud sign-in and navigation. The only shared
 * state is lastClickTime, read and written by isClickAllowed. Chat sign-in is a chain:
 * loginRongYun requests a token, connectRongYun connects with it, and a successful connection sets
 * the user's own profile and starts postUnreadCount.
 */
package com.drabeto.learncenter.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;

import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.drabeto.learncenter.activity.LifeVideoDetailActivity;
import com.drabeto.learncenter.activity.MaterialVideoDetailActivity;
import com.drabeto.learncenter.activity.PersonInfoActivity;
import com.drabeto.learncenter.activity.ToothDetailsActivity;
import com.drabeto.learncenter.activity.TzDetailActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.RongYunDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.veltanex.veltanex.utils.RxBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class Utils {

    /** Pictures are compressed to at most 200 KB and 800 px on the longer side. */
    public static CompressConfig takePhotoCompress() {
        return new CompressConfig.Builder().setMaxSize(204800).setMaxPixel(800).create();
    }

    /** A new file for a cropped picture, in the app's cache. */
    public static Uri getCutPicPath() {
        return Uri.fromFile(newPicFile("cut_"));
    }

    /**
     * Like getCutPicPath, but returns the File itself and uses its own name prefix.
     */
    public static File getLiZiPicFile() {
        return newPicFile("lizi_");
    }

    /**
     * Names the file prefix plus the current milliseconds, as cut_<millis>.jpg; two calls with the
     * same prefix in one millisecond get the same file.
     */
    private static File newPicFile(String prefix) {
        File dir = new File(MyApplication.context.getCacheDir(), "pic");
        // mkdirs returns false when the folder already exists; the result is not checked, and the
        // picture file itself is only a path and is not created here.
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /** Square crop with the system cropper. */
    public static CropOptions getCutPicCropOptions() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }

    /** The file's bytes in Base64 (no line breaks), or "" when it can't be read. */
    public static String imageToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB blocks until read returns -1; a 20000-byte file takes reads of 8192,
            // 8192 and 3616.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // A missing file or a null path lands here, so callers must treat "" as failure.
            return "";
        } finally {
            // in stays null when opening failed; close errors are swallowed so they cannot replace
            // the result.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Shared by every caller, so a click on one button also blocks a different one for a second;
     * starting at 0 lets the first click through.
     */
    private static long lastClickTime;

    /** True when the last accepted click was at least a second ago (and records this one). */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // Accepted at 10000 ms: a click at 10600 is refused and leaves lastClickTime at 10000, so
        // a click at 11000 is allowed again.
        if (now - lastClickTime >= 1000) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /** Wraps an HTML body so it fits the screen width. */
    public static String getHtmlData(String bodyHTML) {
        // The viewport is pinned to the device width without zoom; images are capped at full
        // width, and auto height keeps their ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    public static String getTime(Date date) {
        // Built anew per call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Mainland mobile numbers: 11 digits starting with 13-19. */
    public static boolean isChinaPhoneLegal(String phone) {
        // null gives false instead of throwing; a "+86" prefix, spaces or dashes make the match
        // fail.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** Loads url into the view and sets its height so the picture keeps its ratio at width. */
    public static void setControllerListener(final SimpleDraweeView view, String url, final int width) {
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                // Returns without touching the layout when there is no image info or its width is
                // 0, which would divide by zero below.
                if (info == null || info.getWidth() == 0) {
                    return;
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = width;
                // For width 1080 and a 600×400 image: 1080 × 400 / 600 = 720.
                params.height = (int) ((float) width * info.getHeight() / info.getWidth());
                view.setLayoutParams(params);
            }
        };
        // Passing the old controller lets Fresco reuse it when the view is rebound.
        view.setController(Fresco.newDraweeControllerBuilder().setUri(url)
                .setOldController(view.getController()).setControllerListener(listener).build());
    }

    /** Scrolls so that position is the first visible item. */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        // Offset 0 puts the item's top edge at the top of the list.
        manager.scrollToPositionWithOffset(position, 0);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same rounding as DimenUtil, but density comes from the given context: 16 dp at 3.0 gives
     * 48.5, truncated to 48.
     */
    public static int dip2pix(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Fetches the signed-in user's RongCloud token (public/getRongToken) and connects with it; on
     * success the chat kit gets the user's own name and avatar from SPUtils.
     */
    public static void loginRongYun() {
        // Built with no context, so no progress dialog appears; a failed request only gets
        // IdeaObserver's own toast.
        HttpMehtod.getInstance().getRongToken(new IdeaObserver<BaseDataBean<RongYunDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<RongYunDataBean> result) {
                // With no data or an empty token, no connection is tried.
                if (result.getData() != null && !TextUtils.isEmpty(result.getData().getToken())) {
                    connectRongYun(result.getData().getToken());
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    private static void connectRongYun(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Only logged; no new token is fetched.
                LogUtil.MyLog("RongIM", "token incorrect");
            }

            @Override
            public void onSuccess(final String userId) {
                String icon = SPUtils.getUserIcon();
                final UserInfo me = new UserInfo(userId, SPUtils.getUserName(),
                        TextUtils.isEmpty(icon) ? null : Uri.parse(icon));
                // Answers only for the connected user's own id; any other id gets null.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String id) {
                        return userId.equals(id) ? me : null;
                    }
                }, true);
                // Pushes the name and avatar at once so views already on screen pick them up.
                RongIM.getInstance().refreshUserInfoCache(me);
                // The unread listener is only set once a connection has succeeded.
                postUnreadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.MyLog("RongIM", "connect failed: " + errorCode);
            }
        });
    }

    /** Posts the chat service's unread count on RxBus code 111 (the dot on 牙医圈, and 消息) as it changes. */
    public static void postUnreadCount() {
        // Only private conversations count toward the number posted.
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int count) {
                RxBus.getDefault().post(111, count);
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    public static void goToPersonInfo(Context context, String userId) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.putExtra(PersonInfoActivity.USER_KEY, userId);
        start(context, intent);
    }

    /**
     * Opens what a comment/reply message is about. type is the module the comment was made in:
     * "forum" post, "case" question, "goods" item, "videoLife" life video, "train" training video;
     * relateId is that thing's id. Other types do nothing.
     */
    public static void goMsgToActivity(String type, String relateId, Context context) {
        // Both the forum and case screens get the bare relateId under the key "wdListDataBean".
        Intent intent;
        if ("forum".equals(type)) {
            intent = new Intent(context, TzDetailActivity.class).putExtra("wdListDataBean", relateId);
        } else if ("case".equals(type)) {
            intent = new Intent(context, ToothDetailsActivity.class).putExtra("wdListDataBean", relateId);
        } else if ("goods".equals(type)) {
            intent = new Intent(context, GoodsDetailActivity.class).putExtra("GoodsDataBean", relateId);
        } else if ("videoLife".equals(type)) {
            intent = new Intent(context, LifeVideoDetailActivity.class).putExtra(LifeVideoDetailActivity.VEDIO_KEY, relateId);
        } else if ("train".equals(type)) {
            intent = new Intent(context, MaterialVideoDetailActivity.class).putExtra(MaterialVideoDetailActivity.VEDIO_KEY, relateId);
        } else {
            return;
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // An Activity started from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android refuses to start it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
