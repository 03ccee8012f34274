// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module "forum" (牙医圈 帖子). Tables: "forums" {user_id, title, content, imglist (URLs), is_best
 * ("1" = featured), view_num}; "forum_comments" {forum_id, user_id, content}; "forum_replies"
 * {comment_id, user_id, content}; "forum_tops" {forum_id, user_id}: one like per user. The detail,
 * comment, reply, 顶 and publish routes are shared with module "case" (see posts()).
 */
final class ForumRoutes {
    private ForumRoutes() { }

    static void register(StubServer s) {
        posts(s, "forum", "forums", "forumId", "5");
        // listType 0: every post; 1: the posts of tuserId (else of the signed-in user); none
        // (drabeto's list): the posts of userId when given.
        s.route("forum/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String viewer = req.viewer();
                List<Map<String, Object>> rows = store.table("forums");
                if (req.param("listType") == null && !req.param("userId", "").isEmpty()) {
                    rows = store.where("forums", "user_id", req.param("userId"));
                } else if (req.param("listType", "0").equals("1")) {
                    String owner = req.param("tuserId", "");
                    if (owner.isEmpty()) owner = req.userId();
                    if (owner == null) throw ApiError.login();
                    rows = store.where("forums", "user_id", owner);
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> f : req.page(Store.newest(rows))) out.add(row(store, f, viewer));
                return out;
            }
        });
        s.route("forum/topList", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> t : server.store().where("forum_tops", "forum_id", CollectRoutes.required(req, "forumId"))) {
                    Map<String, Object> user = server.store().find("users", str(t, "user_id"));
                    out.add(CollectRoutes.row("top_user_id", str(t, "user_id"), "user_info", CollectRoutes.row("imgsrc", str(user, "imgsrc"))));
                }
                return out;
            }
        });
    }

    /**
     * The routes that posts and questions share: module/detail, commentLists (without the id:
     * 我的评论), comment, reply, top and doSave, on table (the items), module + "_comments"
     * {module_id, user_id, content}, module + "_replies" {comment_id, user_id, content} and
     * module + "_tops" {module_id, user_id}.
     * An item's solve_id (an accepted comment) shows as that comment's status "1".
     */
    static void posts(StubServer s, final String module, final String table, final String idParam, final String collectType) {
        final String comments = module + "_comments", replies = module + "_replies", tops = module + "_tops", key = module + "_id";
        s.route(module + "/detail", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                Map<String, Object> f = item(store, table, req, idParam);
                String id = str(f, "id"), viewer = req.viewer(), owner = str(f, "user_id");
                f.put("view_num", String.valueOf(Store.num(f, "view_num") + 1));
                Map<String, Object> user = store.find("users", owner);
                return CollectRoutes.row("user_id", owner, "nick_name", UserRoutes.nick(user), "user_name", UserRoutes.nick(user),
                        "imgsrc", str(user, "imgsrc"), "title", str(f, "title"), "content", str(f, "content"), "add_time", str(f, "add_time"),
                        "view_num", str(f, "view_num"), "comment_num", String.valueOf(store.where(comments, key, id).size()),
                        "top_num", String.valueOf(store.where(tops, key, id).size()), "is_top", mine(store, tops, key, id, viewer).isEmpty() ? 0 : 1,
                        "is_collect", CollectRoutes.isCollected(store, viewer, collectType, id) ? 1 : 0,
                        "is_follow", CollectRoutes.follows(store, viewer, owner).isEmpty() ? 0 : 1,
                        "imglist", f.get("imglist") instanceof List ? f.get("imglist") : new ArrayList<>(),
                        "share_title", str(f, "title"), "share_content", str(f, "content"), "share_img", str(user, "imgsrc"),
                        "share_link", server.baseUrl() + module + "/detail?" + idParam + "=" + id);
            }
        });
        s.route(module + "/commentLists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String itemId = req.param(idParam, "");
                String solveId = str(store.find(table, itemId), "solve_id");
                List<Map<String, Object>> rows = itemId.isEmpty() ? received(store, comments, key, table, CollectRoutes.signedIn(req))
                        : Store.newest(store.where(comments, key, itemId));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : req.page(rows)) {
                    Map<String, Object> user = store.find("users", str(c, "user_id"));
                    List<Map<String, Object>> rs = new ArrayList<>();
                    for (Map<String, Object> r : store.where(replies, "comment_id", str(c, "id"))) {
                        String name = UserRoutes.nick(store.find("users", str(r, "user_id")));
                        rs.add(CollectRoutes.row("reply", name + "：" + str(r, "content"), "reply_user_name", name, "reply_content", str(r, "content")));
                    }
                    out.add(CollectRoutes.row("id", str(c, "id"), "comment_user_id", str(c, "user_id"), "comment_user_img", str(user, "imgsrc"),
                            "comment_user_name", UserRoutes.nick(user), "content", str(c, "content"), "add_time", str(c, "add_time"),
                            "status", str(c, "id").equals(solveId) ? "1" : "0", "reply", rs));
                    if (itemId.isEmpty()) {
                        Map<String, Object> post = store.find(table, str(c, key));
                        out.get(out.size() - 1).putAll(CollectRoutes.row("forum_id", str(post, "id"),
                                "forum_title", str(post, "title"), "forum_content", str(post, "content")));
                    }
                }
                return out;
            }
        });
        s.route(module + "/comment", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = CollectRoutes.signedIn(req);
                String id = str(item(server.store(), table, req, idParam), "id");
                server.store().insert(comments, CollectRoutes.row(key, id, "user_id", uid, "content", text(req, "content", "请输入评论内容")));
                req.msg("评论成功");
                return null;
            }
        });
        s.route(module + "/reply", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = CollectRoutes.signedIn(req);
                // A training video's page sends its replies here too, with the video's id as forumId.
                Map<String, Object> video = server.store().find("video_comments", req.param("commentId", ""));
                if (module.equals("forum") && video != null && str(video, "video_id").equals(req.param(idParam, ""))) {
                    return VideoLifeRoutes.reply("video_comments").handle(req, server);
                }
                String id = str(item(server.store(), table, req, idParam), "id");
                Map<String, Object> c = server.store().find(comments, CollectRoutes.required(req, "commentId"));
                if (c == null || !str(c, key).equals(id)) throw ApiError.notFound("评论不存在");
                server.store().insert(replies, CollectRoutes.row("comment_id", str(c, "id"), "user_id", uid, "content", text(req, "content", "请输入回复内容")));
                req.msg("回复成功");
                return null;
            }
        });
        // 顶 toggles: the first answers status "top", the next takes the like back ("cancel").
        s.route(module + "/top", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = CollectRoutes.signedIn(req);
                Store store = server.store();
                String id = str(item(store, table, req, idParam), "id");
                List<Map<String, Object>> mine = mine(store, tops, key, id, uid);
                if (mine.isEmpty()) store.insert(tops, CollectRoutes.row(key, id, "user_id", uid));
                else store.table(tops).removeAll(mine);
                return CollectRoutes.row("status", mine.isEmpty() ? "top" : "cancel");
            }
        });
        s.route(module + "/doSave", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = CollectRoutes.signedIn(req);
                String title = text(req, "title", "请输入标题"), content = text(req, "content", "请输入内容");
                server.store().insert(table, CollectRoutes.row("user_id", uid, "title", title, "content", content,
                        "imglist", req.saveImages("Imgdata[]"), "is_best", "0"));
                req.msg("发布成功");
                return null;
            }
        });
    }

    /** 我的评论: the comments (key naming the item) that others wrote on uid's items of table, newest first. */
    static List<Map<String, Object>> received(Store store, String comments, String key, String table, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.newest(store.table(comments))) {
            if (!str(c, "user_id").equals(uid) && str(store.find(table, str(c, key)), "user_id").equals(uid)) rows.add(c);
        }
        return rows;
    }

    /** The row of table named by the request's idParam; 404 when there is none. */
    static Map<String, Object> item(Store store, String table, Request req, String idParam) throws ApiError {
        Map<String, Object> f = store.find(table, CollectRoutes.required(req, idParam));
        if (f == null) throw ApiError.notFound("内容不存在");
        return f;
    }

    private static List<Map<String, Object>> mine(Store store, String tops, String key, String id, String uid) {
        List<Map<String, Object>> rows = store.where(tops, key, id);
        rows.removeIf(t -> !str(t, "user_id").equals(uid));
        return rows;
    }

    private static String text(Request req, String name, String refusal) throws ApiError {
        String v = req.param(name, "").trim();
        if (v.isEmpty()) throw ApiError.bad(refusal);
        return v;
    }

    /** A post as the lists show it (Forum / TzDataBean), with its counts and the viewer's like (is_top 1). */
    static Map<String, Object> row(Store store, Map<String, Object> f, String viewer) {
        Map<String, Object> user = store.find("users", str(f, "user_id"));
        String id = str(f, "id");
        int liked = 0;
        List<Map<String, Object>> tops = store.where("forum_tops", "forum_id", id);
        for (Map<String, Object> t : tops) if (str(t, "user_id").equals(viewer)) liked = 1;
        Object imgs = f.get("imglist");
        if (!(imgs instanceof List)) imgs = new ArrayList<>();
        String title = str(f, "title");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("user_id", str(f, "user_id"));
        r.put("title", title.isEmpty() ? str(f, "content") : title);
        r.put("nick_name", UserRoutes.nick(user));
        r.put("imgsrc", str(user, "imgsrc"));
        r.put("add_time", str(f, "add_time"));
        r.put("comment_num", String.valueOf(store.where("forum_comments", "forum_id", id).size()));
        r.put("top_num", String.valueOf(tops.size()));
        r.put("is_best", str(f, "is_best").equals("1") ? "1" : "0");
        r.put("is_top", liked);
        r.put("imglist", imgs);
        r.put("thumbList", imgs);
        return r;
    }
}
