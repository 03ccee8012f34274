/*
 * Wraps the WeChat SDK in a lazily created singleton. getInstance returns the shared object. init
 * must run before weChatLogin, because init creates and registers the api handle that login sends
 * through. centerSquareScaleBitmap works on its own: it scales a bitmap so its shorter side equals
 * a given edge, then crops the centered square.
 */
package com.drabeto.learncenter.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinUtils {
    public IWXAPI api;

    public SendMessageToWX.Req req;

    Bitmap bitmap;

    private static WeiXinUtils instance = null;
    private Context context;

    private WeiXinUtils() {
    }

    public static WeiXinUtils getInstance() {
        // Checking and creating under the class lock on every call keeps two threads from each
        // making an instance.
        synchronized (WeiXinUtils.class) {
            if (instance == null) {
                instance = new WeiXinUtils();
            }
            return instance;
        }
    }

    public void init(Context context) {
        this.context = context;
        // The handle is created with Constant.APP_ID and the app is registered under that same id.
        // Calling init again replaces the handle.
        api = WXAPIFactory.createWXAPI(context, Constant.APP_ID, true);
        api.registerApp(Constant.APP_ID);
    }

    public Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }
        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();
        // A bitmap whose width or height is not larger than edgeLength comes back unchanged, as
        // the same object passed in.
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            // 压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = (edgeLength * Math.max(widthOrg, heightOrg)) / Math.min(widthOrg, heightOrg);
            int xTopLeft = ((widthOrg > heightOrg ? longerEdge : edgeLength) - edgeLength) / 2;
            int yTopLeft = ((widthOrg > heightOrg ? edgeLength : longerEdge) - edgeLength) / 2;
            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, (widthOrg > heightOrg ? longerEdge : edgeLength),
                        (widthOrg > heightOrg ? edgeLength : longerEdge), true);
            } catch (Exception e) {
                return null;
            }
            // 从图中截取正中间的正方形部分。
            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // Only the intermediate scaled bitmap is recycled. The caller's source bitmap is
                // left alone, and any failure above returns null.
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    public void weChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // api is null until init has run, so calling this first throws NullPointerException.
        api.sendReq(req);
    }
}
