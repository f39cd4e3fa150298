/*
 * Stands in for Baidu's speech REST services the app calls: the OAuth token API
 * (aip.baidubce.com/oauth/2.0/token), the short speech recognition API (vop.baidu.com/server_api)
 * and the text to speech API (tsn.baidu.com/text2audio). Recognition hands on to Debian's
 * pocketsphinx (US English model), speech to espeak-ng; ffmpeg converts the audio.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Registers handlers that imitate Baidu's token, short speech recognition and text to speech
 * endpoints. Tokens from the token handler are held only in this JVM's memory, and the other two
 * handlers check them.
 */
public class BaiduApi {
    /** The one registered client: the placeholders the app carries. */
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String SCOPE = "public audio_voice_assistant_get audio_tts_post brain_all_scope";
    private static final long EXPIRES_IN = 2592000L;

    private static final String MODEL = "/usr/share/pocketsphinx/model/en-us/";
    /** Mandarin, English and Cantonese: the languages the app offers. */
    private static final List<Integer> DEV_PIDS = Arrays.asList(1537, 1737, 1637);

    /** Issued access tokens and the time (ms) they expire. */
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();

    public static void register(HttpServer server) {
        server.createContext("/oauth/2.0/token", BaiduApi::token);
        server.createContext("/server_api", BaiduApi::recognize);
        server.createContext("/text2audio", BaiduApi::synthesize);
    }

    private static void token(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = StubServer.params(exchange);
            if (!"client_credentials".equals(p.get("grant_type"))) {
                StubServer.sendJson(exchange, 400, tokenError("unsupported_grant_type",
                        "The authorization grant type is not supported"));
            } else if (!API_KEY.equals(p.get("client_id"))) {
                StubServer.sendJson(exchange, 401, tokenError("invalid_client", "unknown client id"));
            } else if (!SECRET_KEY.equals(p.get("client_secret"))) {
                StubServer.sendJson(exchange, 401, tokenError("invalid_client", "Client authentication failed"));
            } else {
                String token = "24." + StubServer.randomHex(16) + "." + EXPIRES_IN + "."
                        + System.currentTimeMillis() / 1000 + "." + StubServer.randomHex(4);
                // Tokens live only in this map, so restarting the stub drops every token it
                // issued, while Baidu's tokens stay valid for the whole expires_in.
                TOKENS.put(token, System.currentTimeMillis() + EXPIRES_IN * 1000);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("refresh_token", "25." + StubServer.randomHex(16) + ".315360000." + StubServer.randomHex(4));
                m.put("expires_in", EXPIRES_IN);
                m.put("session_key", StubServer.randomHex(24));
                m.put("access_token", token);
                m.put("scope", SCOPE);
                m.put("session_secret", StubServer.randomHex(16));
                StubServer.sendJson(exchange, 200, m);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> tokenError(String error, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        m.put("error_description", description);
        return m;
    }

    private static boolean validToken(String token) {
        Long expires = token == null ? null : TOKENS.get(token);
        return expires != null && expires > System.currentTimeMillis();
    }

    private static void recognize(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            Map<String, Object> out = recognize(in.readAllBytes());
            out.put("sn", StubServer.randomHex(10) + System.currentTimeMillis());
            StubServer.sendJson(exchange, 200, out);
        } finally {
            exchange.close();
        }
    }

    /**
     * Answers one JSON recognition request as the app sends it (16 kHz mono 16-bit pcm):
     * {"err_no":0,"err_msg":"success.","result":[text]} or an error.
     */
    private static Map<String, Object> recognize(byte[] body) throws IOException {
        JsonObject req = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        // Only pcm is accepted here, unlike Baidu, which also takes wav, amr and m4a audio.
        if (str(req, "cuid").isEmpty() || !"pcm".equals(str(req, "format")) || num(req, "rate") != 16000
                || num(req, "channel") != 1 || !DEV_PIDS.contains(num(req, "dev_pid"))) {
            return answer(3300, "param error.");
        }
        if (!validToken(str(req, "token"))) {
            return answer(3302, "authentication failed.");
        }
        byte[] audio = Base64.getDecoder().decode(str(req, "speech"));
        if (audio.length == 0 || audio.length != num(req, "len")) {
            return answer(3300, "param len error.");
        }
        // 32000 bytes a second.
        if (audio.length > 60 * 32000) {
            return answer(3308, "speech too long.");
        }
        File dir = Files.createTempDirectory("baidu-asr").toFile();
        try {
            File pcm = new File(dir, "in.pcm");
            Files.write(pcm.toPath(), audio);
            File wav = new File(dir, "in.wav");
            if (run(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-f", "s16le", "-ar", "16000",
                    "-ac", "1", "-i", pcm.getPath(), wav.getPath())) == null || !wav.exists()) {
                return answer(3316, "Convert to pcm failed.");
            }
            // Every accepted dev_pid is recognised with the US English pocketsphinx model,
            // Mandarin and Cantonese included, unlike Baidu, which recognises the language that
            // the dev_pid names.
            String text = run(Arrays.asList("pocketsphinx_continuous", "-infile", wav.getPath(),
                    "-hmm", MODEL + "en-us", "-lm", MODEL + "en-us.lm.bin",
                    "-dict", MODEL + "cmudict-en-us.dict", "-logfn", "/dev/null"));
            if (text == null) {
                return answer(3307, "recognition error.");
            }
            text = text.trim().replaceAll("\\s+", " ");
            if (text.isEmpty()) {
                return answer(3301, "speech quality error.");
            }
            Map<String, Object> out = answer(0, "success.");
            out.put("corpus_no", String.valueOf(System.currentTimeMillis()));
            out.put("result", Collections.singletonList(text));
            return out;
        } finally {
            delete(dir);
        }
    }

