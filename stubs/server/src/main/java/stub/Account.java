// Stand-in for the app's backend (stubs/server): the account routes.
package stub;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.Db.*;
import static stub.Main.page;

/** Accounts, SMS codes, tokens, profiles, follows, people nearby and shipping addresses. */
final class Account {
    static void routes(Map<String, Main.Route> r) {
        r.put("/api/api/check_phone", q -> obj("data", byPhone(q.s("phone")) == null ? 2 : 1));
        r.put("/api/api/send_phone_code", q -> {
            sms(phone(q));
            return obj();
        });
        r.put("/api/api/reg", q -> {
            String phone = phone(q);
            if (byPhone(phone) != null) throw fail("手机号已注册");
            String name = q.need("username", "请填写用户名");
            if (byName(name) != null) throw fail("用户名已被使用");
            checkCode(phone, q.s("code"));
            Map<String, Object> u = create(phone, password(q), name, "");
            codes.remove(phone);
            return obj("data", login(u));
        });
        r.put("/api/api/login", q -> {
            Map<String, Object> u = byPhone(q.s("phone"));
            if (u == null || !s(u, "password").equals(q.s("password"))) throw fail("手机号或密码错误");
            return obj("data", login(u));
        });
        r.put("/api/api/vendor_login", q -> {
            Map<String, Object> u = byVendor(identity(q));
            return obj("data", u == null ? obj() : login(u));
        });
        r.put("/api/api/bind_state", q -> {
            Map<String, Object> me = q.me();
            return obj("data", obj("wechat", vendorId(me, "wechat"), "qqopenid", vendorId(me, "qq"), "weibo", vendorId(me, "weibo")));
        });
        r.put("/api/api/bind_vendor", q -> {
            Map<String, Object> me = q.me();
            bind(me, bindable(me, q));
            return obj();
        });
        r.put("/api/api/unbind_vendor", q -> {
            Map<String, Object> me = q.me();
            List<Object> ids = new ArrayList<>(list(me.get("vendors")));
            ids.removeIf(v -> v.toString().startsWith(q.s("vendor") + ":"));
            me.put("vendors", ids);
            return obj();
        });
        r.put("/api/api/reset_password", q -> {
            String phone = phone(q);
            Map<String, Object> u = byPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            checkCode(phone, q.s("code"));
            u.put("password", password(q));
            codes.remove(phone);
            return obj();
        });
        r.put("/api/api/bind_phone", q -> {
            String phone = phone(q);
            checkCode(phone, q.s("code"));
            Map<String, Object> u = byPhone(phone);
            String id = bindable(u, q);
            if (u == null) {
                String name = q.has("nickname") ? q.s("nickname") : "用户" + phone.substring(7);
                while (byName(name) != null) name += randInt(10);
                u = create(phone, password(q), name, q.s("avatar"));
            }
            bind(u, id);
            codes.remove(phone);
            return obj("data", login(u));
        });
        r.put("/api/api/editphone", q -> {
            Map<String, Object> me = q.me();
            String phone = phone(q);
            if (byPhone(phone) != null) throw fail("该手机号已注册");
            checkCode(phone, q.s("code"));
            me.put("phone", phone);
            codes.remove(phone);
            return obj();
        });
        r.put("/api/api/edit_password", q -> {
            Map<String, Object> me = q.me();
            if (!s(me, "password").equals(q.s("old_password"))) throw fail("原密码错误");
            me.put("password", password(q));
            return obj();
        });
        r.put("/api/api/getuser", q -> {
            long id = q.has("member_id") ? q.l("member_id") : q.l("user_id");
            if (id == 0 || id == q.uid()) return obj("data", payload(q.me(), q.token));
            Map<String, Object> u = user(id);
            if (u == null) throw fail("用户不存在");
            return obj("data", pub(u), "followed", follows.contains(q.uid() + ">" + id));
        });
        r.put("/api/api/set_profile", q -> {
            Map<String, Object> me = q.me();
            if (q.has("username")) {
                Map<String, Object> other = byName(q.s("username"));
                if (other != null && other != me) throw fail("用户名已被使用");
                me.put("username", q.s("username"));
            }
            if (q.has("sex")) me.put("sex", q.l("sex"));
            if (q.p.containsKey("per_sign")) me.put("signature", q.s("per_sign"));
            for (String k : new String[]{"birthday", "avatar", "city", "city_code", "bgimg"}) {
                if (q.has(k)) me.put(k, q.s(k));
            }
            return obj("data", payload(me, q.token));
        });
        r.put("/api/api/upload_token", q -> {
            q.me();
            // A random string here, whereas a Qiniu upload token is a signed credential built from
            // an access key and an upload policy.
            String t = "up-" + rand();
            uploadTokens.add(t);
            return obj("data", obj("token", t, "cdn_url", "http://cdn.qiniu.example/qiniu/files"));
        });
        r.put("/api/api/follow", q -> {
            long me = q.meId(), other = q.l("follow");
            if (user(other) == null || other == me) throw fail("无法关注该用户");
            String k = me + ">" + other;
            if (!follows.remove(k)) follows.add(k);
            return obj();
        });
        r.put("/api/api/followlist", q -> page(q, "users", follows(q.meId(), true)));
        r.put("/api/api/befollowlist", q -> page(q, "users", follows(q.meId(), false)));
        r.put("/api/api/near", q -> {
            Map<String, Object> me = q.me();
            me.put("lng", q.d("lng"));
            me.put("lat", q.d("lat"));
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> u : users) {
                if (u != me && u.containsKey("lng")) {
                    Map<String, Object> v = brief(u);
                    v.put("distance", Math.round(distance(d(me, "lat"), d(me, "lng"), d(u, "lat"), d(u, "lng"))));
                    near.add(v);
                }
            }
            near.sort((a, b) -> Long.compare(l(a, "distance"), l(b, "distance")));
            return page(q, "users", near);
        });
        r.put("/ecapp/api/searchUser", q -> {
            long me = q.meId();
            String k = q.s("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : users) {
                if (l(u, "id") != me && !k.isEmpty() && (s(u, "username").contains(k) || s(u, "phone").equals(k))) found.add(brief(u));
            }
            return page(q, "users", found);
        });

