// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory tables of rows (LinkedHashMaps) plus uploaded files. All methods lock the Store;
 * routes run while holding that lock, so code on other threads that walks a live table() list
 * should do it inside synchronized (store).
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long uploadCounter;

    /** The live list of rows of a table, created empty on first use. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds a copy of the row with an "id" (per-table counter) and "add_time" unless it has them; returns the stored row. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> r = new LinkedHashMap<>();
        long n = counters.containsKey(table) ? counters.get(table) : 0;
        Object id = row.get("id");
        if (id == null) {
            r.put("id", String.valueOf(++n));
        } else {
            // Keep the counter past numeric ids given by the seed so later ids don't clash.
            String s = id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
            r.put("id", s);
            try {
                n = Math.max(n, Long.parseLong(s));
            } catch (NumberFormatException ignored) {
            }
        }
        counters.put(table, n);
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (!e.getKey().equals("id")) r.put(e.getKey(), e.getValue());
        }
        if (r.get("add_time") == null) {
            r.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
        table(table).add(r);
        return r;
    }

    public synchronized Map<String, Object> find(String table, String id) {
        List<Map<String, Object>> hits = where(table, "id", id);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** Rows whose value under key equals value, both compared as strings. */
    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        String want = value == null ? null : String.valueOf(value);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            Object v = row.get(key);
            String have = v == null ? null : String.valueOf(v);
            if (want == null ? have == null : want.equals(have)) out.add(row);
        }
        return out;
    }

    /** Signs the user in: adds a row {token (random UUID), user_id} to "tokens" and returns the token. */
    public synchronized String issueToken(String userId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("token", UUID.randomUUID().toString());
        row.put("user_id", userId);
        return String.valueOf(insert("tokens", row).get("token"));
    }

    /** The value under key as text, "" when missing. */
    public static String str(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        if (v instanceof Number && ((Number) v).doubleValue() == ((Number) v).longValue()) v = ((Number) v).longValue();
        return v == null ? "" : String.valueOf(v);
    }

    /** A copy of the rows, newest first: by add_time, then by numeric id. */
    public static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = str(b, "add_time").compareTo(str(a, "add_time"));
                return c != 0 ? c : Long.compare(num(b, "id"), num(a, "id"));
            }
        });
        return out;
    }

    /** The value under key as a number, 0 when missing or not numeric. */
    public static long num(Map<String, Object> row, String key) {
        try {
            return (long) Double.parseDouble(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized byte[] upload(String id) {
        return uploads.get(id);
    }

    public synchronized String saveUpload(byte[] data) {
        String id = String.valueOf(++uploadCounter);
        uploads.put(id, data);
        return id;
    }

    public synchronized void clear() {
        tables.clear();
        counters.clear();
        uploads.clear();
        uploadCounter = 0;
    }
}
