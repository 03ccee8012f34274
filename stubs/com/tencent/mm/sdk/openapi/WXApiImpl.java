// Stand-in for the legacy WeChat SDK (sign-in, share and billing service, not available here): only what this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Plays the WeChat app. Sign-in is answered with ERR_OK and the code "wx-" + system property
 * "wechat.user" (default "test-user"); a share with a valid message is answered with ERR_OK. The
 * answer goes, as WeChat sends it, in an intent to the app's <package>.wxapi.WXEntryActivity.
 * Pay (PayReq) and any other request are not taken: there is no billing service here.
 */
final class WXApiImpl implements IWXAPI {
    private static final String TAG = "WXApi";

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || appId == null || appId.isEmpty()) {
            return false;
        }
        BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = "wx-" + System.getProperty("wechat.user", "test-user");
            resp = auth;
        } else if (req instanceof SendMessageToWX.Req) {
            SendMessageToWX.Req share = (SendMessageToWX.Req) req;
            if (share.message == null || share.message.mediaObject == null
                    || !share.message.mediaObject.checkArgs()) {
                return false;
            }
            Log.i(TAG, "shared to scene " + share.scene + ": " + share.message.title);
            resp = new SendMessageToWX.Resp();
        } else {
            Log.i(TAG, "request type " + req.getType() + " not taken: no WeChat billing service here");
            return false;
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(BaseResp.KEY_COMMAND_TYPE)) {
            return false;
        }
        Bundle extras = intent.getExtras();
        int type = extras.getInt(BaseResp.KEY_COMMAND_TYPE);
        BaseResp resp;
        if (type == SendAuth.TYPE) {
            resp = new SendAuth.Resp();
        } else if (type == SendMessageToWX.TYPE) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
