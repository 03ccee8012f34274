// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module "forum" (牙医圈 帖子). Tables: "forums" {user_id, title, content, imglist (URLs), is_best
 * ("1" = featured)}; "forum_comments" {forum_id, user_id, content}; "forum_tops" {forum_id,
 * user_id}: one like per user.
 */
final class ForumRoutes {
    private ForumRoutes() { }

    static void register(StubServer s) {
        // listType 0: every post; 1: the posts of tuserId (else of the signed-in user).
        s.route("forum/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String viewer = req.viewer();
                List<Map<String, Object>> rows = store.table("forums");
                if (req.param("listType", "0").equals("1")) {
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
    }

    /** A post as the lists show it (Forum / TzDataBean), with its counts and the viewer's like (is_top 1). */
    static Map<String, Object> row(Store store, Map<String, Object> f, String viewer) {
        Map<String, Object> user = store.find("users", str(f, "user_id"));
        String id = str(f, "id");
        int liked = 0;
        List<Map<String, Object>> tops = store.where("forum_tops", "forum_id", id);
        for (Map<String, Object> t : tops) if (str(t, "user_id").equals(viewer)) liked = 1;
        Object imgs = f.get("imglist");
        if (!(imgs instanceof List)) imgs = Collections.emptyList();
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
