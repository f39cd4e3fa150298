package com.tellaza.speektotext.ui.synth;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Gets an access token for one scope from Baidu's token API with the client credentials.
 */
public class TokenHolder {
    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";

    private final String apiKey;
    private final String secretKey;
    /** The permission the token must carry, e.g. audio_tts_post. */
    private final String scope;
    private String token;

    public TokenHolder(String apiKey, String secretKey, String scope) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.scope = scope;
    }

    public String getToken() {
        return token;
    }

    /**
     * Fetches a new token. A refused request, an answer without access_token or a token without
     * the scope throws DemoException.
     */
    public void refresh() throws IOException, DemoException {
        String url = TOKEN_URL + "?grant_type=client_credentials"
                + "&client_id=" + ConnUtil.urlEncode(apiKey)
                + "&client_secret=" + ConnUtil.urlEncode(secretKey);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        String result = ConnUtil.getResponseString(conn);
        try {
            JSONObject json = new JSONObject(result);
            if (!json.has("access_token")) {
                throw new DemoException("access_token not obtained: " + result);
            }
            if (scope != null && !Arrays.asList(json.optString("scope").split(" ")).contains(scope)) {
                throw new DemoException("scope not obtained: " + scope);
            }
            token = json.getString("access_token");
        } catch (JSONException e) {
            throw new DemoException("token answer is not JSON: " + result);
        }
    }
}
