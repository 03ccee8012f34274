// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Module "search": rows of the other modules' tables that hold the word "search" in their title
 * or text, as {id, title, content}: "toplines" {title, content}, "trains" {title, content},
 * "forums" {title, content} and "recruits" (position, company name, content, via RecruitRoutes).
 * type "1" sums up the first three hits of each under topLine, train, Forum and recruit; "2".."5"
 * page one of them (20 a page from page 0). An empty word is refused.
 */
final class SearchRoutes {
    private static final String[] KEYS = {"topLine", "train", "Forum", "recruit"};

    private SearchRoutes() { }

    static void register(StubServer s) {
        s.route("search/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String word = req.param("search", "").trim();
                if (word.isEmpty()) throw ApiError.bad("请输入搜索内容");
                int type = req.intParam("type", 1);
                if (type < 1 || type > 5) throw ApiError.bad("搜索类型错误");
                if (type > 1) return req.page(hits(server.store(), type - 2, word));
                Map<String, Object> all = new LinkedHashMap<>();
                for (int i = 0; i < KEYS.length; i++) {
                    List<Map<String, Object>> h = hits(server.store(), i, word);
                    all.put(KEYS[i], h.subList(0, Math.min(3, h.size())));
                }
                return all;
            }
        });
    }

    private static List<Map<String, Object>> hits(Store store, int kind, String word) {
        String table = new String[] {"toplines", "trains", "forums", "recruits"}[kind];
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Store.newest(store.table(table))) {
            String title = str(r, "title");
            String content = str(r, "content");
            String other = "";
            if (kind == 3) {
                Map<String, Object> job = RecruitRoutes.row(store, r);
                title = str(job, "position");
                other = str(job, "company_name");
            } else if (title.isEmpty()) {
                title = content;
            }
            if (!title.contains(word) && !content.contains(word) && !other.contains(word)) continue;
            out.add(CollectRoutes.row("id", str(r, "id"), "title", title, "content", content));
        }
        return out;
    }
}
