// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.Store.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The wallet (钱包): balance, statement, WeChat pay orders and withdrawals. Tables: "account_logs"
 * {user_id, type ("1" 充值, "2" 支出 and 提现, "3" 收入), coin (amount, positive), demo}: the
 * balance is what came in less what went out; "pay_orders" {user_id, money, prepay_id, status
 * ("0" unpaid)}: an order stays unpaid, as WeChat pay is not had here, so it adds no coin.
 */
final class WalletRoutes {
    static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MCH_ID = "1900000109";
    private static final String KEY = "stand-in-merchant-key";

    private WalletRoutes() { }

    static void register(StubServer s) {
        // type "1" keeps the recharges, "2" the spending; anything else the whole statement.
        s.route("user/account", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                return account(server.store(), CollectRoutes.signedIn(req), req.param("type", ""), req);
            }
        });
        s.route("wxPay/orderPay", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = CollectRoutes.signedIn(req);
                BigDecimal money = amount(req, "payMoney");
                if (money.compareTo(BigDecimal.ONE) < 0) throw ApiError.bad("最少充值一元");
                // The prepay id is made up locally from a random UUID. Real WeChat app pay gets
                // its prepay_id from WeChat's unified-order API, so WeChat knows none of these
                // ids, and the order built from one cannot be paid.
                String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
                server.store().insert("pay_orders", CollectRoutes.row("user_id", uid, "money", money.toPlainString(),
                        "prepay_id", prepay, "status", "0"));
                Map<String, String> pay = new TreeMap<>();
                pay.put("appid", APP_ID);
                pay.put("partnerid", MCH_ID);
                pay.put("prepayid", prepay);
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("sign", sign(pay));
                return pay;
            }
        });
        s.route("wxPay/userWithdraw", new Route() {
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                String uid = CollectRoutes.signedIn(req);
                BigDecimal money = amount(req, "money");
                if (money.signum() <= 0) throw ApiError.bad("请输入提现金额");
                if (money.compareTo(new BigDecimal(str(account(server.store(), uid, "", req), "left_coin"))) > 0) throw ApiError.bad("余额不足");
                server.store().insert("account_logs", CollectRoutes.row("user_id", uid, "type", "2",
                        "coin", money.toPlainString(), "demo", "提现"));
                req.msg("提现成功");
                return account(server.store(), uid, "", req);
            }
        });
    }

    /** The wallet as UserAccountDataBean reads it, the statement newest first and paged. */
    private static Map<String, Object> account(Store store, String uid, String type, Request req) {
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map<String, Object> log : Store.newest(store.where("account_logs", "user_id", uid))) {
            String t = str(log, "type");
            int i = t.equals("1") ? 0 : t.equals("3") ? 1 : 2;
            totals[i] = totals[i].add(new BigDecimal(str(log, "coin")));
            if (!type.equals("1") && !type.equals("2") || type.equals(t)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("add_time", str(log, "add_time"));
                d.put("demo", str(log, "demo"));
                d.put("coin", (i == 2 ? "-" : "+") + money(new BigDecimal(str(log, "coin"))));
                details.add(d);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("left_coin", money(totals[0].add(totals[1]).subtract(totals[2])));
        data.put("total_charge_coin", money(totals[0]));
        data.put("total_income_coin", money(totals[1]));
        data.put("total_pay_coin", money(totals[2]));
        data.put("details", req.page(details));
        return data;
    }

    private static BigDecimal amount(Request req, String name) throws ApiError {
        String v = req.param(name, "").trim();
        if (v.isEmpty()) throw ApiError.bad(name.equals("money") ? "请输入提现金额" : "请输入充值金额");
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw ApiError.bad("金额格式错误");
        }
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** WeChat's app-pay signature: MD5 of the sorted fields and the merchant key, upper case. */
    private static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
