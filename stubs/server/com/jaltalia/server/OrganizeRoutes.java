// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.CollectRoutes.required;
import static com.jaltalia.server.CollectRoutes.signedIn;
import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Modules "organize" (机构: my organisations, their certification and hot jobs; the job save of
 * the publish screen) and "newRecruit". Tables "organizes" and "recruits" as RecruitRoutes keeps
 * them; an organisation also holds license_img and img_list. is_auth: "0" not certified, "1"
 * certification asked (认证中), "3" certified (set by the operator, not by the app).
 */
final class OrganizeRoutes {
    private OrganizeRoutes() { }

    static void register(StubServer s) {
        s.route("organize/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> o : Store.newest(server.store().where("organizes", "user_id", req.param("userId", "")))) {
                    out.add(detail(server.store(), o));
                }
                return out;
            }
        });
        s.route("organize/detail", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> o = server.store().find("organizes", required(req, "organizeId"));
                if (o == null) throw ApiError.notFound("机构不存在");
                return detail(server.store(), o);
            }
        });
        // By userId: that recruiter's jobs, with the recruiter in "user_info" beside "data"; by organizeId: its jobs.
        s.route("organize/hotJobLists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String userId = req.param("userId", "");
                String key = userId.isEmpty() ? "organize_id" : "user_id";
                List<Map<String, Object>> jobs = new ArrayList<>();
                for (Map<String, Object> r : Store.newest(store.where("recruits", key, userId.isEmpty() ? required(req, "organizeId") : userId))) {
                    jobs.add(RecruitRoutes.row(store, r));
                }
                if (!userId.isEmpty()) {
                    Map<String, Object> u = store.find("users", userId);
                    if (u == null) throw ApiError.notFound("用户不存在");
                    req.top.put("user_info", CollectRoutes.row("id", userId, "nick_name", str(u, "nick_name"), "imgsrc", str(u, "imgsrc"),
                            "max_img_src", str(u, "imgsrc"), "position_name", UserRoutes.positionName(store, u)));
                }
                return req.page(jobs);
            }
        });
        // The job post of the publish screen: new, or the recruitId given; the text comes as "type".
        s.route("organize/doSave", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                Map<String, Object> org = mine(server.store(), uid, "organizes", required(req, "organizeId"), "机构不存在");
                Map<String, Object> job = req.param("recruitId") == null ? new LinkedHashMap<String, Object>()
                        : mine(server.store(), uid, "recruits", req.param("recruitId"), "职位不存在");
                job.put("organize_id", str(org, "id"));
                job.put("user_id", uid);
                job.put("position", required(req, "position"));
                job.put("salary", required(req, "salary"));
                job.put("work_year", required(req, "workYear"));
                job.put("education", required(req, "education"));
                job.put("content", required(req, "type"));
                if (job.get("id") == null) server.store().insert("recruits", job);
                req.msg(req.param("recruitId") == null ? "发布成功" : "修改成功");
                return null;
            }
        });
        // Adds an organisation (no organizeId) or edits one of mine.
        s.route("organize/doSaveAuth", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                Map<String, Object> org = req.param("organizeId") == null
                        ? CollectRoutes.row("user_id", uid, "is_auth", "0", "img_list", new ArrayList<String>())
                        : mine(server.store(), uid, "organizes", req.param("organizeId"), "机构不存在");
                required(req, "companyName");
                fill(req, org);
                if (org.get("id") == null) server.store().insert("organizes", org);
                req.msg("保存成功");
                return null;
            }
        });
        // Asks for certification with the licence image: the organisation is then 认证中.
        s.route("organize/setAuth", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> org = mine(server.store(), signedIn(req), "organizes", required(req, "organizeId"), "机构不存在");
                if (str(org, "is_auth").equals("3")) throw ApiError.bad("该机构已认证");
                required(req, "licenseImg");
                fill(req, org);
                org.put("is_auth", "1");
                req.msg("已提交认证，请等待审核");
                return null;
            }
        });
        // The organisation data held on one job post of mine.
        s.route("newRecruit/doSaveAuth", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                fill(req, mine(server.store(), signedIn(req), "recruits", required(req, "recruitId"), "职位不存在"));
                req.msg("保存成功");
                return null;
            }
        });
    }

    /** A row of the table that the user owns, else the refusal. */
    static Map<String, Object> mine(Store store, String uid, String table, String id, String missing) throws ApiError {
        Map<String, Object> row = store.find(table, id);
        if (row == null || !str(row, "user_id").equals(uid)) throw ApiError.notFound(missing);
        return row;
    }

    /** An organisation as OrganizeDetails and OrganizeList read it. */
    private static Map<String, Object> detail(Store store, Map<String, Object> o) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : new String[] {"id", "user_id", "company_name", "company_logo", "license_img", "content", "place", "location_id", "is_auth"}) {
            d.put(key, str(o, key));
        }
        d.put("max_company_logo", str(o, "company_logo"));
        d.put("location_name", str(store.find("areas", str(o, "location_id")), "areaname"));
        d.put("img_list", o.get("img_list") instanceof List ? o.get("img_list") : new ArrayList<>());
        Map<String, Object> names = RecruitRoutes.row(store, CollectRoutes.row("welfare", o.get("welfare")));
        d.put("welfare", names.get("welfare"));
        d.put("welfare_arr", names.get("welfare_arr"));
        return d;
    }

    /** Sets the organisation fields that the request carries on a row of "organizes" or "recruits". */
    static void fill(Request req, Map<String, Object> row) throws ApiError {
        String[][] keys = {{"companyName", "company_name"}, {"locationId", "location_id"}, {"place", "place"}, {"content", "content"}};
        for (String[] k : keys) if (req.param(k[0]) != null) row.put(k[1], req.param(k[0]));
        String[][] images = {{"companyLogo", "company_logo"}, {"licenseImg", "license_img"}};
        for (String[] k : images) if (!req.param(k[0], "").trim().isEmpty()) row.put(k[1], image(req, k[0]));
        if (req.param("welfare") != null) {
            List<String> ids = new ArrayList<>();
            for (String id : req.param("welfare").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            row.put("welfare", ids);
        }
        List<String> imgs = req.saveImages("imgdata[]");
        for (int i = 0; req.param("imgdata[" + i + "]") != null; i++) imgs.addAll(req.saveImages("imgdata[" + i + "]"));
        if (!imgs.isEmpty()) row.put("img_list", imgs);
    }

    /** An image param: a URL kept as it is, else the uploaded picture's URL. */
    private static String image(Request req, String name) throws ApiError {
        String v = req.param(name).trim();
        return v.startsWith("http") ? v : req.saveImages(name).get(0);
    }
}
