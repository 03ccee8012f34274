// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Modules "topLine" (头条 / 病例) and "material" (资讯, 资料, 科普视频), and "banner/lists". Tables:
 * "toplines" {title, imgsrc, content, view_num, is_top, tag_id, tag_name, author}; "material_infos"
 * {title, imgsrc, author, content}; "material_datas" {category_id, title, imgsrc, author, content};
 * "data_categories" {category_name, category_icon, parent_id ("0" = a group)}; "material_videos"
 * {title, imgsrc, author, content, site (video URL), coin, played_num, top_num}; "banners" {site,
 * imgsrc, share_link (a URL, or a path of this server)}. Lists page by 20 from page 0, newest first; a detail asked for by GET (a
 * WebView loading its "url" or share link) answers its HTML page.
 */
final class MaterialRoutes {
    private MaterialRoutes() { }

    static void register(StubServer s) {
        s.route("topLine/lists", list("toplines", "topLine/detail", "topLineId", null));
        s.route("material/infoLists", list("material_infos", "material/infoDetail", "infoId", null));
        s.route("material/dataLists", list("material_datas", "material/dataDetail", "dataId", "categoryId"));
        s.route("material/videoLists", list("material_videos", "material/videoDetail", "videoId", null));
        s.route("topLine/detail", detail("toplines", "topLineId"));
        s.route("material/infoDetail", detail("material_infos", "infoId"));
        s.route("material/dataDetail", detail("material_datas", "dataId"));
        s.route("material/videoDetail", detail("material_videos", "videoId"));
        s.route("material/dataCategory", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                Store store = server.store();
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Map<String, Object> g : store.where("data_categories", "parent_id", "0")) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (Map<String, Object> c : store.where("data_categories", "parent_id", str(g, "id"))) {
                        items.add(CollectRoutes.row("id", str(c, "id"), "category_name", str(c, "category_name"),
                                "category_icon", str(c, "category_icon")));
                    }
                    groups.add(CollectRoutes.row("id", str(g, "id"), "category_name", str(g, "category_name"), "list", items));
                }
                return groups;
            }
        });
        // site: the ad slot of the screen ("4" 易沟通, "5" 闲置).
        s.route("banner/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> b : server.store().where("banners", "site", req.param("site", ""))) {
                    out.add(CollectRoutes.row("imgsrc", str(b, "imgsrc"), "link", link(server, str(b, "share_link"))));
                }
                return out;
            }
        });
    }

    /** A banner's link: a path of this server (e.g. "topLine/detail?topLineId=1") becomes its page URL. */
    static String link(StubServer server, String link) {
        return link.isEmpty() || link.startsWith("http") ? link : server.baseUrl() + link;
    }

    /** A list of table, filtered by "tag" (tag_id) and by filter (the column of the same name, snake case) when sent. */
    private static Route list(final String table, final String detailPath, final String idParam, final String filter) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<Map<String, Object>> out = new ArrayList<>();
                String tag = req.param("tag", "");
                String want = filter == null ? "" : req.param(filter, "");
                for (Map<String, Object> r : Store.newest(server.store().table(table))) {
                    if (!tag.isEmpty() && !tag.equals(str(r, "tag_id"))) continue;
                    if (!want.isEmpty() && !want.equals(str(r, "category_id"))) continue;
                    out.add(r);
                }
                List<Map<String, Object>> page = new ArrayList<>();
                for (Map<String, Object> r : req.page(out)) page.add(row(server, r, detailPath, idParam));
                return page;
            }
        };
    }

    /** A row as the lists and details show it (TopNewsDataBean, TrainListDataBean, MaterialDetailDataBean). */
    private static Map<String, Object> row(StubServer server, Map<String, Object> r, String detailPath, String idParam) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[] {"id", "title", "imgsrc", "author", "add_time", "tag_name", "content", "site", "played_num"}) {
            out.put(key, str(r, key));
        }
        out.put("view_num", String.valueOf(Store.num(r, "view_num")));
        out.put("coin", String.valueOf(Store.num(r, "coin")));
        out.put("top_num", Store.num(r, "top_num"));
        out.put("is_top", 0);
        out.put("url", server.baseUrl() + detailPath + "?" + idParam + "=" + str(r, "id"));
        return out;
    }

    private static Route detail(final String table, final String idParam) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> r = server.store().find(table, CollectRoutes.required(req, idParam));
                if (r == null) throw ApiError.notFound("内容不存在");
                r.put("view_num", String.valueOf(Store.num(r, "view_num") + 1));
                Map<String, Object> d = row(server, r, req.path, idParam);
                String content = str(r, "content");
                d.put("nick_name", str(r, "author"));
                d.put("user_img", "");
                d.put("share_title", str(r, "title"));
                d.put("share_content", content.length() > 50 ? content.substring(0, 50) : content);
                d.put("share_img", str(r, "imgsrc"));
                d.put("share_link", d.get("url"));
                return req.get ? new StubServer.Page(page(d)) : d;
            }
        };
    }

    /** The article page; its links call the app's JavaScript bridge (EasyTalkH5Activity.JS_NAME). */
    private static String page(Map<String, Object> d) {
        String play = str(d, "site").isEmpty() ? ""
                : "<p><a href=\"javascript:veltanex.videoPlay(" + js(d, "site") + "," + js(d, "imgsrc") + ")\">播放</a></p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(str(d, "title")) + "</title></head><body>"
                + "<h1>" + html(str(d, "title")) + "</h1><p>" + html(str(d, "nick_name")) + " " + html(str(d, "add_time")) + "</p>"
                + play + "<div>" + html(str(d, "content")) + "</div>"
                + "<p><a href=\"javascript:veltanex.share(" + js(d, "share_link") + "," + js(d, "share_title") + ","
                + js(d, "share_content") + "," + js(d, "share_img") + ")\">分享</a></p></body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A JavaScript string literal of the value, safe inside a double-quoted attribute. */
    private static String js(Map<String, Object> d, String key) {
        return "'" + html(str(d, key).replace("\\", "\\\\").replace("'", "\\'")) + "'";
    }
}
