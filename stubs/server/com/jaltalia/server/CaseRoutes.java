// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Module "case" (微问答): questions in "cases" {user_id, title, content, imglist, solve_id (the
 * accepted comment), view_num}; detail, answers (comments), replies, 顶 and publish as
 * ForumRoutes.posts() serves them for posts, on "case_comments", "case_replies", "case_tops".
 */
final class CaseRoutes {
    private CaseRoutes() { }

    static void register(StubServer s) {
        ForumRoutes.posts(s, "case", "cases", "caseId", "4");
        // Every question, or with a token the signed-in user's own (the app sends one only for 我的发布).
        s.route("case/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String uid = req.userId();
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : req.page(Store.newest(uid == null ? store.table("cases") : store.where("cases", "user_id", uid)))) {
                    Map<String, Object> user = store.find("users", str(c, "user_id"));
                    Map<String, Object> solve = store.find("case_comments", str(c, "solve_id"));
                    out.add(CollectRoutes.row("id", str(c, "id"), "user_id", str(c, "user_id"), "title", str(c, "title"),
                            "imgsrc", str(user, "imgsrc"), "nick_name", UserRoutes.nick(user), "add_time", str(c, "add_time"),
                            "comment_num", String.valueOf(store.where("case_comments", "case_id", str(c, "id")).size()),
                            "is_solve", solve == null ? "0" : "1", "solve", solve == null ? null : CollectRoutes.row("id", str(solve, "id"),
                                    "content", str(solve, "content"), "comment_user_img", str(store.find("users", str(solve, "user_id")), "imgsrc"))));
                }
                return out;
            }
        });
        // The asker accepts one answer of the question.
        s.route("case/doSolve", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = CollectRoutes.signedIn(req);
                Map<String, Object> c = ForumRoutes.item(server.store(), "cases", req, "caseId");
                if (!str(c, "user_id").equals(uid)) throw new ApiError(403, "只有提问者可以采纳");
                if (!str(c, "solve_id").isEmpty()) throw ApiError.bad("已采纳过回答");
                Map<String, Object> answer = server.store().find("case_comments", CollectRoutes.required(req, "commentId"));
                if (answer == null || !str(answer, "case_id").equals(str(c, "id"))) throw ApiError.notFound("回答不存在");
                c.put("solve_id", str(answer, "id"));
                req.msg("采纳成功");
                return null;
            }
        });
    }
}
