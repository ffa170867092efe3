/*
 * Stands in for the servers the app calls: *.example (fortune gateway, picture store, AI
 * services, request_data services, config, subscription check, stats upload, content and pictures),
 * api-us.faceplusplus.com (merge face) and the fixed addresses 203.0.113.x, all on one loopback
 * address, port 80 (http) and 443 (https). It routes by Host header and path and computes every
 * reply from the request (see Readings and Pictures); signed requests are checked the way the
 * app signs them (HMAC Authorization, s-encode-sign) and refused when they do not match.
 */
package standin.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

public final class StandInServer implements HttpHandler {
    /** Same secret as the app's ApiConstants.secretKey and salt as DeviceInfoBuilder's. */
    static final String GATEWAY_SECRET = "YOUR_API_SECRET_KEY";
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final Map<String, String[]> jobs = new ConcurrentHashMap<>();
    private final Map<String, Integer> polls = new ConcurrentHashMap<>();
    private final Map<String, Integer> outages = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private HttpsServer https;

    /** Listens on the address, plain on httpPort and TLS (with this context) on httpsPort. */
    void start(InetSocketAddress plain, InetSocketAddress secure, SSLContext tls) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(plain, 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https = HttpsServer.create(secure, 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters params) {
                // the JDK server's TLS 1.3 session tickets can stall a client's first read
                javax.net.ssl.SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
                ssl.setProtocols(new String[]{"TLSv1.2"});
                params.setSSLParameters(ssl);
            }
        });
        https.createContext("/", this);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        http = null;
        https = null;
    }

    /** The next count requests of this path fail (503), as when the service is down. */
    public void failNext(String path, int count) {
        synchronized (outages) {
            outages.put(path, count);
        }
    }

    private boolean outage(String path) {
        synchronized (outages) {
            Integer n = outages.get(path);
            if (n == null) {
                return false;
            }
            if (n <= 1) {
                outages.remove(path);
            } else {
                outages.put(path, n - 1);
            }
            return true;
        }
    }

    /** "METHOD host path" of each request served so far, oldest first. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            log.add(ex.getRequestMethod() + " " + host + " " + path);
            byte[] body = readAll(ex.getRequestBody());
            if (outage(path)) {
                send(ex, 503, "text/plain", "service unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            route(ex, host, path, body);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String host, String path, byte[] body) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            if (host.equals("content.example")) {
                send(ex, 200, "text/html; charset=utf-8", Readings.articlePage(path).getBytes(StandardCharsets.UTF_8));
            } else {
                picture(ex, host, path);
            }
            return;
        }
        if (path.equals("/shouxiang/v4")) {
            gateway(ex, path, palmReading(json(body)));
        } else if (path.equals("/horoscope/fortune")) {
            JsonObject q = json(body);
            String sign = str(q, "zodiac");
            gateway(ex, path, Readings.signIndex(sign) < 0 ? null
                    : Readings.fortune(sign.toLowerCase(Locale.ROOT), q.has("type") ? q.get("type").getAsInt() : 0, str(q, "date")));
        } else if (path.equals("/upload/") && host.equals("service.example")) {
            upload(ex, body);
        } else if (path.equals("/upload/")) {
            JsonObject q = json(body);
            String url = str(q, "url");
            if (picture(url) == null) {
                ai(ex, 2, "image not found", null);
            } else {
                String id = str(q, "type") + "-" + sha1(url.getBytes(StandardCharsets.UTF_8)).substring(0, 12);
                jobs.put(id, new String[]{str(q, "type"), url});
                polls.remove(id);
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                ai(ex, 0, "ok", data);
            }
        } else if (path.equals("/hand/result/")) {
            handResult(ex, str(json(body), "id"));
        } else if (path.equals("/detect/") || path.equals("/beauty/") || path.equals("/appearance/") || path.equals("/all-score/")) {
            face(ex, path, str(json(body), "url"));
        } else if (path.equals("/compare/")) {
            compare(ex, json(body));
        } else if (path.equals("/imagepp/v1/mergeface")) {
            merge(ex, form(body));
        } else if (host.equals("stats.example") && path.equals("/stats")) {
            stats(ex, body);
        } else if (path.startsWith("/horoscope/") || path.equals("/ssp/check") || path.startsWith("/ad/management/get_configures_list")) {
            requestData(ex, path, body);
        } else {
            send(ex, 404, "text/plain", ("no such service: " + host + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ----- the HMAC gateway (ApiRequest): {ret, msg, subCode, subMsg, data}

    private void gateway(HttpExchange ex, String path, JsonObject data) throws IOException {
        String date = ex.getRequestHeaders().getFirst("Date");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String expected = date == null ? null : hmac("date: " + date + "\n" + ex.getRequestMethod() + " " + path + " HTTP/1.1");
        JsonObject reply = new JsonObject();
        if (auth == null || expected == null || !auth.contains("signature=\"" + expected + "\"")) {
            reply.addProperty("ret", 401);
            reply.addProperty("msg", "unauthorized");
            reply.addProperty("subCode", "signature");
            reply.addProperty("subMsg", "signature does not match");
            send(ex, 401, reply);
            return;
        }
        reply.addProperty("ret", data == null ? 400 : 0);
        reply.addProperty("msg", data == null ? "bad request" : "ok");
        reply.addProperty("subCode", data == null ? "params" : "");
        reply.addProperty("subMsg", data == null ? "unknown sign or id" : "");
        reply.add("data", data);
        send(ex, 200, reply);
    }

    private static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(GATEWAY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject palmReading(JsonObject q) {
        String[] job = jobs.get(str(q, "id"));
        BufferedImage image = job == null ? null : Pictures.decode(picture(job[1]));
        if (image == null) {
            return null;
        }
        double[] s = Pictures.stats(image, 0, 0, image.getWidth() - 1, image.getHeight() - 1);
        return Readings.palmReading(job[1], s[0], s[1]);
    }

    private static boolean isLeft(BufferedImage image) {
        int w = image.getWidth();
        return Pictures.stats(image, 0, 0, w / 2, image.getHeight() - 1)[0]
                > Pictures.stats(image, w / 2, 0, w - 1, image.getHeight() - 1)[0];
    }

    // ----- picture store and AI services: {code, msg, data}

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        byte[] file = parts.get("file");
        if (file == null || Pictures.decode(file) == null) {
            ai(ex, 3, "no picture in the upload", null);
            return;
        }
        String sha = sha1(file);
        String object = "upload/" + sha + ".jpg";
        pictures.put("/" + object, file);
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://res.images.example/" + object);
        data.addProperty("tumb_url", "http://res.images.example/" + object + "?thumb=1");
        data.addProperty("res_id", sha.substring(0, 16));
        data.addProperty("bucketName", "images");
        data.addProperty("objectName", object);
        ai(ex, 0, "ok", data);
    }

    /** The bytes of a picture the store holds, or of a generated one for any other picture address. */
    private byte[] picture(String url) {
        if (url == null || !url.startsWith("http")) {
            return null;
        }
        String path = url.replaceFirst("^https?://[^/]+", "").replaceFirst("\\?.*$", "");
        byte[] stored = pictures.get(path);
        if (stored != null) {
            return stored;
        }
        if (path.startsWith("/upload/")) {
            return null;
        }
        return Pictures.encode(Pictures.generated(path, 256, 320), path.endsWith(".png") ? "png" : "jpg");
    }

    private void picture(HttpExchange ex, String host, String path) throws IOException {
        byte[] data = picture("http://" + host + path);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
    }

    private void face(HttpExchange ex, String path, String url) throws IOException {
        BufferedImage image = Pictures.decode(picture(url));
        int[] box = image == null ? null : Pictures.faceBox(image);
        if (box == null) {
            ai(ex, 10001, image == null ? "image not found" : "no face found", null);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("dots", Pictures.dots(box));
        data.addProperty("faceUrl", url);
        if (path.equals("/beauty/")) {
            data.add("score", Pictures.beauty(image, box));
        } else if (path.equals("/appearance/")) {
            data.addProperty("score", Pictures.purity(image, box));
        } else if (path.equals("/all-score/")) {
            JsonObject score = new JsonObject();
            score.add("appearance", Pictures.beauty(image, box));
            score.addProperty("purity", Pictures.purity(image, box));
            score.addProperty("smile", Pictures.smile(image, box));
            data.add("score", score);
            data.addProperty("dotsUrl", url);
        }
        ai(ex, 0, "ok", data);
    }

    private void compare(HttpExchange ex, JsonObject q) throws IOException {
        String u1 = str(q, "url1");
        String u2 = str(q, "url2");
        BufferedImage a = Pictures.decode(picture(u1));
        BufferedImage b = Pictures.decode(picture(u2));
        int[] boxA = a == null ? null : Pictures.faceBox(a);
        int[] boxB = b == null ? null : Pictures.faceBox(b);
        if (boxA == null) {
            ai(ex, 100011, "first: no face or multiple faces", null);
            return;
        }
        if (boxB == null) {
            ai(ex, 100012, "second: no face or multiple faces", null);
            return;
        }
        JsonObject data = new JsonObject();
        JsonArray dots = new JsonArray();
        dots.add(Pictures.dots(boxA));
        dots.add(Pictures.dots(boxB));
        JsonArray urls = new JsonArray();
        urls.add(u1);
        urls.add(u2);
        data.add("dots", dots);
        data.add("faceUrl", urls);
        data.addProperty("score", Pictures.similarity(a, boxA, b, boxB));
        ai(ex, 0, "ok", data);
    }

    /** A palm job runs for one poll (code 0, no data) and is done from the next (code 1). */
    private void handResult(HttpExchange ex, String id) throws IOException {
        String[] job = jobs.get(id);
        BufferedImage image = job == null ? null : Pictures.decode(picture(job[1]));
        if (image == null) {
            ai(ex, 10001, "no such job", null);
            return;
        }
        int count = polls.merge(id, 1, Integer::sum);
        if (count < 2) {
            ai(ex, 0, "processing", null);
            return;
        }
        int[] box = Pictures.faceBox(image);
        if (box == null) {
            box = new int[]{0, 0, image.getWidth() - 1, image.getHeight() - 1};
        }
        double[] s = Pictures.stats(image, box[0], box[1], box[2], box[3]);
        JsonObject data = new JsonObject();
        data.addProperty("imgUrl", job[1]);
        data.addProperty("isLeft", isLeft(image));
        // the hand: the picture's extent, two corners (the app scales the picture by it)
        JsonObject hand = new JsonObject();
        JsonArray hx = new JsonArray();
        hx.add(0);
        hx.add(image.getWidth());
        JsonArray hy = new JsonArray();
        hy.add(0);
        hy.add(image.getHeight());
        hand.add("x", hx);
        hand.add("y", hy);
        data.add("hand", hand);
        JsonObject palm = Pictures.segment(box, 0.2, 0.55, 0.8, 0.95, 8);
        palm.addProperty("score", Math.round(s[1]));
        data.add("palm", palm);
        JsonObject fingers = new JsonObject();
        String[] names = {"index", "middle", "ring", "little"};
        for (int i = 0; i < 4; i++) {
            double x = 0.2 + 0.2 * i;
            JsonObject finger = Pictures.segment(box, x, 0.05, x, 0.45, 4);
            finger.addProperty("score", Math.round(50 + s[0] / 5 + i));
            fingers.add(names[i], finger);
        }
        data.add("fingers", fingers);
        JsonObject lines = new JsonObject();
        lines.add("AL", Pictures.segment(box, 0.15, 0.5, 0.85, 0.45, 6));
        lines.add("BL", Pictures.segment(box, 0.15, 0.6, 0.8, 0.65, 6));
        lines.add("LL", Pictures.segment(box, 0.35, 0.55, 0.3, 0.95, 6));
        lines.add("WL", Pictures.segment(box, 0.5, 0.95, 0.55, 0.5, 6));
        data.add("lines", lines);
        ai(ex, 1, "done", data);
    }

    private void merge(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject reply = new JsonObject();
        // The request_id is a digest of the parameters, so identical requests get identical ids,
        // whereas Face++ gives each request its own id.
        reply.addProperty("request_id", sha1(String.valueOf(q).getBytes(StandardCharsets.UTF_8)).substring(0, 20));
        // This stub only requires api_key and api_secret to be non-empty and never checks their
        // values, unlike Face++, which refuses unknown keys with an authentication error. It also
        // takes the user's picture only as merge_base64 and the template only as template_url,
        // while Face++ accepts other forms as well, such as a file upload.
        for (String need : new String[]{"api_key", "api_secret", "template_url", "merge_base64"}) {
            if (q.get(need) == null || q.get(need).isEmpty()) {
                reply.addProperty("error_message", "MISSING_ARGUMENTS: " + need);
                send(ex, 400, reply);
                return;
            }
        }
        BufferedImage user = Pictures.decode(Base64.getMimeDecoder().decode(q.get("merge_base64")));
        BufferedImage template = Pictures.decode(picture(q.get("template_url")));
        if (user == null || template == null || Pictures.faceBox(user) == null) {
            reply.addProperty("error_message", user == null || template == null ? "IMAGE_ERROR_UNSUPPORTED_FORMAT" : "NO_FACE_FOUND");
            send(ex, 400, reply);
            return;
        }
        int rate = q.containsKey("merge_rate") ? Integer.parseInt(q.get("merge_rate")) : 50;
        reply.addProperty("result", Base64.getEncoder().encodeToString(Pictures.encode(Pictures.merge(user, template, rate), "jpg")));
        // time_used is the merge picture's pixel count divided by 1000, not a measured time like
        // the milliseconds Face++ reports.
        reply.addProperty("time_used", user.getWidth() * user.getHeight() / 1000);
        send(ex, 200, reply);
    }

    // ----- request_data services: form request_data=<url-encoded JSON>, s-encode-* headers;
    // reply: the JSON {status, response_data}, url-encoded, as a JSON string

    private void requestData(HttpExchange ex, String path, byte[] body) throws IOException {
        String data = form(body).get("request_data");
        String ts = ex.getRequestHeaders().getFirst("s-encode-timestamp");
        String sign = ex.getRequestHeaders().getFirst("s-encode-sign");
        JsonObject reply = new JsonObject();
        if (data == null || ts == null || sign == null || !sign.equals(md5(SIGN_SALT + data + SIGN_SALT + ts + SIGN_SALT))) {
            reply.addProperty("status", "sign_error");
            sendEncoded(ex, reply);
            return;
        }
        JsonObject q = new JsonParser().parse(URLDecoder.decode(data, "UTF-8")).getAsJsonObject();
        JsonObject basic = q.has("basic") && q.get("basic").isJsonObject() ? q.getAsJsonObject("basic") : new JsonObject();
        String device = str(basic, "android_id");
        JsonElement result = null;
        if (path.equals("/horoscope/tarot_card/v2") && Readings.signIndex(str(q, "zodiac")) >= 0) {
            result = Readings.tarot(str(q, "zodiac").toLowerCase(Locale.ROOT), str(q, "s_date"));
        } else if (path.equals("/horoscope/forecast") && Readings.signIndex(str(q, "zodiac")) >= 0 && !str(q, "s_date").isEmpty()) {
            result = Readings.forecast(str(q, "zodiac").toLowerCase(Locale.ROOT), str(q, "s_date"));
        } else if (path.equals("/horoscope/compatibility")) {
            result = Readings.compatibility(str(q, "sign_primary").toLowerCase(Locale.ROOT), str(q, "sign_secondary").toLowerCase(Locale.ROOT));
        } else if (path.equals("/horoscope/article_list") && Readings.signIndex(str(q, "zodiac")) >= 0) {
            result = Readings.articles(str(q, "zodiac").toLowerCase(Locale.ROOT), q.has("timestamp") ? q.get("timestamp").getAsLong() : 0,
                    q.has("limit") ? q.get("limit").getAsInt() : 10);
        } else if (path.equals("/horoscope/past_life") && q.has("gender") && q.has("race")) {
            result = Readings.pastLife(q.get("gender").getAsInt(), q.get("race").getAsInt(), device);
        } else if (path.equals("/ssp/check") && q.has("ssp_check_list")) {
            JsonElement list = q.get("ssp_check_list");
            if (list.isJsonPrimitive()) {
                list = new JsonParser().parse(list.getAsString());
            }
            result = Readings.subscriptionCheck(list.getAsJsonArray());
        } else if (path.startsWith("/ad/management/get_configures_list") && q.has("server_ids")) {
            JsonObject inner = new JsonObject();
            inner.addProperty("ab_value", path.contains("_test") ? 1 : 0);
            inner.add("ab_list", Readings.configures(q.getAsJsonArray("server_ids"), device));
            reply.addProperty("unix_ms", System.currentTimeMillis());
            result = new com.google.gson.JsonPrimitive(inner.toString());
        }
        reply.addProperty("status", result == null ? "params_error" : "success");
        if (result != null) {
            reply.add("response_data", result);
        }
        sendEncoded(ex, reply);
    }

    // ----- stats upload: a JSON array of events

    private void stats(HttpExchange ex, byte[] body) throws IOException {
        JsonElement batch;
        try {
            batch = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            batch = null;
        }
        JsonObject reply = new JsonObject();
        if (batch == null || !batch.isJsonArray()) {
            reply.addProperty("status", "params_error");
            send(ex, 400, reply);
            return;
        }
        for (JsonElement event : batch.getAsJsonArray()) {
            events.add(event.toString());
        }
        reply.addProperty("status", "success");
        reply.addProperty("count", batch.getAsJsonArray().size());
        send(ex, 200, reply);
    }

    /** The stats events received so far (JSON text each), oldest first. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    // ----- plumbing

    private void ai(HttpExchange ex, int code, String msg, JsonObject data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        send(ex, 200, reply);
    }

    private static void sendEncoded(HttpExchange ex, JsonObject reply) throws IOException {
        String text = new Gson().toJson(URLEncoder.encode(reply.toString(), "UTF-8"));
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** Field name to content of a multipart/form-data body. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
                int n = headers.indexOf("name=\"");
                if (n >= 0) {
                    String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                    byte[] content = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                    System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                    parts.put(name, content);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String sha1(byte[] data) {
        return hex("SHA-1", data);
    }

    static String md5(String text) {
        return hex("MD5", text.getBytes());
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
