// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in and the user's own account: SMS codes, register, login, password reset, WeChat login,
 * the RongCloud token, base info and profile edits.
 * Tables: "users" {id, mobile, password (SHA-256 hex of salt + password), salt, nick_name, imgsrc,
 * sex, birthday, sign, union_id}; "tokens" {token, user_id}; "sms" {mobile, type ("0" register,
 * "1" reset), code, expires (epoch ms)}: one row per mobile and type, the latest code, removed when
 * used. "follows" {user_id, t_user_id} (user_id follows t_user_id) is read for the counts.
 */
final class PassportRoutes {
    private static final long SMS_MILLIS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private PassportRoutes() { }

    static void register(StubServer s) {
        s.route("public/sendSmsCode", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String mobile = mobile(req);
                String type = req.param("type", "");
                boolean known = user(store, mobile) != null;
                if (type.equals("0")) {
                    if (known) throw ApiError.bad("该手机号已注册");
                } else if (type.equals("1")) {
                    if (!known) throw ApiError.bad("该手机号未注册");
                } else {
                    throw ApiError.bad("验证码类型错误");
                }
                Map<String, Object> old = sms(store, mobile, type);
                if (old != null) store.table("sms").remove(old);
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("mobile", mobile);
                row.put("type", type);
                row.put("code", code);
                row.put("expires", System.currentTimeMillis() + SMS_MILLIS);
                store.insert("sms", row);
                // The code only goes to standard error here. No message reaches the phone, whereas
                // an SMS gateway would deliver it as a text, so a tester reads the six digits from
                // the server log.
                System.err.println("[sms] " + mobile + ": " + code);
                req.msg("验证码已发送");
                return null;
            }
        });
        s.route("passport/reg", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String mobile = mobile(req);
                String pwd = password(req, "pwd");
                if (user(store, mobile) != null) throw ApiError.bad("该手机号已注册");
                String unionId = req.param("unionId", "").trim();
                if (!unionId.isEmpty() && !store.where("users", "union_id", unionId).isEmpty()) {
                    throw ApiError.bad("该微信已绑定其他账号");
                }
                useCode(store, mobile, "0", req.param("code"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("mobile", mobile);
                row.put("nick_name", "用户" + mobile.substring(mobile.length() - 4));
                row.put("imgsrc", "");
                row.put("sex", "");
                row.put("birthday", "");
                row.put("sign", "");
                row.put("union_id", unionId);
                Map<String, Object> user = store.insert("users", row);
                setPassword(user, pwd);
                req.msg("注册成功");
                return signIn(store, String.valueOf(user.get("id")));
            }
        });
        s.route("passport/login", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Map<String, Object> user = user(server.store(), req.param("mobile", "").trim());
                String pwd = req.param("pwd", "");
                if (user == null || !hash(String.valueOf(user.get("salt")), pwd).equals(user.get("password"))) {
                    throw ApiError.bad("账号或密码错误");
                }
                req.msg("登录成功");
                return signIn(server.store(), String.valueOf(user.get("id")));
            }
        });
        s.route("passport/findPwd", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String mobile = mobile(req);
                String pwd = password(req, "password");
                String again = req.param("rePassword");
                if (again != null && !again.equals(pwd)) throw ApiError.bad("两次密码不一致");
                Map<String, Object> user = user(store, mobile);
                if (user == null) throw ApiError.bad("该手机号未注册");
                useCode(store, mobile, "1", req.param("code"));
                setPassword(user, pwd);
                // The old password's sessions end.
                store.table("tokens").removeAll(store.where("tokens", "user_id", user.get("id")));
                req.msg("密码修改成功");
                return null;
            }
        });
        s.route("passport/wxLogin", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String code = req.param("code", "");
                if (!code.startsWith("wx-") || code.length() == 3) throw ApiError.bad("微信授权失败");
                // The union id is taken from the authorization code string itself, with no call to
                // WeChat. WeChat's OAuth flow instead exchanges the code with WeChat's servers,
                // which return the union id. Here the same "wx-..." code always leads to the same
                // account, and any non-empty suffix is accepted.
                String unionId = "union-" + code.substring(3);
                List<Map<String, Object>> linked = server.store().where("users", "union_id", unionId);
                if (!linked.isEmpty()) {
                    req.msg("登录成功");
                    // No unionId here: WXEntryActivity takes a non-empty unionId as "register first".
                    return signIn(server.store(), String.valueOf(linked.get(0).get("id")));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("unionId", unionId);
                req.msg("请绑定手机号");
                return data;
            }
        });
        Route rongToken = new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = req.userId();
                if (uid == null) throw ApiError.login();
                Map<String, Object> data = new LinkedHashMap<>();
                // The token is a fixed string built from the user id and is the same on every
                // call. RongCloud issues its tokens from its own server API and does not build
                // them from the id.
                data.put("token", "rong-" + uid);
                return data;
            }
        };
        s.route("rong/token", rongToken);
        s.route("public/getRongToken", rongToken);
        s.route("user/baseDetail", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String viewer = null;
                for (Map<String, Object> t : store.where("tokens", "token", req.param("token"))) {
                    viewer = String.valueOf(t.get("user_id"));
                }
                if (viewer == null && store.find("users", req.param("myId")) != null) viewer = req.param("myId");
                Map<String, Object> user = store.find("users", req.param("userId"));
                if (user == null && viewer != null) user = store.find("users", viewer);
                if (user == null) throw ApiError.notFound("用户不存在");
                Object id = user.get("id");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", id);
                data.put("nick_name", user.get("nick_name"));
                data.put("imgsrc", user.get("imgsrc"));
                data.put("max_img_src", user.get("imgsrc"));
                data.put("position_name", user.get("position_name") == null ? "" : user.get("position_name"));
                data.put("follow_num", String.valueOf(store.where("follows", "user_id", id).size()));
                data.put("funs_num", String.valueOf(store.where("follows", "t_user_id", id).size()));
                int follows = 0;
                for (Map<String, Object> f : store.where("follows", "t_user_id", id)) {
                    if (viewer != null && viewer.equals(String.valueOf(f.get("user_id")))) follows = 1;
                }
                data.put("is_follow", follows);
                return data;
            }
        });
        s.route("user/updateUser", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = req.userId();
                if (uid == null) throw ApiError.login();
                Map<String, Object> user = server.store().find("users", uid);
                String nick = req.param("nickName");
                if (nick != null && nick.trim().isEmpty()) throw ApiError.bad("昵称不能为空");
                String sex = req.param("sex");
                if (sex != null && !sex.equals("1") && !sex.equals("2")) throw ApiError.bad("性别参数错误");
                List<String> imgs = req.saveImages("imgData");
                if (nick != null) user.put("nick_name", nick.trim());
                if (sex != null) user.put("sex", sex);
                if (req.param("birthday") != null) user.put("birthday", req.param("birthday"));
                if (req.param("sign") != null) user.put("sign", req.param("sign"));
                if (!imgs.isEmpty()) user.put("imgsrc", imgs.get(0));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("imgsrc", user.get("imgsrc"));
                req.msg("修改成功");
                return data;
            }
        });
    }

    private static String mobile(Request req) throws ApiError {
        String mobile = req.param("mobile", "").trim();
        if (!mobile.matches("1[3-9]\\d{9}")) throw ApiError.bad("手机号格式不正确");
        return mobile;
    }

    private static String password(Request req, String key) throws ApiError {
        String pwd = req.param(key, "");
        if (pwd.trim().isEmpty()) throw ApiError.bad("密码不能为空");
        return pwd;
    }

    private static Map<String, Object> user(Store store, String mobile) {
        List<Map<String, Object>> hits = store.where("users", "mobile", mobile);
        return hits.isEmpty() ? null : hits.get(0);
    }

    private static Map<String, Object> sms(Store store, String mobile, String type) {
        for (Map<String, Object> row : store.where("sms", "mobile", mobile)) {
            if (type.equals(row.get("type"))) return row;
        }
        return null;
    }

    /** Checks the code sent to mobile for type and uses it up. */
    private static void useCode(Store store, String mobile, String type, String code) throws ApiError {
        Map<String, Object> row = sms(store, mobile, type);
        if (row == null) throw ApiError.bad("请先获取验证码");
        if (((Number) row.get("expires")).longValue() < System.currentTimeMillis()) {
            store.table("sms").remove(row);
            throw ApiError.bad("验证码已过期");
        }
        if (!row.get("code").equals(code == null ? "" : code.trim())) throw ApiError.bad("验证码错误");
        store.table("sms").remove(row);
    }

    private static void setPassword(Map<String, Object> user, String pwd) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        String s = hex(salt);
        user.put("salt", s);
        user.put("password", hash(s, pwd));
    }

    private static String hash(String salt, String pwd) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + pwd).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A new token for the user: {token, user_id}. */
    private static Map<String, Object> signIn(Store store, String userId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", store.issueToken(userId));
        data.put("user_id", userId);
        return data;
    }
}
