// Stand-in for the Pixabay search API, the Instagram oEmbed API and the pictures they name: one HTTPS server on 127.0.0.1.
/*
 * The key store stubs/server/localhost.p12 (password changeit) serves as the server's key and as the JVM's trust
 * store. Made in stubs/server with:
 *   keytool -genkeypair -keystore localhost.p12 -storetype PKCS12 -storepass changeit -alias localhost -keyalg RSA -keysize 2048 -startdate 2020/01/01 -validity 36500 -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1
 *   keytool -exportcert -keystore localhost.p12 -storepass changeit -alias localhost -file /tmp/localhost.cer
 *   keytool -importcert -noprompt -keystore localhost.p12 -storepass changeit -alias trusted -file /tmp/localhost.cer
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final int RATE_LIMIT = 100;

    private record Picture(int id, String user, String tags, int rgb) { }

    private record Post(String url, String title, String author, String thumb, int rgb) { }

    private static final List<Picture> CATALOGUE = List.of(
            new Picture(1001, "alpine_anna", "mountain lake nature", 0x3A6EA5),
            new Picture(1002, "city_ben", "city night lights", 0x222244),
            new Picture(1003, "flora_cara", "flower nature spring", 0xD94F8A),
            new Picture(1004, "sea_dan", "beach sea summer nature", 0x2BB3C0),
            new Picture(1005, "peak_eve", "mountain snow winter", 0xDDE3EA));

    private static final List<Post> POSTS = List.of(
            new Post("https://www.instagram.com/p/standin1/", "Morning by the lake", "standin_author", "standin1", 0x4F8A3A),
            new Post("https://www.instagram.com/p/standin2/", "City lights at night", "standin_author", "standin2", 0xA53A6E));

    private final HttpsServer server;
    private final long startMillis = System.currentTimeMillis();
    private final AtomicInteger searches = new AtomicInteger();

    private StandInServer(HttpsServer server) {
        this.server = server;
    }

    /**
     * Serves on 127.0.0.1 at the given port (0 = any free port), with the key from the file named by
     * javax.net.ssl.trustStore.
     */
    public static StandInServer start(int port) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StandInServer standIn = new StandInServer(https);
        https.createContext("/", standIn::handle);
        https.start();
        return standIn;
    }

    public String baseUrl() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = params(ex.getRequestURI().getRawQuery());
        if (path.equals("/api/")) {
            search(ex, params);
        } else if (path.equals("/oembed")) {
            oembed(ex, params.get("url"));
        } else if (path.startsWith("/img/")) {
            picture(ex, path.split("/"));
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void search(HttpExchange ex, Map<String, String> params) throws IOException {
        String key = params.get("key");
        // Any non-empty key passes here; the real API also turns away keys it does not know.
        if (key == null || key.isEmpty()) {
            send(ex, 400, "text/plain", "[ERROR 400] Invalid or missing API key".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The real API's paging (page and per_page) goes unread, so every match comes in one
        // answer. A picture matches only when each query word is one of its tags: q "Nature
        // mountain" becomes nature and mountain and matches only 1001, and an empty q matches all
        // five.
        String q = params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        List<String> words = q.isEmpty() ? List.of() : Arrays.asList(q.split("[\\s+]+"));
        String base = baseUrl();
        List<String> hits = new ArrayList<>();
        for (Picture p : CATALOGUE) {
            if (Arrays.asList(p.tags().split(" ")).containsAll(words)) {
                String img = base + "/img/" + p.id();
                hits.add(String.format("{\"id\":%d,\"tags\":%s,\"previewURL\":%s,\"fullHDURL\":%s,\"user\":%s,\"userImageURL\":%s}",
                        p.id(), quote(p.tags()), quote(img + "/preview.png"), quote(img + "/full.png"),
                        quote(p.user()), quote(img + "/avatar.png")));
            }
        }
        // total always equals totalHits here; the real API counts every match in total but caps
        // totalHits at what it will page out.
        String json = String.format("{\"total\":%d,\"totalHits\":%d,\"hits\":[%s]}",
                hits.size(), hits.size(), String.join(",", hits));

        // Nothing here resets or refuses: Remaining drops by one per search and stays at 0 from
        // the 100th search on, and Reset counts down from 3600 seconds after start to 0 and stays
        // there, so a 150th search still gets 200 with Remaining 0; the real API starts a new
        // window and answers 429 once the limit is spent.
        long elapsed = (System.currentTimeMillis() - startMillis) / 1000;
        ex.getResponseHeaders().set("X-RateLimit-Limit", String.valueOf(RATE_LIMIT));
        ex.getResponseHeaders().set("X-RateLimit-Remaining", String.valueOf(Math.max(0, RATE_LIMIT - searches.incrementAndGet())));
        ex.getResponseHeaders().set("X-RateLimit-Reset", String.valueOf(Math.max(0, 3600 - elapsed)));
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void oembed(HttpExchange ex, String url) throws IOException {
        for (Post p : POSTS) {
            if (p.url().equals(url)) {
                String json = String.format("{\"title\":%s,\"author_name\":%s,\"author_url\":%s,\"provider_name\":%s,\"provider_url\":%s,\"thumbnail_url\":%s}",
                        quote(p.title()), quote(p.author()), quote("https://www.instagram.com/" + p.author() + "/"),
                        quote("Instagram"), quote("https://www.instagram.com"),
                        quote(baseUrl() + "/img/thumb/" + p.thumb() + ".png"));
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 404, "text/plain", "No media found".getBytes(StandardCharsets.UTF_8));
    }

    /** parts of "/img/<id>/<kind>.png" or "/img/thumb/<name>.png" split on '/'. */
    private void picture(HttpExchange ex, String[] parts) throws IOException {
        if (parts.length == 4) {
            if (parts[2].equals("thumb")) {
                for (Post p : POSTS) {
                    if (parts[3].equals(p.thumb() + ".png")) {
                        send(ex, 200, "image/png", png(150, 150, p.rgb()));
                        return;
                    }
                }
            }
            for (Picture p : CATALOGUE) {
                if (parts[2].equals(String.valueOf(p.id()))) {
                    switch (parts[3]) {
                        case "preview.png" -> { send(ex, 200, "image/png", png(150, 100, p.rgb())); return; }
                        case "full.png" -> { send(ex, 200, "image/png", png(960, 540, p.rgb())); return; }
                        case "avatar.png" -> { send(ex, 200, "image/png", png(48, 48, p.rgb())); return; }
                        default -> { }
                    }
                }
            }
        }
        send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws Exception {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Stand-in server at " + standIn.baseUrl() + "; run the app with:");
        System.out.println("  -Dpixabay.api=" + standIn.baseUrl() + "/api/");
        System.out.println("  -Dinstagram.oembed=" + standIn.baseUrl() + "/oembed");
    }
}
