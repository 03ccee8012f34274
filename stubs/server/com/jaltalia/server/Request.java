// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The parameters of one call: query string, then the form-encoded or multipart body. */
public final class Request {
    public final String path;
    private final StubServer server;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    String msg = "操作成功";
    /** A GET, as a WebView loads a page; the app's own calls are POSTs. */
    boolean get;
    /** Keys answered beside status, msg and data (e.g. organize/hotJobLists' "user_info"). */
    final Map<String, Object> top = new LinkedHashMap<>();

    Request(StubServer server, String path, String query, String contentType, byte[] body) {
        this.server = server;
        this.path = path;
        parseForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String param(String name) {
        List<String> v = params.get(name);
        return v == null ? null : v.get(0);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** All values of a repeated key such as "imgdata[]", in the order sent. */
    public List<String> params(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : Collections.unmodifiableList(v);
    }

    /** The first value of every key, in the order sent. */
    public Map<String, String> all() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) out.put(e.getKey(), e.getValue().get(0));
        return out;
    }

    /** The bytes of a multipart file part, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** Sets the "msg" of a successful answer. */
    public Request msg(String msg) {
        this.msg = msg;
        return this;
    }

    /** Decodes each non-blank value (data URI or plain base64) into an upload; returns their URLs. */
    public List<String> saveImages(String name) throws ApiError {
        List<String> urls = new ArrayList<>();
        for (String v : params(name)) {
            if (v.trim().isEmpty()) continue;
            int comma = v.indexOf(',');
            String b64 = v.startsWith("data:") && comma > 0 ? v.substring(comma + 1) : v;
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                throw ApiError.bad("图片格式错误");
            }
            if (bytes.length == 0) throw ApiError.bad("图片格式错误");
            urls.add(server.uploadUrl(server.store().saveUpload(bytes)));
        }
        return urls;
    }

    /** The signed-in user: the owner of the "token" param, else null. */
    public String userId() {
        String token = param("token");
        if (token != null) {
            for (Map<String, Object> t : server.store().where("tokens", "token", token)) return String.valueOf(t.get("user_id"));
        }
        return null;
    }

    /**
     * The user a read is shown for: the signed-in user, else an existing "userId" (the app sends
     * only userId to some lists). Only for per-viewer flags of public data, never for changes.
     */
    public String viewer() {
        String uid = userId();
        if (uid != null) return uid;
        uid = param("userId");
        return uid != null && server.store().find("users", uid) != null ? uid : null;
    }

    /** One page of 20 rows (the app's Constant.PAGE_NUM); "page" counts from 0, as every list of the app sends it. */
    public <T> List<T> page(List<T> rows) {
        int from = Math.min(rows.size(), Math.max(0, intParam("page", 0)) * 20);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 20)));
    }

    private void add(String name, String value) {
        List<String> v = params.get(name);
        if (v == null) params.put(name, v = new ArrayList<>());
        v.add(value);
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        int at = contentType.toLowerCase().indexOf("boundary=");
        if (at < 0) throw new IllegalArgumentException("multipart body without boundary");
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // With a CRLF in front, every delimiter, the first one included, reads "\r\n--boundary".
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start = indexOf(data, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 2;
            int next = indexOf(data, delim, start);
            if (start < 2 || next < 0) break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start - 2);
            String name = null;
            String head = "";
            if (headEnd >= 0 && headEnd + 4 <= next) {
                head = new String(data, start, Math.max(0, headEnd - start), StandardCharsets.UTF_8);
                name = headerValue(head, "name");
            }
            if (name != null) {
                byte[] content = new byte[next - headEnd - 4];
                System.arraycopy(data, headEnd + 4, content, 0, content.length);
                if (headerValue(head, "filename") != null) {
                    if (!files.containsKey(name)) files.put(name, content);
                } else {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /** The value of key="..." in a part's Content-Disposition line. */
    private static String headerValue(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String item : line.substring(20).split(";")) {
                String[] kv = item.trim().split("=", 2);
                if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(key)) return kv[1].trim().replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