        r.put("/v2/ecapi.consignee.list", q -> obj("consignees", consignees(q.meId())));
        r.put("/v2/ecapi.consignee.add", q -> obj("consignee", saveAddress(q, null)));
        r.put("/v2/ecapi.consignee.update", q -> obj("consignee", saveAddress(q, address(q))));
        r.put("/v2/ecapi.consignee.delete", q -> {
            Map<String, Object> a = address(q);
            addresses.remove(a);
            List<Map<String, Object>> left = consignees(q.meId());
            if (b(a, "is_default") && !left.isEmpty()) left.get(0).put("is_default", true);
            return obj();
        });
        r.put("/v2/ecapi.consignee.setDefault", q -> {
            Map<String, Object> a = address(q);
            for (Map<String, Object> o : consignees(q.meId())) o.put("is_default", o == a);
            return obj();
        });
    }

    private static String phone(Req q) {
        String phone = q.need("phone", "请填写手机号");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return phone;
    }

    private static String password(Req q) {
        String p = q.s("password");
        if (p.length() < 6 || p.length() > 20) throw fail("密码格式不正确(6-20位)");
        return p;
    }

    /** The SMS gateway: a random 6-digit code, printed and appended to target/sms.txt. */
    private static void sms(String phone) throws IOException {
        String code = String.format("%06d", randInt(1000000));
        codes.put(phone, code);
        System.out.println("[sms] " + phone + " " + code);
        try (FileWriter w = new FileWriter(Main.target + "/sms.txt", true)) {
            w.write(phone + " " + code + "\n");
        }
    }

    private static void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw fail("验证码错误");
    }

    private static Map<String, Object> create(String phone, String password, String name, String avatar) {
        Map<String, Object> u = obj("id", nextId(), "phone", phone, "password", password, "username", name,
                "avatar", avatar, "signature", "", "sex", 0, "rank", 1, "birthday", "", "city", "");
        users.add(u);
        // the shop's notice: registering gives a coupon with no minimum spend
        Map<String, Object> gift = map(app.get("welcome_cashgift"));
        coupons.add(obj("id", nextId(), "user", l(u, "id"), "name", s(gift, "name"), "value", d(gift, "value"), "condition", 0,
                "status", 0, "effective", now(), "expires", now() + l(gift, "days") * 86400));
        return u;
    }

    static Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> u : users) if (s(u, "phone").equals(phone)) return u;
        return null;
    }

    private static Map<String, Object> byName(String name) {
        for (Map<String, Object> u : users) if (s(u, "username").equals(name)) return u;
        return null;
    }

    /** A social account: vendor and open id (the access token when the vendor gives no open id). */
    private static String identity(Req q) {
        return q.s("vendor") + ":" + (q.has("open_id") ? q.s("open_id") : q.s("access_token"));
    }

    /** The social account the request names, if it may be bound to u (null: a user yet to be made): it is
     *  given, no other user has it, and u has no account of its vendor yet (nor this one). */
    private static String bindable(Map<String, Object> u, Req q) {
        String id = identity(q);
        Map<String, Object> other = byVendor(id);
        if (id.endsWith(":")) throw fail("授权失败");
        if (other != null && other != u) throw fail("该账号已绑定其他用户");
        if (u != null && !vendorId(u, q.s("vendor")).isEmpty()) throw fail("已绑定该平台的账号");
        return id;
    }

    private static void bind(Map<String, Object> u, String id) {
        List<Object> ids = new ArrayList<>(list(u.get("vendors")));
        ids.add(id);
        u.put("vendors", ids);
    }

    private static Map<String, Object> byVendor(String id) {
        for (Map<String, Object> u : users) if (!id.endsWith(":") && list(u.get("vendors")).contains((Object) id)) return u;
        return null;
    }

    private static String vendorId(Map<String, Object> u, String vendor) {
        for (Object v : list(u.get("vendors"))) if (v.toString().startsWith(vendor + ":")) return v.toString().substring(vendor.length() + 1);
        return "";
    }

    /** Issues a new token; the same opaque value serves as token and ectoken. */
    private static Map<String, Object> login(Map<String, Object> u) {
        String t = rand();
        tokens.put(t, u);
        return payload(u, t);
    }

    private static Map<String, Object> payload(Map<String, Object> u, String token) {
        Map<String, Object> p = pub(u);
        p.put("phone", s(u, "phone"));
        p.put("token", token);
        p.put("ectoken", token);
        // Derived from the session token here, whereas a real RongCloud token is issued by
        // RongCloud's server API for the user id.
        p.put("rongcloudtoken", "im-" + token);
        p.put("candeleteforum", b(u, "candeleteforum"));
        return p;
    }

    /** What anyone may see of a member. */
    static Map<String, Object> pub(Map<String, Object> u) {
        return obj("member_id", s(u, "id"), "username", s(u, "username"), "avatar", s(u, "avatar"),
                "signature", s(u, "signature"), "sex", n(u, "sex"), "rank", n(u, "rank"),
                "birthday", s(u, "birthday"), "city", s(u, "city"));
    }

    static Map<String, Object> brief(Map<String, Object> u) {
        return obj("user_id", s(u, "id"), "avatar", s(u, "avatar"), "nickname", s(u, "username"),
                "per_sign", s(u, "signature"), "sex", n(u, "sex"));
    }

    private static List<Map<String, Object>> follows(long me, boolean mine) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users) {
            if (follows.contains(mine ? me + ">" + l(u, "id") : l(u, "id") + ">" + me)) out.add(brief(u));
        }
        return out;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    static List<Map<String, Object>> consignees(long user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : addresses) if (l(a, "user") == user) out.add(a);
        return out;
    }

    static Map<String, Object> address(Req q) {
        long me = q.meId();
        Map<String, Object> a = byId(addresses, q.l("consignee"));
        if (a == null || l(a, "user") != me) throw fail("收货地址不存在");
        return a;
    }

    private static Map<String, Object> saveAddress(Req q, Map<String, Object> a) {
        long me = q.meId();
        String name = q.need("name", "请填写收货人"), tel = q.has("mobile") ? q.s("mobile") : q.need("tel", "请填写手机号");
        String detail = q.need("address", "请填写详细地址");
        if (q.l("region") <= 1) throw fail("请选择所选区域");
        if (a == null) {
            a = obj("id", nextId(), "user", me, "is_default", consignees(me).isEmpty());
            addresses.add(a);
        }
        a.put("name", name);
        a.put("tel", tel);
        a.put("mobile", tel);
        a.put("zip_code", q.s("zip_code"));
        a.put("address", detail);
        a.put("regions", regionChain(q.l("region")));
        return a;
    }
}
