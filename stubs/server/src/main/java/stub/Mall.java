// Stand-in for the app's backend (stubs/server): the mall routes and their pages.
package stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.Db.*;
import static stub.Main.page;

/** Goods, categories, reviews, favourites, the cart, checkout, orders, payment, coupons and points. */
@SuppressWarnings("unchecked")
final class Mall {
    private static final Pattern NUM = Pattern.compile("\\d+");
    private static final String HOST = "http://api.shop.example";

    static void routes(Map<String, Main.Route> r) {
        r.put("/ecapp/api/get_cate", q -> {
            List<Object> tree = new ArrayList<>();
            for (Map<String, Object> c : cats) {
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> ch : list(c.get("children"))) {
                    children.add(obj("id", l(ch, "id"), "name", s(ch, "name"), "icon", "http://scrm.shop.example/img/cate/" + l(ch, "id") + ".png"));
                }
                tree.add(obj("name", s(c, "name"), "children", children));
            }
            return obj("data", tree);
        });
        r.put("/v2/ecapi.search.keyword.list", q -> obj("keywords", keywords));
        r.put("/v2/ecapi.recommend.product.list", q -> {
            long about = q.l("product");
            Map<String, Object> g0 = byId(goods, about);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int pass = 0; pass < 2; pass++) {
                for (Map<String, Object> g : goods) {
                    boolean same = g0 != null && l(g, "cat") == l(g0, "cat");
                    boolean take = pass == 0 ? (g0 == null ? b(g, "recommend") : same) : g0 != null && !same && b(g, "recommend");
                    if (take && g != g0) out.add(item(g, q.uid()));
                }
            }
            return page(q, "products", out);
        });
        r.put("/v2/ecapi.product.list", q -> {
            long cat = q.l("category");
            String k = q.s("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                if (cat != 0 ? l(g, "cat") == cat : s(g, "name").contains(k)) found.add(g);
            }
            Comparator<Map<String, Object>> by;
            switch (q.i("sort_key", 0)) {
                case 1: by = Comparator.comparingDouble(g -> d(g, "price")); if (q.i("sort_value", 0) != 1) by = by.reversed(); break;
                case 3: by = Comparator.comparingDouble(g -> -goodRate(g)); break;
                case 4: by = Comparator.comparingLong(g -> -l(g, "sales")); break;
                case 5: by = Comparator.comparingLong(g -> -l(g, "id")); break;
                default: by = Comparator.comparingLong(g -> l(g, "id"));
            }
            found.sort(by);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : found) out.add(item(g, q.uid()));
            return page(q, "products", out);
        });
        r.put("/v2/ecapi.product.get", q -> obj("product", detail(product(q.l("product")), q.uid())));
        r.put("/v2/ecapi.review.product.list", q -> {
            long gid = q.l("product");
            int grade = q.i("grade", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : newest(reviews, "created")) {
                if (l(v, "product") == gid && (grade == 0 || n(v, "grade") == grade)) {
                    Map<String, Object> u = user(l(v, "user"));
                    out.add(obj("content", s(v, "content"), "grade", n(v, "grade"), "is_anonymous", b(v, "anonymous") ? 1 : 0,
                            "created_at", l(v, "created"), "author", obj("nickname", b(v, "anonymous") || u == null ? "匿名用户" : s(u, "username"))));
                }
            }
            return page(q, "reviews", out);
        });
        r.put("/v2/ecapi.product.like", q -> {
            favGoods.add(q.meId() + ":" + l(product(q.l("product")), "id"));
            return obj();
        });
        r.put("/v2/ecapi.product.unlike", q -> {
            favGoods.remove(q.meId() + ":" + q.l("product"));
            return obj();
        });
        r.put("/v2/ecapi.product.liked.list", q -> {
            long me = q.meId();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                if (favGoods.contains(me + ":" + l(g, "id"))) {
                    out.add(obj("id", s(g, "id"), "name", s(g, "name"), "current_price", money(d(g, "price")), "default_photo", photo(g, 1)));
                }
            }
            return page(q, "products", out);
        });

        r.put("/v2/ecapi.cart.add", q -> {
            long me = q.meId();
            Map<String, Object> g = product(q.l("product"));
            int amount = q.i("amount", 1), sign = q.i("add_or_subtract", 1) < 0 ? -1 : 1;
            if (amount <= 0) throw fail("数量不正确");
            String attrs = text(canon(g, q.s("property")));
            Map<String, Object> line = null;
            for (Map<String, Object> c : carts) {
                if (l(c, "user") == me && l(c, "product") == l(g, "id") && (s(c, "attrs").equals(attrs) || sign < 0 && line == null)) line = c;
            }
            int now = (line == null ? 0 : n(line, "amount")) + sign * amount;
            if (line != null) attrs = s(line, "attrs");
            if (now <= 0) {
                carts.remove(line);
            } else {
                if (now > stockOf(g, ids(attrs))) throw fail(stockOf(g, ids(attrs)) == 0 ? "商品已售罄" : "库存不足");
                if (line == null) {
                    line = obj("id", nextId(), "user", me, "product", l(g, "id"), "attrs", attrs);
                    carts.add(line);
                }
                line.put("amount", now);
            }
            return obj("goods", obj("goods_id", s(g, "id"), "goods_attr_id", attrs));
        });
        r.put("/v2/ecapi.cart.get", q -> {
            long me = q.meId();
            List<Object> lines = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> c : carts) {
                if (l(c, "user") != me) continue;
                Map<String, Object> g = byId(goods, l(c, "product"));
                List<Long> a = ids(s(c, "attrs"));
                lines.add(obj("id", s(c, "id"), "product", obj("id", s(g, "id"), "name", s(g, "name"), "default_photo", photo(g, 1)),
                        "attrs", s(c, "attrs"), "property", property(g, a), "price", unit(g, a), "amount", n(c, "amount"), "attr_stock", stockOf(g, a)));
                total += n(c, "amount");
            }
            return obj("goods_groups", lines.isEmpty() ? lines : List.of(obj("total_amount", total, "goods", lines)));
        });
        r.put("/v2/ecapi.cart.update", q -> {
            Map<String, Object> c = line(q.meId(), q.l("good"));
            int amount = q.i("amount", 0);
            Map<String, Object> g = byId(goods, l(c, "product"));
            if (amount < 1) throw fail("数量不正确");
            if (amount > stockOf(g, ids(s(c, "attrs")))) throw fail("库存不足");
            c.put("amount", amount);
            return obj();
        });
        r.put("/v2/ecapi.cart.delete", q -> {
            long me = q.meId();
            for (long id : ids(q.s("good"))) carts.remove(line(me, id));
            return obj();
        });

        r.put("/v2/ecapi.shipping.vendor.list", q -> {
            q.me();
            double sum = 0;
            for (Object o : (List<?>) Json.parse(q.has("products") ? q.s("products") : "[]")) {
                Map<String, Object> p = map(o);
                sum += d(product(l(p, "goods_id")), "price") * l(p, "num");
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : vendors) out.add(obj("id", l(v, "id"), "name", s(v, "name"), "fee", money(fee(v, sum)), "desc", s(v, "desc")));
            return obj("vendors", out);
        });
        r.put("/v2/ecapi.order.price", q -> {
            Map<String, Object> me = q.me();
            List<Object[]> items = new ArrayList<>();
            for (Object o : (List<?>) Json.parse(q.has("order_product") ? q.s("order_product") : "[]")) {
                Map<String, Object> p = map(o);
                Map<String, Object> g = product(l(p, "goods_id"));
                items.add(new Object[]{g, canon(g, String.valueOf(p.get("property"))), n(p, "num")});
            }
            Map<String, Object> v = q.l("shipping") > 0 ? vendor(q.l("shipping")) : null;
            double[] f = figures(items, v, coupon(me, q.l("cashgift"), items, v));
            return obj("order_price", obj("product_price", f[0], "shipping_price", money(f[1]), "discount_price", f[2], "total_price", f[3]));
        });
        r.put("/v2/ecapi.cart.checkout", q -> {
            Map<String, Object> me = q.me();
            List<Object[]> items = new ArrayList<>();
            List<Map<String, Object>> used = new ArrayList<>();
            for (long id : ids(q.s("cart_good_id"))) {
                Map<String, Object> c = line(l(me, "id"), id);
                Map<String, Object> g = byId(goods, l(c, "product"));
                items.add(new Object[]{g, ids(s(c, "attrs")), n(c, "amount")});
                used.add(c);
            }
            if (items.isEmpty()) throw fail("请选择商品");
            Map<String, Object> o = order(q, me, items);
            carts.removeAll(used);
            return obj("order", o);
        });
        r.put("/v2/ecapi.product.purchase", q -> {
            Map<String, Object> me = q.me();
            Map<String, Object> g = product(q.l("product"));
            List<Object[]> items = new ArrayList<>();
            items.add(new Object[]{g, canon(g, q.s("property")), Math.max(1, q.i("amount", 1))});
            return obj("order", order(q, me, items));
        });
        r.put("/v2/ecapi.payment.types.list", q -> {
            q.me();
            return obj("payment_types", payments);
        });
        r.put("/v2/ecapi.payment.pay", q -> {
            Map<String, Object> o = own(q, q.l("order"));
            if (n(o, "status") != 0) throw fail("该订单无需支付");
            boolean offered = false;
            for (Map<String, Object> t : payments) offered |= s(t, "code").equals(q.s("code"));
            if (!offered) throw fail("不支持该支付方式");
            Map<String, Object> out = obj("order", o);
            if (q.s("code").equals("alipay.app")) {
                out.put("alipay", obj("order_string", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + s(o, "sn") + "&total_amount=" + money(d(o, "total"))));
            } else if (q.s("code").equals("wxpay.app")) {
                out.put("wxpay", obj("appid", "wx-stub", "mch_id", "stub", "prepay_id", "wx" + s(o, "sn"), "nonce_str", rand().substring(0, 16),
                        "timestamp", String.valueOf(now()), "packages", "Sign=WXPay", "sign", rand()));
            }
            return out;
        });
        r.put("/v2/ecapi.order.list", q -> {
            long me = q.meId();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : newest(orders, "created_at")) {
                if (l(o, "_user") == me && (!q.has("status") || n(o, "status") == q.l("status"))) out.add(o);
            }
            return page(q, "orders", out);
        });
        r.put("/v2/ecapi.order.get", q -> obj("order", own(q, q.l("order"))));
        r.put("/v2/ecapi.order.subtotal", q -> {
            long me = q.meId();
            int[] c = new int[6];
            for (Map<String, Object> o : orders) if (l(o, "_user") == me) c[n(o, "status")]++;
            return obj("subtotal", obj("created", c[0], "paid", c[1], "delivering", c[2], "deliveried", c[3], "finished", c[4], "cancelled", c[5]));
        });
        r.put("/v2/ecapi.order.reason.list", q -> {
            own(q, q.l("order"));
            return obj("reasons", reasons);
        });
        r.put("/v2/ecapi.order.cancel", q -> {
            Map<String, Object> o = status(own(q, q.l("order")), 0, "只能取消待付款的订单");
            o.put("status", 5);
            o.put("canceled_at", now());
            Map<String, Object> c = byId(coupons, l(o, "_coupon"));
            if (c != null) c.put("status", 0);
            for (Object[] it : lines(o)) take((Map<String, Object>) it[0], (List<Long>) it[1], -(int) it[2]);
            return obj();
        });
        r.put("/v2/ecapi.order.confirm", q -> {
            Map<String, Object> o = status(own(q, q.l("order")), 2, "订单还未发货");
            o.put("status", 3);
            o.put("finish_at", now());
            return obj("order", o);
        });
        r.put("/v2/ecapi.order.review", q -> {
            Map<String, Object> me = q.me();
            Map<String, Object> o = status(own(q, q.l("order")), 3, "该订单不能评价");
            List<?> list = (List<?>) Json.parse(q.has("review") ? q.s("review") : "[]");
            if (list.isEmpty()) throw fail("请填写评价内容");
            for (Object e : list) {
                Map<String, Object> v = map(e);
                if (s(v, "content").trim().isEmpty()) throw fail("请填写评价内容");
                int grade = n(v, "grade");
                reviews.add(obj("product", l(v, "goods"), "user", l(me, "id"), "grade", grade < 1 || grade > 3 ? 3 : grade,
                        "content", s(v, "content"), "anonymous", q.l("is_anonymous") == 1, "created", now()));
            }
            o.put("status", 4);
            return obj();
        });
        r.put("/v2/ecapi.shipping.status.get", q -> {
            Map<String, Object> o = own(q, q.l("order_id"));
            Map<String, Object> sh = map(o.get("shipping"));
            List<Object> st = new ArrayList<>();
            long at = l(o, "shipping_at");
            if (at > 0) {
                st.add(obj("datetime", date(at, "yyyy-MM-dd HH:mm"), "content", s(sh, "name") + "已揽收，运单号 " + s(sh, "code")));
                if (at + 6 * 3600 < now()) st.add(0, obj("datetime", date(at + 6 * 3600, "yyyy-MM-dd HH:mm"), "content", "快件已到达转运中心，正在派送"));
            }
            if (l(o, "finish_at") > 0) st.add(0, obj("datetime", date(l(o, "finish_at"), "yyyy-MM-dd HH:mm"), "content", "已签收，感谢使用" + s(sh, "name")));
            return obj("vendor_name", s(sh, "name"), "code", s(sh, "code"), "status", st);
        });

        r.put("/v2/ecapi.cashgift.list", q -> {
            long me = q.meId();
            int status = q.i("status", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : coupons) if (l(c, "user") == me && state(c) == status) out.add(cashgift(c));
            return page(q, "cashgifts", out);
        });
        r.put("/v2/ecapi.cashgift.available", q -> {
            long me = q.meId();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : coupons) {
                if (l(c, "user") == me && state(c) == 0 && d(c, "condition") <= q.d("total_price")) out.add(cashgift(c));
            }
            return page(q, "cashgifts", out);
        });
        r.put("/v2/ecapi.score.get", q -> {
            long me = q.meId(), sum = 0;
            for (Map<String, Object> h : scores) if (l(h, "user") == me) sum += l(h, "change");
            return obj("score", sum);
        });
        r.put("/v2/ecapi.score.history.list", q -> {
            long me = q.meId(), st = q.l("status");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : newest(scores, "created")) {
                long c = l(h, "change");
                if (l(h, "user") == me && (st == 0 || st == 1 && c > 0 || st == 2 && c < 0)) {
                    out.add(obj("reason", s(h, "reason"), "change", c, "created_at", l(h, "created")));
                }
            }
            return page(q, "history", out);
        });
    }

    /** Builds the stock rows and the seed's orders. */
    static void init(List<Map<String, Object>> seedOrders) {
        for (Map<String, Object> g : goods) {
            Map<String, Integer> rows = new LinkedHashMap<>();
            rows.put("", 0);
            for (Map<String, Object> p : list(g.get("properties"))) {
                if (b(p, "multi")) continue;
                Map<String, Integer> next = new LinkedHashMap<>();
                for (String k : rows.keySet()) {
                    for (Map<String, Object> a : list(p.get("attrs"))) next.put(k.isEmpty() ? s(a, "id") : k + "|" + s(a, "id"), 0);
                }
                rows = next;
            }
            Map<String, Object> given = map(g.get("stocks"));
            for (String k : rows.keySet()) rows.put(k, given.containsKey(k) ? n(given, k) : n(g, "stock"));
            stocks.put(l(g, "id"), rows);
        }
        for (Map<String, Object> so : seedOrders) {
            List<Object[]> items = new ArrayList<>();
            for (Object o : list(so.get("items"))) {
                List<?> it = (List<?>) o;
                Map<String, Object> g = product(((Number) it.get(0)).longValue());
                items.add(new Object[]{g, canon(g, String.valueOf(it.get(2))), ((Number) it.get(1)).intValue()});
            }
            Map<String, Object> me = user(l(so, "user"));
            Map<String, Object> o = makeOrder(me, items, byId(addresses, l(so, "address")), vendor(l(so, "vendor")), null, "", l(so, "created"));
            int st = n(so, "status");
            long t = l(so, "created");
            o.put("status", st);
            if (st >= 1 && st <= 4) o.put("paied_at", t + 600);
            if (st >= 2 && st <= 4) {
                o.put("shipping_at", t + 43200);
                map(o.get("shipping")).put("code", "SF" + (1300000000L + l(o, "id")));
            }
            if (st == 3 || st == 4) o.put("finish_at", t + 172800);
            if (st == 5) o.put("canceled_at", t + 3600);
        }
    }

    static Map<String, Object> product(long id) {
        Map<String, Object> g = byId(goods, id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    static List<Object> photos(Map<String, Object> g) {
        List<Object> out = new ArrayList<>();
        for (int k = 1; k <= Math.max(1, n(g, "photos")); k++) out.add(photo(g, k));
        return out;
    }

    private static Map<String, Object> photo(Map<String, Object> g, int k) {
        String u = HOST + "/img/goods/" + l(g, "id") + "_" + k + ".png";
        return obj("large", u, "thumb", u);
    }

    static String link(long id) {
        return HOST + "/product/?product=" + id;
    }

    private static double goodRate(Map<String, Object> g) {
        int all = 0, good = 0;
        for (Map<String, Object> v : reviews) {
            if (l(v, "product") == l(g, "id")) {
                all++;
                if (n(v, "grade") == 3) good++;
            }
        }
        return all == 0 ? 100 : Math.round(good * 100.0 / all);
    }

    private static int reviewCount(Map<String, Object> g) {
        int all = 0;
        for (Map<String, Object> v : reviews) if (l(v, "product") == l(g, "id")) all++;
        return all;
    }

    /** A goods list item, with how many of it the caller has in the cart. */
    private static Map<String, Object> item(Map<String, Object> g, long uid) {
        int inCart = 0;
        for (Map<String, Object> c : carts) if (l(c, "user") == uid && l(c, "product") == l(g, "id")) inCart += n(c, "amount");
        return obj("id", s(g, "id"), "name", s(g, "name"), "default_photo", photo(g, 1), "current_price", money(d(g, "price")),
                "good_stock", stockOf(g, List.of()), "review_rate", (long) goodRate(g) + "%", "sales_count", l(g, "sales"),
                "cart_goods_number", inCart, "danwei", s(g, "unit"));
    }

    private static Map<String, Object> detail(Map<String, Object> g, long uid) {
        List<Object> props = new ArrayList<>();
        for (Map<String, Object> p : list(g.get("properties"))) {
            List<Object> attrs = new ArrayList<>();
            for (Map<String, Object> a : list(p.get("attrs"))) attrs.add(obj("id", s(a, "id"), "attr_name", s(a, "name")));
            props.add(obj("name", s(p, "name"), "is_multiselect", b(p, "multi"), "attrs", attrs));
        }
        List<Object> rows = new ArrayList<>();
        if (!props.isEmpty()) {
            // only the combinations on sale: the app offers a value when a row has it
            for (Map.Entry<String, Integer> e : stocks.get(l(g, "id")).entrySet()) {
                if (e.getKey().isEmpty() || e.getValue() <= 0) continue;
                rows.add(obj("goods_attr", e.getKey(), "goods_attr_price", money(unit(g, ids(e.getKey()))), "stock_number", e.getValue()));
            }
        }
        return obj("id", s(g, "id"), "name", s(g, "name"), "default_photo", photo(g, 1), "photos", photos(g),
                "current_price", money(d(g, "price")), "price", money(d(g, "market_price")), "good_stock", stockOf(g, List.of()),
                "comment_count", reviewCount(g), "is_liked", favGoods.contains(uid + ":" + l(g, "id")) ? 1 : 0,
                "share_url", HOST + "/product/" + l(g, "id"), "intro_url", HOST + "/product/" + l(g, "id") + "/intro",
                "properties", props, "stock", rows);
    }

    static List<Long> ids(String text) {
        TreeSet<Long> out = new TreeSet<>();
        Matcher m = NUM.matcher(text);
        while (m.find()) out.add(Long.parseLong(m.group()));
        return new ArrayList<>(out);
    }

    private static Map<String, Object> attr(Map<String, Object> g, long id, boolean singleOnly) {
        for (Map<String, Object> p : list(g.get("properties"))) {
            if (singleOnly && b(p, "multi")) continue;
            for (Map<String, Object> a : list(p.get("attrs"))) if (l(a, "id") == id) return a;
        }
        return null;
    }

    /** The product's attribute ids found in any of the spellings the app sends ("[12, 35]", "12,35", ["12","35"]). */
    private static List<Long> canon(Map<String, Object> g, String text) {
        List<Long> out = new ArrayList<>();
        for (long id : ids(text)) if (attr(g, id, false) != null) out.add(id);
        return out;
    }

    private static String text(List<Long> ids) {
        StringBuilder b = new StringBuilder();
        for (long id : ids) b.append(b.length() == 0 ? "" : ",").append(id);
        return b.toString();
    }

    private static double unit(Map<String, Object> g, List<Long> attrs) {
        double p = d(g, "price");
        for (long id : attrs) p += d(attr(g, id, false), "price");
        return round(p);
    }

    private static String property(Map<String, Object> g, List<Long> attrs) {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> p : list(g.get("properties"))) {
            for (Map<String, Object> a : list(p.get("attrs"))) {
                if (attrs.contains(l(a, "id"))) b.append(b.length() == 0 ? "" : " ").append(s(a, "name"));
            }
        }
        return b.toString();
    }

    private static boolean matches(String row, Map<String, Object> g, List<Long> attrs) {
        List<String> have = Arrays.asList(row.split("\\|"));
        for (long id : attrs) if (attr(g, id, true) != null && !have.contains(String.valueOf(id))) return false;
        return true;
    }

    /** Stock of every combination that has the chosen single-select values. */
    private static int stockOf(Map<String, Object> g, List<Long> attrs) {
        int sum = 0;
        for (Map.Entry<String, Integer> e : stocks.get(l(g, "id")).entrySet()) if (matches(e.getKey(), g, attrs)) sum += e.getValue();
        return sum;
    }

    /** Takes n from the matching combinations (gives back when n is negative). */
    private static void take(Map<String, Object> g, List<Long> attrs, int n) {
        g.put("sales", l(g, "sales") + n);
        for (Map.Entry<String, Integer> e : stocks.get(l(g, "id")).entrySet()) {
            if (n == 0 || !matches(e.getKey(), g, attrs)) continue;
            int t = n < 0 ? n : Math.min(n, e.getValue());
            e.setValue(e.getValue() - t);
            n -= t;
        }
    }

    private static Map<String, Object> line(long me, long id) {
        Map<String, Object> c = byId(carts, id);
        if (c == null || l(c, "user") != me) throw fail("购物车中没有该商品");
        return c;
    }

    private static Map<String, Object> vendor(long id) {
        Map<String, Object> v = byId(vendors, id);
        if (v == null) throw fail("请选择配送方式");
        return v;
    }

    private static double fee(Map<String, Object> v, double goodsSum) {
        return v == null || d(v, "free_over") > 0 && goodsSum >= d(v, "free_over") ? 0 : d(v, "fee");
    }

    private static int state(Map<String, Object> c) {
        return n(c, "status") == 2 ? 2 : l(c, "expires") < now() ? 1 : 0;
    }

    private static Map<String, Object> cashgift(Map<String, Object> c) {
        return obj("id", l(c, "id"), "name", s(c, "name"), "value", money(d(c, "value")), "condition",
                d(c, "condition") > 0 ? money(d(c, "condition")) : "", "effective", l(c, "effective"), "expires", l(c, "expires"));
    }

    /** The chosen cash gift (0 = none); it must be the user's, unused, unexpired and its condition met. */
    private static Map<String, Object> coupon(Map<String, Object> me, long id, List<Object[]> items, Map<String, Object> v) {
        if (id <= 0) return null;
        Map<String, Object> c = byId(coupons, id);
        double[] f = figures(items, v, null);
        if (c == null || l(c, "user") != l(me, "id") || state(c) != 0 || d(c, "condition") > f[3]) throw fail("该优惠券不可用");
        return c;
    }

    /** product price, shipping, discount, total. */
    private static double[] figures(List<Object[]> items, Map<String, Object> v, Map<String, Object> c) {
        double sum = 0;
        for (Object[] it : items) sum += unit((Map<String, Object>) it[0], (List<Long>) it[1]) * (int) it[2];
        double ship = fee(v, sum), off = c == null ? 0 : Math.min(d(c, "value"), sum + ship);
        return new double[]{round(sum), round(ship), round(off), round(sum + ship - off)};
    }

    private static Map<String, Object> order(Req q, Map<String, Object> me, List<Object[]> items) {
        Map<String, Object> a = Account.address(q);
        Map<String, Object> v = vendor(q.l("shipping"));
        return makeOrder(me, items, a, v, coupon(me, q.l("cashgift"), items, v), q.s("comment"), now());
    }

    private static Map<String, Object> makeOrder(Map<String, Object> me, List<Object[]> items, Map<String, Object> a,
                                                 Map<String, Object> v, Map<String, Object> c, String comment, long at) {
        for (Object[] it : items) {
            Map<String, Object> g = (Map<String, Object>) it[0];
            if ((int) it[2] > stockOf(g, (List<Long>) it[1])) throw fail(s(g, "name") + " 库存不足");
        }
        double[] f = figures(items, v, c);
        long id = nextId();
        List<Object> goodsOut = new ArrayList<>(), keep = new ArrayList<>();
        for (Object[] it : items) {
            Map<String, Object> g = (Map<String, Object>) it[0];
            List<Long> attrs = (List<Long>) it[1];
            take(g, attrs, (int) it[2]);
            goodsOut.add(obj("id", s(g, "id"), "property", property(g, attrs), "total_amount", it[2],
                    "product", obj("id", s(g, "id"), "name", s(g, "name"), "price", money(unit(g, attrs)), "photos", photos(g))));
            keep.add(List.of(l(g, "id"), text(attrs), it[2]));
        }
        StringBuilder regionText = new StringBuilder();
        for (Map<String, Object> r : list(a.get("regions"))) regionText.append(s(r, "name")).append(" ");
        if (c != null) c.put("status", 2);
        Map<String, Object> o = obj("id", String.valueOf(id), "sn", date(at, "yyyyMMddHHmmss") + id, "status", 0, "total", f[3],
                "product_price", f[0], "discount_price", f[2], "comment", comment,
                "created_at", at, "paied_at", 0, "shipping_at", 0, "finish_at", 0, "canceled_at", 0,
                "shipping", obj("code", "", "price", f[1], "name", s(v, "name")),
                "consignee", obj("name", s(a, "name"), "tel", s(a, "tel"), "regions", regionText.toString().trim(), "address", s(a, "address")),
                "promos", f[2] > 0 ? List.of(obj("promo", "cashgift", "price", money(f[2]))) : List.of(),
                "goods", goodsOut, "_user", l(me, "id"), "_coupon", c == null ? 0 : l(c, "id"), "_lines", keep);
        orders.add(o);
        return o;
    }

    private static List<Object[]> lines(Map<String, Object> o) {
        List<Object[]> out = new ArrayList<>();
        for (Object k : (List<?>) o.get("_lines")) {
            List<?> it = (List<?>) k;
            out.add(new Object[]{byId(goods, (long) it.get(0)), ids((String) it.get(1)), it.get(2)});
        }
        return out;
    }

    private static Map<String, Object> own(Req q, long id) {
        long me = q.meId();
        for (Map<String, Object> o : orders) if (l(o, "id") == id && l(o, "_user") == me) return o;
        throw fail("订单不存在");
    }

    private static Map<String, Object> status(Map<String, Object> o, int need, String msg) {
        if (n(o, "status") != need) throw fail(msg);
        return o;
    }

    /** Goods pages: the intro the detail screen loads, the share page, the reservation page; and the coupon on offer. */
    static String[] webPage(Req r) {
        if (r.path.equals("/h5/ststatic/coupon/index.html")) {
            Map<String, Object> gift = map(app.get("welcome_cashgift"));
            return new String[]{"领取优惠券", "<ul><li>" + s(gift, "name") + "：¥" + money(d(gift, "value")) + "，无门槛，新用户注册时发放，"
                    + l(gift, "days") + "天内有效</li></ul>"};
        }
        Matcher m = Pattern.compile("^/(?:product/|ecapp/yuyue/index/goods_id/)(\\d*)(/intro)?/?$").matcher(r.path);
        if (!m.find()) return null;
        Map<String, Object> g = byId(goods, m.group(1).isEmpty() ? r.l("product") : Long.parseLong(m.group(1)));
        if (g == null) return null;
        StringBuilder imgs = new StringBuilder();
        for (Object p : photos(g)) imgs.append("<img src=\"").append(map(p).get("large")).append("\" width=\"100%\">");
        if (r.path.startsWith("/ecapp/")) return new String[]{"预约 " + s(g, "name"), "<p>¥" + money(d(g, "price")) + "，库存 " + stockOf(g, List.of()) + "</p>" + imgs};
        if (m.group(2) != null) return new String[]{s(g, "name"), s(g, "intro") + imgs};
        return new String[]{s(g, "name"), "<p>¥" + money(d(g, "price")) + "</p>" + imgs + s(g, "intro")};
    }
}
