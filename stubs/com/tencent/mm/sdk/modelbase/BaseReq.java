// Stand-in for the legacy WeChat SDK (sign-in, share and billing service, not available here): only what this app calls.
package com.tencent.mm.sdk.modelbase;

/** A request the app sends to WeChat; getType() is the command (1 auth, 2 share, 5 pay). */
public abstract class BaseReq {
    public abstract int getType();
}
