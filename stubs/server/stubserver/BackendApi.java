/*
 * Stands in for the app's backend (https://api.tellaza.com/api/...): accounts registered through
 * WeChat, the VIP products and their orders, kept in memory. Every answer is
 * {"code":200,"msg":"success","data":...}, or another code with the reason in msg. Orders stay
 * unpaid; only a test's own call (StubServer.payOrder / payNewestOrder) pays one, which makes its
 * user VIP for the product's days.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BackendApi {
    static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /** The stand-in's own WeChat Pay merchant id; nothing here checks a PayReq's fields. */
    private static final String WX_PARTNER_ID = "stub-partner";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TRADE_NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String CATALOG_TIME = LocalDateTime.now().format(TIME);

    private static final Product[] PRODUCTS = {
            new Product(1, "月度会员", 30, "19.90", "39.90", "vip_month", 1),
            new Product(2, "季度会员", 90, "49.90", "119.70", "vip_quarter", 2),
            new Product(3, "年度会员", 365, "99.00", "478.80", "vip_year", 3),
    };

    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static int nextUid = 10001;
    private static int nextOrder = 1;

    static class Product {
        final int id;
        final String pname;
        final int pday;
        final String pprice;
        final String lpPrice;
        final String iosProductId;
        final int sort;

        Product(int id, String pname, int pday, String pprice, String lpPrice, String iosProductId, int sort) {
            this.id = id;
            this.pname = pname;
            this.pday = pday;
            this.pprice = pprice;
            this.lpPrice = lpPrice;
            this.iosProductId = iosProductId;
            this.sort = sort;
        }
    }

    static class User {
        String uid;
        String soleMark;
        String wxId;
        String nickname;
        String portrait;
        String sex;
        String uPhone;
        int status;
        String ctime;
        LocalDateTime expire;
    }

    static class Order {
        String outTradeNo;
        String soleMark;
        Product product;
        int payChannel;
        String ctime;
        String payTime;
        boolean paid;
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = StubServer.params(exchange);
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            Object[] answer;
            synchronized (BackendApi.class) {
                switch (name) {
                    case "queryChannelSwitch": answer = ok(channelSwitch()); break;
                    case "getVersionInfo": answer = ok(versionInfo()); break;
                    case "wxRegisterLogin": answer = wxRegisterLogin(p); break;
                    case "xiaomiRegisterLogin": answer = fail(403, "Xiaomi accounts are not supported"); break;
                    case "getUserInfo": answer = getUserInfo(p); break;
                    case "delAccount": answer = delAccount(p); break;
                    case "getProductList": answer = ok(productList()); break;
                    case "wxPlaceAnOrder": answer = placeOrder(p); break;
                    case "confirmPayment":
                    case "autoQueryOrder": answer = queryOrder(p); break;
                    default: answer = null;
                }
            }
            if (answer == null) {
                StubServer.sendJson(exchange, 404, response(404, "no such endpoint: " + name, null));
            } else {
                StubServer.sendJson(exchange, 200, response((Integer) answer[0], (String) answer[1], answer[2]));
            }
        } catch (Exception e) {
            StubServer.sendJson(exchange, 500, response(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, "success", data};
    }

    private static Object[] fail(int code, String msg) {
        return new Object[]{code, msg, null};
    }

    private static Map<String, Object> response(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Both pay channels are on, so the app keeps its VIP checks. */
    private static Map<String, Object> channelSwitch() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 1);
        m.put("sid", 1);
        m.put("spId", 1);
        m.put("cname", "official");
        m.put("ctab", "android");
        m.put("expNum", 0);
        m.put("qqs", "800012345");
        m.put("paySwitch", 1);
        m.put("wxSwitch", 1);
        m.put("wxloginSwitch", 1);
        m.put("wxpaySwitch", 1);
        m.put("alipaySwitch", 1);
        m.put("ttSwitch", 0);
        m.put("avdSwitch", 0);
        m.put("telSwitch", 0);
        m.put("torSwitch", 0);
        m.put("helpSwitch", 1);
        m.put("status", 1);
        m.put("ctime", CATALOG_TIME);
        return m;
    }

    /** The current version and the support contacts (WeChat id and QQ number). */
    private static Map<String, Object> versionInfo() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("vcode", "1.0.0");
        v.put("qqs", "800012345");
        v.put("cif", 0);
        v.put("wxs", "tellaza_support");
        v.put("vintroduce", "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionInfo", v);
        return m;
    }

    private static List<Map<String, Object>> productList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product p : PRODUCTS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("sid", 1);
            m.put("spId", 1);
            m.put("scId", 1);
            m.put("appType", 1);
            m.put("smType", 1);
            m.put("pname", p.pname);
            m.put("pday", p.pday);
            m.put("status", 1);
            m.put("sort", p.sort);
            m.put("ctime", CATALOG_TIME);
            m.put("pprice", p.pprice);
            m.put("lpPrice", p.lpPrice);
            m.put("iosProductId", p.iosProductId);
            m.put("subPrice", p.pprice);
            list.add(m);
        }
        return list;
    }

    /** Registers the WeChat account on its first login, updates its profile on later ones. */
    private static Object[] wxRegisterLogin(Map<String, String> p) {
        String wxId = p.getOrDefault("wxId", "");
        if (wxId.isEmpty()) {
            return fail(400, "wxId is required");
        }
        User user = null;
        for (User u : users.values()) {
            if (u.wxId.equals(wxId)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.uid = String.valueOf(nextUid++);
            user.soleMark = StubServer.randomHex(16);
            user.wxId = wxId;
            user.uPhone = p.getOrDefault("uPhone", "");
            user.status = StubServer.intParam(p, "status", 1);
            user.ctime = LocalDateTime.now().format(TIME);
            users.put(user.soleMark, user);
        }
        user.nickname = p.getOrDefault("nickname", "");
        user.portrait = p.getOrDefault("portrait", "");
        user.sex = p.getOrDefault("sex", "0");
        return ok(userJson(user));
    }

    private static Object[] getUserInfo(Map<String, String> p) {
        User user = users.get(p.getOrDefault("soleMark", ""));
        return user == null ? fail(404, "user not found") : ok(userJson(user));
    }

    private static Object[] delAccount(Map<String, String> p) {
        User user = users.remove(p.getOrDefault("soleMark", ""));
        return user == null ? fail(404, "user not found") : ok(null);
    }

    private static Map<String, Object> userJson(User u) {
        boolean vip = u.expire != null && u.expire.isAfter(LocalDateTime.now());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("soleMark", u.soleMark);
        m.put("wxId", u.wxId);
        m.put("nickname", u.nickname);
        m.put("headimgurl", u.portrait);
        m.put("sex", u.sex);
        m.put("uPhone", u.uPhone);
        m.put("status", u.status);
        m.put("surplusNum", 0);
        m.put("memberStatus", vip ? 1 : 0);
        m.put("expireTime", u.expire == null ? "" : u.expire.format(TIME));
        m.put("ctime", u.ctime);
        return m;
    }

    /** payChannel 2 WeChat (the PayReq fields), 1 Alipay (the order string in body), 3 Xiaomi. */
    private static Object[] placeOrder(Map<String, String> p) {
        User user = users.get(p.getOrDefault("myMark", ""));
        if (user == null) {
            return fail(404, "user not found");
        }
        Product product = null;
        for (Product pr : PRODUCTS) {
            if (String.valueOf(pr.id).equals(p.get("proId"))) {
                product = pr;
            }
        }
        if (product == null) {
            return fail(404, "product not found");
        }
        int channel = StubServer.intParam(p, "payChannel", 0);
        if (channel < 1 || channel > 3) {
            return fail(400, "unsupported payChannel");
        }
        Order order = new Order();
        LocalDateTime now = LocalDateTime.now();
        order.outTradeNo = now.format(TRADE_NO) + String.format("%06d", nextOrder++);
        order.soleMark = user.soleMark;
        order.product = product;
        order.payChannel = channel;
        order.ctime = now.format(TIME);
        orders.put(order.outTradeNo, order);

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("outTradeNo", order.outTradeNo);
        if (channel == 2) {
            m.put("appId", WX_APP_ID);
            m.put("partnerId", WX_PARTNER_ID);
            // Real WeChat Pay gets the prepayId from WeChat's order API and signs the PayReq
            // fields with the merchant key. Here prepayId, nonceStr and sign are random hex, so a
            // real WeChat client would not complete this payment.
            m.put("prepayId", "wx" + StubServer.randomHex(16));
            m.put("packageValue", "Sign=WXPay");
            m.put("nonceStr", StubServer.randomHex(16));
            m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("sign", StubServer.randomHex(16));
        }
        if (channel == 1) {
            // A real Alipay app-pay order string carries app_id, method, biz_content and a sign.
            // This body holds only the trade number and the amount, so it is not an order the
            // Alipay SDK can pay.
            m.put("body", "out_trade_no=" + order.outTradeNo + "&total_amount=" + product.pprice);
        } else {
            m.put("body", product.pname);
        }
        return ok(m);
    }

    /** confirmPayment and autoQueryOrder: success only once the order is paid. */
    private static Object[] queryOrder(Map<String, String> p) {
        Order order = orders.get(p.getOrDefault("outTradeNo", ""));
        if (order == null) {
            return fail(404, "order not found");
        }
        return order.paid ? ok(orderJson(order)) : new Object[]{402, "order not paid", orderJson(order)};
    }

    private static Map<String, Object> orderJson(Order order) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("outTradeNo", order.outTradeNo);
        m.put("proId", order.product.id);
        m.put("pname", order.product.pname);
        m.put("payChannel", order.payChannel);
        m.put("payAmount", order.product.pprice);
        m.put("payStatus", order.paid ? 1 : 0);
        m.put("ctime", order.ctime);
        m.put("payTime", order.payTime == null ? "" : order.payTime);
        return m;
    }

    static synchronized boolean payOrder(String outTradeNo) {
        Order order = orders.get(outTradeNo);
        if (order == null || order.paid) {
            return false;
        }
        LocalDateTime now = LocalDateTime.now();
        order.paid = true;
        order.payTime = now.format(TIME);
        User user = users.get(order.soleMark);
        if (user != null) {
            LocalDateTime from = user.expire != null && user.expire.isAfter(now) ? user.expire : now;
            user.expire = from.plusDays(order.product.pday);
        }
        return true;
    }

    static synchronized String payNewestOrder(String soleMark) {
        Order newest = newest(soleMark, true);
        if (newest == null) {
            return null;
        }
        payOrder(newest.outTradeNo);
        return newest.outTradeNo;
    }

    static synchronized Map<String, Object> newestOrder(String soleMark) {
        Order newest = newest(soleMark, false);
        return newest == null ? null : orderJson(newest);
    }

    private static Order newest(String soleMark, boolean unpaidOnly) {
        Order newest = null;
        for (Order o : orders.values()) {
            if (o.soleMark.equals(soleMark) && !(unpaidOnly && o.paid)) {
                newest = o;
            }
        }
        return newest;
    }

    static synchronized boolean hasUser(String soleMark) {
        return users.containsKey(soleMark);
    }
}
