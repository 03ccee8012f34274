// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Module "public": the area picker's list, every row of the seed's "areas" {id, areaname, parentid ("0" = province)}. */
final class PublicRoutes {
    private PublicRoutes() { }

    static void register(StubServer s) {
        s.route("public/areaLists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> area : server.store().table("areas")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String key : new String[] {"id", "areaname", "parentid"}) row.put(key, str(area, key));
                    out.add(row);
                }
                return out;
            }
        });
    }
}
