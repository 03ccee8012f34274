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
 * Module "recruit" (招聘): the job list and its filter choices. Tables: "recruits" {organize_id,
 * user_id, position, salary, work_year, education, content, visit_num}; "organizes" {user_id,
 * company_name, company_logo, location_id, place, is_auth ("3" = certified), welfare (ids)};
 * any of company_name, company_logo, is_auth, location_id, welfare on the job row wins over its
 * organize's. Choices from the seed: "salaries", "workyears", "educations" {salary_name},
 * "welfares" {welfare_name}, "recruit_times" {name, days}, "recruit_tops" {name}, "areas"
 * {areaname, parentid ("0" = province)}.
 */
final class RecruitRoutes {
    private RecruitRoutes() { }

    static void register(StubServer s) {
        // Filters, each skipped when empty: position (text in the position or company name),
        // locationId (that area or one inside it), salary (id), time (recruit_times id: posted
        // within its days); recommend 1 sorts by visits. Pages of 20 from page 0.
        s.route("recruit/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String text = req.param("position", "").trim();
                String location = req.param("locationId", "");
                String salary = req.param("salary", "");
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
