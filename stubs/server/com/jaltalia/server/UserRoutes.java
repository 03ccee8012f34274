// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.LinkedHashMap;
import java.util.Map;

/** Module "user": the signed-in user's own details (我的). Rows of "users" as PassportRoutes keeps them. */
final class UserRoutes {
    private UserRoutes() { }

    static void register(StubServer s) {
        s.route("user/allDetail", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = req.userId();
                if (uid == null) throw ApiError.login();
                Map<String, Object> u = server.store().find("users", uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", uid);
                data.put("nick_name", nick(u));
                data.put("account", str(u, "mobile"));
                for (String key : new String[] {"imgsrc", "birthday", "sign", "sex"}) data.put(key, str(u, key));
                data.put("ygt", SygtRoutes.membership(server.store(), uid));
                return data;
            }
        });
    }

    /** The name a user is shown by: the nick name, else the mobile. */
    static String nick(Map<String, Object> user) {
        String nick = str(user, "nick_name");
        return nick.isEmpty() ? str(user, "mobile") : nick;
    }

    /** The user's position (职位) as text: position_name, else the "positions" row named by position. */
    static String positionName(Store store, Map<String, Object> user) {
        String name = str(user, "position_name");
        return name.isEmpty() ? str(store.find("positions", str(user, "position")), "name") : name;
    }
}
