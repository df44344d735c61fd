// Stand-in for the app's backend (stubs/server): one request as it reads it.
package stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request: parameters from the query string and a urlencoded or multipart body, and the caller's token (the app's two authorization headers). */
final class Req {
    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
    final String path;
    final Map<String, String> p = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final String token;

    Req(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
        String t = null;
        for (String h : new String[]{"X-ZHCSYUN-Authorization", "X-ECAPI-Authorization"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (t == null && v != null && !v.trim().isEmpty()) t = v.trim();
        }
        token = t;
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) return;
        for (String kv : text.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            if (!k.isEmpty()) p.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
            Matcher m = NAME.matcher(h);
            if (m.find()) {
                if (h.contains("filename=")) files.put(m.group(1), data);
                else p.put(m.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    boolean has(String k) {
        return !s(k).isEmpty();
    }

    long l(String k) {
        try {
            return (long) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k, int def) {
        return has(k) ? (int) l(k) : def;
    }

    double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The logged-in user, or null. */
    Map<String, Object> user() {
        return token == null || token.isEmpty() ? null : Db.tokens.get(token);
    }

    long uid() {
        Map<String, Object> u = user();
        return u == null ? 0 : Db.l(u, "id");
    }

    /** The logged-in user; a call that needs one fails with 10001 without it. */
    Map<String, Object> me() {
        Map<String, Object> u = user();
        if (u == null) throw new Db.Fail(10001, "请重新登陆");
        return u;
    }

    long meId() {
        return Db.l(me(), "id");
    }

    String need(String k, String msg) {
        if (!has(k)) throw Db.fail(msg);
        return s(k);
    }
}
