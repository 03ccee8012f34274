// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Modules "collect" (收藏 and 点赞: one row a user, type and item) and "concern" (关注). Tables:
 * "collects" {user_id, type, relation_id}, type as the app sends it ("3" 培训, "4" 微问答, "5" 帖子, …);
 * "follows" {user_id, t_user_id}, shared with FriendRoutes.
 */
final class CollectRoutes {
    private CollectRoutes() { }

    static void register(StubServer s) {
        s.route("collect/doSave", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                if (!collected(server.store(), uid, req).isEmpty()) throw ApiError.bad("已收藏");
                server.store().insert("collects", row("user_id", uid, "type", req.param("type", ""),
                        "relation_id", required(req, "relationId")));
                return null;
            }
        });
        s.route("collect/cancel", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Map<String, Object>> rows = collected(server.store(), signedIn(req), req);
                if (rows.isEmpty()) throw ApiError.bad("未收藏");
                server.store().table("collects").removeAll(rows);
                return null;
            }
        });
        Route follow = new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                String target = required(req, "tUserId");
                if (target.equals(uid)) throw ApiError.bad("不能关注自己");
                if (server.store().find("users", target) == null) throw ApiError.notFound("用户不存在");
                if (!follows(server.store(), uid, target).isEmpty()) throw ApiError.bad("已关注");
                server.store().insert("follows", row("user_id", uid, "t_user_id", target));
                req.msg("关注成功");
                return null;
            }
        };
        s.route("concern/doFollow", follow);
        s.route("friend/doFollow", follow);
        s.route("concern/cancelFollow", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Map<String, Object>> rows = follows(server.store(), signedIn(req), required(req, "tUserId"));
                if (rows.isEmpty()) throw ApiError.bad("未关注");
                server.store().table("follows").removeAll(rows);
                req.msg("已取消关注");
                return null;
            }
        });
    }

    /** The viewer's rows of "collects" for the request's relationId and type. */
    private static List<Map<String, Object>> collected(Store store, String uid, Request req) throws ApiError {
        List<Map<String, Object>> rows = store.where("collects", "relation_id", required(req, "relationId"));
        rows.removeIf(r -> !Store.str(r, "user_id").equals(uid) || !Store.str(r, "type").equals(req.param("type", "")));
        return rows;
    }

    /** Whether user uid has collected (or liked) the item of this type. */
    static boolean isCollected(Store store, String uid, String type, String relationId) {
        for (Map<String, Object> r : store.where("collects", "relation_id", relationId)) {
            if (Store.str(r, "user_id").equals(uid) && Store.str(r, "type").equals(type)) return true;
        }
        return false;
    }

    static List<Map<String, Object>> follows(Store store, String uid, String target) {
        List<Map<String, Object>> rows = store.where("follows", "user_id", uid);
        rows.removeIf(r -> !Store.str(r, "t_user_id").equals(target));
        return rows;
    }

    static String signedIn(Request req) throws ApiError {
        String uid = req.userId();
        if (uid == null) throw ApiError.login();
        return uid;
    }

    static String required(Request req, String name) throws ApiError {
        String v = req.param(name, "").trim();
        if (v.isEmpty()) throw ApiError.bad("缺少参数 " + name);
        return v;
    }

    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        return row;
    }
}
