// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的: what I collected (collect/lists; with listType 0, 收到的赞: others' collects of my items, each
 * with its collector and time) and what I published (user/forum, user/recruit) with its
 * deletion (forum/del, recruit/del, user/delTrain). A collected item is read from its own table:
 * type "5" "forums", "4" "cases" {user_id, title, status ("1" solved), solve_id (a "case_comments"
 * row {case_id, user_id, content})}, "3" "trains" and "1" "activities" {title, poster,
 * begin_time_ext, area, fee}, "2" "goods" {user_id, title, main_img, price, area} with
 * "goods_comments" {goods_id}. Deleting an item drops its rows of "collects" too.
 */
final class MyRoutes {
    private MyRoutes() { }

    static void register(StubServer s) {
        s.route("collect/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = CollectRoutes.signedIn(req);
                String type = CollectRoutes.required(req, "type");
                boolean received = "0".equals(req.param("listType"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : Store.newest(received ? store.table("collects") : store.where("collects", "user_id", uid))) {
                    if (!str(c, "type").equals(type)) continue;
                    Map<String, Object> item = collected(store, type, str(c, "relation_id"), uid);
                    if (item == null) continue;
                    if (received) {
                        if (!str(item, "user_id").equals(uid) || str(c, "user_id").equals(uid)) continue;
                        Map<String, Object> by = store.find("users", str(c, "user_id"));
                        item.putAll(CollectRoutes.row("nick_name", UserRoutes.nick(by), "imgsrc", str(by, "imgsrc"), "add_time", str(c, "add_time")));
                    }
                    out.add(item);
                }
                return req.page(out);
            }
        });
        s.route("user/forum", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Map<String, Object>> out = new ArrayList<>();
                String uid = CollectRoutes.signedIn(req);
                for (Map<String, Object> f : req.page(Store.newest(server.store().where("forums", "user_id", uid)))) {
                    out.add(ForumRoutes.row(server.store(), f, uid));
                }
                return out;
            }
        });
        s.route("user/recruit", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Map<String, Object>> out = new ArrayList<>();
                String uid = CollectRoutes.signedIn(req);
                for (Map<String, Object> r : req.page(Store.newest(server.store().where("recruits", "user_id", uid)))) {
                    out.add(RecruitRoutes.row(server.store(), r));
                }
                return out;
            }
        });
        s.route("forum/del", delete("forums", "forumId", "5"));
        s.route("recruit/del", delete("recruits", "recruitId", null));
        s.route("user/delTrain", delete("trains", "trainId", "3"));
    }

    /** Deletes the signed-in user's own row of table named by the id param, and its collects. */
    private static Route delete(final String table, final String idParam, final String collectType) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = CollectRoutes.signedIn(req);
                String id = CollectRoutes.required(req, idParam);
                Map<String, Object> row = store.find(table, id);
                if (row == null) throw ApiError.notFound("内容不存在");
                if (!str(row, "user_id").equals(uid)) throw new ApiError(403, "只能删除自己发布的内容");
                store.table(table).remove(row);
                if (collectType != null) {
                    List<Map<String, Object>> marks = store.where("collects", "relation_id", id);
                    marks.removeIf(c -> !str(c, "type").equals(collectType));
                    store.table("collects").removeAll(marks);
                }
                req.msg("删除成功");
                return null;
            }
        };
    }

    /** A collected item as CollectDataBean (and MyPraiseFragment's Forum, Goods) reads it, or null when it is gone. */
    private static Map<String, Object> collected(Store store, String type, String id, String viewer) {
        String table = type.equals("5") ? "forums" : type.equals("4") ? "cases" : type.equals("3") ? "trains"
                : type.equals("1") ? "activities" : type.equals("2") ? "goods" : null;
        Map<String, Object> row = table == null ? null : store.find(table, id);
        if (row == null) return null;
        Map<String, Object> item = type.equals("5") ? ForumRoutes.row(store, row, viewer) : new LinkedHashMap<>(row);
        item.put("type", type);
        Map<String, Object> user = store.find("users", str(row, "user_id"));
        if (!item.containsKey("nick_name")) item.put("nick_name", UserRoutes.nick(user));
        if (!item.containsKey("imgsrc")) item.put("imgsrc", str(user, "imgsrc"));
        if (type.equals("2")) item.put("comment_num", String.valueOf(store.where("goods_comments", "goods_id", id).size()));
        if (type.equals("4")) {
            List<Map<String, Object>> answers = store.where("case_comments", "case_id", id);
            item.put("comment_num", String.valueOf(answers.size()));
            Map<String, Object> solve = store.find("case_comments", str(row, "solve_id"));
            if (solve != null) {
                item.put("solve", CollectRoutes.row("id", str(solve, "id"), "content", str(solve, "content"),
                        "comment_user_img", str(store.find("users", str(solve, "user_id")), "imgsrc")));
            }
        }
        return item;
    }
}
