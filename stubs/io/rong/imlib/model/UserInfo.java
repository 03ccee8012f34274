// Stand-in for RongCloud IMLib 2.x (chat service, not available here): only what this app calls.
package io.rong.imlib.model;

import android.net.Uri;

/** A chat user as shown in conversations: id, display name and avatar. */
public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
