package stubserver;

/*
 * Stands in for Baidu's speech REST services the app calls: the OAuth token API
 * (aip.baidubce.com/oauth/2.0/token), the short speech recognition API (vop.baidu.com/server_api)
 * and the text to speech API (tsn.baidu.com/text2audio). Recognition hands on to Debian's
 * pocketsphinx (US English model), speech to espeak-ng; ffmpeg converts the audio.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BaiduApi {
    /** The one registered client: the placeholders the app carries. */
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    static final String SCOPE = "public audio_voice_assistant_get audio_tts_post brain_all_scope";
    static final long EXPIRES_IN = 2592000L;

    private static final String MODEL = "/usr/share/pocketsphinx/model/en-us/";
    private static final List<Integer> DEV_PIDS = Arrays.asList(1537, 1737, 1637, 1837, 1936);
    private static final List<String> FORMATS = Arrays.asList("pcm", "wav", "amr", "m4a");

    /** Issued access tokens and the time (ms) they expire. */
    static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    public static void register(HttpServer server) {
        server.createContext("/oauth/2.0/token", BaiduApi::token);
        server.createContext("/server_api", BaiduApi::recognize);
        server.createContext("/text2audio", BaiduApi::synthesize);
    }

    // ---- /oauth/2.0/token -------------------------------------------------------------------

    static void token(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            JsonObject out = new JsonObject();
            if (!"client_credentials".equals(p.get("grant_type"))) {
                out.addProperty("error", "unsupported_grant_type");
                out.addProperty("error_description", "The authorization grant type is not supported");
                send(ex, 400, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!API_KEY.equals(p.get("client_id"))) {
                out.addProperty("error", "invalid_client");
                out.addProperty("error_description", "unknown client id");
                send(ex, 401, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!SECRET_KEY.equals(p.get("client_secret"))) {
                out.addProperty("error", "invalid_client");
                out.addProperty("error_description", "Client authentication failed");
                send(ex, 401, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String token = "24." + hex(16) + "." + EXPIRES_IN + "." + System.currentTimeMillis() / 1000 + "." + hex(4);
            TOKENS.put(token, System.currentTimeMillis() + EXPIRES_IN * 1000);
            out.addProperty("refresh_token", "25." + hex(16) + ".315360000." + hex(4));
            out.addProperty("expires_in", EXPIRES_IN);
            out.addProperty("session_key", hex(24));
            out.addProperty("access_token", token);
            out.addProperty("scope", SCOPE);
            out.addProperty("session_secret", hex(16));
            send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static boolean validToken(String token) {
        Long expires = token == null ? null : TOKENS.get(token);
        return expires != null && expires > System.currentTimeMillis();
    }

    // ---- /server_api ------------------------------------------------------------------------

    static void recognize(HttpExchange ex) throws IOException {
        try {
            JsonObject out = recognize(readAll(ex.getRequestBody()));
            out.addProperty("sn", hex(10) + System.currentTimeMillis());
            send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Answers one JSON recognition request: {"err_no":0,"err_msg":"success.","result":[text]} or an error. */
    static JsonObject recognize(byte[] body) throws IOException {
        JsonObject req;
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) return error(3300, "param format error.");
            req = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return error(3300, "param format error.");
        }
        String format = str(req, "format");
        String token = str(req, "token");
        String cuid = str(req, "cuid");
        String speech = str(req, "speech");
        int rate = num(req, "rate", -1);
        int channel = num(req, "channel", -1);
        int devPid = num(req, "dev_pid", 1537);
        int len = num(req, "len", -1);
        if (format == null || cuid == null || rate < 0 || channel < 0) return error(3300, "param lack error.");
        if (!validToken(token)) return error(3302, "authentication failed.");
        if (!FORMATS.contains(format)) return error(3312, "param format error.");
        if (rate != 16000 && rate != 8000) return error(3311, "param rate error.");
        if (channel != 1) return error(3300, "param channel error.");
        if (!DEV_PIDS.contains(devPid)) return error(3300, "param dev_pid error.");
        if (speech == null || speech.isEmpty()) return error(3300, "param speech error.");
        byte[] audio;
        try {
            audio = Base64.getDecoder().decode(speech);
        } catch (IllegalArgumentException e) {
            return error(3300, "param speech error.");
        }
        if (audio.length != len) return error(3300, "param len error.");

        File dir = Files.createTempDirectory("baidu-asr").toFile();
        try {
            File in = new File(dir, "in." + format);
            Files.write(in.toPath(), audio);
            File wav = new File(dir, "in16k.wav");
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y"));
            if ("pcm".equals(format)) {
                cmd.addAll(Arrays.asList("-f", "s16le", "-ar", String.valueOf(rate), "-ac", "1"));
            }
            cmd.addAll(Arrays.asList("-i", in.getPath(), "-ar", "16000", "-ac", "1", "-acodec", "pcm_s16le", wav.getPath()));
            if (run(cmd) == null || !wav.exists()) return error(3316, "Convert to pcm failed.");
            // 16 kHz, 16 bit, mono: 32000 bytes a second after the 44-byte header.
            if ((wav.length() - 44) > 60L * 32000) return error(3308, "speech too long.");
            String text = run(Arrays.asList("pocketsphinx_continuous", "-infile", wav.getPath(),
                    "-hmm", MODEL + "en-us", "-lm", MODEL + "en-us.lm.bin",
                    "-dict", MODEL + "cmudict-en-us.dict", "-logfn", "/dev/null"));
            if (text == null) return error(3307, "recognition error.");
            text = text.trim().replaceAll("\\s+", " ");
            if (text.isEmpty()) return error(3301, "speech quality error.");
            JsonObject out = new JsonObject();
            out.addProperty("corpus_no", String.valueOf(System.currentTimeMillis()) + RANDOM.nextInt(1000000));
            out.addProperty("err_msg", "success.");
            out.addProperty("err_no", 0);
            JsonArray result = new JsonArray();
            result.add(text);
            out.add("result", result);
            return out;
        } finally {
            delete(dir);
        }
    }

    static JsonObject error(int errNo, String errMsg) {
        JsonObject out = new JsonObject();
        out.addProperty("err_msg", errMsg);
        out.addProperty("err_no", errNo);
        return out;
    }

    // ---- /text2audio ------------------------------------------------------------------------

    static void synthesize(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String sn = hex(16);
            if (!validToken(p.get("tok"))) {
                sendTtsError(ex, 502, "access token invalid or no longer valid", sn);
                return;
            }
            String tex = p.get("tex");
            // tex may come URL-encoded twice (as Baidu advises); the form decoding undid one level.
            if (tex != null) {
                try {
                    tex = URLDecoder.decode(tex, "UTF-8");
                } catch (IllegalArgumentException e) {
                    // a literal '%' in text that was encoded only once
                }
            }
            int per = intParam(p, "per", 0);
            int spd = intParam(p, "spd", 5);
            int pit = intParam(p, "pit", 5);
            int vol = intParam(p, "vol", 5);
            int aue = intParam(p, "aue", 3);
            String variant = per == 0 ? "f3" : per == 1 ? "m3" : per == 3 ? "m7" : per == 4 ? "f5" : null;
            if (tex == null || tex.trim().isEmpty() || p.get("cuid") == null || !"1".equals(p.get("ctp"))
                    || !"zh".equals(p.get("lan")) || variant == null || spd < 0 || spd > 15
                    || pit < 0 || pit > 15 || vol < 0 || vol > 15 || (aue != 3 && aue != 6)) {
                sendTtsError(ex, 501, "input param incorrect", sn);
                return;
            }
            byte[] audio = speak(tex, "cmn+" + variant, 100 + 15 * spd, Math.min(99, 25 + 5 * pit), 50 + 10 * vol, aue);
            if (audio == null) {
                sendTtsError(ex, 503, "synthesis backend error", sn);
                return;
            }
            send(ex, 200, aue == 3 ? "audio/mp3" : "audio/wav", audio);
        } finally {
            ex.close();
        }
    }

    /** espeak-ng speaks the text into a wav; ffmpeg makes a 16 kHz mono wav (plain 44-byte header) or an mp3 of it. */
    static byte[] speak(String text, String voice, int speed, int pitch, int amplitude, int aue) throws IOException {
        File dir = Files.createTempDirectory("baidu-tts").toFile();
        try {
            File txt = new File(dir, "tex.txt");
            Files.write(txt.toPath(), text.getBytes(StandardCharsets.UTF_8));
            File raw = new File(dir, "espeak.wav");
            if (run(Arrays.asList("espeak-ng", "-v", voice, "-s", String.valueOf(speed), "-p", String.valueOf(pitch),
                    "-a", String.valueOf(amplitude), "-w", raw.getPath(), "-f", txt.getPath())) == null) {
                return null;
            }
            File out = new File(dir, aue == 3 ? "out.mp3" : "out.wav");
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y",
                    "-i", raw.getPath(), "-ar", "16000", "-ac", "1"));
            cmd.addAll(aue == 3 ? Arrays.asList("-f", "mp3") : Arrays.asList("-acodec", "pcm_s16le", "-fflags", "+bitexact", "-flags:a", "+bitexact"));
            cmd.add(out.getPath());
            if (run(cmd) == null || !out.exists()) return null;
            return Files.readAllBytes(out.toPath());
        } finally {
            delete(dir);
        }
    }

    static void sendTtsError(HttpExchange ex, int errNo, String errMsg, String sn) throws IOException {
        JsonObject out = error(errNo, errMsg);
        out.addProperty("sn", sn);
        out.addProperty("idx", 1);
        send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Query and form-body parameters together (the body wins). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                into.put(k, v);
            }
        }
    }

    static int intParam(Map<String, String> p, String name, int def) {
        String v = p.get(name);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String name, int def) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return def;
        try {
            return Integer.parseInt(e.getAsString().trim());
        } catch (RuntimeException x) {
            return -1;
        }
    }

    /** Runs a command; gives its standard output, or null when it fails or takes over two minutes. */
    static String run(List<String> cmd) throws IOException {
        Process proc = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        proc.getOutputStream().close();
        byte[] out = readAll(proc.getInputStream());
        try {
            if (!proc.waitFor(120, TimeUnit.SECONDS)) {
                proc.destroyForcibly();
                return null;
            }
        } catch (InterruptedException e) {
            proc.destroyForcibly();
            Thread.currentThread().interrupt();
            return null;
        }
        return proc.exitValue() == 0 ? new String(out, StandardCharsets.UTF_8) : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RANDOM.nextInt(256)));
        return sb.toString();
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
