// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.CollectRoutes.required;
import static com.jaltalia.server.CollectRoutes.row;
import static com.jaltalia.server.CollectRoutes.signedIn;
import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module "train" (培训) and the user's trainings. Tables: "trains" {user_id, title, poster, content,
 * begin_time, end_time (yyyy-MM-dd), time_start, time_end (yyyy-MM-dd HH:mm:ss, as the countdown
 * parses them), location_id, place, fee, contact_user, contact}; "train_enrolls" {event_id, user_id,
 * real_name, contact, company, position}; training videos in "videos" {title, imgsrc, content,
 * author, site, played_num, coin} with "video_tops" {video_id, user_id} and "video_comments"
 * {video_id, user_id, content, reply}. Likes of a training are "collects" of type "3".
 */
final class TrainRoutes {
    private TrainRoutes() { }

    static void register(StubServer s) {
        s.route("train/lists", lists("trains"));
        s.route("train/detail", detail("trains", "train_enrolls", "trainId", "3"));
        s.route("train/doEntroll", enrol("trains", "train_enrolls", "trainId"));
        s.route("train/doSave", save("trains", "contactUser"));
        s.route("user/train", enrolled("trains", "train_enrolls"));
        s.route("user/myTrain", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                return list(server.store(), req, server.store().where("trains", "user_id", signedIn(req)));
            }
        });
        s.route("train/videoLists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> v : req.page(Store.newest(server.store().table("videos")))) out.add(video(server.store(), v, "video_tops", null));
                return out;
            }
        });
        s.route("train/videoDetail", videoDetail("videos", "video_tops"));
        s.route("train/videoTop", videoTop("videos", "video_tops"));
        s.route("train/videoComment", videoComment("videos", "video_comments"));
        s.route("train/commentLists", commentLists("video_comments"));
    }

    // Lists, detail, enrolment and publishing of trainings ("trains") or events ("activities"),
    // and the list of what the signed-in user enrolled in.

    /** With a token (the "mine" views) only the signed-in user's own rows are listed. */
    static Route lists(final String table) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                String uid = req.userId();
                Store store = server.store();
                return list(store, req, uid == null ? store.table(table) : store.where(table, "user_id", uid));
            }
        };
    }

    static Route detail(final String table, final String enrolls, final String idKey, final String collectType) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                Map<String, Object> e = find(store, table, required(req, idKey));
                String id = str(e, "id");
                String viewer = req.viewer();
                Map<String, Object> d = new LinkedHashMap<>(e);
                List<Object> people = new ArrayList<>();
                int mine = 0;
                for (Map<String, Object> en : store.where(enrolls, "event_id", id)) {
                    people.add(row("enroll_user_img", str(store.find("users", str(en, "user_id")), "imgsrc")));
                    if (str(en, "user_id").equals(viewer)) mine = 1;
                }
                d.put("user_name", str(e, "contact_user"));
                d.put("contact1", str(e, "contact_user") + ":" + str(e, "contact"));
                d.put("contact2", str(e, "contact"));
                d.put("location_id", str(e, "location_id").isEmpty() ? null : str(e, "location_id"));
                d.put("enroll_num", String.valueOf(people.size()));
                d.put("enrollList", people);
                d.put("is_enroll", mine);
                d.put("collect_num", String.valueOf(store.where("collects", "relation_id", id).stream()
                        .filter(c -> str(c, "type").equals(collectType)).count()));
                d.put("is_collect", viewer != null && CollectRoutes.isCollected(store, viewer, collectType, id) ? 1 : 0);
                d.put("share_title", str(e, "title"));
                d.put("share_content", str(e, "content"));
                d.put("share_img", str(e, "poster"));
                d.put("share_link", server.baseUrl() + req.path + "?" + idKey + "=" + id);
                return d;
            }
        };
    }

    static Route enrol(final String table, final String enrolls, final String idKey) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = signedIn(req);
                String id = str(find(store, table, required(req, idKey)), "id");
                if (req.param("realName", "").trim().isEmpty()) throw ApiError.bad("请填写姓名");
                if (req.param("contact", "").trim().isEmpty()) throw ApiError.bad("请填写联系电话");
                for (Map<String, Object> en : store.where(enrolls, "event_id", id)) {
                    if (str(en, "user_id").equals(uid)) throw ApiError.bad("您已报名");
                }
                store.insert(enrolls, row("event_id", id, "user_id", uid, "real_name", req.param("realName").trim(),
                        "contact", req.param("contact").trim(), "company", req.param("company", ""), "position", req.param("position", "")));
                req.msg("报名成功");
                return null;
            }
        };
    }

    static Route save(final String table, final String contactKey) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                String title = required(req, "title");
                String begin = required(req, "beginTime");
                String end = required(req, "endTime");
                String place = required(req, "place");
                String poster = req.param("poster", "");
                List<String> saved = poster.matches("(data:[^,]*,)?") ? new ArrayList<String>() : req.saveImages("poster");
                String fee = req.param("fee", "").trim();
                server.store().insert(table, row("user_id", uid, "title", title, "poster", saved.isEmpty() ? "" : saved.get(0),
                        "content", req.param("content", ""), "begin_time", begin, "end_time", end,
                        "time_start", begin + " 00:00:00", "time_end", end + " 23:59:59",
                        "location_id", req.param("locationId", ""), "place", place, "fee", fee.isEmpty() ? "0" : fee,
                        "contact_user", req.param(contactKey, ""), "contact", req.param("contact", "")));
                req.msg("发布成功");
                return null;
            }
        };
    }

    static Route enrolled(final String table, final String enrolls) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> en : Store.newest(store.where(enrolls, "user_id", signedIn(req)))) {
                    Map<String, Object> e = store.find(table, str(en, "event_id"));
                    if (e != null) rows.add(e);
                }
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> e : req.page(rows)) out.add(listRow(store, e));
                return out;
            }
        };
    }

    private static List<Object> list(Store store, Request req, List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : req.page(Store.newest(rows))) out.add(listRow(store, e));
        return out;
    }

    /** A training or event as the lists show it (TrainApplyListDataBean). */
    private static Map<String, Object> listRow(Store store, Map<String, Object> e) {
        return row("id", str(e, "id"), "title", str(e, "title"), "poster", str(e, "poster"),
                "begin_time_ext", str(e, "begin_time") + " 至 " + str(e, "end_time"),
                "area", areaName(store, str(e, "location_id")) + str(e, "place"), "fee", str(e, "fee"));
    }

    /** "广东省广州市天河区" for the "areas" row of id and its parents. */
    private static String areaName(Store store, String id) {
        String name = "";
        for (Map<String, Object> a = store.find("areas", id); a != null; a = store.find("areas", str(a, "parentid"))) {
            name = str(a, "areaname") + name;
        }
        return name;
    }

    static Map<String, Object> find(Store store, String table, String id) throws ApiError {
        Map<String, Object> row = store.find(table, id);
        if (row == null) throw ApiError.notFound("内容不存在");
        return row;
    }

    /** A video with its like count, the viewer's like (is_top 1) and its author. */
    static Map<String, Object> video(Store store, Map<String, Object> v, String tops, String viewer) {
        Map<String, Object> user = store.find("users", str(v, "user_id"));
        Map<String, Object> out = new LinkedHashMap<>(v);
        List<Map<String, Object>> likes = store.where(tops, "video_id", str(v, "id"));
        out.put("top_num", likes.size());
        out.put("is_top", likes.stream().anyMatch(t -> str(t, "user_id").equals(viewer)) ? 1 : 0);
        out.put("coin", str(v, "coin").isEmpty() ? "0" : str(v, "coin"));
        out.put("played_num", String.valueOf(Store.num(v, "played_num")));
        if (user != null) {
            out.put("nick_name", UserRoutes.nick(user));
            out.put("avatar_img", str(user, "imgsrc"));
        }
        return out;
    }

    // Detail (counts a play), like toggle, comment and comment list of the videos of a table.

    static Route videoDetail(final String table, final String tops) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> v = find(server.store(), table, required(req, "videoId"));
                v.put("played_num", String.valueOf(Store.num(v, "played_num") + 1));
                Map<String, Object> out = video(server.store(), v, tops, req.viewer());
                out.put("share_title", str(v, "title"));
                out.put("share_content", str(v, "content"));
                out.put("share_img", str(v, "imgsrc"));
                out.put("share_link", str(v, "site"));
                return out;
            }
        };
    }

    /** Answers {"status":"top"} when the like is added, {"status":"cancel"} when taken back. */
    static Route videoTop(final String table, final String tops) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = signedIn(req);
                String id = str(find(store, table, required(req, "videoId")), "id");
                List<Map<String, Object>> mine = store.where(tops, "video_id", id);
                mine.removeIf(t -> !str(t, "user_id").equals(uid));
                if (mine.isEmpty()) store.insert(tops, row("video_id", id, "user_id", uid));
                else store.table(tops).removeAll(mine);
                return row("status", mine.isEmpty() ? "top" : "cancel");
            }
        };
    }

    static Route videoComment(final String table, final String comments) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                String id = str(find(server.store(), table, required(req, "videoId")), "id");
                server.store().insert(comments, row("video_id", id, "user_id", uid,
                        "content", required(req, "content"), "reply", new ArrayList<Object>()));
                req.msg("评论成功");
                return null;
            }
        };
    }

    static Route commentLists(final String comments) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : req.page(Store.newest(store.where(comments, "video_id", required(req, "videoId"))))) {
                    Map<String, Object> user = store.find("users", str(c, "user_id"));
                    out.add(row("id", str(c, "id"), "comment_user_id", str(c, "user_id"), "comment_user_img", str(user, "imgsrc"),
                            "comment_user_name", UserRoutes.nick(user), "content", str(c, "content"),
                            "add_time", str(c, "add_time"), "reply", c.get("reply")));
                }
                return out;
            }
        };
    }
}
