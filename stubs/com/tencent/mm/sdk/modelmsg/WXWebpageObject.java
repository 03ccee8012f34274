// Stand-in for the legacy WeChat SDK (sign-in, share and billing service, not available here): only what this app calls.
package com.tencent.mm.sdk.modelmsg;

/** A web page link to share. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public boolean checkArgs() {
        return webpageUrl != null && !webpageUrl.isEmpty();
    }
}
