package com.tellaza.speektotext.ui.synth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * Helpers for the REST calls: URL encoding and reading a response.
 */
public class ConnUtil {

    /**
     * UTF-8 URL encoding, e.g. "a b" gives "a+b".
     */
    public static String urlEncode(String str) throws UnsupportedEncodingException {
        return URLEncoder.encode(str, "UTF-8");
    }

    /**
     * The response body as UTF-8 text; a response code other than 200 throws DemoException.
     */
    public static String getResponseString(HttpURLConnection conn) throws IOException, DemoException {
        return new String(getResponseBytes(conn), "UTF-8");
    }

    /**
     * The response body; a response code other than 200 throws DemoException with the code and the
     * error body.
     */
    public static byte[] getResponseBytes(HttpURLConnection conn) throws IOException, DemoException {
        int responseCode = conn.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            InputStream error = conn.getErrorStream();
            String body = error == null ? "" : new String(readAndClose(error), "UTF-8");
            throw new DemoException("http response code is " + responseCode + " " + body);
        }
        return readAndClose(conn.getInputStream());
    }

    /**
     * Reads the stream to its end; the caller closes it.
     */
    public static byte[] getInputStreamContent(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static byte[] readAndClose(InputStream is) throws IOException {
        try {
            return getInputStreamContent(is);
        } finally {
            is.close();
        }
    }
}
