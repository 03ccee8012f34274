// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.CollectRoutes.required;
import static com.jaltalia.server.CollectRoutes.row;
import static com.jaltalia.server.CollectRoutes.signedIn;
import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Module "goods" (闲置物品) and user/goods. Tables: "goods" {user_id, title, main_img, price,
 * old_price, description, type (a "goods_types" id), location_id (an "areas" id), imgs (URLs),
 * is_publish ("0" = taken off sale)}; "goods_types" {classify_name}; "goods_comments" {goods_id,
 * user_id, content}; "goods_replies" {comment_id, user_id, content}. 收藏 is "collects" type "2".
 */
final class GoodsRoutes {
    private GoodsRoutes() { }

    static void register(StubServer s) {
        s.route("goods/typeLists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> t : server.store().table("goods_types")) {
                    out.add(row("id", str(t, "id"), "classify_name", str(t, "classify_name")));
                }
                return out;
            }
        });
        // Items on sale, filtered by type, locationId (that area or one inside it) and userId (the seller).
        s.route("goods/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                Store store = server.store();
                String type = req.param("type", "");
                String location = req.param("locationId", "");
                String seller = req.param("userId", "");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> g : Store.newest(store.table("goods"))) {
                    if (str(g, "is_publish").equals("0")) continue;
                    if (!type.isEmpty() && !str(g, "type").equals(type)) continue;
                    if (!location.isEmpty() && !RecruitRoutes.within(store, str(g, "location_id"), location)) continue;
                    if (!seller.isEmpty() && !str(g, "user_id").equals(seller)) continue;
                    rows.add(g);
                }
                return list(store, req.page(rows));
            }
        });
        // The items of userId (another user: those on sale), else all of the signed-in user's.
        s.route("user/goods", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String owner = req.param("userId", "");
                if (owner.isEmpty()) owner = signedIn(req);
                List<Map<String, Object>> rows = Store.newest(server.store().where("goods", "user_id", owner));
                if (!owner.equals(req.userId())) rows.removeIf(g -> str(g, "is_publish").equals("0"));
                return list(server.store(), req.page(rows));
            }
        });
        s.route("goods/detail", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                Map<String, Object> g = goods(store, req);
                Map<String, Object> user = store.find("users", str(g, "user_id"));
                String id = str(g, "id");
                String viewer = req.viewer();
                return row("id", id, "user_id", str(g, "user_id"), "nick_name", UserRoutes.nick(user),
                        "user_img", str(user, "imgsrc"), "add_time", str(g, "add_time"), "title", str(g, "title"),
                        "old_price", str(g, "old_price"), "price", str(g, "price"), "description", str(g, "description"),
                        "comment_num", String.valueOf(store.where("goods_comments", "goods_id", id).size()),
                        "img_src", imgs(g), "is_collect", viewer != null && CollectRoutes.isCollected(store, viewer, "2", id) ? 1 : 0,
                        "share_img", str(g, "main_img"), "share_title", str(g, "title"), "share_content", str(g, "description"),
                        "share_link", server.baseUrl() + "goods/detail?goodsId=" + id);
            }
        });
        s.route("goods/comment", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                String id = str(goods(server.store(), req), "id");
                server.store().insert("goods_comments", row("goods_id", id, "user_id", uid, "content", required(req, "content")));
                return null;
            }
        });
        s.route("goods/reply", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                String commentId = required(req, "commentId");
                if (server.store().find("goods_comments", commentId) == null) throw ApiError.notFound("评论不存在");
                server.store().insert("goods_replies", row("comment_id", commentId, "user_id", uid, "content", required(req, "content")));
                return null;
            }
        });
        // The comments of goodsId, oldest first, with their replies; without goodsId those others wrote on the signed-in user's goods (我的评论).
        s.route("goods/commentLists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String goodsId = req.param("goodsId", "");
                List<Map<String, Object>> rows = goodsId.isEmpty() ? ForumRoutes.received(store, "goods_comments", "goods_id", "goods", signedIn(req))
                        : store.where("goods_comments", "goods_id", goodsId);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : req.page(rows)) {
                    Map<String, Object> user = store.find("users", str(c, "user_id"));
                    List<Map<String, Object>> replies = new ArrayList<>();
                    for (Map<String, Object> r : store.where("goods_replies", "comment_id", str(c, "id"))) {
                        String name = UserRoutes.nick(store.find("users", str(r, "user_id")));
                        replies.add(row("reply", name + "：" + str(r, "content"), "reply_user_name", name, "reply_content", str(r, "content")));
                    }
                    out.add(row("id", str(c, "id"), "comment_user_id", str(c, "user_id"), "comment_user_img", str(user, "imgsrc"),
                            "comment_user_name", UserRoutes.nick(user), "content", str(c, "content"), "add_time", str(c, "add_time"),
                            "status", "0", "reply", replies, "mall_goods_id", str(c, "goods_id")));
                }
                return out;
            }
        });
        s.route("goods/doSave", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                Map<String, Object> g = row("user_id", uid, "title", required(req, "title"), "price", required(req, "price"),
                        "old_price", req.param("oldPrice", ""), "description", req.param("description", req.param("content", "")),
                        "type", required(req, "type"), "location_id", required(req, "locationId"));
                if (server.store().find("goods_types", str(g, "type")) == null) throw ApiError.bad("请选择分类");
                if (server.store().find("areas", str(g, "location_id")) == null) throw ApiError.bad("位置不存在");
                List<String> imgs = req.saveImages("imgData[]");
                g.put("main_img", imgs.isEmpty() ? "" : imgs.get(0));
                g.put("imgs", imgs);
                g.put("is_publish", "1");
                server.store().insert("goods", g);
                req.msg("发布成功");
                return null;
            }
        });
        s.route("goods/under", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> g = own(server.store(), req);
                g.put("is_publish", req.param("isPublish", "0").equals("1") ? "1" : "0");
                return null;
            }
        });
        s.route("goods/del", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                Map<String, Object> g = own(store, req);
                store.table("goods").remove(g);
                store.table("goods_comments").removeAll(store.where("goods_comments", "goods_id", str(g, "id")));
                return null;
            }
        });
    }

    private static Map<String, Object> goods(Store store, Request req) throws ApiError {
        Map<String, Object> g = store.find("goods", required(req, "goodsId"));
        if (g == null) throw ApiError.notFound("物品不存在");
        return g;
    }

    /** The signed-in user's item named by goodsId. */
    private static Map<String, Object> own(Store store, Request req) throws ApiError {
        String uid = signedIn(req);
        Map<String, Object> g = goods(store, req);
        if (!str(g, "user_id").equals(uid)) throw new ApiError(403, "不是你发布的物品");
        return g;
    }

    private static List<?> imgs(Map<String, Object> g) {
        Object imgs = g.get("imgs");
        if (imgs instanceof List) return (List<?>) imgs;
        List<String> one = new ArrayList<>();
        if (!str(g, "main_img").isEmpty()) one.add(str(g, "main_img"));
        return one;
    }

    /** Rows as the lists show them (GoodsDataBean). */
    private static List<Map<String, Object>> list(Store store, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            String id = str(g, "id");
            out.add(row("id", id, "user_id", str(g, "user_id"), "title", str(g, "title"), "price", str(g, "price"),
                    "main_img", str(g, "main_img"), "area", str(store.find("areas", str(g, "location_id")), "areaname"),
                    "comment_num", String.valueOf(store.where("goods_comments", "goods_id", id).size()),
                    "is_publish", str(g, "is_publish").equals("0") ? "0" : "1", "add_time", str(g, "add_time")));
        }
        return out;
    }
}
