// Stand-in for the app's backend (stubs/server): its state.
package stub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The server's state, seeded from data/seed.json, and the small helpers every area uses. */
final class Db {
    static Map<String, Object> app, pages;
    static List<Map<String, Object>> users, goods, cats, banners, menus, notices, cards, feed, helps, posts, comments,
            panos, vrcats, vendors, payments, reasons, coupons, scores, orders, reviews, pushes, keywords, prizes, wins,
            addresses, carts, messages = new ArrayList<>();
    /** "a>b" follows, "user:product" favourites, "user:type:realid" feed favourites, "user:pano" likes, "user:push" seen. */
    static final Set<String> follows = new HashSet<>(), favGoods = new HashSet<>(), favArticles = new HashSet<>(),
            panoLikes = new HashSet<>(), pushSeen = new HashSet<>();
    static final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();
    static final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    /** product id -> (single-select attr ids joined with "|" in property order -> stock). */
    static final Map<Long, Map<String, Integer>> stocks = new HashMap<>();
    /** region id -> {name, parent id}, from the app's own region table. */
    static final Map<Long, Object[]> regions = new HashMap<>();
    static final long START = System.currentTimeMillis() / 1000;
    private static long seq = 1000;
    private static final SecureRandom RND = new SecureRandom();

    @SuppressWarnings("unchecked")
    static void load(File seedFile, File regionFile) throws Exception {
        Map<String, Object> seed = (Map<String, Object>) Json.parse(Files.readString(seedFile.toPath(), StandardCharsets.UTF_8));
        for (Object v : seed.values()) {
            if (v instanceof List) {
                for (Object o : (List<Object>) v) {
                    if (o instanceof Map && ((Map<String, Object>) o).containsKey("ago")) {
                        Map<String, Object> m = (Map<String, Object>) o;
                        m.put("created", START - (long) (d(m, "ago") * 86400));
                    }
                }
            }
        }
        app = map(seed.get("app"));
        pages = map(seed.get("pages"));
        users = list(seed.get("users"));
        goods = list(seed.get("goods"));
        cats = list(seed.get("categories"));
        banners = list(seed.get("banners"));
        menus = list(seed.get("menus"));
        notices = list(seed.get("notices"));
        cards = list(seed.get("cards"));
        feed = list(seed.get("articles"));
        helps = list(seed.get("help"));
        posts = list(seed.get("posts"));
        comments = list(seed.get("comments"));
        panos = list(seed.get("panoramas"));
        vrcats = list(seed.get("pano_categories"));
        vendors = list(seed.get("shipping_vendors"));
        payments = list(seed.get("payment_types"));
        reasons = list(seed.get("cancel_reasons"));
        coupons = list(seed.get("cashgifts"));
        scores = list(seed.get("score_history"));
        reviews = list(seed.get("reviews"));
        pushes = list(seed.get("system_notices"));
        keywords = list(seed.get("hot_keywords"));
        prizes = list(seed.get("prizes"));
        wins = list(seed.get("winners"));
        addresses = list(seed.get("addresses"));
        carts = new ArrayList<>();
        orders = new ArrayList<>();
        for (Object f : list(seed.get("follows"))) {
            follows.add(((List<?>) f).get(0) + ">" + ((List<?>) f).get(1));
        }
        for (Map<String, Object> u : users) {
            for (Object g : list(u.get("favourite_goods"))) favGoods.add(l(u, "id") + ":" + g);
        }
        if (regionFile.isFile()) {
            region(map(Json.parse(Files.readString(regionFile.toPath(), StandardCharsets.UTF_8))), 0);
        }
        for (Map<String, Object> a : addresses) {
            long parent = 1;
            regions.putIfAbsent(parent, new Object[]{"", 0L});
            for (Map<String, Object> r : list(a.get("regions"))) {
                regions.putIfAbsent(l(r, "id"), new Object[]{s(r, "name"), parent});
                parent = l(r, "id");
            }
        }
        for (Map<String, Object> c : coupons) {
            c.put("expires", START + (long) (d(c, "days") * 86400));
            c.put("effective", Math.min(START, l(c, "expires")) - 30 * 86400);
        }
        Mall.init(list(seed.get("orders")));
        Content.init();
    }

    private static void region(Map<String, Object> r, long parent) {
        regions.put(l(r, "id"), new Object[]{s(r, "name"), parent});
        for (Map<String, Object> c : list(r.get("regions"))) region(c, l(r, "id"));
    }

    /** The chain province, city, district for a region id of the app's table; unknown ids keep an empty name. */
    static List<Object> regionChain(long id) {
        List<Object> out = new ArrayList<>();
        for (long r = id; regions.containsKey(r) && (long) regions.get(r)[1] != 0; r = (long) regions.get(r)[1]) {
            out.add(0, obj("id", r, "name", regions.get(r)[0]));
        }
        if (out.isEmpty()) out.add(obj("id", id, "name", ""));
        return out;
    }

    static synchronized long nextId() {
        return ++seq;
    }

    static String rand() {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static int randInt(int bound) {
        return RND.nextInt(bound);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long sec, String fmt) {
        return new SimpleDateFormat(fmt).format(new Date(sec * 1000));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString();
    }

    static long l(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int n(Map<String, Object> m, String k) {
        return (int) l(m, k);
    }

    static double d(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(v.toString());
    }

    static boolean b(Map<String, Object> m, String k) {
        return Boolean.TRUE.equals(m.get(k));
    }

    /** A copy of the list, newest first by the given time key (of the same second, the one added last). */
    static List<Map<String, Object>> newest(List<Map<String, Object>> list, String key) {
        List<Map<String, Object>> out = new ArrayList<>(list);
        Collections.reverse(out);
        out.sort((a, b) -> Long.compare(l(b, key), l(a, key)));
        return out;
    }

    static Map<String, Object> byId(List<Map<String, Object>> l, long id) {
        for (Map<String, Object> m : l) if (l(m, "id") == id) return m;
        return null;
    }

    static Map<String, Object> user(long id) {
        return byId(users, id);
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** A failed call: answered with HTTP 200 and this error_code / msg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
