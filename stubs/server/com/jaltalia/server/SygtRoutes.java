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
