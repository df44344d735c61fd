// Stand-in for the app's backend (stubs/server): the content routes and their pages.
package stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stub.Db.*;
import static stub.Main.page;

/** App settings, home sections, the news feed, the forum, messages, panoramas, help articles and shake. */
final class Content {
    private static final Map<Long, Integer> SHAKES = new HashMap<>();

    static void routes(Map<String, Main.Route> r) {
        r.put("/api/api/pubparam", q -> obj("data", app.get("pubparam")));
        r.put("/api/api/about", q -> obj("data", app.get("about")));
        r.put("/api/api/protocol", q -> obj("url", app.get("protocol_url")));
        r.put("/v2/ecapi.article.list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : helps) {
                if (l(h, "parent") != q.l("id")) continue;
                boolean more = false;
                for (Map<String, Object> c : helps) more |= l(c, "parent") == l(h, "id");
                out.add(obj("id", l(h, "id"), "title", s(h, "title"), "more", more, "url", more ? "" : "http://api.shop.example/help/" + l(h, "id")));
            }
            return page(q, "articles", out);
        });

        r.put("/zhapp/Advertisement/getAdvertisementList", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : banners) {
                if (!q.has("advertisement_class") || s(b, "class").equals(q.s("advertisement_class"))) out.add(obj("img", s(b, "img"), "link", s(b, "link"), "title", s(b, "title")));
            }
            return obj("data", out);
        });
        r.put("/zhapp/navigation/getNavigationList", q -> {
            String type = q.has("type") ? q.s("type") : "shop";
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : menus) if (s(m, "type").equals(type)) out.add(obj("img", s(m, "img"), "title", s(m, "title"), "link", s(m, "link")));
            return obj("data", out);
        });
        r.put("/ecapp/api/notice", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : newest(notices, "created")) {
                if (!q.has("type") || s(n, "type").equals(q.s("type"))) {
                    out.add(obj("title", s(n, "title"), "link", "http://scrm.shop.example/notice/" + l(n, "id"), "pubdate", date(l(n, "created"), "yyyy-MM-dd")));
                }
            }
            return page(q, "list", out);
        });
        r.put("/ecapp/api/card", q -> {
            List<Object> out = new ArrayList<>();
            int i = 0;
            for (Map<String, Object> c : cards) {
                i++;
                List<Object> cells = new ArrayList<>();
                for (Object g : (List<?>) c.get("cells")) {
                    Map<String, Object> p = Mall.product(((Number) g).longValue());
                    cells.add(obj("img", map(Mall.photos(p).get(0)).get("large"), "url", Mall.link(l(p, "id"))));
                }
                Object ad = c.get("ad") == null ? null : obj("img", "http://scrm.mall.example/img/card/ad" + i + ".png", "url", Mall.link(l(c, "ad")));
                out.add(obj("on_off", !Boolean.FALSE.equals(c.get("on")), "template", i, "title_icon", "http://scrm.mall.example/img/card/title" + i + ".png", "ad", ad, "cells", cells));
            }
            return obj("cards", out);
        });

        r.put("/api/api/articlelist", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : feed) out.add(feedItem(a));
            return page(q, "list", out);
        });
        r.put("/api/api/hits", q -> {
            Map<String, Object> a = byId(feed, q.l("id"));
            if (a == null) throw fail("文章不存在");
            a.put("clicks", l(a, "clicks") + 1);
            return obj();
        });
        // the app sends no type here: liked is that of the article with this id
        r.put("/api/api/art_comment_count", q -> obj("count", comments("article", q.l("id")).size(),
                "liked", favArticles.contains(q.uid() + ":article:" + q.l("id"))));
        r.put("/api/api/likeact", q -> {
            String k = q.meId() + ":" + q.s("type") + ":" + q.l("realid");
            if (!favArticles.remove(k)) favArticles.add(k);
            return obj();
        });
        r.put("/api/api/likelist", q -> {
            long me = q.meId();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : feed) {
                Map<String, Object> v = feedItem(a);
                if (favArticles.contains(me + ":" + v.get("type") + ":" + v.get("realid")) && (!q.has("type") || q.s("type").equals(v.get("type")))) {
                    v.keySet().retainAll(List.of("title", "source", "click_count", "pubdate", "link", "realid", "type"));
                    out.add(v);
                }
            }
            return page(q, "listdlist", out);
        });
        r.put("/api/api/comment_add", q -> {
            addComment(q, "article", q.l("article_id"));
            return obj();
        });
        r.put("/api/api/article_comment_del", q -> deleteComment(q));
        r.put("/api/api/report", q -> {
            String content = q.need("content", "请填写内容");
            System.out.println("[report] article " + q.l("id") + ": " + content);
            return obj();
        });

        r.put("/ecapp/api/forum_list", q -> posts(q, q.has("user_id") ? q.l("user_id") : 0));
        r.put("/ecapp/api/forum_mylist", q -> posts(q, q.has("user_id") ? q.l("user_id") : q.meId()));
        r.put("/ecapp/api/forum_recommend", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                if (!b(p, "recommend")) continue;
                List<Map<String, Object>> pics = list(map(p.get("attachs")).get("pics"));
                out.add(obj("id", l(p, "id"), "title", s(p, "title"), "user_name", s(user(l(p, "user")), "username"),
                        "forum_pic", pics.isEmpty() ? "http://api.mall.example/img/forum/" + l(p, "id") + ".png" : s(pics.get(0), "url"), "live_url", s(p, "live_url")));
            }
            return obj("forum", out);
        });
        r.put("/ecapp/api/forum_detals", q -> {
            Map<String, Object> p = post(q.l("id"));
            return obj("forum", postView(p, q.uid()), "icon", s(user(l(p, "user")), "avatar"));
        });
        r.put("/ecapp/api/forum_add", q -> {
            long me = q.meId();
            String content = q.need("content", "请输入内容");
            Map<String, Object> p = obj("id", nextId(), "user", me, "title", q.s("title"), "content", content, "created", now(),
                    "address", q.s("address"), "lng", q.d("lng"), "lat", q.d("lat"), "likes", new ArrayList<>(),
                    "attachs", attachs((List<?>) Json.parse(q.has("attach") ? q.s("attach") : "[]")));
            posts.add(p);
            return obj();
        });
        r.put("/ecapp/api/forum_del", q -> {
            Map<String, Object> me = q.me(), p = post(q.l("id"));
            mayDelete(me, l(p, "user"));
            posts.remove(p);
            comments.removeAll(comments("forum", l(p, "id")));
            return obj();
        });
        r.put("/ecapp/api/like", q -> {
            long me = q.meId();
            Map<String, Object> p = post(q.l("id"));
            List<Object> likes = new ArrayList<>(list(p.get("likes")));
            if (!likes.remove((Object) me)) {
                likes.add(me);
                message(l(p, "user"), me, p, 3, "赞了你的动态", now());
            }
            p.put("likes", likes);
            return obj();
        });
        r.put("/ecapp/api/comment_list", q -> {
            boolean forum = q.has("forum_id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : newest(comments(forum ? "forum" : "article", forum ? q.l("forum_id") : q.l("article_id")), "created")) out.add(comment(c, q.uid()));
            return page(q, "comments", out);
        });
        r.put("/ecapp/api/comment_add", q -> {
            q.me();
            post(q.l("forum_id"));
            addComment(q, "forum", q.l("forum_id"));
            return obj();
        });
        r.put("/ecapp/api/comment_del", q -> deleteComment(q));
        r.put("/ecapp/api/forum_history", q -> {
            long me = q.meId();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : newest(messages, "_at")) {
                if (l(m, "_to") == me) {
                    m.put("type", post(l(m, "forum_id"), false) == null ? 4 : l(m, "_type"));
                    mine.add(m);
                }
            }
            Map<String, Object> out = page(q, "history", mine);
            for (Map<String, Object> m : list(out.get("history"))) m.put("_read", true);
            return out;
        });
        r.put("/ecapp/api/forum_msg_count", q -> {
            long me = q.meId();
            int n = 0;
            for (Map<String, Object> m : messages) if (l(m, "_to") == me && !b(m, "_read")) n++;
            return obj("new_msg", n);
        });

        r.put("/zhapp/push/getPushHistoryList", q -> {
            long me = q.meId();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : newest(pushes, "created")) {
                out.add(obj("id", s(p, "id"), "add_time", date(l(p, "created"), "yyyy-MM-dd HH:mm"),
                        "push", obj("body", s(p, "body"), "link", s(p, "link")), "has_seen", pushSeen.contains(me + ":" + l(p, "id"))));
            }
            return page(q, "data", out);
        });
        r.put("/zhapp/push/clickSystemPush", q -> {
            long me = q.meId();
            if (byId(pushes, q.l("id")) == null) throw fail("消息不存在");
            pushSeen.add(me + ":" + q.l("id"));
            return obj();
        });
        r.put("/zhapp/push/getUnreadPushCount", q -> {
            long me = q.meId();
            int n = 0;
            for (Map<String, Object> p : pushes) if (!pushSeen.contains(me + ":" + l(p, "id"))) n++;
            return obj("new_msg", n);
        });

        r.put("/api/api/vrcat", q -> obj("catlist", vrcats));
        r.put("/api/api/vrlist", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : panos) {
                if (q.l("is_recommend") == 1 ? b(p, "recommend") : l(p, "cat") == q.l("type")) out.add(pano(p, q.uid()));
            }
            return page(q, "vrlist", out);
        });
        r.put("/api/api/vrzan", q -> {
            long me = q.meId();
            Map<String, Object> p = byId(panos, q.l("pano_id"));
            if (p == null) throw fail("全景不存在");
            panoLikes.add(me + ":" + l(p, "id"));
            return obj();
        });

        r.put("/api/api/shaking", q -> {
            Map<String, Object> me = q.me();
            int n = SHAKES.merge(l(me, "id"), 1, Integer::sum);
            if (n % 3 != 0 || prizes.isEmpty()) return obj("show_msg", "很遗憾，没有摇到奖品，再试一次吧", "prize", null);
            Map<String, Object> p = prizes.get((n / 3 - 1) % prizes.size());
            wins.add(0, obj("nickname", s(me, "username"), "mobile", s(me, "phone"), "company", s(p, "company"), "price", s(p, "price"), "prize", s(p, "info")));
            return obj("show_msg", "恭喜您中奖了!", "prize", obj("thumb", s(p, "thumb"), "info", s(p, "info")));
        });
        r.put("/api/api/winlist", q -> obj("winlist", wins.subList(0, Math.min(20, wins.size()))));
    }

    /** Seed posts get their pictures, voice clip and video; seed comments leave their messages. */
    static void init() {
        for (Map<String, Object> p : posts) {
            String base = "http://api.mall.example/img/forum/" + l(p, "id");
            List<Object> pics = new ArrayList<>();
            for (int k = 1; k <= n(p, "pics"); k++) {
                pics.add(obj("url", base + "_" + k + ".png", "smallurl", base + "_" + k + ".png"));
            }
            Map<String, Object> a = obj();
            if (!pics.isEmpty()) a.put("pics", pics);
            if (n(p, "audio") > 0) a.put("audio", obj("url", base + ".amr", "length", n(p, "audio")));
            if (n(p, "video") > 0) a.put("video", obj("url", base + ".mp4", "thumb", base + "_thumb.png", "length", n(p, "video"), "size", 1048576));
            if (!a.isEmpty()) p.put("attachs", a);
        }
        for (Map<String, Object> c : comments) {
            if (s(c, "kind").equals("forum")) notifyComment(c);
        }
    }

    private static Map<String, Object> feedItem(Map<String, Object> a) {
        String type = s(a, "type");
        long realid = a.containsKey("realid") ? l(a, "realid") : l(a, "id");
        String link = a.containsKey("link") ? s(a, "link")
                : type.equals("goods") ? Mall.link(realid)
                : type.equals("forum") ? "http://shop.example/h5/test/interactive.html?id=" + realid
                : type.equals("pano") ? "http://scrm.shop.example/pano/" + realid
                : "http://api.example/article/" + l(a, "id");
        List<Object> images = new ArrayList<>();
        for (int k = 1; k <= n(a, "images"); k++) images.add(obj("url", "http://api.example/img/news/" + l(a, "id") + "_" + k + ".png"));
        return obj("id", s(a, "id"), "realid", String.valueOf(realid), "type", type, "title", s(a, "title"), "link", link,
                "source", s(a, "source"), "click_count", l(a, "clicks"), "pubdate", date(l(a, "created"), "yyyy-MM-dd"),
                "tag", n(a, "tag"), "show_type", n(a, "show_type"), "images", images);
    }

    private static List<Map<String, Object>> comments(String kind, long target) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments) if (s(c, "kind").equals(kind) && l(c, "target") == target) out.add(c);
        return out;
    }

    private static Map<String, Object> comment(Map<String, Object> c, long uid) {
        Map<String, Object> u = user(l(c, "user")), to = user(l(c, "touid"));
        return obj("id", s(c, "id"), "user_id", s(u, "id"), "user_name", s(u, "username"), "avatar", s(u, "avatar"),
                "to_user", to == null ? "" : s(to, "username"), "content", s(c, "content"),
                "pubtime", date(l(c, "created"), "yyyy-MM-dd HH:mm"), "address", s(c, "address"), "is_me", l(u, "id") == uid);
    }

    private static void addComment(Req q, String kind, long target) {
        long me = q.meId();
        if (target <= 0) throw fail("评论对象不存在");
        String content = q.need("content", "请输入评论内容");
        Map<String, Object> c = obj("id", nextId(), "kind", kind, "target", target, "user", me, "touid", q.l("touid"),
                "content", content, "address", q.s("address"), "created", now());
        comments.add(c);
        if (kind.equals("forum")) notifyComment(c);
    }

    private static void notifyComment(Map<String, Object> c) {
        Map<String, Object> p = post(l(c, "target"));
        long from = l(c, "user"), to = l(c, "touid");
        message(l(p, "user"), from, p, 1, "评论了你: " + s(c, "content"), l(c, "created"));
        if (to != 0 && to != l(p, "user")) message(to, from, p, 2, "回复了你: " + s(c, "content"), l(c, "created"));
    }

    private static void message(long to, long from, Map<String, Object> p, int type, String text, long at) {
        if (to == from) return;
        Map<String, Object> u = user(from);
        messages.add(obj("who", s(u, "id"), "who_name", s(u, "username"), "who_avatar", s(u, "avatar"),
                "create_time", date(at, "yyyy-MM-dd HH:mm"), "comment", text, "forum_content", s(p, "content"),
                "forum_id", l(p, "id"), "type", type, "_type", type, "_to", to, "_read", false, "_at", at));
    }

    private static Object deleteComment(Req q) {
        Map<String, Object> me = q.me(), c = byId(comments, q.l("id"));
        if (c == null) throw fail("评论不存在");
        mayDelete(me, l(c, "user"));
        comments.remove(c);
        return obj();
    }

    private static void mayDelete(Map<String, Object> me, long author) {
        if (l(me, "id") != author && !b(me, "candeleteforum")) throw fail("无权删除");
    }

    private static Map<String, Object> post(long id, boolean must) {
        Map<String, Object> p = byId(posts, id);
        if (p == null && must) throw fail("该动态已被删除");
        return p;
    }

    private static Map<String, Object> post(long id) {
        return post(id, true);
    }

    private static Map<String, Object> posts(Req q, long author) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : posts) if (author == 0 || l(p, "user") == author) found.add(p);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : newest(found, "created")) out.add(postView(p, q.uid()));
        return page(q, "forum", out);
    }

    private static Map<String, Object> postView(Map<String, Object> p, long uid) {
        Map<String, Object> u = user(l(p, "user"));
        List<Object> likes = new ArrayList<>(), preview = new ArrayList<>();
        for (Object id : list(p.get("likes"))) {
            Map<String, Object> lu = user(((Number) id).longValue());
            if (lu != null) likes.add(obj("user_id", s(lu, "id"), "name", s(lu, "username"), "avatar", s(lu, "avatar")));
        }
        List<Map<String, Object>> cs = comments("forum", l(p, "id"));
        for (Map<String, Object> c : cs.subList(Math.max(0, cs.size() - 5), cs.size())) preview.add(comment(c, uid));
        int rank = n(u, "rank");
        return obj("id", s(p, "id"), "title", s(p, "title"), "content", s(p, "content"), "pubdate", date(l(p, "created"), "yyyy-MM-dd HH:mm"),
                "address", s(p, "address"), "comment_count", cs.size(), "like_count", likes.size(), "liked", list(p.get("likes")).contains((Object) uid),
                "user", obj("user_id", s(u, "id"), "user_name", s(u, "username"), "avatar", s(u, "avatar"), "sex", n(u, "sex"),
                        "level", rank <= 2 ? "初级" : rank <= 4 ? "中级" : "高级", "rank", rank, "is_me", l(u, "id") == uid),
                "attachs", p.get("attachs"), "like", likes, "comments", preview);
    }

    /** forum_add's attach list (images, one audio, one video) as the post's attachs object. */
    private static Map<String, Object> attachs(List<?> attach) {
        if (attach.isEmpty()) return null;
        Map<String, Object> out = obj("pics", new ArrayList<>());
        for (Object o : attach) {
            Map<String, Object> a = map(o);
            String type = s(a, "type");
            if (type.equals("audio")) out.put("audio", obj("url", s(a, "url"), "length", l(a, "length")));
            else if (type.equals("video")) out.put("video", obj("url", s(a, "url"), "thumb", s(a, "thumb"), "length", l(a, "length"), "size", l(a, "size")));
            else list(out.get("pics")).add(obj("url", s(a, "url"), "smallurl", s(a, "url")));
        }
        return out;
    }

    private static Map<String, Object> pano(Map<String, Object> p, long uid) {
        Map<String, Object> u = user(l(p, "user"));
        int likes = 0;
        for (String k : panoLikes) if (k.endsWith(":" + l(p, "id"))) likes++;
        String img = "http://scrm.shop.example/img/pano/" + l(p, "id") + ".png";
        return obj("id", s(p, "id"), "title", s(p, "title"), "url", "http://scrm.shop.example/pano/" + l(p, "id"), "pano_thumb", img,
                "share_img", img, "htis", l(p, "hits"), "zan", l(p, "zan") + likes, "hasPrise", panoLikes.contains(uid + ":" + l(p, "id")),
                "user", obj("user_id", s(u, "id"), "nickname", s(u, "username"), "headimg", s(u, "avatar")));
    }

    /** Pages for articles, notices, help articles, panoramas and shared posts. */
    static String[] webPage(Req r) {
        String[] seg = r.path.split("/");
        long id = seg.length == 3 && seg[2].matches("\\d+") ? Long.parseLong(seg[2]) : 0;
        Map<String, Object> m;
        if (r.path.startsWith("/article/") && (m = byId(feed, id)) != null) {
            return new String[]{s(m, "title"), "<p>" + s(m, "source") + " " + date(l(m, "created"), "yyyy-MM-dd") + "</p>" + s(m, "body")};
        }
        if (r.path.startsWith("/notice/") && (m = byId(notices, id)) != null) return new String[]{s(m, "title"), s(m, "body")};
        if (r.path.startsWith("/help/") && (m = byId(helps, id)) != null) return new String[]{s(m, "title"), s(m, "body")};
        if (r.path.startsWith("/pano/") && (m = byId(panos, id)) != null) {
            return new String[]{s(m, "title"), "<img src=\"http://scrm.shop.example/img/pano/" + id + ".png\" width=\"100%\">"};
        }
        if (r.path.equals("/h5/test/interactive.html") && (m = byId(posts, r.l("id"))) != null) {
            return new String[]{s(user(l(m, "user")), "username") + "的动态", "<p>" + s(m, "content") + "</p>"};
        }
        return null;
    }
}
