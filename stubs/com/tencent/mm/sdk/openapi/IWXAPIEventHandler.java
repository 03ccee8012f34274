// Stand-in for the legacy WeChat SDK (sign-in, share and billing service, not available here): only what this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Gets what IWXAPI.handleIntent reads from a WeChat intent. */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
