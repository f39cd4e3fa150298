/*
 * Stands in for WeChat's OAuth API (https://api.weixin.qq.com/sns/...) as a plain sign-in stand-in:
 * the registered client is the app's WX_APP_ID_PLACEHOLDER / WX_APP_SECRET_PLACEHOLDER; an
 * authorisation code maps to the same account (openid, unionid) every time it is exchanged, and
 * the account's profile is derived from its openid. Errors use WeChat's {"errcode","errmsg"} form.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the two WeChat OAuth calls: the code exchange issues an in-memory token, and userInfo
 * accepts that token only together with the openid it was issued for.
 */
class WeChatOAuth {
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";

    /** access_token -> openid of the account it was issued for. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = StubServer.params(exchange);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/sns/oauth2/access_token")) {
                StubServer.sendJson(exchange, 200, accessToken(p));
            } else if (path.equals("/sns/userinfo")) {
                StubServer.sendJson(exchange, 200, userInfo(p));
            } else {
                StubServer.sendJson(exchange, 404, error(40066, "invalid url"));
            }
        } catch (Exception e) {
            StubServer.sendJson(exchange, 500, error(-1, "system error"));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> accessToken(Map<String, String> p) throws Exception {
        if (!APP_ID.equals(p.get("appid"))) {
            return error(40013, "invalid appid");
        }
        if (!APP_SECRET.equals(p.get("secret"))) {
            return error(40125, "invalid appsecret");
        }
        if (!"authorization_code".equals(p.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        String code = p.getOrDefault("code", "");
        if (code.isEmpty()) {
            return error(41008, "missing code");
        }
        // A code gives the same openid and unionid each time and can be reused, unlike WeChat,
        // where a code works only once and expires within minutes.
        String openid = "o" + digest("openid:" + code);
        String token = StubServer.randomHex(32);
        // Tokens never expire in this stub, although expires_in says 7200 seconds.
        tokens.put(token, openid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("expires_in", 7200);
        m.put("refresh_token", StubServer.randomHex(32));
        m.put("openid", openid);
        m.put("scope", "snsapi_userinfo");
        m.put("unionid", "o" + digest("unionid:" + code));
        return m;
    }

    private static Map<String, Object> userInfo(Map<String, String> p) throws Exception {
        String openid = tokens.get(p.getOrDefault("access_token", ""));
        if (openid == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!openid.equals(p.get("openid"))) {
            return error(40003, "invalid openid");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("openid", openid);
        m.put("nickname", "wx_" + openid.substring(1, 9));
        m.put("sex", 0);
        m.put("language", "");
        m.put("city", "");
        m.put("province", "");
        m.put("country", "");
        m.put("headimgurl", "");
        m.put("privilege", new ArrayList<String>());
        return m;
    }

    private static Map<String, Object> error(int errcode, String errmsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", errcode);
        m.put("errmsg", errmsg);
        return m;
    }

    /** 27 URL-safe characters derived from the text, the length of the tail of an openid. */
    private static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 27);
    }
}