    private static Map<String, Object> answer(int errNo, String errMsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err_msg", errMsg);
        m.put("err_no", errNo);
        return m;
    }

    /** A JSON field as text, empty when it is missing. */
    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON field as a number, -1 when it is missing or not a number. */
    private static int num(JsonObject o, String name) {
        try {
            return Integer.parseInt(str(o, name).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void synthesize(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = StubServer.params(exchange);
            if (!validToken(p.get("tok"))) {
                sendTtsError(exchange, 502, "access token invalid or no longer valid");
                return;
            }
            // The app encodes tex twice; the form decoding undid one level.
            String tex = URLDecoder.decode(p.getOrDefault("tex", ""), StandardCharsets.UTF_8);
            int per = StubServer.intParam(p, "per", 0);
            int spd = StubServer.intParam(p, "spd", 5);
            int pit = StubServer.intParam(p, "pit", 5);
            int vol = StubServer.intParam(p, "vol", 5);
            int aue = StubServer.intParam(p, "aue", 3);
            // Only per 0, 1, 3 and 4 are accepted, and each is mapped to an espeak-ng Mandarin
            // variant, so the audio does not sound like Baidu's voices; Baidu also offers further
            // per values.
            String variant = per == 0 ? "f3" : per == 1 ? "m3" : per == 3 ? "m7" : per == 4 ? "f5" : null;
            // Only aue 3 (mp3) and 6 (wav) pass here, unlike Baidu, which also returns raw pcm for
            // aue 4 and 5.
            if (tex.trim().isEmpty() || p.get("cuid") == null || !"1".equals(p.get("ctp"))
                    || !"zh".equals(p.get("lan")) || variant == null || spd < 0 || spd > 15
                    || pit < 0 || pit > 15 || vol < 0 || vol > 15 || (aue != 3 && aue != 6)) {
                sendTtsError(exchange, 501, "input param incorrect");
                return;
            }
            byte[] audio = speak(tex, "cmn+" + variant, 100 + 15 * spd, Math.min(99, 25 + 5 * pit), 50 + 10 * vol, aue);
            if (audio == null) {
                sendTtsError(exchange, 503, "synthesis backend error");
                return;
            }
            StubServer.send(exchange, 200, aue == 3 ? "audio/mp3" : "audio/wav", audio);
        } finally {
            exchange.close();
        }
    }

    /** espeak-ng speaks the text into a wav; ffmpeg makes a 16 kHz mono wav (plain 44-byte header) or an mp3 of it. */
    private static byte[] speak(String text, String voice, int speed, int pitch, int amplitude, int aue) throws IOException {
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
            cmd.addAll(aue == 3 ? Arrays.asList("-f", "mp3")
                    : Arrays.asList("-acodec", "pcm_s16le", "-fflags", "+bitexact", "-flags:a", "+bitexact"));
            cmd.add(out.getPath());
            if (run(cmd) == null || !out.exists()) {
                return null;
            }
            return Files.readAllBytes(out.toPath());
        } finally {
            delete(dir);
        }
    }

    private static void sendTtsError(HttpExchange exchange, int errNo, String errMsg) throws IOException {
        Map<String, Object> out = answer(errNo, errMsg);
        out.put("sn", StubServer.randomHex(16));
        out.put("idx", 1);
        StubServer.sendJson(exchange, 200, out);
    }

    /** Runs a command; gives its standard output, or null when it fails or takes over two minutes. */
    private static String run(List<String> cmd) throws IOException {
        Process proc = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        proc.getOutputStream().close();
        byte[] out = proc.getInputStream().readAllBytes();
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

    /** Deletes a temporary folder and the files in it. */
    private static void delete(File dir) {
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }
}
