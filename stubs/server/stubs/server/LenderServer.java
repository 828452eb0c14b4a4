/*
 * Stand-in for the lender's HTTP API server (the backend behind com.fintech.peday.retrofit.APiInterface),
 * for the payment gateway's token API (under /gateway/), for the uploaded-file host and for the
 * lender's web pages. Test code only; not part of the app. HTTP plumbing lives here, the state and
 * the API answers in LenderState.
 * Start: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.LenderServer [-Dexec.args=PORT]
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LenderServer {

    private static LenderServer running;
    /** A stopped server's state: the next start takes it up again, as a restarted server keeps its records. */
    private static LenderState kept;

    private final HttpServer http;
    private final ExecutorService pool;
    private final int port;
    final LenderState state;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private LenderServer(int port, LenderState state) throws IOException {
        this.port = port;
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "lender-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /**
     * Starts the server on the port, or returns the one already running in this JVM. The Java
     * system property peday.port, which the app's BuildConfig.BASE_URL follows too, overrides it.
     */
    public static synchronized LenderServer start(int port) {
        if (running != null) return running;
        port = Integer.getInteger("peday.port", port);
        try (InputStream in = LenderServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            LenderServer s = new LenderServer(port, kept != null ? kept : new LenderState(seed));
            s.state.base = "http://127.0.0.1:" + port + "/";
            s.http.start();
            running = s;
            System.out.println("[lender] listening on " + s.state.base);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (LenderServer.class) {
            if (running == this) running = null;
            kept = state;
        }
    }

    public int port() {
        return port;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
    }

    // ---- test hooks (a test cannot read the SMS nor act as the back office or the bank) ----

    /** The OTP last sent to this mobile and not yet used, or null. */
    public static String lastOtp(String mobile) {
        return current().state.lastOtp(mobile);
    }

    /** The back office approves a pending loan: its EMI schedule is computed from the product. */
    public static boolean approveLoan(String loanId) {
        return current().state.approveLoan(loanId);
    }

    /** The back office verifies a customer's KYC documents (Aadhaar, PAN, statement) and approves the profile. */
    public static boolean approveKyc(String customerId) {
        return current().state.approveKyc(customerId);
    }

    /** The back office rejects a customer's KYC with the reason the customer is shown. */
    public static boolean rejectKyc(String customerId, String remark) {
        return current().state.rejectKyc(customerId, remark);
    }

    /** Time passes: the approved loan was approved the given days earlier, so its first EMIs fall due. */
    public static boolean backdateLoan(String loanId, int days) {
        return current().state.backdateLoan(loanId, days);
    }

    /** The collection bank reports a UPI credit whose reference (tr=) is this transaction id. */
    public static void recordUpiCredit(String trxnId) {
        current().state.recordUpiCredit(trxnId);
    }

    /** Test code only: the gateway captures this payment token (the gateway stand-in itself never does). */
    public static boolean captureToken(String tokenId) {
        return current().state.captureToken(tokenId);
    }

    private static synchronized LenderServer current() {
        if (running == null) throw new IllegalStateException("LenderServer is not running");
        return running;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = parse(ex);
            if (path.startsWith("/api/")) {
                Object out = state.api(path.substring(5), req);
                if (out == null) send(ex, 404, "application/json", "{\"status\":0,\"message\":\"Unknown method\"}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/gateway/")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                Map<String, Object> out = state.gateway(path.substring(9), auth, req.body);
                int code = out.containsKey("error") ? 401 : 200;
                send(ex, code, "application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (fileName(path) != null) {
                LenderState.StoredFile f = state.file(fileName(path));
                if (f == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.bytes);
            } else {
                String html = state.page(path, req);
                if (html == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", ("{\"status\":0,\"message\":" + gson.toJson(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Uploaded files are served under /files/ and under the upload folders the app's URLs name. */
    private static String fileName(String path) {
        for (String prefix : new String[]{"/files/", "/lms/assets/upload/customer/", "/assets/upload/customer/"}) {
            if (path.startsWith(prefix) && path.length() > prefix.length()) return path.substring(prefix.length());
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A request's plain values (query, form or multipart fields), its uploaded files and raw body. */
    static final class Req {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        String body = "";

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }
    }

    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) decodeForm(query, req.fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) {
                String boundary = type.substring(b + 9).replace("\"", "");
                int semi = boundary.indexOf(';');
                if (semi >= 0) boundary = boundary.substring(0, semi);
                parseMultipart(body, boundary, req);
            }
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) decodeForm(req.body, req.fields);
        }
        return req;
    }

    private static void decodeForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            String ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            }
            if (name != null) {
                // A file part may come without a file name, so every part is kept both ways.
                req.files.put(name, new Upload(fileName == null ? "" : fileName, ctype, data));
                if (fileName == null) req.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String param) {
        String key = " " + param + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + param + "=\"") ;
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
