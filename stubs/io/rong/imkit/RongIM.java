// Stand-in for RongCloud IMKit 2.x (chat service, not available here): only what this app calls.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * In-process chat kit: keeps the connected user id, the user info the app gives it, and each
 * user's private conversations (newest first) with their unread counts, which
 * ConversationListFragment lists. No message leaves the process: the other users' side of the
 * chat service is {@link #receivePrivateMessage}. Call it on the main thread.
 */
public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    /** Gives the kit a user's info when it is not in the cache. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Told the connected user's total unread count of the watched types whenever it may have changed. */
    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private UserInfoProvider userInfoProvider;
    private OnReceiveUnreadCountChangedListener unreadListener;
    private List<Conversation.ConversationType> unreadTypes = new ArrayList<>();
    private boolean cacheUserInfo;
    private String currentUserId;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<Runnable> listWatchers = new ArrayList<>();
    /** Each user's conversations, newest first. */
    private final Map<String, List<Conversation>> conversations = new HashMap<>();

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
     * is the part after "rong-" for a token "rong-<userId>", else the token itself. The callback may
     * be null.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        String userId = token == null ? "" : token.startsWith("rong-") ? token.substring(5) : token;
        if (userId.isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        INSTANCE.currentUserId = userId;
        INSTANCE.unreadChanged();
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

    /** The connected user's conversations, newest first. */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations(currentUserId));
    }

    private List<Conversation> conversations(String userId) {
        List<Conversation> list = conversations.get(userId);
        if (list == null) {
            conversations.put(userId, list = new ArrayList<>());
        }
        return list;
    }

    /** Watches the unread count of these conversation types; the listener is told the count at once. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListener = listener;
        unreadTypes = Arrays.asList(types);
        unreadChanged();
    }

    /** Runs watcher whenever the conversations change, until it is removed (on false). */
    public void watchConversations(Runnable watcher, boolean on) {
        listWatchers.remove(watcher);
        if (on) {
            listWatchers.add(watcher);
        }
    }

    private void unreadChanged() {
        for (Runnable watcher : new ArrayList<>(listWatchers)) {
            watcher.run();
        }
        if (unreadListener == null || currentUserId == null) {
            return;
        }
        int count = 0;
        for (Conversation c : conversations(currentUserId)) {
            if (unreadTypes.contains(c.getConversationType())) {
                count += c.getUnreadMessageCount();
            }
        }
        unreadListener.onMessageIncreased(count);
    }

    /**
     * The chat service's side: a private message from fromUserId (shown as fromName) reaches toUserId.
     * Their conversation goes to the top of toUserId's list with one unread message more.
     */
    public void receivePrivateMessage(String fromUserId, String fromName, String toUserId) {
        Conversation c = moveToTop(conversations(toUserId), fromUserId, fromName);
        c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        if (toUserId.equals(currentUserId)) {
            unreadChanged();
        }
    }

    /** Puts the conversation with targetId at the top of the list, keeping its unread count. */
    private static Conversation moveToTop(List<Conversation> list, String targetId, String title) {
        Conversation found = Conversation.obtain(Conversation.ConversationType.PRIVATE, targetId, title);
        for (Iterator<Conversation> it = list.iterator(); it.hasNext(); ) {
            Conversation c = it.next();
            if (c.getTargetId().equals(targetId)) {
                it.remove();
                found.setUnreadMessageCount(c.getUnreadMessageCount());
            }
        }
        list.add(0, found);
        return found;
    }

    /**
     * Records the conversation as read and opens the app's conversation screen with an ACTION_VIEW intent on
     * rong://<package>/conversation/private?targetId=<id>&title=<title>.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (context == null || TextUtils.isEmpty(targetId)) {
            Log.e(TAG, "startPrivateChat: context and targetId are required");
            return;
        }
        String name = title == null ? "" : title;
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        moveToTop(conversations(currentUserId), targetId, name).setUnreadMessageCount(0);
        unreadChanged();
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
