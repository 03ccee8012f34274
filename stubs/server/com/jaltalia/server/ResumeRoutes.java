// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.CollectRoutes.required;
import static com.jaltalia.server.CollectRoutes.row;
import static com.jaltalia.server.CollectRoutes.signedIn;
import static com.jaltalia.server.Store.str;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module "resume" (简历; resume/deliver is the recruit module's), with my/resume, public/areaInfo
 * and recruit/education. One resume per user, found by token; a user has no row until the first
 * save, and reads answer an empty resume with id "". Tables: "resumes" {user_id, real_name,
 * birthday, education, work_year (both as text), mobile, mail, advantage, position, salary,
 * location_id (an "areas" id), imgsrc}; "resume_works" {resume_id, company_name, postion (sic),
 * start_time, end_time}; "resume_edus" {resume_id, school_name, profession, start_time, end_time,
 * diploma (an "educations" id), is_formal ("1" 统招, "0" not)}.
 */
final class ResumeRoutes {
    private static final String[] INFO = {"realName", "real_name", "birthday", "birthday", "education", "education",
            "work_year", "work_year", "mobile", "mobile", "advantage", "advantage"};

    private ResumeRoutes() { }

    static void register(StubServer s) {
        Route mine = new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                return view(server.store(), signedIn(req));
            }
        };
        s.route("my/resume", mine);
        s.route("resume/info", mine);
        // The preview names the user by uid; the owner's screens send the token.
        s.route("resume/index", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = req.param("uid", "");
                if (uid.isEmpty()) return view(server.store(), signedIn(req));
                if (server.store().find("users", uid) == null) throw ApiError.notFound("用户不存在");
                return view(server.store(), uid);
            }
        });
        // Saves the fields sent, each under the app's name; the others stay.
        s.route("resume/doInfo", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> resume = resume(server.store(), signedIn(req));
                for (int i = 0; i < INFO.length; i += 2) {
                    if (req.param(INFO[i]) != null) resume.put(INFO[i + 1], req.param(INFO[i]).trim());
                }
                return null;
            }
        });
        s.route("resume/doIntension", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                String position = required(req, "position");
                String salary = required(req, "salary");
                String location = required(req, "locationId");
                if (server.store().find("areas", location) == null) throw ApiError.bad("工作区域选择错误");
                Map<String, Object> resume = resume(server.store(), uid);
                resume.put("position", position);
                resume.put("salary", salary);
                resume.put("location_id", location);
                return null;
            }
        });
        s.route("resume/avatar", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                List<String> urls = req.saveImages("imgData");
                if (urls.isEmpty()) throw ApiError.bad("请选择头像");
                resume(server.store(), uid).put("imgsrc", urls.get(0));
                return row("imgsrc", urls.get(0));
            }
        });
        s.route("resume/doWorkExperience", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                Map<String, Object> entry = row("company_name", required(req, "companyName"), "postion", required(req, "postion"),
                        "start_time", req.param("startTime", ""), "end_time", req.param("endTime", ""));
                save(server.store(), uid, "resume_works", req.param("workId", ""), entry);
                return null;
            }
        });
        s.route("resume/doEduExperience", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = signedIn(req);
                String school = required(req, "schoolName");
                String diploma = required(req, "diploma");
                if (server.store().find("educations", diploma) == null) throw ApiError.bad("学历选择错误");
                Map<String, Object> entry = row("school_name", school, "profession", req.param("profession", ""),
                        "start_time", req.param("startTime", ""), "end_time", req.param("endTime", ""),
                        "diploma", diploma, "is_formal", req.param("isFormal", "1").equals("0") ? "0" : "1");
                save(server.store(), uid, "resume_edus", req.param("eduId", ""), entry);
                return null;
            }
        });
        s.route("resume/delWorkExperience", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                server.store().table("resume_works").remove(entry(server.store(), signedIn(req), "resume_works", required(req, "workId")));
                return null;
            }
        });
        s.route("resume/delEduExperience", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                server.store().table("resume_edus").remove(entry(server.store(), signedIn(req), "resume_edus", required(req, "eduId")));
                return null;
            }
        });
        s.route("recruit/education", RecruitRoutes.choices("educations", "salary_name"));
        // The area's names from the province down, e.g. "广东省广州市天河区".
        s.route("public/areaInfo", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> area = server.store().find("areas", required(req, "location_id"));
                if (area == null) throw ApiError.notFound("地区不存在");
                String names = "";
                for (int depth = 0; area != null && depth < 5; depth++) {
                    names = str(area, "areaname") + names;
                    area = server.store().find("areas", str(area, "parentid"));
                }
                return row("area_str", names);
            }
        });
    }

    /** The user's "resumes" row, or null. */
    static Map<String, Object> find(Store store, String uid) {
        List<Map<String, Object>> rows = store.where("resumes", "user_id", uid);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The user's row, made empty on the first save. */
    private static Map<String, Object> resume(Store store, String uid) {
        Map<String, Object> r = find(store, uid);
        return r != null ? r : store.insert("resumes", row("user_id", uid));
    }

    /** Adds the entry to the user's resume, or, with an id, changes that entry of theirs. */
    private static void save(Store store, String uid, String table, String id, Map<String, Object> entry) throws ApiError {
        if (id.isEmpty() || id.equals("0")) {
            entry.put("resume_id", str(resume(store, uid), "id"));
            store.insert(table, entry);
        } else {
            entry(store, uid, table, id).putAll(entry);
        }
    }

    /** An entry of the user's own resume, else a refusal. */
    private static Map<String, Object> entry(Store store, String uid, String table, String id) throws ApiError {
        Map<String, Object> e = store.find(table, id);
        Map<String, Object> mine = find(store, uid);
        if (e == null || mine == null || !str(e, "resume_id").equals(str(mine, "id"))) throw ApiError.notFound("记录不存在");
        return e;
    }

    /** The resume as both clients read it (MyResume, VitaDetailDataBean, ReumeInfoDataBean). */
    static Map<String, Object> view(Store store, String uid) {
        Map<String, Object> r = find(store, uid);
        Map<String, Object> user = store.find("users", uid);
        Map<String, Object> out = row("id", str(r, "id"), "user_id", uid, "sex", str(user, "sex"));
        for (String key : new String[] {"real_name", "birthday", "education", "work_year", "mobile", "mail", "advantage",
                "position", "salary", "imgsrc", "add_time"}) {
            out.put(key, str(r, key));
        }
        out.put("age", age(str(r, "birthday")));
        Map<String, Object> area = store.find("areas", str(r, "location_id"));
        out.put("location_id", area == null ? null : str(area, "id"));
        out.put("location_az", area == null ? null : row("id", str(area, "id"), "areaname", str(area, "areaname"), "parentid", str(area, "parentid")));
        out.put("location", out.get("location_az"));
        List<Map<String, Object>> works = new ArrayList<>();
        List<Map<String, Object>> edus = new ArrayList<>();
        if (r != null) {
            for (Map<String, Object> w : store.where("resume_works", "resume_id", str(r, "id"))) works.add(entryView(w));
            for (Map<String, Object> e : store.where("resume_edus", "resume_id", str(r, "id"))) {
                Map<String, Object> v = entryView(e);
                v.put("diploma_txt", str(store.find("educations", str(e, "diploma")), "salary_name"));
                edus.add(v);
            }
        }
        out.put("work_list", works);
        out.put("edu_list", edus);
        return out;
    }

    private static Map<String, Object> entryView(Map<String, Object> e) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String key : e.keySet()) v.put(key, str(e, key));
        v.put("time_interval", str(e, "start_time") + "至" + str(e, "end_time"));
        return v;
    }

    /** Full years since a birthday such as "1990-3-12"; "" when there is none. */
    private static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday, DateTimeFormatter.ofPattern("y-M-d")), LocalDate.now()).getYears());
        } catch (DateTimeParseException e) {
            return "";
        }
    }
}
