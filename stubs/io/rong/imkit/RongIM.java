// Stand-in for RongCloud IMKit 2.x (chat service, not available here): only what this app calls.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * In-process chat kit: keeps the connected user id, the user info the app gives it, and the
 * private conversations opened in this process (newest first), which ConversationListFragment
 * lists. No message leaves the process.
 */
public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    /** Gives the kit a user's info when it is not in the cache. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private String currentUserId;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<Conversation> conversations = new ArrayList<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** isCacheUserInfo: keep what the provider returns, so it is asked once per user. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
        INSTANCE.cacheUserInfo = isCacheUserInfo;
    }

    /**
     * Connects with a token from the app's server. An empty token is rejected; otherwise the user id
     * is the part after "rong-" for a token "rong-<userId>", else the token itself. Connecting as
     * another user drops the previous user's conversations. The callback may be null.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        String userId = token == null ? "" : token.startsWith("rong-") ? token.substring(5) : token;
        if (userId.isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        if (INSTANCE.currentUserId != null && !INSTANCE.currentUserId.equals(userId)) {
            INSTANCE.conversations.clear();
        }
        INSTANCE.currentUserId = userId;
        if (callback != null) {
            callback.onSuccess(userId);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** From the cache, else from the provider; null if neither knows the user. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (cacheUserInfo) {
                refreshUserInfoCache(info);
            }
        }
        return info;
    }

    /** The conversations opened in this process, newest first. */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    /**
     * Records the conversation and opens the app's conversation screen with an ACTION_VIEW intent on
     * rong://<package>/conversation/private?targetId=<id>&title=<title>.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (context == null || TextUtils.isEmpty(targetId)) {
            Log.e(TAG, "startPrivateChat: context and targetId are required");
            return;
        }
        String name = title == null ? "" : title;
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        for (Iterator<Conversation> it = conversations.iterator(); it.hasNext(); ) {
            if (it.next().getTargetId().equals(targetId)) {
                it.remove();
            }
        }
        conversations.add(0, Conversation.obtain(type, targetId, name));
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", name)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
