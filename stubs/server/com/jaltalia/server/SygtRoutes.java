// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module "sygt" (易沟通): the home with the project categories and the viewer's membership.
 * Tables: "ygt_classifies" {classify_name, classify_img, title_img, parent_id ("0" = top level),
 * seque, ...} and "ygt_prices" {price, month} from the seed; "ygt_members" {user_id, type ("try"
 * or "buy"), buy_day, end_day (yyyy-MM-dd)}, one row per trial or purchase.
 * Status: "0" never a member, "1" bought and running, "2" trial running, "3" ended.
 * A member's own data, per classify: "ygt_goods" {user_id ("0" = the system template), classify_id,
 * name, feature, period, subsidy, star, people_num, description, seque, options [{id, goods_option,
 * money}], case [{id, case_img}]}; "ygt_galleries" {user_id, classify_id, imgsrc}; "ygt_videos"
 * {user_id ("0" = system video), classify_id, title, imgsrc, site}; "ygt_codes" {user_id, code}.
 * Purchases are answered unpaid: there is no billing service here, and the trial is refused.
 */
final class SygtRoutes {
    private SygtRoutes() { }

    static void register(StubServer s) {
        s.route("sygt/index", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                List<Map<String, Object>> list = new ArrayList<>(store.where("ygt_classifies", "parent_id", "0"));
                Collections.sort(list, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        int c = Long.compare(Store.num(a, "seque"), Store.num(b, "seque"));
                        return c != 0 ? c : Long.compare(Store.num(a, "id"), Store.num(b, "id"));
                    }
                });
                Map<String, Object> m = membership(store, req.viewer());
                List<Map<String, Object>> prices = store.table("ygt_prices");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("ygt_status", m == null ? "0" : m.get("status"));
                data.put("ygt_price", prices.isEmpty() ? "" : str(prices.get(0), "price"));
                data.put("end_day", m == null ? "" : m.get("end_day"));
                data.put("list", list);
                return data;
            }
        });
        s.route("sygt/tryUse", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                CollectRoutes.signedIn(req);
                throw ApiError.bad("试用申请未通过");
            }
        });
        s.route("sygt/purchase", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                CollectRoutes.signedIn(req);
                String type = req.param("type", "2");
                if (type.equals("1")) throw ApiError.bad("余额不足");
                if (type.equals("3")) throw ApiError.bad("卡密码错误");
                // A WeChat order: the app hands it to WeChat Pay, which takes no payment here.
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("appid", "wx-app");
                order.put("partnerid", "stand-in");
                order.put("prepayid", java.util.UUID.randomUUID().toString());
                order.put("package", "Sign=WXPay");
                order.put("noncestr", java.util.UUID.randomUUID().toString().substring(0, 8));
                order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                order.put("sign", "unsigned");
                return order;
            }
        });
        s.route("user/sygt", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : Store.newest(server.store().where("ygt_members", "user_id", CollectRoutes.signedIn(req)))) {
                    if (str(m, "type").equals("buy")) out.add(CollectRoutes.row("pay_time", str(m, "buy_day"), "price", str(m, "price")));
                }
                return req.page(out);
            }
        });
        s.route("sygt/goodsList", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> g : goods(server.store(), member(req, server), req.param("classifyId"))) out.add(goodsRow(g, false));
                return req.page(out);
            }
        });
        s.route("sygt/goodsDetail", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                return goodsRow(ownGoods(req, server), true);
            }
        });
        s.route("sygt/setGoods", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = member(req, server);
                Map<String, Object> g = req.param("goodsId", "").isEmpty() ? null : ownGoods(req, server);
                String name = req.param("goodsName", "").trim();
                if (name.isEmpty()) throw ApiError.bad("项目名称不能为空");
                if (g == null) {
                    g = server.store().insert("ygt_goods", CollectRoutes.row("user_id", uid, "classify_id",
                            CollectRoutes.required(req, "classifyId"), "seque", "999", "options", new ArrayList<>(), "case", new ArrayList<>()));
                }
                g.put("name", name);
                for (String[] k : new String[][] {{"feature", "feature"}, {"period", "period"}, {"subsidy", "subsidy"},
                        {"star", "star"}, {"description", "description"}, {"peopleNum", "people_num"}}) {
                    g.put(k[1], req.param(k[0], ""));
                }
                List<Object> options = new ArrayList<>();
                List<String> prices = indexed(req, "prices");
                List<String> names = indexed(req, "priceOptions");
                for (int i = 0; i < prices.size(); i++) {
                    options.add(CollectRoutes.row("id", String.valueOf(i + 1), "goods_id", g.get("id"),
                            "goods_option", i < names.size() ? names.get(i) : "", "money", prices.get(i)));
                }
                g.put("options", options);
                List<Object> cases = new ArrayList<>();
                List<String> removed = indexed(req, "removeImg");
                for (Object c : (List<?>) g.get("case")) {
                    if (!removed.contains(str(asMap(c), "id"))) cases.add(c);
                }
                for (String url : saveIndexed(req, "imgData")) {
                    // The upload's own id names the case image.
                    cases.add(CollectRoutes.row("id", url.replaceAll(".*/uploads/(\\w+)\\.jpg$", "$1"), "case_img", url));
                }
                g.put("case", cases);
                req.msg("保存成功");
                return null;
            }
        });
        s.route("sygt/delGoods", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                server.store().table("ygt_goods").remove(ownGoods(req, server));
                req.msg("删除成功");
                return null;
            }
        });
        s.route("sygt/setSeque", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = member(req, server);
                List<String> order = indexed(req, "orderId");
                for (Map<String, Object> g : server.store().where("ygt_goods", "user_id", uid)) {
                    int at = order.indexOf(str(g, "id"));
                    if (at >= 0) g.put("seque", String.valueOf(at));
                }
                return null;
            }
        });
        s.route("sygt/gallery", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> g : mine(server.store(), "ygt_galleries", member(req, server), req.param("classifyId"))) {
                    out.add(CollectRoutes.row("id", str(g, "id"), "imgsrc", str(g, "imgsrc"), "thumbsrc", str(g, "imgsrc"),
                            "is_imgsrc", 1, "is_sys", 0, "classify_name", null));
                }
                return out;
            }
        });
        s.route("sygt/uploadGallery", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = member(req, server);
                List<String> urls = req.saveImages("imgdata[]");
                if (urls.isEmpty()) throw ApiError.bad("请选择图片");
                for (String url : urls) {
                    server.store().insert("ygt_galleries", CollectRoutes.row("user_id", uid,
                            "classify_id", CollectRoutes.required(req, "classifyId"), "imgsrc", url));
                }
                return null;
            }
        });
        s.route("sygt/delGallery", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = member(req, server);
                for (String id : CollectRoutes.required(req, "galleryId").split(",")) {
                    Map<String, Object> g = server.store().find("ygt_galleries", id.trim());
                    if (g == null || !str(g, "user_id").equals(uid)) throw ApiError.notFound("图片不存在");
                    server.store().table("ygt_galleries").remove(g);
                }
                return null;
            }
        });
        s.route("sygt/video", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = member(req, server);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> v : server.store().where("ygt_videos", "classify_id", req.param("classifyId"))) {
                    String owner = str(v, "user_id");
                    if (!owner.equals(uid) && !owner.equals("0")) continue;
                    out.add(CollectRoutes.row("id", str(v, "id"), "title", str(v, "title"), "imgsrc", str(v, "imgsrc"),
                            "cover", str(v, "imgsrc"), "site", str(v, "site"), "add_time", str(v, "add_time"),
                            "is_system", owner.equals("0") ? 1 : 0));
                }
                return out;
            }
        });
        s.route("sygt/uploadVideo", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = member(req, server);
                String title = CollectRoutes.required(req, "title");
                List<String> video = req.saveImages("videoData");
                if (video.isEmpty()) throw ApiError.bad("请上传视频");
                List<String> cover = req.saveImages("imgData");
                server.store().insert("ygt_videos", CollectRoutes.row("user_id", uid, "classify_id",
                        CollectRoutes.required(req, "classifyId"), "title", title,
                        "imgsrc", cover.isEmpty() ? "" : cover.get(0), "site", video.get(0)));
                req.msg("发布成功");
                return null;
            }
        });
        s.route("sygt/delVideo", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> v = server.store().find("ygt_videos", req.param("videoId", ""));
                if (v == null || !str(v, "user_id").equals(member(req, server))) throw ApiError.bad("系统视频不能删除");
                server.store().table("ygt_videos").remove(v);
                req.msg("删除成功");
                return null;
            }
        });
        s.route("sygt/createCode", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = member(req, server);
                List<Map<String, Object>> codes = server.store().where("ygt_codes", "user_id", uid);
                if (!codes.isEmpty()) return CollectRoutes.row("code", str(codes.get(0), "code"));
                String code;
                do {
                    code = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 6).toUpperCase();
                } while (!server.store().where("ygt_codes", "code", code).isEmpty());
                server.store().insert("ygt_codes", CollectRoutes.row("user_id", uid, "code", code));
                return CollectRoutes.row("code", code);
            }
        });
        s.route("sygt/syncUser", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = member(req, server);
                List<Map<String, Object>> codes = server.store().where("ygt_codes", "code", req.param("code", "").trim().toUpperCase());
                if (codes.isEmpty()) throw ApiError.bad("模板码不存在");
                String from = str(codes.get(0), "user_id");
                if (from.equals(uid)) throw ApiError.bad("不能同步自己的模板");
                copyTemplate(server.store(), from, uid);
                req.msg("同步成功");
                return null;
            }
        });
        s.route("sygt/syncsys", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                copyTemplate(server.store(), "0", member(req, server));
                req.msg("同步完成");
                return null;
            }
        });
    }

    /** The signed-in user, refused unless their membership is running (bought or on trial). */
    private static String member(Request req, StubServer server) throws ApiError {
        String uid = CollectRoutes.signedIn(req);
        Map<String, Object> m = membership(server.store(), uid);
        if (m == null || !("1".equals(m.get("status")) || "2".equals(m.get("status")))) throw new ApiError(403, "请先开通易沟通");
        return uid;
    }

    private static Map<String, Object> ownGoods(Request req, StubServer server) throws ApiError {
        Map<String, Object> g = server.store().find("ygt_goods", req.param("goodsId", ""));
        if (g == null || !str(g, "user_id").equals(member(req, server))) throw ApiError.notFound("项目不存在");
        return g;
    }

    /** The user's rows of a table in one classify, in stored order. */
    private static List<Map<String, Object>> mine(Store store, String table, String uid, String classifyId) {
        List<Map<String, Object>> rows = store.where(table, "user_id", uid);
        rows.removeIf(r -> !str(r, "classify_id").equals(classifyId));
        return rows;
    }

    /** The user's projects of a classify by seque, then by id. */
    private static List<Map<String, Object>> goods(Store store, String uid, String classifyId) {
        List<Map<String, Object>> rows = mine(store, "ygt_goods", uid, classifyId);
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> Store.num(r, "seque")).thenComparingLong(r -> Store.num(r, "id")));
        return rows;
    }

    /** A project as the list (YgtListDataBean) or the detail (YgtDetailDesDataBean) reads it. */
    private static Map<String, Object> goodsRow(Map<String, Object> g, boolean detail) {
        Map<String, Object> r = CollectRoutes.row("id", str(g, "id"), "name", str(g, "name"), "feature", str(g, "feature"),
                "period", str(g, "period"), "subsidy", str(g, "subsidy"), "star", str(g, "star"), "options", g.get("options"));
        r.put("people_num", detail ? str(g, "people_num") : (Object) Store.num(g, "people_num"));
        if (detail) {
            r.put("description_notag", str(g, "description"));
            r.put("case", g.get("case"));
        }
        return r;
    }

    /** Replaces all projects of user "to" by copies of those of user "from". */
    private static void copyTemplate(Store store, String from, String to) {
        store.table("ygt_goods").removeAll(store.where("ygt_goods", "user_id", to));
        for (Map<String, Object> g : new ArrayList<>(store.where("ygt_goods", "user_id", from))) {
            Map<String, Object> copy = new LinkedHashMap<>(g);
            copy.remove("id");
            copy.remove("add_time");
            copy.put("user_id", to);
            store.insert("ygt_goods", copy);
        }
    }

    /** The values of "name[0]", "name[1]", … in index order. */
    private static List<String> indexed(Request req, String name) {
        List<String> out = new ArrayList<>();
        for (int i = 0; req.param(name + "[" + i + "]") != null; i++) out.add(req.param(name + "[" + i + "]"));
        return out;
    }

    private static List<String> saveIndexed(Request req, String name) throws ApiError {
        List<String> urls = new ArrayList<>();
        for (int i = 0; req.param(name + "[" + i + "]") != null; i++) urls.addAll(req.saveImages(name + "[" + i + "]"));
        return urls;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    /** The user's membership {status, buy_day, end_day} from the latest-ending row, or null if none. */
    static Map<String, Object> membership(Store store, String uid) {
        if (uid == null) return null;
        Map<String, Object> last = null;
        for (Map<String, Object> row : store.where("ygt_members", "user_id", uid)) {
            if (last == null || str(row, "end_day").compareTo(str(last, "end_day")) >= 0) last = row;
        }
        if (last == null) return null;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean running = str(last, "end_day").compareTo(today) >= 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", !running ? "3" : "buy".equals(str(last, "type")) ? "1" : "2");
        m.put("buy_day", str(last, "buy_day"));
        m.put("end_day", str(last, "end_day"));
        return m;
    }
}
