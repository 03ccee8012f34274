/*
 * Registers the app with the WeChat SDK under the shared APP_ID each time the broadcast arrives.
 */
package com.jaltalia.lya;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fancy.hyypaysdk.pay.Constant;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A new API handle is created on every broadcast, and nothing is kept between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constant.APP_ID);
    }
}
