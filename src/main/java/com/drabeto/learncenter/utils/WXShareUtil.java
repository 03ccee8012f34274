package com.drabeto.learncenter.utils;

import android.content.Context;

import com.drabeto.learncenter.common.Constant;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** Shares a web page link to a WeChat chat or to Moments. */
public class WXShareUtil {
    private static WXShareUtil instance;

    private final Context context;
    private final IWXAPI api;

    private WXShareUtil(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, Constant.APP_ID, true);
        api.registerApp(Constant.APP_ID);
    }

    /** One instance per application context (a new Application gets a new one). */
    public static synchronized WXShareUtil getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new WXShareUtil(app);
        }
        return instance;
    }

    /**
     * Shares linkUrl with title and description; toTimeline picks Moments, else a chat. imgUrl
     * would be the thumbnail, but it is not downloaded, so the share has none. An empty linkUrl
     * is not taken by WeChat.
     */
    public void shareWebPage(String imgUrl, String title, String description, String linkUrl, boolean toTimeline) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = linkUrl;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
