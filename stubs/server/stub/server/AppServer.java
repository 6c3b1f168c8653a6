package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own server (the calls of http/HttpApi.java, the captcha image and the
 * pages the app opens by URL): the JDK's HTTP server on 127.0.0.1, answering in the app's
 * envelope {"code":0,"msg":"...","data":...}, with in-memory state. Run alone with
 * {@code mvn -q compile exec:java -Dexec.mainClass=stub.server.AppServer} (port from base_url in
 * src/main/res/values/config.xml, or the first argument).
 */
public final class AppServer {
    interface Handler {
        Object handle(Call call);
    }

    /** One request: its form fields (query, url-encoded body or multipart text parts) and files. */
    static final class Call {
        final Map<String, String> form = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        String path;
        private final Store store;

        Call(Store store) {
            this.store = store;
        }

        String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value.trim();
        }

        int getInt(String name) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user the token header names; a call that needs one refuses without it. */
        Store.User user() {
            String token = headers.get("token");
            Store.User user = token == null ? null : store.usersByToken.get(token);
            if (user == null) {
                throw new Store.Refusal(401, "请先登录");
            }
            return user;
        }
    }

    static final class Part {
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** A non-JSON answer: a page or an image. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Raw page(String title, String text) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                    + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    final Store store = new Store();
    final Map<String, Handler> routes = new HashMap<>();
    final String base;
    String isView = System.getProperty("server.isView", "0");
    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = new Api(this);
        api.register();
        new Outside(this).register();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) and returns it running. */
    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code shown in the latest captcha image for this phone, or null. */
    public String captchaCode(String phone) {
        synchronized (store) {
            return store.captchas.get(phone);
        }
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** "1" sends the app to its ledger screens, anything else to its loan screens. */
    public void setIsView(String isView) {
        synchronized (store) {
            this.isView = isView;
        }
    }

    /** The only way an order gets paid: its latest payment request (repayment or renewal) counts as paid. */
    public void markPaid(String orderId) {
        synchronized (store) {
            api.markPaid(orderId);
        }
    }

    public static void main(String[] args) throws IOException {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            String config = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"base_url\"[^>]*>\\s*https?://[^/:<]+(?::(\\d+))?").matcher(config);
            if (!m.find()) {
                throw new IllegalStateException("base_url not found in src/main/res/values/config.xml");
            }
            port = m.group(1) == null ? 80 : Integer.parseInt(m.group(1));
        }
        AppServer server = start(port);
        System.out.println("[stub server] listening on " + server.base + " (isView=" + server.isView + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Call call = new Call(store);
            call.path = path;
            for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
                call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), call.form);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), call.form);
            }

            Handler handler = routes.get(path);
            if (handler == null && path.indexOf('/') > 0) {
                handler = routes.get(path.substring(0, path.indexOf('/') + 1) + "*");
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            int status = 200;
            if (handler == null) {
                status = 404;
                envelope.put("code", 404);
                envelope.put("msg", "接口不存在");
                envelope.put("data", null);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = handler.handle(call);
                    }
                    if (data instanceof Raw) {
                        send(exchange, 200, (Raw) data);
                        return;
                    }
                    envelope.put("code", 0);
                    envelope.put("msg", "成功");
                    envelope.put("data", data);
                } catch (Store.Refusal r) {
                    envelope.put("code", r.code);
                    envelope.put("msg", r.getMessage());
                    envelope.put("data", null);
                }
            }
            send(exchange, status, new Raw("application/json; charset=utf-8",
                    gson.toJson(envelope).getBytes(StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new Raw("application/json; charset=utf-8",
                    "{\"code\":500,\"msg\":\"服务器错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, Raw raw) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> form) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body: text parts go to the form, parts with a filename to the files. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                call.form.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Part part = new Part();
                part.filename = filename;
                Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                part.contentType = m.find() ? m.group(1).trim() : "application/octet-stream";
                part.bytes = content;
                call.files.put(name, part);
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
