package com.brivavo.buyinhand.backend;

import com.brivavo.buyinhand.backend.BuyInHandServer.Fail;
import com.brivavo.buyinhand.backend.BuyInHandServer.Req;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of BuyInHand's backend stand-in: the in-memory state (tables of rows, seeded from
 * stubs/buyinhand/seed.json) and the endpoints of com.brivavo.buyinhand.api.ApiService,
 * SupportService and ApiClient with their rules, answering the JSON keys the app's data classes read.
 */
final class Api {
    private static final int PAGE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final BuyInHandServer server;
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Object> singles = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Api(BuyInHandServer server, Map<String, Object> seed) {
        this.server = server;
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (!(e.getValue() instanceof List)) { singles.put(e.getKey(), e.getValue()); continue; }
            for (Object row : (List<Object>) e.getValue()) add(e.getKey(), new LinkedHashMap<>((Map<String, Object>) row));
        }
        // an unpaid order of the seed can be paid for "pay_within" minutes from the start
        for (Map<String, Object> o : table("orders")) o.put("expires_at", System.currentTimeMillis() / 1000 + 60 * num(o.remove("pay_within")));
        register();
    }

    // ---------------------------------------------------------------- the state

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static long num(Object o) {
        if (o instanceof Number n) return n.longValue();
        try { return o == null || o.toString().isBlank() ? 0 : Long.parseLong(o.toString().trim()); } catch (NumberFormatException x) { return 0; }
    }

    static String str(Object o) { return o == null ? "" : o.toString(); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private List<Map<String, Object>> table(String t) { return tables.computeIfAbsent(t, k -> new ArrayList<>()); }

    synchronized List<Map<String, Object>> rows(String t) { return Collections.unmodifiableList(new ArrayList<>(table(t))); }

    private Map<String, Object> add(String t, Map<String, Object> row) {
        long id = num(row.get("id"));
        if (id <= 0) for (Map<String, Object> r : table(t)) id = Math.max(id, num(r.get("id")));
        if (num(row.get("id")) <= 0) row.put("id", id + 1);
        row.putIfAbsent("created_at", now());
        table(t).add(row);
        return row;
    }

    private List<Map<String, Object>> where(String t, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : table(t)) if (p.test(r)) l.add(r);
        return l;
    }

    /** Rows whose keys equal the given values (compared as text). */
    private List<Map<String, Object>> find(String t, Object... kv) {
        return where(t, r -> {
            for (int k = 0; k < kv.length; k += 2) if (!Objects.equals(str(r.get((String) kv[k])), str(kv[k + 1]))) return false;
            return true;
        });
    }

    private Map<String, Object> one(String t, Object... kv) {
        List<Map<String, Object>> l = find(t, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    private Map<String, Object> get(String t, Object id) { return one(t, "id", num(id)); }

    private Map<String, Object> need(String t, Object id) {
        Map<String, Object> row = get(t, id);
        if (row == null) throw new Fail(404, "Not found");
        return row;
    }

    private int count(String t, Object... kv) { return find(t, kv).size(); }

    /** Adds the row if absent, removes it if present; true when it is now there. */
    private boolean toggle(String t, Object... kv) {
        Map<String, Object> row = one(t, kv);
        if (row != null) table(t).remove(row);
        else add(t, map(kv));
        return row == null;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.<Map<String, Object>, String>comparing(r -> str(r.get("created_at"))).thenComparing(r -> num(r.get("id"))).reversed());
        return rows;
    }

    private static String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", RANDOM.nextInt(256)));
        return b.toString();
    }

    /** One page (page 1 first) of rows shown through the view, under the key, with has_next. */
    private static Map<String, Object> page(String key, List<Map<String, Object>> rows, Req r, Function<Map<String, Object>, Object> view) {
        int from = (int) Math.max(0, (Math.max(1, r.n("page")) - 1) * PAGE), to = Math.min(rows.size(), from + PAGE);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < to; i++) items.add(view.apply(rows.get(i)));
        return map(key, items, "has_next", to < rows.size() ? 1 : 0);
    }

    synchronized long userOf(String token) {
        Map<String, Object> s = token == null || token.isEmpty() ? null : one("sessions", "token", token);
        return s == null ? 0 : num(s.get("user_id"));
    }

    synchronized String session(long userId) {
        String token = hex(16);
        add("sessions", map("token", token, "user_id", userId));
        return token;
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> website(String name) { return (Map<String, Object>) ((Map<String, Object>) singles.get("websites")).get(name); }

    private String url(Req r, String path) { return path.isEmpty() || path.startsWith("http") ? path : r.base + path; }

    // ---------------------------------------------------------------- views

    private Map<String, Object> user(Object id, Req r) {
        Map<String, Object> u = get("users", id);
        if (u == null) return null;
        long uid = num(u.get("id"));
        Map<String, Object> v = new LinkedHashMap<>(u);
        v.remove("mobile");
        v.remove("login");
        v.put("avatar", url(r, str(u.get("avatar"))));
        v.put("followed", count("follows", "user_id", r.uid, "target_id", uid) > 0 ? 1 : 0);
        v.put("follows_total", count("follows", "user_id", uid));
        v.put("fans_total", count("follows", "target_id", uid));
        v.put("notes_total", count("notes", "user_id", uid));
        v.put("notes_liked_total", where("note_likes", l -> find("notes", "id", l.get("note_id"), "user_id", uid).size() > 0).size());
        v.put("notes_collected_total", count("note_favorites", "user_id", uid));
        v.put("discounts_total", count("promotions", "user_id", uid));
        v.put("topics_followed_total", count("topic_follows", "user_id", uid));
        v.put("is_self", r.uid == uid ? 1 : 0);
        return v;
    }

    private Map<String, Object> topic(Map<String, Object> t, Req r) {
        long id = num(t.get("id"));
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.put("cover_url", url(r, str(t.get("cover_url"))));
        v.put("note_number", where("notes", n -> topicIds(n).contains(id)).size());
        v.put("follow_users_number", count("topic_follows", "topic_id", id));
        v.put("followed", count("topic_follows", "topic_id", id, "user_id", r.uid) > 0 ? 1 : 0);
        v.put("published", 1);
        return v;
    }

    @SuppressWarnings("unchecked")
    private static List<Long> topicIds(Map<String, Object> note) {
        List<Long> ids = new ArrayList<>();
        for (Object o : (List<Object>) note.getOrDefault("topic_ids", List.of())) ids.add(num(o));
        return ids;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> note(Map<String, Object> n, Req r) {
        long id = num(n.get("id"));
        List<Object> images = new ArrayList<>();
        for (Object o : (List<Object>) n.getOrDefault("images", List.of())) {
            Map<String, Object> img = new LinkedHashMap<>((Map<String, Object>) o);
            img.put("image_url", url(r, str(img.get("image_url"))));
            images.add(img);
        }
        List<Object> topics = new ArrayList<>();
        for (long t : topicIds(n)) if (get("topics", t) != null) topics.add(topic(get("topics", t), r));
        Map<String, Object> first = images.isEmpty() ? map() : (Map<String, Object>) images.get(0);
        String content = str(n.get("content"));
        return map("id", id, "title", n.get("title"), "content", content,
                "description", content.length() > 60 ? content.substring(0, 60) : content,
                "is_video", str(n.get("video_url")).isEmpty() ? 0 : 1, "video_url", str(n.get("video_url")).isEmpty() ? "" : url(r, str(n.get("video_url"))),
                "cover_url", n.get("cover_url") != null ? url(r, str(n.get("cover_url"))) : first.getOrDefault("image_url", ""),
                "cover_width", num(first.get("width")), "cover_height", num(first.get("height")),
                "images", images, "images_total", images.size(), "topic_list", topics,
                "liked", count("note_likes", "note_id", id, "user_id", r.uid) > 0 ? 1 : 0,
                "collected", count("note_favorites", "note_id", id, "user_id", r.uid) > 0 ? 1 : 0,
                "liked_total", count("note_likes", "note_id", id), "collected_total", count("note_favorites", "note_id", id),
                "comments_total", count("comments", "note_id", id), "views_total", num(n.get("views_total")),
                "user", user(n.get("user_id"), r), "status", 1, "published", 1,
                "created_at", n.get("created_at"), "published_at", n.get("created_at"));
    }

    private Map<String, Object> comment(Map<String, Object> c, Req r) {
        long id = num(c.get("id"));
        List<Map<String, Object>> replies = newest(find("comments", "root_id", id));
        return map("id", id, "content", c.get("content"), "user", user(c.get("user_id"), r),
                "reply_user", num(c.get("reply_user_id")) > 0 ? user(c.get("reply_user_id"), r) : null,
                "liked", count("comment_likes", "comment_id", id, "user_id", r.uid) > 0 ? 1 : 0,
                "liked_total", count("comment_likes", "comment_id", id), "comments_total", replies.size(),
                "last_reply_content", replies.isEmpty() ? "" : replies.get(0).get("content"),
                "status", 1, "published", 1, "created_at", c.get("created_at"));
    }

    /** An article with its author, its counts and whether the asking user likes or keeps it. */
    private Map<String, Object> article(Map<String, Object> a, Req r) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        Object id = a.get("id");
        v.put("cover_image", url(r, str(a.get("cover_image"))));
        v.put("content_url", url(r, str(a.get("content_url"))));
        v.put("user", user(a.get("user_id"), r));
        v.put("published", 1);
        v.put("comments_total", count("comments", "article_id", id));
        v.put("likes_total", count("article_likes", "article_id", id));
        v.put("collects_total", count("article_favorites", "article_id", id));
        v.put("liked", count("article_likes", "article_id", id, "user_id", r.uid) > 0 ? 1 : 0);
        v.put("collected", count("article_favorites", "article_id", id, "user_id", r.uid) > 0 ? 1 : 0);
        return v;
    }

    private Map<String, Object> promotion(Map<String, Object> p, Req r) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        long id = num(p.get("id"));
        v.put("image", url(r, str(p.get("image"))));
        v.put("pictures", List.of(map("id", id, "path", str(p.get("image")), "picture_url", url(r, str(p.get("image"))))));
        v.put("pictures_total", 1);
        v.put("user", user(p.get("user_id"), r));
        v.put("status", 1);
        v.put("published", 1);
        v.put("valid", 1);
        return v;
    }

    private Map<String, Object> category(Map<String, Object> c, Req r) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.put("icon_url", url(r, str(c.get("icon_url"))));
        v.put("cover_url", url(r, str(c.get("cover_url"))));
        return v;
    }

    private Map<String, Object> address(Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        StringBuilder full = new StringBuilder();
        for (String k : new String[]{"province_id", "city_id", "town_id"}) {
            Map<String, Object> d = get("districts", a.get(k));
            if (d != null) full.append(d.get("name")).append(' ');
        }
        v.put("full_address", full.append(str(a.get("address"))).toString());
        return v;
    }

    private static final Map<Long, String> ORDER_STATUS = Map.of(0L, "Unpaid", 1L, "Paid", 2L, "Shipped", 3L, "Finished", -1L, "Cancelled");

    private Map<String, Object> order(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        long status = num(o.get("status"));
        v.put("status_name", ORDER_STATUS.get(status));
        long expiresAt = num(o.get("expires_at"));
        v.put("expires_in", status == 0 ? Math.max(0, expiresAt - System.currentTimeMillis() / 1000) : 0);
        v.put("payment_list", status == 0 && expiresAt > System.currentTimeMillis() / 1000 ? table("payments") : List.of());
        return v;
    }

    private Map<String, Object> myOrder(Req r) {
        Map<String, Object> o = need("orders", r.v("id"));
        if (num(o.get("user_id")) != r.me()) throw new Fail(404, "Not found");
        if (num(o.get("status")) == 0 && num(o.get("expires_at")) <= System.currentTimeMillis() / 1000) o.put("status", -1);
        return o;
    }

    // ---------------------------------------------------------------- endpoints

    Map<String, Object> login(String key, String value, String name) {
        Map<String, Object> u = one("users", "login", key + ":" + value);
        if (u == null && key.equals("mobile")) u = one("users", "mobile", value);
        if (u == null) u = add("users", map("login", key + ":" + value, "name", name, "introduce", "", "sex", 0, "avatar", ""));
        if (key.equals("mobile")) u.put("mobile", value);
        long id = num(u.get("id"));
        return map("token", session(id), "userId", id);
    }

    private void register() {
        for (String page : new String[]{"privacy", "terms", "service"}) {
            server.on("GET v1/website/" + page, r -> {
                Map<String, Object> w = website(page);
                return map("website", map("title", w.get("title"), "url", r.base + "pages/" + page, "uri", r.base + "pages/" + page));
            });
        }
        server.on("POST v1/login/code", r -> {
            if (!r.p("mobile").matches("1\\d{10}")) throw new Fail(1002, "Enter a valid mobile number");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(r.p("mobile"), code);
            System.out.println("[buyinhand] SMS to " + r.p("mobile") + ": your BuyInHand code is " + code);
            return map();
        });
        server.on("POST v1/login/mobile", r -> {
            String sent = codes.get(r.p("mobile"));
            if (sent == null || !sent.equals(r.p("code"))) throw new Fail(1001, "Wrong code");
            codes.remove(r.p("mobile"));
            return login("mobile", r.p("mobile"), "User " + r.p("mobile").substring(7));
        });
        server.on("POST v1/login/wechat", r -> {
            if (r.p("code").isEmpty()) throw new Fail(1003, "WeChat sign-in failed");
            return login("wechat", r.p("code"), "WeChat user");
        });
        server.on("POST v1/login/qq", r -> {
            if (r.p("access_token").isEmpty()) throw new Fail(1003, "QQ sign-in failed");
            return login("qq", r.p("access_token"), "QQ user");
        });
        server.on("POST v1/login/weibo", r -> {
            if (r.p("uid").isEmpty() || r.p("access_token").isEmpty()) throw new Fail(1003, "Weibo sign-in failed");
            return login("weibo", r.p("uid"), "Weibo user");
        });
        server.on("GET v1/version", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) singles.get("version"));
            v.put("upgrade_url", url(r, str(v.get("upgrade_url"))));
            return map("check_version", v);
        });
        // nobody is logged in without a token: no user; a token the server does not know has lapsed (401)
        server.on("GET v1/user", r -> r.token == null ? map() : map("user", user(r.me(), r)));
        server.on("GET v1/categories", r -> {
            List<Object> top = new ArrayList<>();
            for (Map<String, Object> c : find("categories", "parent_id", 0)) {
                Map<String, Object> v = category(c, r);
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> child : find("categories", "parent_id", c.get("id"))) children.add(category(child, r));
                v.put("children", children);
                top.add(v);
            }
            return map("categories", top);
        });
        server.on("GET v1/categories/{id}", r -> {
            Map<String, Object> c = category(need("categories", r.v("id")), r);
            List<Map<String, Object>> notes = notesOf(null, r.v("id"));
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> n : notes) {
                Map<String, Object> u = user(n.get("user_id"), r);
                if (u != null && users.stream().noneMatch(x -> ((Map<?, ?>) x).get("id").equals(u.get("id")))) users.add(u);
            }
            c.put("note_number", notes.size());
            c.put("item_total", notes.size());
            c.put("users", users);
            return map("category", c);
        });
        server.on("GET v1/topics", r -> {
            List<Object> kinds = new ArrayList<>();
            for (Map<String, Object> c : find("categories", "parent_id", 0)) kinds.add(map("id", c.get("id"), "name", c.get("name")));
            return map("topic_list", page("topic_list", newest(find("topics", "type", r.n("type"))), r, t -> topic(t, r)), "category_list", kinds);
        });
        server.on("GET v1/topics/{id}", r -> map("topic", topic(need("topics", r.v("id")), r)));
        server.on("POST v1/topics/{id}/follow", r -> {
            need("topics", r.v("id"));
            return map("followed", toggle("topic_follows", "topic_id", r.v("id"), "user_id", r.me()) ? 1 : 0);
        });
        server.on("GET v1/users/recommend", r -> {
            long category = r.n("category_id");
            List<Map<String, Object>> users = where("users", u -> num(u.get("id")) != r.uid
                    && (category == 0 || notesOf(null, category).stream().anyMatch(n -> num(n.get("user_id")) == num(u.get("id")))));
            users.sort(Comparator.comparing(u -> -count("follows", "target_id", u.get("id"))));
            return map("user_list", page("users", users, r, u -> user(u.get("id"), r)));
        });
        server.on("GET v1/users/{id}", r -> map("user", user(need("users", r.v("id")).get("id"), r)));
        server.on("POST v1/users/{id}/follow", r -> {
            need("users", r.v("id"));
            if (r.v("id") == r.me()) throw new Fail(1004, "You can't follow yourself");
            if (count("follows", "user_id", r.uid, "target_id", r.v("id")) == 0) add("follows", map("user_id", r.uid, "target_id", r.v("id")));
            return map("followed", 1);
        });
        server.on("DELETE v1/users/{id}/follow", r -> {
            table("follows").removeAll(find("follows", "user_id", r.me(), "target_id", r.v("id")));
            return map("followed", 0);
        });
        server.on("GET v1/users/{id}/follows", r -> map("user", user(need("users", r.v("id")).get("id"), r),
                "user_list", page("users", newest(find("follows", "user_id", r.v("id"))), r, f -> user(f.get("target_id"), r))));
        server.on("GET v1/users/{id}/fans", r -> map("user", user(need("users", r.v("id")).get("id"), r),
                "user_list", page("users", newest(find("follows", "target_id", r.v("id"))), r, f -> user(f.get("user_id"), r))));
        server.on("GET v1/users/{id}/notes", r -> map("note_list", page("notes", newest(find("notes", "user_id", r.v("id"))), r, n -> note(n, r))));
        server.on("GET v1/notes", r -> {
            List<Map<String, Object>> notes = newest(notesOf(r.params.containsKey("topic_id") ? r.n("topic_id") : null, r.n("category_id")));
            if (!r.p("sort").equals("latest")) notes.sort(Comparator.comparing(n -> -count("note_likes", "note_id", n.get("id")) - count("comments", "note_id", n.get("id"))));
            return map("note_list", page("notes", notes, r, n -> note(n, r)));
        });
        server.on("GET v1/notes/{id}", r -> {
            Map<String, Object> n = need("notes", r.v("id"));
            n.put("views_total", num(n.get("views_total")) + 1);
            return map("note", note(n, r));
        });
        server.on("GET v1/notes/{id}/comments", r -> map("comment_list",
                page("comments", newest(find("comments", "note_id", need("notes", r.v("id")).get("id"), "root_id", 0)), r, c -> comment(c, r))));
        server.on("POST v1/notes/{id}/comments", r -> {
            need("notes", r.v("id"));
            r.me();
            if (r.n("parent_id") > 0) return reply(need("comments", r.n("parent_id")), 0, r);
            if (r.p("content").isEmpty()) throw new Fail(1005, "Write something first");
            return map("comment", comment(add("comments", map("note_id", r.v("id"), "user_id", r.uid, "root_id", 0, "content", r.p("content"))), r));
        });
        server.on("POST v1/notes/{id}/favorite", r -> {
            toggle("note_favorites", "note_id", need("notes", r.v("id")).get("id"), "user_id", r.me());
            return map();
        });
        server.on("POST v1/notes/{id}/like", r -> {
            toggle("note_likes", "note_id", need("notes", r.v("id")).get("id"), "user_id", r.me());
            return map();
        });
        server.on("DELETE v1/notes/{id}", r -> {
            Map<String, Object> n = need("notes", r.v("id"));
            if (num(n.get("user_id")) != r.me()) throw new Fail(403, "Only the author can delete a note");
            table("notes").remove(n);
            table("comments").removeAll(find("comments", "note_id", n.get("id")));
            return map();
        });
        server.on("GET v1/comments/{id}/replies", r -> map("comment_list",
                page("comments", find("comments", "root_id", need("comments", r.v("id")).get("id")), r, c -> comment(c, r))));
        server.on("POST v1/comments/{id}/replies", r -> reply(need("comments", r.v("id")), r.n("reply_id"), r));
        server.on("POST v1/comments/{id}/like", r -> {
            toggle("comment_likes", "comment_id", need("comments", r.v("id")).get("id"), "user_id", r.me());
            return map();
        });
        server.on("GET v1/promotions", r -> map("discount_list", page("discounts", newest(table("promotions")), r, p -> promotion(p, r))));
        server.on("GET v1/users/{id}/promotions", r -> map("discount_list", page("discounts", newest(find("promotions", "user_id", r.v("id"))), r, p -> promotion(p, r))));
        server.on("GET v1/promotions/{id}", r -> {
            Map<String, Object> p = need("promotions", r.v("id"));
            p.put("click_total", num(p.get("click_total")) + 1);
            return map("discount", promotion(p, r));
        });
        server.on("GET v1/addresses", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : find("addresses", "user_id", r.me())) list.add(address(a));
            return map("address_list", list);
        });
        server.on("POST v1/addresses", r -> {
            long me = r.me();
            for (String k : new String[]{"name", "mobile", "province_id", "city_id", "town_id", "address"}) {
                if (r.p(k).isEmpty()) throw new Fail(1006, "Fill in the name, mobile number, region and street");
            }
            if (get("districts", r.n("town_id")) == null || num(get("districts", r.n("town_id")).get("parent_id")) != r.n("city_id")
                    || get("districts", r.n("city_id")) == null || num(get("districts", r.n("city_id")).get("parent_id")) != r.n("province_id")) {
                throw new Fail(1007, "Choose a region from the list");
            }
            Map<String, Object> a = r.n("id") > 0 ? need("addresses", r.n("id")) : null;
            if (a != null && num(a.get("user_id")) != me) throw new Fail(404, "Not found");
            if (a == null) a = add("addresses", map("user_id", me, "default", count("addresses", "user_id", me) == 0 ? 1 : 0));
            for (String k : new String[]{"name", "mobile", "address"}) a.put(k, r.p(k));
            for (String k : new String[]{"province_id", "city_id", "town_id"}) a.put(k, r.n(k));
            return map();
        });
        server.on("DELETE v1/addresses/{id}", r -> {
            table("addresses").removeAll(find("addresses", "id", r.v("id"), "user_id", r.me()));
            return map();
        });
        server.on("POST v1/addresses/{id}/default", r -> {
            Map<String, Object> a = one("addresses", "id", r.v("id"), "user_id", r.me());
            if (a == null) throw new Fail(404, "Not found");
            for (Map<String, Object> x : find("addresses", "user_id", r.uid)) x.put("default", x == a ? 1 : 0);
            return map();
        });
        server.on("GET v1/districts", r -> map("city_list", find("districts", "parent_id", r.n("parent_id"))));
        server.on("POST v1/feedback", r -> {
            if (r.p("content").isEmpty()) throw new Fail(1005, "Write your feedback first");
            add("feedback", map("user_id", r.uid, "content", r.p("content")));
            return map();
        });
        server.on("GET v1/orders", r -> {
            long me = r.me();
            String type = r.p("type");
            List<Long> shown = switch (type) {
                case "pending" -> List.of(0L);
                case "pay" -> List.of(1L, 2L);
                case "finish" -> List.of(3L);
                case "cancel" -> List.of(-1L);
                default -> List.of(0L, 1L, 2L, 3L, -1L);
            };
            return map("order_list", page("orders", newest(where("orders", o -> num(o.get("user_id")) == me && shown.contains(num(o.get("status"))))), r, this::order));
        });
        server.on("GET v1/orders/{id}", r -> map("order", order(myOrder(r))));
        server.on("POST v1/orders/{id}/cancel", r -> {
            Map<String, Object> o = myOrder(r);
            if (num(o.get("status")) != 0) throw new Fail(1008, "Only an unpaid order can be cancelled");
            o.put("status", -1);
            return map();
        });
        server.on("POST v1/orders/{id}/receipt", r -> {
            Map<String, Object> o = myOrder(r);
            if (num(o.get("status")) != 2) throw new Fail(1008, "The order has not been shipped");
            o.put("status", 3);
            o.put("confirm_receipt_time", now());
            return map();
        });
        server.on("POST v1/orders/{id}/pay", r -> {
            Map<String, Object> o = myOrder(r);
            if (num(o.get("status")) != 0) throw new Fail(1008, "The order can no longer be paid");
            Map<String, Object> method = table("payments").stream()
                    .filter(m -> m.get("code").equals(r.p("code"))).findFirst().orElseThrow(() -> new Fail(1009, "Choose a payment method"));
            Map<String, Object> pay = new LinkedHashMap<>(method);
            String prepay = "wx" + hex(12);
            // the order stays unpaid: no payment service answers here (the SDKs' stand-ins never pay)
            if (r.p("code").equals("wechat_pay")) {
                pay.put("wechat_pay", map("appid", singles.get("wechat_app_id"), "partnerid", "1900000109", "prepayid", prepay,
                        "noncestr", hex(8), "package", "Sign=WXPay", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", hex(16)));
            } else {
                pay.put("alipay", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + o.get("order_sn") + "\",\"total_amount\":\"" + o.get("pay_amount") + "\"}&sign=" + hex(16));
            }
            return map("payment", pay, "order", order(o));
        });
        server.on("GET v1/goods", r -> {
            Map<String, Object> p = page("goods_list", table("goods"), r, g -> {
                Map<String, Object> v = new LinkedHashMap<>(g);
                v.put("image_url", url(r, str(g.get("image_url"))));
                v.put("images", List.of(map("image_url", v.get("image_url"), "image_width", 400, "image_height", 400)));
                return v;
            });
            return p;
        });
        server.on("GET v1/articles", r -> map("article_list", page("articles", newest(table("articles")), r, a -> article(a, r)),
                "categories", List.of(), "channel", map("id", 1, "name", "Articles")));
        server.on("GET v1/articles/{id}", r -> map("article", article(need("articles", r.v("id")), r)));
        server.on("POST v1/articles/{id}/like", r -> {
            toggle("article_likes", "article_id", need("articles", r.v("id")).get("id"), "user_id", r.me());
            return map();
        });
        server.on("POST v1/articles/{id}/favorite", r -> {
            toggle("article_favorites", "article_id", need("articles", r.v("id")).get("id"), "user_id", r.me());
            return map();
        });
        server.on("GET v1/articles/{id}/comments", r -> map("comment_list",
                page("comments", newest(find("comments", "article_id", need("articles", r.v("id")).get("id"))), r, c -> comment(c, r))));
        server.on("POST v1/articles/{id}/comments", r -> {
            Object id = need("articles", r.v("id")).get("id");
            r.me();
            if (r.n("parent_id") > 0) return reply(need("comments", r.n("parent_id")), 0, r);
            if (r.p("content").isEmpty()) throw new Fail(1005, "Write something first");
            return map("comment", comment(add("comments", map("article_id", id, "note_id", 0, "user_id", r.uid, "root_id", 0, "content", r.p("content"))), r));
        });
        server.on("GET v1/share/app", r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> s = new LinkedHashMap<>((Map<String, Object>) singles.get("share_app"));
            for (String k : new String[]{"image", "url", "describe_url"}) s.put(k, url(r, str(s.get(k))));
            return map("share_app", s);
        });
        server.on("GET v1/share/{type}/{id}", r -> {
            String type = r.vars.get("type");
            Map<String, Object> v = switch (type) {
                case "note" -> note(need("notes", r.v("id")), r);
                case "topic" -> topic(need("topics", r.v("id")), r);
                case "category" -> category(need("categories", r.v("id")), r);
                default -> throw new Fail(404, "Not found");
            };
            return map("share_content", map("title", v.getOrDefault("title", v.get("name")), "description", str(v.get("description")),
                    "image", str(v.get("cover_url")), "url", url(r, type + "/" + r.v("id"))));
        });
        server.on("POST v1/upload/image", r -> upload(r, "image"));
        server.on("POST v1/upload/video", r -> upload(r, "video"));
        server.on("POST v1/notes", r -> {
            long me = r.me();
            if (r.p("title").isEmpty() && r.p("content").isEmpty()) throw new Fail(1005, "Write something first");
            boolean video = r.n("type") == 1;
            List<Object> images = new ArrayList<>();
            if (!video) for (String u : r.p("images").split(",")) if (!u.isBlank()) images.add(map("image_url", u.trim(), "width", 800, "height", 800));
            if (video ? r.p("video").isEmpty() : images.isEmpty()) throw new Fail(1005, "Add a photo or a video first");
            List<Object> topics = new ArrayList<>();
            for (String t : r.p("topic_ids").split(",")) if (get("topics", t) != null) topics.add(num(t));
            Map<String, Object> n = add("notes", map("user_id", me, "title", r.p("title"), "content", r.p("content"), "images", images,
                    "video_url", video ? r.p("video") : "", "cover_url", video ? r.p("cover") : null,
                    "category_id", get("categories", r.n("category_id")) == null ? 0 : r.n("category_id"), "topic_ids", topics));
            return note(n, r);
        });
    }

    /** The notes of a topic (when given) and of a category (with its sub-categories; 0 = any). */
    private List<Map<String, Object>> notesOf(Long topic, long category) {
        return where("notes", n -> (topic == null || topicIds(n).contains(topic)) && (category == 0
                || num(n.get("category_id")) == category || num(get("categories", n.get("category_id")) == null ? 0 : get("categories", n.get("category_id")).get("parent_id")) == category));
    }

    /** A reply in the thread of root (a top comment), answering replyId (one of its replies) or root itself. */
    private Map<String, Object> reply(Map<String, Object> root, long replyId, Req r) {
        long me = r.me();
        if (r.p("content").isEmpty()) throw new Fail(1005, "Write something first");
        if (num(root.get("root_id")) > 0) root = need("comments", root.get("root_id"));
        Map<String, Object> to = replyId > 0 ? one("comments", "id", replyId, "root_id", root.get("id")) : root;
        if (to == null) throw new Fail(404, "Not found");
        return map("comment", comment(add("comments", map("note_id", root.get("note_id"), "article_id", root.get("article_id"), "user_id", me, "root_id", root.get("id"),
                "reply_user_id", to.get("user_id"), "content", r.p("content"))), r));
    }

    private Map<String, Object> upload(Req r, String kind) throws Exception {
        r.me();
        if (r.file == null || r.file.length == 0) throw new Fail(1005, "No file");
        String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String name = kind + "-" + hex(8) + ext;
        Files.write(server.uploads.resolve(name), r.file);
        return map("path", "uploads/" + name, "url", r.base + "uploads/" + name);
    }
}
