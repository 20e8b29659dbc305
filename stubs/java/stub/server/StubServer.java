/*
 * Stand-in for the app's HTTP server, which can't be had here (a plain stand-in, not the real
 * service). It listens on 127.0.0.1 and answers each request with the JSON file named after its
 * path in the data folder it is given (<data>/api/account/login.json for /api/account/login), or
 * 404 where there is none. "{{base}}" in a reply becomes the server's own address. A PUT (an OSS
 * object upload) is kept and answered 200 with an ETag. Every request is recorded, in order, for a
 * test or a run to read. The JDK server refuses a request line that java.net.URI refuses, such as
 * a query holding raw JSON ({, }, [, ]), which the app sends and its real server takes; so clients
 * talk to a small front that percent-encodes those characters and passes each request on.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** One recorded request. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;

        Request(String method, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, String> replies = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private final ServerSocket front;
    private final AtomicInteger answered = new AtomicInteger();

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = front.accept();
                    new Thread(() -> pass(client)).start();
                }
            } catch (IOException closed) {
                // stopped
            }
        }, "stub-front");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * The server's address by name, e.g. http://localhost:41234/ (the OSS SDK sends no Host header
     * to an endpoint given as an IP address).
     */
    public String base() {
        return "http://localhost:" + front.getLocalPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The recorded requests to one path (with or without a leading slash). */
    public List<Request> requests(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.equals(p)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Answers a path with this JSON instead of its data file, until the server stops. */
    public void reply(String path, String json) {
        replies.put(path.startsWith("/") ? path : "/" + path, json);
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
    }

    /** One request from the front to the JDK server, its request line encoded; one per connection. */
    private void pass(Socket client) {
        try (Socket c = client; Socket back = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String line = readLine(in);
            if (line == null) {
                return;
            }
            StringBuilder head = new StringBuilder();
            for (char ch : line.toCharArray()) {
                head.append("{}[]|\"^`<>\\".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
            }
            head.append("\r\n");
            int length = 0;
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-length:")) {
                    length = Integer.parseInt(h.substring(15).trim());
                }
                if (!lower.startsWith("connection:")) {
                    head.append(h).append("\r\n");
                }
            }
            head.append("Connection: close\r\n\r\n");
            OutputStream out = back.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            byte[] body = new byte[length];
            int read = 0;
            for (int n; read < length && (n = in.read(body, read, length - read)) > 0; ) {
                read += n;
            }
            out.write(body, 0, read);
            out.flush();
            InputStream answer = new BufferedInputStream(back.getInputStream());
            OutputStream toClient = c.getOutputStream();
            // one request per connection: the reply says so, so the client keeps no socket for the next
            StringBuilder reply = new StringBuilder();
            for (String h = readLine(answer); h != null && !h.isEmpty(); h = readLine(answer)) {
                if (!h.toLowerCase().startsWith("connection:")) {
                    reply.append(h).append("\r\n");
                }
            }
            reply.append("Connection: close\r\n\r\n");
            toClient.write(reply.toString().getBytes(StandardCharsets.ISO_8859_1));
            byte[] buf = new byte[8192];
            for (int n; (n = answer.read(buf)) > 0; ) {
                toClient.write(buf, 0, n);
            }
            toClient.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            line.write(ch);
        }
        if (ch == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1).replace("\r", "");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } finally {
            answered.incrementAndGet();
        }
    }

    /** Whether a recorded request is still being answered. */
    public boolean busy() {
        return answered.get() < requests.size();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        requests.add(new Request(method, path, params, body));

        if ("PUT".equals(method)) {
            exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            exchange.getResponseHeaders().add("x-oss-request-id", "stub-" + requests.size());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        File file = new File(dataDir, path.replaceAll("^/+", "").replaceAll("/+$", "") + ".json");
        String json = replies.get(path);
        if (json == null && (path.contains("..") || !file.isFile())) {
            byte[] out = "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(404, out.length);
            write(exchange, out);
            return;
        }
        if (json == null) {
            json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        byte[] out = json.replace("{{base}}", base()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        write(exchange, out);
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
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

    private static void write(HttpExchange exchange, byte[] out) throws IOException {
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
