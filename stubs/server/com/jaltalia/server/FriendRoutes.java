// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module "friend" (牙医圈 好友): hot forum users, people nearby and the nearby position filter
 * (passport/getPosition), followed users and the user search; and the follow lists of 我的 → 关注
 * (concern/follow, concern/fun). Reads "users" (with lat, lng where known), "follows" {user_id,
 * t_user_id} (user_id follows t_user_id), "forums" and "positions" {name}.
 */
final class FriendRoutes {
    private FriendRoutes() { }

    static void register(StubServer s) {
        // Everyone but the viewer, most forum posts first, then most fans.
        s.route("friend/hotForumUsers", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                final Store store = server.store();
                String viewer = req.viewer();
                List<Map<String, Object>> users = new ArrayList<>();
                for (Map<String, Object> u : store.table("users")) {
                    if (!str(u, "id").equals(viewer)) users.add(card(store, u, viewer));
                }
                Collections.sort(users, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        int c = Integer.compare(posts(store, b), posts(store, a));
                        return c != 0 ? c : Long.compare(Store.num(b, "fun"), Store.num(a, "fun"));
                    }
                });
                return req.page(users);
            }
        });
        // lat/lng: the caller's place, kept on the signed-in user's row; without them the row's
        // last place is used. Users with a known place, nearest first; filters position (id), sex.
        s.route("friend/nearby", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String viewer = req.userId();
                Map<String, Object> me = store.find("users", viewer);
                double[] here = place(req.param("lat", ""), req.param("lng", ""));
                if (here != null && me != null) {
                    me.put("lat", req.param("lat"));
                    me.put("lng", req.param("lng"));
                } else if (me != null) {
                    here = place(str(me, "lat"), str(me, "lng"));
                }
                String position = req.param("position", "");
                String sex = req.param("sex", "");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> u : store.table("users")) {
                    double[] there = place(str(u, "lat"), str(u, "lng"));
                    if (u == me || there == null) continue;
                    if (!position.isEmpty() && !position.equals(str(u, "position"))) continue;
                    if (!sex.isEmpty() && !sex.equals(str(u, "sex"))) continue;
                    Map<String, Object> r = card(store, u, viewer);
                    r.put("follow_num", r.get("follow"));
                    r.put("funs_num", r.get("fun"));
                    r.put("sex_flag", (int) Store.num(u, "sex"));
                    double km = here == null ? -1 : km(here, there);
                    r.put("distance_flag", km);
                    r.put("distance", km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                    out.add(r);
                }
                Collections.sort(out, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Double.compare((Double) a.get("distance_flag"), (Double) b.get("distance_flag"));
                    }
                });
                return req.page(out);
            }
        });
        // The users the viewer follows (我关注的), latest follow first.
        s.route("friend/follow", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = CollectRoutes.signedIn(req);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> f : Store.newest(store.where("follows", "user_id", uid))) {
                    Map<String, Object> u = store.find("users", str(f, "t_user_id"));
                    if (u != null) out.add(card(store, u, uid));
                }
                return req.page(out);
            }
        });
        // Users other than the viewer whose nick name holds the text "search".
        s.route("friend/search", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String text = CollectRoutes.required(req, "search");
                String viewer = req.viewer();
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> u : store.table("users")) {
                    if (!str(u, "id").equals(viewer) && UserRoutes.nick(u).contains(text)) out.add(card(store, u, viewer));
                }
                return req.page(out);
            }
        });
        // 我的 → 关注: whom the user follows (concern/follow) and who follows the user (concern/fun),
        // latest first, as {user_id (the follower), followed_user_id, and the other side's card}.
        s.route("concern/follow", follows("user_id", "t_user_id"));
        s.route("concern/fun", follows("t_user_id", "user_id"));
        // The position choices of the nearby filter: [{id, name}].
        s.route("passport/getPosition", RecruitRoutes.choices("positions", "name"));
    }

    /** The signed-in user's rows of "follows" by the column mine, each shown as the user in column other. */
    private static Route follows(final String mine, final String other) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> f : Store.newest(store.where("follows", mine, CollectRoutes.signedIn(req)))) {
                    Map<String, Object> u = store.find("users", str(f, other));
                    if (u == null) continue;
                    Map<String, Object> r = card(store, u, null);
                    r.put("user_id", str(f, "user_id"));
                    r.put("followed_user_id", str(f, "t_user_id"));
                    out.add(r);
                }
                return req.page(out);
            }
        };
    }

    /** A user as the people lists show them (HotUser / MyFocus): counts, and isFriend 1 when the viewer follows them. */
    static Map<String, Object> card(Store store, Map<String, Object> u, String viewer) {
        String id = str(u, "id");
        int followed = 0;
        int back = 0;
        List<Map<String, Object>> fans = store.where("follows", "t_user_id", id);
        for (Map<String, Object> f : fans) if (str(f, "user_id").equals(viewer)) followed = 1;
        for (Map<String, Object> f : store.where("follows", "user_id", id)) if (str(f, "t_user_id").equals(viewer)) back = 1;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("user_id", id);
        r.put("nick_name", UserRoutes.nick(u));
        r.put("imgsrc", str(u, "imgsrc"));
        r.put("sex", str(u, "sex").isEmpty() ? "0" : str(u, "sex"));
        r.put("content", str(u, "sign"));
        r.put("position", str(u, "position"));
        r.put("position_name", UserRoutes.positionName(store, u));
        r.put("follow", String.valueOf(store.where("follows", "user_id", id).size()));
        r.put("fun", String.valueOf(fans.size()));
        r.put("isFriend", followed);
        r.put("is_friend", followed);
        r.put("is_both", followed == 1 && back == 1 ? "1" : "0");
        return r;
    }

    private static int posts(Store store, Map<String, Object> card) {
        return store.where("forums", "user_id", card.get("id")).size();
    }

    private static double[] place(String lat, String lng) {
        try {
            return new double[] {Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    private static double km(double[] a, double[] b) {
        double p1 = Math.toRadians(a[0]);
        double p2 = Math.toRadians(b[0]);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
