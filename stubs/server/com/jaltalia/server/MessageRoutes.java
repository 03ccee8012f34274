// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Modules "centerMessage" (消息中心) and "message" (drabeto's 系统消息, 评论, 回复). Tables:
 * "center_messages" {user_id, type ("1" 系统消息), title, content, is_read ("1" read)}; comments come
 * from "forum_comments" {forum_id, user_id, content} and replies from "forum_replies" {comment_id,
 * user_id, content}, as ForumRoutes stores them. The message center's calls send only userId, so its user is the viewer.
 */
final class MessageRoutes {
    private MessageRoutes() { }

    static void register(StubServer s) {
        s.route("centerMessage/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                return req.page(centerMessages(server.store(), req));
            }
        });
        // Marks the user's messages of the type read.
        s.route("centerMessage/set", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                for (Map<String, Object> m : centerMessages(server.store(), req)) m.put("is_read", "1");
                return null;
            }
        });
        s.route("centerMessage/detail", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> m = own(server.store(), req);
                m.put("is_read", "1");
                return m;
            }
        });
        s.route("centerMessage/delete", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                server.store().table("center_messages").remove(own(server.store(), req));
                req.msg("删除成功");
                return null;
            }
        });
        // The system messages (type "1") of the message center, in the form {list, banner_arr}.
        s.route("message/system", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", req.page(mine(server.store(), req, "1")));
                data.put("banner_arr", new ArrayList<>());
                return data;
            }
        });
        s.route("message/comment", comments(false));
        s.route("message/commentReply", comments(true));
    }

    /** The viewer's center messages of the request's type (all types when it is empty), newest first. */
    private static List<Map<String, Object>> centerMessages(Store store, Request req) throws ApiError {
        return mine(store, req, req.param("type", ""));
    }

    private static List<Map<String, Object>> mine(Store store, Request req, String type) throws ApiError {
        String uid = req.viewer();
        if (uid == null) throw ApiError.login();
        List<Map<String, Object>> rows = store.where("center_messages", "user_id", uid);
        if (!type.isEmpty()) rows.removeIf(r -> !str(r, "type").equals(type));
        return Store.newest(rows);
    }

    /** The viewer's center message named by messageId, or a refusal. */
    private static Map<String, Object> own(Store store, Request req) throws ApiError {
        Map<String, Object> m = store.find("center_messages", CollectRoutes.required(req, "messageId"));
        if (m == null || !str(m, "user_id").equals(req.viewer())) throw ApiError.notFound("消息不存在");
        return m;
    }

    /**
     * Comments by others on the signed-in user's posts (replies false), or replies by others to the
     * user's comments (replies true), newest first: the writer's name and avatar, the text, and
     * what it is about (type "forum", relate_id the post).
     */
    private static Route comments(final boolean replies) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = CollectRoutes.signedIn(req);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : Store.newest(store.table(replies ? "forum_replies" : "forum_comments"))) {
                    Map<String, Object> about = replies ? store.find("forum_comments", str(c, "comment_id")) : store.find("forums", str(c, "forum_id"));
                    if (about == null || !str(about, "user_id").equals(uid) || str(c, "user_id").equals(uid)) continue;
                    Map<String, Object> writer = store.find("users", str(c, "user_id"));
                    out.add(CollectRoutes.row("nick_name", UserRoutes.nick(writer), "imgsrc", str(writer, "imgsrc"),
                            "content", str(c, "content"), "add_time", str(c, "add_time"),
                            "is_read", str(c, "is_read").isEmpty() ? "0" : str(c, "is_read"),
                            "type", "forum", "relate_id", str(replies ? about : c, "forum_id")));
                }
                return req.page(out);
            }
        };
    }
}
