// Stand-in for the app's backend (stubs/server): the program that serves it.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static stub.Db.*;

/**
 * Stand-in for the app's backend: every API path of every host it calls, the web pages and images
 * it opens, an SMS gateway that writes codes to target/sms.txt, and a cloud-upload service.
 * Routes by path alone; the same state answers http (port 80) and https (port 443).
 */
public final class Main {
    interface Route {
        Object run(Req r) throws Exception;
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static File target;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        File home = new File(System.getProperty("stub.home", "stubs/server"));
        target = new File(home, "target");
        target.mkdirs();
        Db.load(new File(home, "data/seed.json"),
                new File(System.getProperty("stub.regions", home + "/../../src/main/assets/regions.json")));
        Account.routes(ROUTES);
        Mall.routes(ROUTES);
        Content.routes(ROUTES);

        int http = Integer.getInteger("stub.http.port", 80), https = Integer.getInteger("stub.https.port", 443);
        String bind = System.getProperty("stub.bind", "127.0.0.1");
        HttpServer plain = HttpServer.create(new InetSocketAddress(bind, http), 64);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress(bind, https), 64);
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", target + "/server.jks"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{plain, secure}) {
            s.createContext("/", Main::handle);
            s.setExecutor(Executors.newFixedThreadPool(8));
            s.start();
        }
        System.out.println("stub server listening on 127.0.0.1:" + http + " and 127.0.0.1:" + https);
    }

    private static boolean api(String path) {
        return path.startsWith("/api/") || path.startsWith("/v2/") || path.startsWith("/ecapp/api/") || path.startsWith("/zhapp/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = r.path;
            Route route = ROUTES.get(path);
            if (route != null || api(path)) {
                Map<String, Object> out = obj("error_code", 0, "msg", "", "error_desc", "");
                try {
                    if (route == null) throw new Fail(404, "接口不存在");
                    Object res;
                    synchronized (Db.class) {
                        res = route.run(r);
                    }
                    if (res != null) out.putAll(map(res));
                } catch (Fail f) {
                    out.put("error_code", f.code);
                    out.put("msg", f.getMessage());
                    out.put("error_desc", f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    out.put("error_code", 500);
                    out.put("msg", "服务器错误");
                    out.put("error_desc", String.valueOf(e));
                }
                System.out.println(ex.getRequestMethod() + (ex instanceof HttpsExchange ? " https " : " http ") + path + " " + r.p + " -> " + out.get("error_code"));
                send(ex, 200, "application/json; charset=utf-8", Json.write(out));
            } else if (path.equals("/qiniu/upload")) {
                upload(ex, r);
            } else if (path.startsWith("/qiniu/files/")) {
                File f = file(path.substring("/qiniu/files/".length()));
                if (f == null || !f.isFile()) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
            } else if (path.matches(".*\\.(png|jpe?g|gif|webp)$") || path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.matches(".*\\.(mp4|amr|mp3)$")) {
                send(ex, 200, type(path), new byte[0]);
            } else {
                String[] page;
                synchronized (Db.class) {
                    page = page(r);
                }
                if (page == null) {
                    send(ex, 404, "text/html; charset=utf-8", html("页面不存在", path));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html(page[0], page[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The simple pages the app opens from server data: articles, notices, goods, help, panoramas, and the fixed pages of the seed. */
    private static String[] page(Req r) {
        String[] p = Content.webPage(r);
        if (p == null) p = Mall.webPage(r);
        Map<String, Object> fixed = map(pages.get(r.path));
        if (p == null && !fixed.isEmpty()) p = new String[]{s(fixed, "title"), s(fixed, "body")};
        return p;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static void upload(HttpExchange ex, Req r) throws Exception {
        if (!uploadTokens.contains(r.s("token"))) {
            send(ex, 401, "application/json", Json.write(obj("error", "invalid upload token")));
            return;
        }
        byte[] data = r.files.get("file");
        String key = r.has("key") ? r.s("key") : "upload/" + rand();
        File f = file(key);
        if (data == null || f == null) {
            send(ex, 400, "application/json", Json.write(obj("error", "file or key missing")));
            return;
        }
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        String hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        System.out.println("[upload] " + key + " " + data.length + " bytes");
        send(ex, 200, "application/json", Json.write(obj("key", key, "hash", hash)));
    }

    private static File file(String key) {
        return key.isEmpty() || key.contains("..") ? null : new File(target, "uploads/" + key);
    }

    private static String type(String name) {
        name = name.toLowerCase();
        if (name.endsWith(".png")) return "image/png";
        if (name.matches(".*\\.jpe?g$")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** A small picture whose colour follows the path, for every image URL the seed hands out. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, 120, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** One page of a list under its key, with "paged": {"more": ...}; page counts from 1, per_page defaults to 14. */
    static Map<String, Object> page(Req r, String key, List<?> all) {
        int page = Math.max(1, r.i("page", 1)), per = r.i("per_page", 14);
        if (per <= 0) per = 14;
        int from = (int) Math.min(all.size(), (long) (page - 1) * per), to = Math.min(all.size(), from + per);
        return obj(key, new ArrayList<>(all.subList(from, to)), "paged", obj("more", to < all.size()));
    }
}
