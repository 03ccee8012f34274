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
 * Module "recruit" (招聘): the job list, detail and post, and its filter choices. Tables: "recruits" {organize_id,
 * user_id, position, salary, work_year, education, content, visit_num}; "organizes" {user_id,
 * company_name, company_logo, location_id, place, is_auth ("3" = certified), welfare (ids)};
 * any of company_name, company_logo, is_auth, location_id, welfare on the job row wins over its
 * organize's. Choices from the seed: "salaries", "workyears", "educations" {salary_name},
 * "welfares" {welfare_name}, "recruit_times" {name, days}, "recruit_tops" {name}, "areas"
 * {areaname, parentid ("0" = province)}. Also resume/deliver and the two lists of deliveries:
 * table "delivers" {user_id, recruit_id}; the resume is the user's row of "resumes" (kept by the resume routes).
 */
final class RecruitRoutes {
    private RecruitRoutes() { }

    static void register(StubServer s) {
        // Filters, each skipped when empty: userId (my posts), position (text in the position or company name),
        // locationId (that area or one inside it), salary (id), time (recruit_times id: posted
        // within its days); recommend 1 sorts by visits. Pages of 20 from page 0.
        s.route("recruit/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String text = req.param("position", "").trim();
                String location = req.param("locationId", "");
                String salary = req.param("salary", "");
                String owner = req.param("userId", "");
                String since = "";
                if (!req.param("time", "").isEmpty()) {
                    Map<String, Object> t = store.find("recruit_times", req.param("time"));
                    if (t == null) throw ApiError.bad("发布时间选择错误");
                    long days = Store.num(t, "days");
                    since = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - days * 86400000L));
                }
                List<Map<String, Object>> hits = new ArrayList<>();
                for (Map<String, Object> r : Store.newest(store.table("recruits"))) {
                    Map<String, Object> job = row(store, r);
                    if (!text.isEmpty() && !str(job, "position").contains(text) && !str(job, "company_name").contains(text)) continue;
                    if (!salary.isEmpty() && !salary.equals(str(job, "salary"))) continue;
                    if (!owner.isEmpty() && !owner.equals(str(job, "user_id"))) continue;
                    if (!location.isEmpty() && !within(store, str(job, "location_id"), location)) continue;
                    if (str(job, "add_time").compareTo(since) < 0) continue;
                    hits.add(job);
                }
                if (req.param("recommend", "").equals("1")) {
                    Collections.sort(hits, new Comparator<Map<String, Object>>() {
                        @Override
                        public int compare(Map<String, Object> a, Map<String, Object> b) {
                            return Long.compare(Store.num(b, "visit_num"), Store.num(a, "visit_num"));
                        }
                    });
                }
                return req.page(hits);
            }
        });
        s.route("recruit/salary", choices("salaries", "salary_name"));
        s.route("recruit/workyear", choices("workyears", "salary_name"));
        s.route("recruit/welfare", choices("welfares", "welfare_name"));
        s.route("recruit/position", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<String> names = new ArrayList<>();
                for (Map<String, Object> row : server.store().table("positions")) names.add(str(row, "name"));
                return names;
            }
        });
        // One job (JobDetail): with its recruiter, address and images; each view counts a visit.
        s.route("recruit/detail", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                Map<String, Object> r = store.find("recruits", CollectRoutes.required(req, "recruitId"));
                if (r == null) throw ApiError.notFound("职位不存在");
                r.put("visit_num", String.valueOf(Store.num(r, "visit_num") + 1));
                Map<String, Object> job = row(store, r);
                Map<String, Object> u = store.find("users", str(r, "user_id"));
                job.put("nick_name", str(u, "nick_name"));
                job.put("userImgSrc", str(u, "imgsrc"));
                job.put("address", str(job, "location_name") + str(job, "place"));
                Map<String, Object> org = store.find("organizes", str(r, "organize_id"));
                Object imgs = r.get("img_list") instanceof List ? r.get("img_list") : org == null ? null : org.get("img_list");
                job.put("imglist", imgs instanceof List ? imgs : new ArrayList<>());
                job.put("share_title", str(job, "position"));
                job.put("share_content", str(job, "company_name"));
                job.put("share_img", str(job, "company_logo"));
                job.put("share_link", "");
                return job;
            }
        });
        // The older publish screens: a job with its organisation fields on the job itself.
        s.route("recruit/doSave", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = CollectRoutes.signedIn(req);
                String id = req.param("recruitId", "0");
                Map<String, Object> job = id.isEmpty() || id.equals("0") ? CollectRoutes.row("user_id", uid, "is_auth", "0")
                        : OrganizeRoutes.mine(server.store(), uid, "recruits", id, "职位不存在");
                job.put("position", CollectRoutes.required(req, "position"));
                job.put("salary", req.param("salary", ""));
                job.put("work_year", req.param("workYear", ""));
                job.put("education", req.param("education", ""));
                OrganizeRoutes.fill(req, job);
                if (job.get("id") == null) server.store().insert("recruits", job);
                req.msg("发布成功");
                return null;
            }
        });
        // Delivers the user's resume (table "resumes", one row a user) to a job, once.
        s.route("resume/deliver", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = CollectRoutes.signedIn(req);
                Map<String, Object> job = store.find("recruits", CollectRoutes.required(req, "recruitId"));
                if (job == null) throw ApiError.notFound("职位不存在");
                // 1000: no resume yet (InviteDetailActivity then offers to write one).
                if (store.where("resumes", "user_id", uid).isEmpty()) throw new ApiError(1000, "请先完善简历");
                for (Map<String, Object> d : store.where("delivers", "user_id", uid)) {
                    if (str(d, "recruit_id").equals(str(job, "id"))) throw ApiError.bad("您已投递过该职位");
                }
                store.insert("delivers", CollectRoutes.row("user_id", uid, "recruit_id", str(job, "id")));
                req.msg("投递成功");
                return null;
            }
        });
        // My deliveries, newest first: {id, recruit_id, add_time, recruit}.
        s.route("user/deliverResume", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> d : Store.newest(server.store().where("delivers", "user_id", CollectRoutes.signedIn(req)))) {
                    Map<String, Object> job = server.store().find("recruits", str(d, "recruit_id"));
                    if (job == null) continue;
                    out.add(CollectRoutes.row("id", str(d, "id"), "recruit_id", str(d, "recruit_id"), "add_time", str(d, "add_time"),
                            "recruit", row(server.store(), job)));
                }
                return req.page(out);
            }
        });
        // Deliveries to my jobs, newest first: {id, recruit_id, add_time, user, resume}.
        s.route("user/recieveResume", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = CollectRoutes.signedIn(req);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> d : Store.newest(store.table("delivers"))) {
                    if (!str(store.find("recruits", str(d, "recruit_id")), "user_id").equals(uid)) continue;
                    Map<String, Object> u = store.find("users", str(d, "user_id"));
                    List<Map<String, Object>> resume = store.where("resumes", "user_id", str(d, "user_id"));
                    out.add(CollectRoutes.row("id", str(d, "id"), "recruit_id", str(d, "recruit_id"), "add_time", str(d, "add_time"),
                            "user", CollectRoutes.row("id", str(u, "id"), "imgsrc", str(u, "imgsrc"), "nick_name", str(u, "nick_name")),
                            "resume", resume.isEmpty() ? new LinkedHashMap<String, Object>() : resume.get(0)));
                }
                return req.page(out);
            }
        });
        s.route("recruit/time", choices("recruit_times", "name"));
        s.route("recruit/top", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<String> names = new ArrayList<>();
                for (Map<String, Object> row : server.store().table("recruit_tops")) names.add(str(row, "name"));
                return names;
            }
        });
    }

    /** A fixed choice list of the seed table: [{id, key}]. */
    static Route choices(final String table, final String key) {
        return new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> row : server.store().table(table)) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id", str(row, "id"));
                    c.put(key, str(row, key));
                    out.add(c);
                }
                return out;
            }
        };
    }

    /** A job as the lists show it (InviteDataBean / Job.DataBean, IndexData.RecruitArrBean), with its organize and names. */
    static Map<String, Object> row(Store store, Map<String, Object> r) {
        Map<String, Object> org = store.find("organizes", str(r, "organize_id"));
        Map<String, Object> job = new LinkedHashMap<>();
        for (String key : new String[] {"id", "user_id", "organize_id", "position", "salary", "work_year", "education", "content"}) {
            job.put(key, str(r, key));
        }
        for (String key : new String[] {"company_name", "company_logo", "is_auth", "location_id", "place"}) {
            job.put(key, str(r, key).isEmpty() ? str(org, key) : str(r, key));
        }
        job.put("location_name", str(store.find("areas", str(job, "location_id")), "areaname"));
        job.put("salary_name", str(store.find("salaries", str(r, "salary")), "salary_name"));
        job.put("workyear_name", str(store.find("workyears", str(r, "work_year")), "salary_name"));
        job.put("education_name", str(store.find("educations", str(r, "education")), "salary_name"));
        Object welfare = r.get("welfare") instanceof List ? r.get("welfare") : org == null ? null : org.get("welfare");
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (welfare instanceof List) {
            for (Object id : (List<?>) welfare) {
                Map<String, Object> w = store.find("welfares", String.valueOf(id));
                if (w == null) continue;
                ids.add(str(w, "id"));
                names.add(str(w, "welfare_name"));
            }
        }
        job.put("welfare", ids);
        job.put("welfare_arr", names);
        job.put("visit_num", String.valueOf(Store.num(r, "visit_num")));
        job.put("add_time", str(r, "add_time"));
        return job;
    }

    /** Whether the area is the wanted one or lies inside it. */
    static boolean within(Store store, String areaId, String wanted) {
        for (int depth = 0; depth < 5 && !areaId.isEmpty() && !areaId.equals("0"); depth++) {
            if (areaId.equals(wanted)) return true;
            areaId = str(store.find("areas", areaId), "parentid");
        }
        return false;
    }
}
