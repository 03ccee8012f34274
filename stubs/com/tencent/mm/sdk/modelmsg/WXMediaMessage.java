// Stand-in for the legacy WeChat SDK (sign-in, share and billing service, not available here): only what this app calls.
package com.tencent.mm.sdk.modelmsg;

/** The content of a share: title, description and one media object (no thumbnail here). */
public class WXMediaMessage {
    /** Shared content; checkArgs() tells whether WeChat can take it. */
    public interface IMediaObject {
        boolean checkArgs();
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
