// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module "index": the home page (首页). Reads the seed's "banners" {imgsrc, share_img, share_link,
 * share_title} and "icons" {key ("1", "2", "3", "99"), title, icoSrc or iconSrc}, and the content
 * tables "toplines" {title, imgsrc, view_num, is_top ("1" = in the top grid)}, "videos" {title,
 * imgsrc}, "goods" {title, main_img, price}, "recruits", "forums" and "center_messages" {user_id,
 * is_read}.
 */
final class IndexRoutes {
    private IndexRoutes() { }

    static void register(StubServer s) {
        s.route("index/index", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                Store store = server.store();
                String viewer = req.viewer();
                String unread = "0";
                if (viewer != null) {
                    for (Map<String, Object> m : store.where("center_messages", "user_id", viewer)) {
                        if (!str(m, "is_read").equals("1")) unread = "1";
                    }
                }
                List<Map<String, Object>> toplines = Store.newest(store.table("toplines"));
                List<Map<String, Object>> tops = new ArrayList<>();
                for (Map<String, Object> t : toplines) if (str(t, "is_top").equals("1")) tops.add(t);
                List<Object> recruits = new ArrayList<>();
                for (Map<String, Object> r : first(Store.newest(store.table("recruits")), 5)) recruits.add(RecruitRoutes.row(store, r));
                List<Object> trends = new ArrayList<>();
                for (Map<String, Object> f : first(Store.newest(store.table("forums")), 5)) trends.add(ForumRoutes.row(store, f, viewer));
                Map<String, Object> icons = new LinkedHashMap<>();
                for (Map<String, Object> icon : store.table("icons")) {
                    String src = icon.containsKey("iconSrc") ? "iconSrc" : "icoSrc";
                    icons.put(str(icon, "key"), pick(icon, "title", src));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("message_read", unread);
                List<Map<String, Object>> banners = pick(store.table("banners"), "imgsrc", "share_img", "share_link", "share_title");
                for (Map<String, Object> b : banners) b.put("share_link", MaterialRoutes.link(server, str(b, "share_link")));
                data.put("banner_arr", banners);
                data.put("video_arr", pick(first(Store.newest(store.table("videos")), 5), "id", "imgsrc", "title"));
                data.put("trend_arr_new", trends);
                data.put("topline_top", pick(first(tops, 3), "id", "imgsrc", "title"));
                data.put("recruit_arr", recruits);
                List<Map<String, Object>> onSale = Store.newest(store.table("goods"));
                onSale.removeIf(g -> str(g, "is_publish").equals("0"));
                data.put("goodsList", pick(first(onSale, 6), "id", "main_img", "title", "price"));
                data.put("topline_arr", pick(first(toplines, 5), "id", "imgsrc", "title", "add_time", "view_num"));
                data.put("icoInfo", icons);
                return data;
            }
        });
    }

    private static <T> List<T> first(List<T> rows, int n) {
        return rows.subList(0, Math.min(n, rows.size()));
    }

    private static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(pick(row, keys));
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) out.put(key, str(row, key));
        return out;
    }
}
