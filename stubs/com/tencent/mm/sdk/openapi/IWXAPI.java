// Stand-in for the legacy WeChat SDK (sign-in, share and billing service, not available here): only what this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on WeChat; made by WXAPIFactory. */
public interface IWXAPI {
    /** Registers the app id with WeChat; false for an empty id. */
    boolean registerApp(String appId);

    /** Reads a WeChat answer from the intent and passes it to handler.onResp; false if the intent is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Hands a request to WeChat; false if WeChat does not take it. */
    boolean sendReq(BaseReq req);
}
