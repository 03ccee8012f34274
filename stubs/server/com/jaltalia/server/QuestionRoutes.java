// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Module "question": the feedback form. */
final class QuestionRoutes {
    private QuestionRoutes() { }

    static void register(StubServer s) {
        s.route("question/doSave", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String content = req.param("content", "").trim();
                List<String> imgs = req.saveImages("imgdata[]");
                if (content.isEmpty() && imgs.isEmpty()) {
                    throw ApiError.bad("请输入反馈内容");
                }
                String uid = req.userId();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", uid == null ? "" : uid);
                row.put("contact", req.param("contact", ""));
                row.put("content", content);
                row.put("imgs", imgs);
                server.store().insert("feedback", row);
                req.msg("提交成功");
                return null;
            }
        });
    }
}
