/*
 * Registers the backend's HTTP routes on a BackendServer and answers each one with a JSON-shaped
 * map built from rows of the Store that the server shares. Handlers follow one pattern: fetch rows
 * (row and need turn an absent row into a 404 Fail, bad gives a 422), check ownership and status
 * rules, change rows in place or add and remove them, write notices for the users affected, and
 * return a view. The view builders (user, joke, video, comment, exercise, performance, notice)
 * take the viewer's id to fill per-viewer flags and to hide authors that viewer blocked. Lists go
 * through page, which returns ten rows after a cursor key. Routes exist only once register has
 * been called after construction.
 */
package com.brivavo.boarstar.backend;

import static com.brivavo.boarstar.backend.BackendServer.NONE;
import static com.brivavo.boarstar.backend.Store.map;
import static com.brivavo.boarstar.backend.Store.num;
import static com.brivavo.boarstar.backend.Store.str;

import com.brivavo.boarstar.backend.BackendServer.Fail;
import com.brivavo.boarstar.backend.BackendServer.Req;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Part of the backend stand-in: the endpoints of the app's API interfaces (network/BoarstarApi.kt,
 * app/api/*.kt, app/network/ExerciseApi.kt, app/community/CommunityApi.kt, network/CoreApi.kt) with
 * their rules, over the tables of {@link Store}, and the views that name the JSON fields as the
 * app's data classes read them.
 */
final class Api {
    /**
     * Rows per page returned by page(); has_next stays 1 while rows remain past the slice.
     */
    private static final int PAGE = 10;
    /**
     * Reaction types the post mood routes accept; jokes narrow this to like and collect.
     */
    private static final Set<String> MOODS = Set.of("like", "collect", "awk", "nb");
    /**
     * Feeds session tokens, client ids, SMS codes, upload name prefixes, pending social tokens and
     * chunk upload keys.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private final BackendServer server;
    /**
     * The server's store, captured at construction; every route reads and writes these shared
     * tables.
     */
    private final Store db;

    Api(BackendServer server) {
        this.server = server;
        this.db = server.db;
    }

    // ---------------------------------------------------------------- helpers

    private static String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        // Each random byte becomes two lowercase hex digits, so hex(16) yields 32 characters; a
        // byte of 10, for example, gives "0a".
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", RANDOM.nextInt(256)));
        return b.toString();
    }

    /**
     * Turns an absent row into a 404 whose message names what was asked for, e.g. "jokes not
     * found" from row("jokes", 7); a present row passes through, so calls can chain.
     */
    private static Map<String, Object> need(Map<String, Object> row, String what) {
        if (row == null) throw new Fail(404, what + " not found");
        return row;
    }

    /**
     * Handlers use this both to fetch a row and merely to assert that it exists before doing other
     * work.
     */
    private Map<String, Object> row(String table, long id) { return need(db.get(table, id), table); }

    /**
     * Validation failures map to HTTP 422; callers throw the returned Fail.
     */
    private static Fail bad(String message) { return new Fail(422, message); }

    /**
     * The local date as an eight-digit yyyyMMdd number, so later days compare greater; gags store
     * published_day in the same form.
     */
    private static long today() { return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date())); }

    private Map<String, Object> page(String name, List<Map<String, Object>> rows, String cursor,
                                     Function<Map<String, Object>, String> key, Function<Map<String, Object>, Map<String, Object>> view) {
        // An empty or "0" cursor starts at the first row. Otherwise the slice starts just after
        // the row whose key equals the cursor, and an unknown cursor starts past the end, giving
        // an empty page with has_next 0.
        int from = 0;
        if (!cursor.isEmpty() && !cursor.equals("0")) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) if (key.apply(rows.get(i)).equals(cursor)) { from = i + 1; break; }
        }
        List<Object> items = new ArrayList<>();
        // With 25 rows and the cursor matching index 9, from is 10 and to is 20, and has_next is 1
        // because 20 < 25; the last item's key then becomes the next cursor.
        int to = Math.min(rows.size(), from + PAGE);
        for (int i = from; i < to; i++) {
            Map<String, Object> v = view.apply(rows.get(i));
            // A view returns null for a target that is gone; such rows are skipped, so a page can
            // hold fewer than PAGE items while has_next still counts the skipped rows.
            if (v == null) continue;
            // Each item carries its own key as sort_id, which the client sends back as the next
            // cursor.
            v.put("sort_id", key.apply(rows.get(i)));
            items.add(v);
        }
        // The list goes under the caller's name, e.g. "jokes", so each route keeps the field name
        // its client reads.
        return map(name, items, "has_next", to < rows.size() ? 1 : 0);
    }

    private Map<String, Object> page(String name, List<Map<String, Object>> rows, Req r, Function<Map<String, Object>, Map<String, Object>> view) {
        // Default paging, keyed by the row's id and reading the cursor from the sort_id parameter.
        return page(name, rows, r.p("sort_id"), x -> str(x.get("id")), view);
    }

    private static boolean hit(Req r, String keyParam, Object... texts) {
        // Every whitespace-separated word of the query must occur as a substring,
        // case-insensitively, in the joined texts; an empty query matches everything. E.g. "cat
        // dog" matches the title "Dog and Cat" but not "cat only".
        String q = r.p(keyParam).trim().toLowerCase(Locale.ROOT);
        StringBuilder all = new StringBuilder();
        for (Object t : texts) all.append(str(t).toLowerCase(Locale.ROOT)).append(' ');
        for (String w : q.split("\\s+")) if (!w.isEmpty() && all.indexOf(w) < 0) return false;
        return true;
    }

    private boolean blocked(long viewer, Object author) {
        // True only when the viewer has blocked the author, checked in the viewer's own block
        // list; a viewer id of 0 or below never counts as blocking.
        return viewer > 0 && db.one("blocks", "user_id", viewer, "target_id", author) != null;
    }

    private String district(Object id) {
        // An unknown district id yields an empty name instead of failing the view.
        Map<String, Object> d = db.get("districts", num(id));
        return d == null ? "" : str(d.get("name"));
    }

    private void notify(Object to, String kind, long from, Object... kv) {
        // No notice goes to a recipient id of 0 or below or to the sender themselves, so acting on
        // one's own post notifies nobody.
        if (num(to) <= 0 || num(to) == from) return;
        Map<String, Object> n = map(kv);
        // The fixed fields are put after the caller's pairs, so kv cannot override user_id, kind,
        // sender_id or has_read.
        n.putAll(map("user_id", num(to), "kind", kind, "sender_id", from, "has_read", 0));
        db.add("notices", n);
    }

    // ---------------------------------------------------------------- views

    Map<String, Object> user(Object idObj, long viewer) {
        // Returns null for an unknown id, letting list views skip the row and single lookups
        // answer 404 through need().
        Map<String, Object> u = db.get("users", num(idObj));
        if (u == null) return null;
        long id = num(u.get("id"));
        // An empty avatar is replaced by the default image under the server's base URL, so the
        // field is never blank.
        Map<String, Object> v = map("id", id, "name", str(u.get("name")), "avatar", str(u.get("avatar")).isEmpty() ? server.baseUrl() + "uploads/" + BackendServer.DEFAULT_AVATAR : str(u.get("avatar")),
                "cover", str(u.get("cover")), "sex", num(u.get("sex")), "slogan", str(u.get("slogan")),
                "province", district(u.get("province_id")), "city", district(u.get("city_id")),
                "type", num(u.get("type")), "contact", str(u.get("contact")), "resume", str(u.get("resume")));
        // followed is -1 when the viewer has blocked this user, else 1 when the viewer follows
        // them, else 0; the block check wins even over an existing follow.
        v.put("followed", blocked(viewer, id) ? -1 : viewer > 0 && db.one("follows", "user_id", viewer, "target_id", id) != null ? 1 : 0);
        v.put("follows_total", db.count("follows", "user_id", id));
        v.put("fans_total", db.count("follows", "target_id", id));
        // likes_total counts like moods on anything the user owns, through the owner_id stored on
        // each mood row.
        v.put("likes_total", db.count("moods", "owner_id", id, "type", "like"));
        v.put("is_self", viewer == id ? 1 : 0);
        // The unread flags are computed only when viewers look at their own profile.
        if (viewer == id) {
            v.put("has_system_notice", unread(id, "system"));
            v.put("has_comment_notice", unread(id, "comment"));
            v.put("has_likes_notice", unread(id, "like"));
            v.put("has_shows_notice", unread(id, "show"));
            // A fan stays new until the fans list has returned that follow, which sets seen to 1.
            v.put("has_new_fans", db.find("follows", "target_id", id, "seen", 0).isEmpty() ? 0 : 1);
        }
        return v;
    }

    /**
     * 1 when at least one unread notice of this kind exists for the user, else 0.
     */
    private int unread(long uid, String kind) { return db.find("notices", "user_id", uid, "kind", kind, "has_read", 0).isEmpty() ? 0 : 1; }

    private int moodCount(String kind, Object id, String type) { return db.count("moods", "kind", kind, "target_id", id, "type", type); }

    private Map<String, Object> mood(String kind, Object id, long viewer) {
        Map<String, Object> m = map("collected", 0, "liked", 0, "nbed", 0, "awked", 0);
        // Each of the viewer's mood rows on the target sets one flag; any type not named below
        // falls into liked. Anonymous viewers get all zeros.
        if (viewer > 0) for (Map<String, Object> x : db.find("moods", "kind", kind, "target_id", id, "user_id", viewer)) {
            m.put(switch (str(x.get("type"))) { case "collect" -> "collected"; case "nb" -> "nbed"; case "awk" -> "awked"; default -> "liked"; }, 1);
        }
        return m;
    }

    private void totals(Map<String, Object> v, String kind, Object id) {
        // Per-type counts over every user's moods on the target, unlike mood(), which only looks
        // at the viewer.
        v.put("likes_total", moodCount(kind, id, "like"));
        v.put("nb_total", moodCount(kind, id, "nb"));
        v.put("awk_total", moodCount(kind, id, "awk"));
        v.put("collects_total", moodCount(kind, id, "collect"));
    }

    @SuppressWarnings("unchecked")
    private List<Object> topics(Map<String, Object> row) {
        List<Object> l = new ArrayList<>();
        Object ids = row.get("topic_ids");
        // A missing or non-list topic_ids field yields an empty list, and ids whose topic no
        // longer exists are skipped.
        if (ids instanceof List) for (Object t : (List<Object>) ids) {
            Map<String, Object> tp = db.get("topics", num(t));
            if (tp != null) l.add(topic(tp));
        }
        return l;
    }

    Map<String, Object> topic(Map<String, Object> t) {
        long id = num(t.get("id"));
        // Counts jokes and videos whose topic_ids, rendered as text, contain the id as a whole
        // number; id 3 matches [3, 12] but not [13].
        int posts = db.where("jokes", j -> String.valueOf(j.get("topic_ids")).matches(".*\\b" + id + "\\b.*")).size()
                + db.where("videos", j -> String.valueOf(j.get("topic_ids")).matches(".*\\b" + id + "\\b.*")).size();
        return map("id", id, "name", str(t.get("name")), "cover", str(t.get("cover")), "post_number", posts);
    }

    Map<String, Object> joke(Map<String, Object> j, long viewer) {
        // A null row gives a null view, so list pages can skip posts that were deleted.
        if (j == null) return null;
        long id = num(j.get("id"));
        // comments_total counts every comment on the joke, replies included, since replies also
        // carry the post's kind and target_id; remake_total counts videos whose joke_id points
        // here.
        Map<String, Object> v = map("id", id, "title", str(j.get("title")), "content", str(j.get("content")),
                "description", str(j.get("description")), "status", num(j.get("status")), "topics", topics(j),
                "favorites", mood("joke", id, viewer), "user", user(j.get("user_id"), viewer),
                "views_total", num(j.get("views")), "exercise_id", num(j.get("exercise_id")),
                "comments_total", db.count("comments", "kind", "joke", "target_id", id),
                "remake_total", db.count("videos", "joke_id", id), "created_at", str(j.get("created_at")),
                "share", share("joke", id));
        totals(v, "joke", id);
        Map<String, Object> e = db.get("exercises", num(j.get("exercise_id")));
        // The exercise is embedded without its joke, so a joke and its exercise do not embed each
        // other without end.
        if (e != null) v.put("exercise", exercise(e, viewer, false));
        return v;
    }

    Map<String, Object> video(Map<String, Object> s, long viewer) {
        // A null row gives a null view so pages and notices can skip deleted videos.
        if (s == null) return null;
        long id = num(s.get("id"));
        Map<String, Object> v = map("id", id, "title", str(s.get("title")), "cover", str(s.get("cover")),
                "cover_height", num(s.get("cover_height")), "cover_width", num(s.get("cover_width")),
                "video", str(s.get("video")), "status", num(s.get("status")), "joke_id", num(s.get("joke_id")),
                "favorites", mood("video", id, viewer), "user", user(s.get("user_id"), viewer),
                "views_total", num(s.get("views")), "comments_total", db.count("comments", "kind", "video", "target_id", id),
                "topics", topics(s), "share", share("video", id), "is_landscape", num(s.get("is_landscape")));
        totals(v, "video", id);
        return v;
    }

    Map<String, Object> exercise(Map<String, Object> e, long viewer, boolean withJoke) {
        long id = num(e.get("id"));
        // post_number adds the jokes and videos that reference this exercise.
        Map<String, Object> v = map("id", id, "title", str(e.get("title")), "type", str(e.get("type")),
                "image", str(e.get("image")), "video", str(e.get("video")), "created_at", str(e.get("created_at")),
                "post_number", db.count("jokes", "exercise_id", id) + db.count("videos", "exercise_id", id),
                "favorites", mood("exercise", id, viewer), "user", user(e.get("user_id"), viewer), "category", e.get("category"));
        // withJoke embeds the joke named by joke_id, and joke() in turn embeds this exercise with
        // withJoke false.
        if (withJoke) v.put("joke", joke(db.get("jokes", num(e.get("joke_id"))), viewer));
        return v;
    }

    Map<String, Object> comment(Map<String, Object> c, long viewer, boolean withReply) {
        // A null row gives null, which notices use when the referenced comment is gone.
        if (c == null) return null;
        long id = num(c.get("id"));
        Map<String, Object> v = map("id", id, "content", str(c.get("content")), "user", user(c.get("user_id"), viewer),
                "created_at", str(c.get("created_at")), "favorites", mood("comment", id, viewer),
                "comments_total", db.count("comments", "root_id", id));
        totals(v, "comment", id);
        Map<String, Object> to = db.get("comments", num(c.get("reply_id")));
        // Set only for a reply to a reply: with root 5, reply 6 to 5 and reply 7 to 6, comment 7
        // carries the author of 6 while comment 6, whose answered comment is the root, carries
        // none.
        if (to != null && num(c.get("root_id")) != num(to.get("id"))) v.put("parent_comment_user", user(to.get("user_id"), viewer));
        if (withReply) {
            // Only the first reply db.where returns from a non-blocked author is attached, and the
            // nested call passes false so just one level is embedded.
            List<Map<String, Object>> replies = db.where("comments", x -> num(x.get("root_id")) == id && !blocked(viewer, x.get("user_id")));
            if (!replies.isEmpty()) v.put("reply", comment(replies.get(0), viewer, false));
        }
        return v;
    }

    private Map<String, Object> post(String kind, Object id, long viewer) {
        // Wraps one referenced item under a key named after its kind, as banners and notices need;
        // an exercise comes with its joke, a url kind passes the id through as the text, and any
        // other kind gives an empty map.
        return switch (kind) {
            case "joke" -> map("joke", joke(db.get("jokes", num(id)), viewer));
            case "video" -> map("video", video(db.get("videos", num(id)), viewer));
            case "exercise" -> { Map<String, Object> e = db.get("exercises", num(id)); yield map("exercise", e == null ? null : exercise(e, viewer, true)); }
            case "topic" -> { Map<String, Object> t = db.get("topics", num(id)); yield map("topic", t == null ? null : topic(t)); }
            case "url" -> map("url", str(id));
            default -> map();
        };
    }

    private Map<String, Object> share(String type, long id) {
        // title stays null while the row is absent; description and cover default to empty and are
        // filled per type. remake shares a joke and calendar shares a user.
        String title, desc = "", cover = "";
        Map<String, Object> e;
        switch (type) {
            case "joke", "remake" -> { e = db.get("jokes", id); title = e == null ? null : str(e.get("title")); desc = e == null ? "" : str(e.get("content")); }
            case "video" -> { e = db.get("videos", id); title = e == null ? null : str(e.get("title")); cover = e == null ? "" : str(e.get("cover")); }
            case "topic" -> { e = db.get("topics", id); title = e == null ? null : "#" + e.get("name"); cover = e == null ? "" : str(e.get("cover")); }
            case "user", "calendar" -> { e = db.get("users", id); title = e == null ? null : str(e.get("name")); desc = e == null ? "" : str(e.get("slogan")); cover = e == null ? "" : str(e.get("avatar")); }
            case "article" -> { e = db.get("articles", id); title = e == null ? null : str(e.get("title")); cover = e == null ? "" : str(e.get("cover_url")); }
            case "exercise" -> { e = db.get("exercises", id); title = e == null ? null : str(e.get("title")); cover = e == null ? "" : str(e.get("image")); }
            case "show" -> { e = db.get("shows", id); title = e == null ? null : str(e.get("name")); desc = e == null ? "" : str(e.get("address")); }
            case "gag" -> { e = db.get("gags", id); title = e == null ? null : str(e.get("slogan")); desc = e == null ? "" : str(e.get("content")); }
            default -> throw new Fail(404, "nothing to share: " + type);
        }
        // An absent row fails with 404 here, before title is read, so the null title never reaches
        // isEmpty.
        need(e, type);
        // An empty title falls back to the first 20 characters of the description; a 50-character
        // joke with no title is shared under its opening 20.
        if (title.isEmpty()) title = desc.length() > 20 ? desc.substring(0, 20) : desc;
        // default holds the web share with the type and id in its URL, and wxapp holds a page path
        // with the id as a query parameter.
        return map("default", map("title", title, "description", desc, "cover", cover, "url", "https://m.comedy.lumen.example/" + type + "/" + id),
                "wxapp", map("userName", "gh_boarstar", "path", "pages/" + type + "/index?id=" + id, "withShareTicket", 1));
    }

    /** Jokes and videos as feed items, newest first; the cursor is "j"/"v" + id. */
    private Map<String, Object> feeds(Req r, java.util.function.Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String kind : new String[]{"joke", "video"}) {
            for (Map<String, Object> x : db.where(kind + "s", which)) {
                // Posts with a negative status and authors the viewer blocked are dropped. Only
                // kind, id and created_at are kept, so the merged list can be sorted and paged
                // before any full view is built.
                if (num(x.get("status")) >= 0 && !blocked(r.uid, x.get("user_id"))) rows.add(map("kind", kind, "id", x.get("id"), "created_at", x.get("created_at")));
            }
        }
        Store.newest(rows);
        // The cursor joins the kind's first letter and the id, e.g. "v12" for video 12, because a
        // bare id could name both a joke and a video.
        return page("feeds", rows, r.p("sort_id"), x -> str(x.get("kind")).charAt(0) + str(x.get("id")),
                x -> map("data", post(str(x.get("kind")), x.get("id"), r.uid)));
    }

    private List<Map<String, Object>> visible(String table, long viewer, java.util.function.Predicate<Map<String, Object>> p) {
        // Shared filter for list routes: non-negative status, author not blocked by the viewer,
        // plus the route's own test.
        return Store.newest(db.where(table, x -> num(x.get("status")) >= 0 && !blocked(viewer, x.get("user_id")) && p.test(x)));
    }

    private Map<String, Object> login(long uid) {
        // Every login adds a new session row with a 32-digit hex token and a 16-digit hex client
        // id; uid 0 gives a session with no user.
        Map<String, Object> s = db.add("sessions", "token", hex(16), "client_id", hex(8), "user_id", uid);
        return map("access_token", s.get("token"), "client_id", s.get("client_id"), "user_id", uid);
    }

    private Object loggedIn(Req r, long uid) {
        // The session the request came with is deleted first, so logging in again or logging out
        // replaces the caller's token instead of adding a second one.
        if (r.token != null) db.removeIf("sessions", x -> str(x.get("token")).equals(r.token));
        r.tokenOut = login(uid);
        return r.tokenOut;
    }

    private void sendCode(String key, String mobile) {
        // The mobile must be eleven digits starting with 1, checked before any code is stored.
        if (!mobile.matches("1\\d{10}")) throw bad("invalid mobile number");
        // Zero-padded to six digits, so a draw of 4271 becomes "004271".
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        // Any earlier code under the same key is removed, so only the latest code sent is valid.
        db.removeIf("sms", x -> str(x.get("key")).equals(key));
        db.add("sms", "key", key, "code", code, "at", System.currentTimeMillis());
        // The code is written to standard output; no message is sent anywhere else.
        System.out.println("[SMS] to " + mobile + ": your BoarStar code is " + code);
    }

    private void checkCode(String key, String code) {
        Map<String, Object> s = db.one("sms", "key", key);
        // A code must match after trimming and be at most ten minutes (600000 ms) old; all
        // failures give the same 422.
        if (s == null || !str(s.get("code")).equals(code.trim()) || System.currentTimeMillis() - num(s.get("at")) > 600_000) throw bad("wrong or expired code");
        // A used code is removed, so each code logs in or binds once.
        db.remove("sms", num(s.get("id")));
    }

    private long userByMobile(String mobile) {
        Map<String, Object> u = db.one("users", "mobile", mobile);
        if (u != null) return num(u.get("id"));
        // A new account is named "user" plus the last four digits of the mobile, so a number
        // ending 1234 gives "user1234", and starts uncertified with type 0.
        u = db.add("users", "mobile", mobile, "name", "user" + mobile.substring(mobile.length() - 4), "type", 0);
        long id = num(u.get("id"));
        // Sender 0 marks a system notice; notify only skips it when the new id equals the sender.
        notify(id, "system", 0, "title", "Welcome", "content", "Welcome to BoarStar! Post your first joke.");
        return id;
    }

    private String saveUpload(Req r) throws java.io.IOException {
        // Only the first part the files map yields is stored; a request without files gets a 422.
        if (r.files.isEmpty()) throw bad("no file");
        String part = r.files.keySet().iterator().next();
        // Characters other than letters, digits, dot, underscore and dash become underscores, so
        // "my clip.mp4" is stored as "my_clip.mp4".
        String name = r.fileNames.getOrDefault(part, "file").replaceAll("[^A-Za-z0-9._-]", "_");
        // Twelve random hex digits and an underscore go in front, so two uploads with the same
        // name do not overwrite each other.
        String stored = hex(6) + "_" + (name.isEmpty() ? "file" : name);
        Files.write(server.uploads.resolve(stored), r.files.get(part));
        return stored;
    }

    /** The URL of an uploaded file given by its path ("uploads/..."); a URL passes as it is. */
    private String uploaded(Req r, String path) {
        // An empty path or one beginning with http is returned untouched, so clients may also send
        // full URLs.
        if (path.isEmpty() || path.startsWith("http")) return path;
        // A leading "uploads/" or "/uploads/" is stripped; what remains must be a bare name of a
        // regular file directly in the uploads folder, and any name with a slash is refused.
        String name = path.replaceFirst("^/?uploads/", "");
        if (name.contains("/") || !Files.isRegularFile(server.uploads.resolve(name))) throw bad("no such upload: " + path);
        return url(r, name);
    }

    private String url(Req r, String stored) { return "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/uploads/" + stored; }

    /**
     * Width and height through ImageIO; bytes that are not a readable image give 0 by 0 instead of
     * failing the upload.
     */
    private int[] imageSize(byte[] b) {
        try {
            java.awt.image.BufferedImage i = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b));
            return i == null ? new int[]{0, 0} : new int[]{i.getWidth(), i.getHeight()};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    private List<Object> topicIds(String names) {
        List<Object> ids = new ArrayList<>();
        // Splits on #, ASCII or full-width commas and whitespace, so "#cats, dogs #cats" gives the
        // ids of cats and dogs once each; empty pieces such as the one before a leading # are
        // skipped.
        for (String n : names.split("[#,，\\s]+")) {
            if (n.isEmpty()) continue;
            Map<String, Object> t = db.one("topics", "name", n);
            // Unknown topic names are created on the fly with an empty cover.
            if (t == null) t = db.add("topics", "name", n, "cover", "");
            if (!ids.contains(t.get("id"))) ids.add(t.get("id"));
        }
        return ids;
    }

    // ---------------------------------------------------------------- performances

    private static long seconds(String text) {
        // Plain digits are taken as epoch seconds; otherwise "yyyy-MM-dd HH:mm:ss" and then
        // "yyyy-MM-dd HH:mm" are tried in the JVM's default time zone, and anything else is a 422.
        if (text.matches("\\d+")) return Long.parseLong(text);
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime() / 1000; } catch (Exception e) {
            try { return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime() / 1000; } catch (Exception x) { throw bad("bad time: " + text); }
        }
    }

    /**
     * Turns epoch seconds back into a yyyyMMdd text in the default zone, the key used for calendar
     * days.
     */
    private static String day(long seconds) { return new SimpleDateFormat("yyyyMMdd").format(new Date(seconds * 1000)); }

    private Map<String, Object> participant(Map<String, Object> p, long viewer) {
        // is_self lets the client mark the viewer's own entry in a line-up.
        return map("id", p.get("id"), "status", num(p.get("status")), "created_at", p.get("created_at"), "wage", num(p.get("wage")),
                "is_self", num(p.get("user_id")) == viewer ? 1 : 0, "user", user(p.get("user_id"), viewer));
    }

    private List<Object> participants(long show, int status, long viewer) {
        List<Object> l = new ArrayList<>();
        // Status 5 rows are the line-up and status 1 rows the applications, as performance() lists
        // them.
        for (Map<String, Object> p : db.find("participants", "show_id", show, "status", status)) l.add(participant(p, viewer));
        return l;
    }

    Map<String, Object> performance(Map<String, Object> p, long viewer) {
        long id = num(p.get("id"));
        List<String> names = new ArrayList<>();
        // Walks from the show's district up through parent_id, putting each name in front, and
        // stops after three names or when a parent is absent.
        for (Map<String, Object> d = db.get("districts", num(p.get("city_id"))); d != null && names.size() < 3; d = db.get("districts", num(d.get("parent_id")))) {
            names.add(0, str(d.get("name")));
        }
        while (names.size() < 3) names.add("");
        // Short chains are padded at the end: a city whose parent is a province gives province and
        // city, and area is left empty.
        String province = names.get(0), city = names.get(1), area = names.get(2);
        // join_status is the viewer's own participation status, 0 when there is none or the viewer
        // is anonymous.
        Map<String, Object> me = viewer > 0 ? db.one("participants", "show_id", id, "user_id", viewer) : null;
        return map("id", id, "name", str(p.get("name")), "type", num(p.get("type")), "day", day(num(p.get("begin_at"))),
                "begin_at", num(p.get("begin_at")), "end_at", num(p.get("end_at")), "created_at", p.get("created_at"),
                "province", province, "city", city, "area", area, "location", str(p.get("location")), "city_id", str(p.get("city_id")),
                "actor_number", num(p.get("actor_number")), "address", str(p.get("address")), "wechat", str(p.get("wechat")),
                "address_name", str(p.get("address_name")), "directions", str(p.get("directions")), "status", num(p.get("status")),
                "join_status", me == null ? 0 : num(me.get("status")), "actors", participants(id, 5, viewer),
                "alternate_actors", participants(id, 1, viewer), "user", user(p.get("user_id"), viewer),
                "is_custom", num(p.get("is_custom")), "is_self", num(p.get("user_id")) == viewer ? 1 : 0);
    }

    /** The performance of show_id that the caller created (clubs manage their own only). */
    private Map<String, Object> ownShow(Req r, long id) {
        Map<String, Object> p = row("shows", id);
        // A show that does not exist answers 404 before ownership is checked; another user's show
        // answers 403.
        if (num(p.get("user_id")) != r.me()) throw new Fail(403, "not your performance");
        return p;
    }

    /**
     * One participation row per show and user: apply and invite reuse an existing row instead of
     * adding another.
     */
    private Map<String, Object> seat(long show, long user) { return db.one("participants", "show_id", show, "user_id", user); }

    private void showNotice(long to, long from, Map<String, Object> show, String content) {
        // The content ends with the show's name, e.g. "Cancelled: " followed by it, and the notice
        // keeps show_id for the show view.
        notify(to, "show", from, "show_id", show.get("id"), "content", content + ": " + show.get("name"));
    }

    private void recruiting(Map<String, Object> p) {
        // Status 2 is the recruiting state that show creation sets; any other status refuses new
        // applications, acceptances and invitations.
        if (num(p.get("status")) != 2) throw bad("this performance is no longer recruiting");
        if (num(p.get("is_custom")) == 1) throw bad("a calendar event has no line-up");
    }

    private void room(Map<String, Object> p) {
        long max = num(p.get("actor_number"));
        // An actor_number of 0 or less means no limit; otherwise the status 5 places must stay
        // below it, so a limit of 4 with 4 accepted refuses a fifth.
        if (max > 0 && db.count("participants", "show_id", p.get("id"), "status", 5) >= max) throw bad("the line-up is full");
    }

    private Map<String, Object> fill(Map<String, Object> p, Req r, String... keys) {
        // Only keys present in the request are copied, so an update leaves other fields alone;
        // keys ending in _at are parsed by seconds(), the rest stored as text.
        for (String k : keys) if (r.params.containsKey(k)) p.put(k, k.endsWith("_at") ? (Object) seconds(r.p(k)) : r.p(k));
        // the app sends the place's city code (AMap's, e.g. "010"): stored as that city's id, 0 for a city not listed
        if (r.params.containsKey("city_code")) {
            Map<String, Object> city = db.one("districts", "city_code", r.p("city_code"));
            p.put("city_id", city == null ? 0 : city.get("id"));
        }
        // actor_number and type are stored as numbers, unlike the text keys copied above.
        if (r.params.containsKey("actor_number")) p.put("actor_number", r.n("actor_number"));
        if (r.params.containsKey("type")) p.put("type", r.n("type"));
        // The check runs on the merged row, so sending only begin_at is checked against the stored
        // end_at; an end_at of 0 means no end.
        if (num(p.get("end_at")) > 0 && num(p.get("end_at")) < num(p.get("begin_at"))) throw bad("the end is before the beginning");
        return p;
    }

    private List<Map<String, Object>> actors(Req r, String cityParam, java.util.function.Predicate<Map<String, Object>> p) {
        long city = r.n(cityParam);
        // Certified comedians (type 1) not blocked by the viewer and passing p. A city of 0 or
        // less allows all; otherwise the user's city or province id must equal it, so a province
        // id matches every actor in that province.
        return db.where("users", u -> num(u.get("type")) == 1 && !blocked(r.uid, u.get("id")) && p.test(u)
                && (city <= 0 || num(u.get("city_id")) == city || num(u.get("province_id")) == city));
    }

    private Map<String, Object> actorRow(Req r, Map<String, Object> u) {
        // Adds join_status for the show named by the show_id parameter, so a club can see whom it
        // has already invited; without a show_id it is 0.
        Map<String, Object> v = user(u.get("id"), r.uid);
        Map<String, Object> seat = r.n("show_id") > 0 ? seat(r.n("show_id"), num(u.get("id"))) : null;
        v.put("join_status", seat == null ? 0 : num(seat.get("status")));
        return v;
    }

    // ---------------------------------------------------------------- routes

    void register() {
        BackendServer s = server;
        // accounts
        s.on("POST v2/login/authCode", r -> { sendCode("login:" + r.p("mobile"), r.p("mobile")); return NONE; });
        // The "login:" prefix keeps login codes apart from binding codes for the same mobile; an
        // unknown mobile gets a new account before the session is issued.
        s.on("POST v2/login/mobile", r -> { checkCode("login:" + r.p("mobile"), r.p("code")); return loggedIn(r, userByMobile(r.p("mobile"))); });
        s.on("POST v2/login/{channel}", r -> {
            String ch = r.s("channel");
            // Only these three channels exist; any other answers 404.
            if (!Set.of("wechat", "qq", "weibo").contains(ch)) throw new Fail(404, "unknown login channel");
            String openid = r.p("code").trim();
            if (openid.isEmpty()) throw bad("missing authorisation");
            // Weibo sends its token as JSON {access_token, uid}: the uid is the lasting identity
            if (openid.startsWith("{")) openid = str(((Map<?, ?>) Json.parse(openid)).get("uid"));
            Map<String, Object> link = db.one("socials", "channel", ch, "openid", openid);
            // A link whose user was deleted is ignored, and the flow continues as for a new
            // identity.
            if (link != null && db.get("users", num(link.get("user_id"))) != null) {
                // A known identity logs straight in: account_token is empty and access_token holds
                // the new session.
                return map("account_token", "", "access_token", loggedIn(r, num(link.get("user_id"))));
            }
            // An unknown identity gets a pending row with a 24-digit hex token, which the client
            // must use with bindCode and bindMobile to attach a mobile.
            Map<String, Object> pending = db.add("pending_socials", "token", hex(12), "channel", ch, "openid", openid);
            return map("account_token", pending.get("token"));
        });
        s.on("POST v2/login/bindCode", r -> {
            need(db.one("pending_socials", "token", r.p("account_token")), "account_token");
            // The code key joins the pending token and the mobile, so the code only works for that
            // pair.
            sendCode("bind:" + r.p("account_token") + ":" + r.p("mobile"), r.p("mobile"));
            return NONE;
        });
        s.on("POST v2/login/bindMobile", r -> {
            Map<String, Object> pending = need(db.one("pending_socials", "token", r.p("account_token")), "account_token");
            checkCode("bind:" + r.p("account_token") + ":" + r.p("mobile"), r.p("code"));
            long uid = userByMobile(r.p("mobile"));
            // Any earlier link of this user on the same channel is replaced, so a user keeps one
            // identity per channel.
            db.removeIf("socials", x -> Store.matches(x, "user_id", uid, "channel", pending.get("channel")));
            db.add("socials", "user_id", uid, "channel", pending.get("channel"), "openid", pending.get("openid"));
            // The pending token is used up once the link exists.
            db.remove("pending_socials", num(pending.get("id")));
            return loggedIn(r, uid);
        });
        // Logging out removes the caller's session and returns a fresh session for uid 0.
        s.on("GET v2/logout", r -> loggedIn(r, 0));
        s.on("DELETE* v2/my/account", r -> {
            long me = r.me();
            db.remove("users", me);
            // Rows these tables tie to the user through user_id are removed, the user's own
            // sessions among them.
            for (String t : new String[]{"sessions", "socials", "jokes", "videos", "comments", "moods", "images", "participants", "notices"}) {
                db.removeIf(t, x -> num(x.get("user_id")) == me);
            }
            // Follows and blocks are removed in both directions, so no other user keeps a link to
            // the deleted id.
            db.removeIf("follows", x -> num(x.get("user_id")) == me || num(x.get("target_id")) == me);
            db.removeIf("blocks", x -> num(x.get("user_id")) == me || num(x.get("target_id")) == me);
            db.removeIf("shows", x -> num(x.get("user_id")) == me);
            // The caller's sessions are already gone, so a new anonymous session is issued and
            // returned instead of going through loggedIn.
            r.token = null;
            r.tokenOut = login(0);
            return r.tokenOut;
        });
        s.on("POST* v2/my/authenticate", r -> {
            Map<String, Object> u = row("users", r.me());
            long type = r.n("type");
            // Type 1 requests comedian certification and type 2 club certification, matching the
            // message.
            if (type != 1 && type != 2) throw bad("choose comedian or club");
            // Only uncertified users (type 0) may certify, so a certified user cannot switch type.
            if (num(u.get("type")) != 0) throw bad("already certified");
            // The code must match after trimming, be for the chosen type and not yet used; used_by
            // then records the user, so each code works once.
            Map<String, Object> code = db.one("invite_codes", "code", r.p("code").trim(), "type", type, "used_by", 0);
            if (code == null) throw bad("invalid invitation code");
            code.put("used_by", r.uid);
            u.put("type", type);
            notify(r.uid, "system", 0, "title", "Certified", "content", type == 1 ? "You are now a certified comedian." : "Your club is now certified.");
            return NONE;
        });
        // Returns the stored single value as it is, with no per-user data.
        s.on("GET v2/activity/invitation", r -> db.singles.get("invitation"));

        // my profile
        s.on("GET* v2/my/profile", r -> user(r.me(), r.uid));
        s.on("GET* v2/my/resume", r -> user(r.me(), r.uid));
        // Text fields are trimmed and numeric ones parsed, and only the keys sent change.
        s.on("POST* v2/my/profile", r -> {
            Map<String, Object> u = row("users", r.me());
            for (String k : new String[]{"name", "contact", "slogan", "resume"}) if (r.params.containsKey(k)) u.put(k, r.p(k).trim());
            for (String k : new String[]{"sex", "province_id", "city_id"}) if (r.params.containsKey(k)) u.put(k, r.n(k));
            // The check runs on the merged row, so an absent name keeps the stored one while a
            // blank one is refused.
            if (str(u.get("name")).isEmpty()) throw bad("the name may not be empty");
            return user(r.uid, r.uid);
        });
        // The stored upload becomes a full URL on the user row; both routes return the updated
        // view.
        s.on("POST* v2/my/avatar", r -> { row("users", r.me()).put("avatar", url(r, saveUpload(r))); return user(r.uid, r.uid); });
        s.on("POST* v2/my/cover", r -> { row("users", r.me()).put("cover", url(r, saveUpload(r))); return user(r.uid, r.uid); });
        s.on("POST* v2/image/poster", r -> {
            // The size is read from the first file's bytes before saving; no file gives an empty
            // array and 0 by 0, and saveUpload then refuses it with 422.
            byte[] b = r.files.isEmpty() ? new byte[0] : r.files.values().iterator().next();
            int[] size = imageSize(b);
            Map<String, Object> i = db.add("images", "user_id", r.me(), "image", url(r, saveUpload(r)), "width", size[0], "height", size[1], "status", 1);
            // sort_id matches the id-keyed cursor the poster lists use, so a new poster can be
            // listed straight after upload.
            return map("id", i.get("id"), "image", i.get("image"), "width", size[0], "height", size[1], "status", 1, "sort_id", str(i.get("id")));
        });
        Function<Map<String, Object>, Map<String, Object>> image = i -> map("id", i.get("id"), "image", i.get("image"),
                "width", num(i.get("width")), "height", num(i.get("height")), "status", num(i.get("status")));
        s.on("GET* v2/my/image/posters", r -> page("images", Store.newest(db.find("images", "user_id", r.me())), r, image));
        s.on("GET v2/user/{user}/posters", r -> page("images", Store.newest(db.find("images", "user_id", r.v("user"))), r, image));
        s.on("DELETE* v2/my/image/{image}", r -> {
            Map<String, Object> i = row("images", r.v("image"));
            // Only the owner may delete an image; an unknown id answers 404 first.
            if (num(i.get("user_id")) != r.me()) throw new Fail(403, "not your image");
            db.remove("images", r.v("image"));
            return null;
        });
        // Uses the feed merge over the caller's own jokes and videos, so the cursor has the same
        // "j"/"v" form.
        s.on("GET* v2/my/feeds", r -> feeds(r, x -> num(x.get("user_id")) == r.uid));
        s.on("DELETE* v2/my/{type}/{id}", r -> {
            String kind = r.s("type");
            // Only joke and video are accepted here; other types answer 404 before any lookup.
            if (!kind.equals("joke") && !kind.equals("video")) throw new Fail(404, "unknown type");
            Map<String, Object> x = row(kind + "s", r.v("id"));
            if (num(x.get("user_id")) != r.me()) throw new Fail(403, "not your post");
            db.remove(kind + "s", r.v("id"));
            // Comments and moods on the post are removed with it.
            db.removeIf("comments", c -> Store.matches(c, "kind", kind, "target_id", r.v("id")));
            db.removeIf("moods", c -> Store.matches(c, "kind", kind, "target_id", r.v("id")));
            return null;
        });
        // Paged by follow row id, newest follow first; each item shows the followed user.
        s.on("GET* v2/my/follows", r -> page("users", Store.newest(db.find("follows", "user_id", r.me())), r, f -> user(f.get("target_id"), r.uid)));
        s.on("GET* v2/my/fans", r -> page("users", Store.newest(db.find("follows", "target_id", r.me())), r, f -> {
            Map<String, Object> v = user(f.get("user_id"), r.uid);
            // is_new_fans is read before seen is set, so a fan shows as new the first time this
            // list returns them.
            if (v != null) v.put("is_new_fans", num(f.get("seen")) == 0 ? 1 : 0);
            f.put("seen", 1);
            return v;
        }));
        s.on("GET* v2/my/blacklist", r -> page("users", Store.newest(db.find("blocks", "user_id", r.me())), r, f -> user(f.get("target_id"), r.uid)));
        // Paged by the mood row, so the order is when items were collected; deleted videos give
        // null views and are skipped.
        s.on("GET* v2/my/collected/videos", r -> page("videos", Store.newest(db.find("moods", "user_id", r.me(), "kind", "video", "type", "collect")), r,
                m -> video(db.get("videos", num(m.get("target_id"))), r.uid)));
        s.on("GET* v2/my/collected/jokes", r -> page("jokes", Store.newest(db.find("moods", "user_id", r.me(), "kind", "joke", "type", "collect")), r,
                m -> joke(db.get("jokes", num(m.get("target_id"))), r.uid)));

        // other users and the social graph
        s.on("GET v2/user/{id}", r -> need(user(r.v("id"), r.uid), "user"));
        s.on("GET v2/user/{user}/resume", r -> need(user(r.v("user"), r.uid), "user"));
        s.on("GET v2/user/{id}/feeds", r -> feeds(r, x -> num(x.get("user_id")) == r.v("id")));
        // Read-only check; an anonymous caller always gets 0.
        s.on("GET v2/user/{user}/followed", r -> map("user_id", r.v("user"), "followed", r.uid > 0 && db.one("follows", "user_id", r.uid, "target_id", r.v("user")) != null ? 1 : 0));
        s.on("POST* v2/user/{user}/followed", r -> {
            // row() makes an unknown target a 404 before any other check.
            long to = num(row("users", r.v("user")).get("id"));
            if (to == r.me()) throw bad("you can't follow yourself");
            // The target's block list is checked here, so a user who blocked the caller cannot be
            // followed by them.
            if (blocked(to, r.uid)) throw new Fail(403, "this user has blocked you");
            // Following twice is a no-op; a new follow starts unseen so it shows up as a new fan.
            if (db.one("follows", "user_id", r.uid, "target_id", to) == null) db.add("follows", "user_id", r.uid, "target_id", to, "seen", 0);
            return map("user_id", to, "followed", 1);
        });
        s.on("DELETE* v2/user/{user}/followed", r -> {
            db.removeIf("follows", f -> Store.matches(f, "user_id", r.me(), "target_id", r.v("user")));
            return map("user_id", r.v("user"), "followed", 0);
        });
        s.on("POST* v2/user/{user}/blocked", r -> {
            long to = num(row("users", r.v("user")).get("id"));
            if (to == r.me()) throw bad("you can't block yourself");
            // Blocking twice adds no second row.
            if (db.one("blocks", "user_id", r.uid, "target_id", to) == null) db.add("blocks", "user_id", r.uid, "target_id", to);
            // Only the caller's follow of the target is removed when blocking.
            db.removeIf("follows", f -> Store.matches(f, "user_id", r.uid, "target_id", to));
            return null;
        });
        s.on("DELETE* v2/user/{user}/blocked", r -> { db.removeIf("blocks", f -> Store.matches(f, "user_id", r.me(), "target_id", r.v("user"))); return null; });
        // Certified comedians filtered by the city_id parameter, newest first.
        s.on("GET v2/actors", r -> page("users", Store.newest(actors(r, "city_id", u -> true)), r, u -> user(u.get("id"), r.uid)));
        s.on("GET v2/clubs", r -> {
            long city = r.n("city_id");
            // Certified clubs (type 2), matched by city or province id in the same way as
            // actors().
            return page("users", Store.newest(db.where("users", u -> num(u.get("type")) == 2 && (city <= 0 || num(u.get("city_id")) == city || num(u.get("province_id")) == city))), r, u -> user(u.get("id"), r.uid));
        });

        // feeds, banners, topics, exercises, articles
        s.on("GET v2/feeds", r -> {
            // Anonymous callers follow nobody, so they get an empty page without a store lookup.
            if (r.uid <= 0) return map("feeds", List.of(), "has_next", 0);
            return feeds(r, x -> db.one("follows", "user_id", r.uid, "target_id", x.get("user_id")) != null);
        });
        // Each banner embeds its target through post() with viewer 0, so no per-user flags are
        // filled; a url banner passes its url instead of ref_id.
        Function<Long, Object> banners = loc -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> b : db.find("banners", "location", loc)) {
                l.add(map("banner_width", num(b.get("banner_width")), "banner_height", num(b.get("banner_height")), "banner", str(b.get("banner")),
                        "type", str(b.get("type")), "data", post(str(b.get("type")), b.get("type").equals("url") ? b.get("url") : b.get("ref_id"), 0)));
            }
            return l;
        };
        s.on("GET v2/index/banners", r -> banners.apply(1L));
        // Without a location parameter the index banners (location 1) are returned.
        s.on("GET v2/banners", r -> banners.apply(r.params.containsKey("location") ? r.n("location") : 1L));
        s.on("GET v2/topic/{id}", r -> topic(row("topics", r.v("id"))));
        // row() makes an unknown topic a 404 instead of an empty feed; each post's topic list is
        // resolved and compared by id.
        s.on("GET v2/topic/{id}/feeds", r -> { row("topics", r.v("id")); return feeds(r, x -> topics(x).stream().anyMatch(t -> num(((Map<?, ?>) t).get("id")) == r.v("id"))); });
        // Each exercise comes with its joke, paged by id.
        s.on("GET v2/exercise/latest", r -> page("exercises", Store.newest(db.all("exercises")), r, e -> exercise(e, r.uid, true)));
        s.on("GET v2/exercise/{exercise}", r -> exercise(row("exercises", r.v("exercise")), r.uid, true));
        // An unknown exercise answers 404; matching posts are jokes and videos that name it.
        s.on("GET v2/exercise/{exercise}/posts", r -> { row("exercises", r.v("exercise")); return feeds(r, x -> num(x.get("exercise_id")) == r.v("exercise")); });
        Function<Map<String, Object>, Map<String, Object>> article = a -> map("id", a.get("id"), "title", str(a.get("title")),
                "cover_url", str(a.get("cover_url")), "published_at", str(a.get("published_at")), "link_url", str(a.get("link_url")));
        // Each pair holds a category slug and its display name; the slugs also name the article
        // routes.
        String[][] sections = {{"shendu", "Insight"}, {"interviews", "Interviews"}, {"figures", "Personages"}};
        for (String[] sec : sections) {
            // sec is fixed per loop pass, so each route filters its own category.
            s.on("GET v2/article/" + sec[0], r -> page("articles", Store.newest(db.find("articles", "category", sec[0])), r, article));
        }
        s.on("GET v2/article/trending", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i < sections.length; i++) {
                List<Object> l = new ArrayList<>();
                // Up to the three newest articles of each section; the section's id is its
                // position plus one.
                for (Map<String, Object> a : Store.newest(db.find("articles", "category", sections[i][0]))) if (l.size() < 3) l.add(article.apply(a));
                m.put(sections[i][0], map("id", i + 1, "name", sections[i][1], "slug", sections[i][0], "articles", l));
            }
            return m;
        });

        // jokes, videos, comments, moods
        s.on("GET v2/joke/{id}", r -> {
            Map<String, Object> j = row("jokes", r.v("id"));
            // Every fetch counts as a view, the author's own included, and the count is stored
            // before the view is built.
            j.put("views", num(j.get("views")) + 1);
            return joke(j, r.uid);
        });
        // Newest visible jokes, paged by id.
        s.on("GET v2/joke/latest", r -> page("jokes", visible("jokes", r.uid, x -> true), r, j -> joke(j, r.uid)));
        s.on("GET v2/joke/hottest", r -> {
            List<Map<String, Object>> l = visible("jokes", r.uid, x -> true);
            // Score is likes × 3 + comments × 2 + views, highest first; 2 likes, 1 comment and 10
            // views score 18. Paging still looks the cursor id up in this sorted order.
            l.sort(Comparator.comparingLong((Map<String, Object> j) -> -(moodCount("joke", j.get("id"), "like") * 3L
                    + db.count("comments", "kind", "joke", "target_id", j.get("id")) * 2L + num(j.get("views")))));
            return page("jokes", l, r, j -> joke(j, r.uid));
        });
        s.on("POST* v2/joke/create", r -> {
            // Blank content is refused before anything is stored; title and content are trimmed.
            if (r.p("content").trim().isEmpty()) throw bad("write something first");
            long ex = r.n("exercise_id");
            // A given exercise must exist, else 404; 0 means none.
            if (ex > 0) row("exercises", ex);
            // New jokes start at status 2 with no views.
            Map<String, Object> j = db.add("jokes", "user_id", r.me(), "title", r.p("title").trim(), "content", r.p("content").trim(),
                    "status", 2, "exercise_id", ex, "topic_ids", topicIds(r.p("topics")), "views", 0);
            // remake_of is stored only when a joke_id is sent.
            if (r.n("joke_id") > 0) j.put("remake_of", r.n("joke_id"));
            return joke(j, r.uid);
        });
        // Videos linked to this joke by joke_id, newest first.
        s.on("GET v2/joke/{id}/remakes", r -> page("videos", visible("videos", r.uid, v -> num(v.get("joke_id")) == r.v("id")), r, v -> video(v, r.uid)));
        s.on("GET v2/video/{id}", r -> {
            Map<String, Object> v = db.get("videos", r.v("id"));
            // An unknown video answers with NONE instead of a 404.
            if (v == null) return NONE;
            v.put("views", num(v.get("views")) + 1);
            return video(v, r.uid);
        });
        s.on("GET v2/video/trending", r -> {
            // Open-mic videos are left out; score is likes × 3 + views, highest first.
            List<Map<String, Object>> l = visible("videos", r.uid, v -> num(v.get("open_mic")) == 0);
            l.sort(Comparator.comparingLong((Map<String, Object> v) -> -(moodCount("video", v.get("id"), "like") * 3L + num(v.get("views")))));
            return page("videos", l, r, v -> video(v, r.uid));
        });
        s.on("GET v2/video/openmic", r -> page("videos", visible("videos", r.uid, v -> num(v.get("open_mic")) == 1), r, v -> video(v, r.uid)));
        // UploadApi.publishVideo: title, content, topics, type, video and cover (paths of uploads), exercise_id?, joke_id?
        s.on("POST* v2/video/create", r -> {
            // The path comes from video, or from path when video is absent; both go through
            // uploaded(), so they must name an existing upload or a URL.
            String video = uploaded(r, r.params.getOrDefault("video", r.p("path")));
            if (video.isEmpty()) throw bad("upload the video first");
            // The title falls back to the content when none is sent, and is trimmed.
            Map<String, Object> v = db.add("videos", "user_id", r.me(), "title", (r.p("title").isEmpty() ? r.p("content") : r.p("title")).trim(),
                    "cover", uploaded(r, r.p("cover")), "video", video, "status", 2, "joke_id", r.n("joke_id"), "exercise_id", r.n("exercise_id"),
                    "topic_ids", topicIds(r.p("topics")), "open_mic", r.n("open_mic") == 1 || r.n("type") == 2 ? 1 : 0,
                    "is_landscape", r.n("is_landscape"), "cover_width", r.n("cover_width"), "cover_height", r.n("cover_height"), "views", 0);
            return video(v, r.uid);
        });
        for (String kind : new String[]{"joke", "video"}) {
            // kind is fixed per loop pass, so the joke and video routes share one body each.
            s.on("GET v2/" + kind + "/{id}/comments", r -> {
                row(kind + "s", r.v("id"));
                // Only top-level comments (root_id 0) from authors the viewer did not block; each
                // carries its first reply.
                List<Map<String, Object>> l = Store.newest(db.where("comments", c -> Store.matches(c, "kind", kind, "target_id", r.v("id"), "root_id", 0) && !blocked(r.uid, c.get("user_id"))));
                return page("comments", l, r, c -> comment(c, r.uid, true));
            });
            s.on("POST* v2/" + kind + "/comment", r -> {
                Map<String, Object> target = row(kind + "s", r.n(kind + "_id"));
                String text = r.p("content").trim();
                if (text.isEmpty()) throw bad("write something first");
                // A reply target must exist, else 404.
                Map<String, Object> to = r.n("reply_id") > 0 ? row("comments", r.n("reply_id")) : null;
                // A reply must sit on the same post, checked by kind and target_id.
                if (to != null && !Store.matches(to, "kind", kind, "target_id", target.get("id"))) throw bad("that comment is elsewhere");
                // Replies are flattened under the thread's root: replying to a root makes it the
                // root, and replying to comment 6 whose root is 5 gives root 5 with reply_id 6.
                long root = to == null ? 0 : num(to.get("root_id")) > 0 ? num(to.get("root_id")) : num(to.get("id"));
                Map<String, Object> c = db.add("comments", "kind", kind, "target_id", target.get("id"), "user_id", r.me(), "content", text,
                        "root_id", root, "reply_id", to == null ? 0 : to.get("id"));
                // The notice goes to the author of the comment answered, or to the post's author
                // for a top-level comment; notify drops it when that is the caller.
                notify(to == null ? target.get("user_id") : to.get("user_id"), "comment", r.uid, "comment_id", c.get("id"),
                        "parent_id", to == null ? 0 : to.get("id"), "post_kind", kind, "post_id", target.get("id"));
                return comment(c, r.uid, false);
            });
            s.on("POST* v2/" + kind + "/{id}/mood", r -> {
                Map<String, Object> target = row(kind + "s", r.v("id"));
                String type = r.p("type");
                // Videos accept all four moods; jokes only like and collect.
                if (!MOODS.contains(type) || (kind.equals("joke") && !type.equals("like") && !type.equals("collect"))) throw bad("unknown mood");
                // like, nb and awk exclude each other: setting one removes the caller's other
                // non-collect moods on the target, while collect is kept apart.
                if (!type.equals("collect")) db.removeIf("moods", m -> Store.matches(m, "user_id", r.uid, "kind", kind, "target_id", r.v("id")) && !m.get("type").equals("collect"));
                // Repeating a mood is a no-op and sends no second notice.
                if (db.one("moods", "user_id", r.uid, "kind", kind, "target_id", r.v("id"), "type", type) == null) {
                    // owner_id lets the user view count likes received without reading the post.
                    db.add("moods", "user_id", r.uid, "kind", kind, "target_id", r.v("id"), "type", type, "owner_id", target.get("user_id"));
                    if (!type.equals("collect")) notify(target.get("user_id"), "like", r.uid, "mood", type, "target_kind", kind, "target_id", r.v("id"), "post_kind", kind, "post_id", r.v("id"));
                }
                return null;
            });
            s.on("DELETE* v2/" + kind + "/{id}/mood", r -> {
                // Removes only the mood of the given type; the others stay.
                db.removeIf("moods", m -> Store.matches(m, "user_id", r.me(), "kind", kind, "target_id", r.v("id"), "type", r.p("type")));
                return null;
            });
            s.on("POST* v2/" + kind + "/comment/{id}/like", r -> {
                Map<String, Object> c = row("comments", r.v("id"));
                // A second like on the same comment changes nothing.
                if (db.one("moods", "user_id", r.me(), "kind", "comment", "target_id", r.v("id"), "type", "like") == null) {
                    db.add("moods", "user_id", r.uid, "kind", "comment", "target_id", r.v("id"), "type", "like", "owner_id", c.get("user_id"));
                    // The notice names the comment and the post it sits on, so the notice view can
                    // show both.
                    notify(c.get("user_id"), "like", r.uid, "mood", "like", "target_kind", "comment", "target_id", r.v("id"), "post_kind", c.get("kind"), "post_id", c.get("target_id"));
                }
                return null;
            });
            s.on("DELETE* v2/" + kind + "/comment/{id}/like", r -> {
                db.removeIf("moods", m -> Store.matches(m, "user_id", r.me(), "kind", "comment", "target_id", r.v("id"), "type", "like"));
                return null;
            });
        }
        s.on("GET v2/comment/{id}/replies", r -> {
            row("comments", r.v("id"));
            // Replies of a thread are those naming this comment as root; blocked authors are left
            // out.
            List<Map<String, Object>> l = db.where("comments", c -> num(c.get("root_id")) == r.v("id") && !blocked(r.uid, c.get("user_id")));
            return page("comments", l, r, c -> comment(c, r.uid, false));
        });
        s.on("DELETE* v2/{type}/comment/{id}", r -> {
            Map<String, Object> c = row("comments", r.v("id"));
            Map<String, Object> post = db.get(c.get("kind") + "s", num(c.get("target_id")));
            // The comment's author or the owner of the post it sits on may delete it; anyone else
            // gets 403.
            if (num(c.get("user_id")) != r.me() && (post == null || num(post.get("user_id")) != r.uid)) throw new Fail(403, "not your comment");
            // Deleting removes the comment and, when it is a thread root, every reply under it.
            db.removeIf("comments", x -> num(x.get("id")) == r.v("id") || num(x.get("root_id")) == r.v("id"));
            return NONE;
        });

        // the joke of the day and notices
        s.on("GET v2/gag/daily", r -> gag(today()));
        s.on("GET v2/gags", r -> {
            // Called first so today's gag exists before the list is read.
            gag(today());
            // Only days from 1 up to today count, newest day first.
            List<Map<String, Object>> l = db.where("gags", g -> num(g.get("published_day")) > 0 && num(g.get("published_day")) <= today());
            l.sort(Comparator.comparingLong(g -> -num(g.get("published_day"))));
            return page("stems", l, r, this::gagView);
        });
        // Each pair is the route suffix and the notice kind it lists.
        for (String[] n : new String[][]{{"comments", "comment"}, {"likes", "like"}, {"system", "system"}, {"shows", "show"}}) {
            s.on("GET* v2/notice/" + n[0], r -> page("notices", Store.newest(db.find("notices", "user_id", r.me(), "kind", n[1])), r, x -> {
                Map<String, Object> v = notice(x, r.uid);
                // has_read is set after the view is built, so a notice still shows 0 the first
                // time it is listed.
                x.put("has_read", 1);
                return v;
            }));
        }

        // search
        s.on("GET v2/search/video", r -> { searched(r.p("keywords")); return page("videos", visible("videos", r.uid, v -> hit(r, "keywords", v.get("title"))), r, v -> video(v, r.uid)); });
        s.on("GET v2/search/joke", r -> { searched(r.p("keywords")); return page("jokes", visible("jokes", r.uid, j -> hit(r, "keywords", j.get("title"), j.get("content"))), r, j -> joke(j, r.uid)); });
        s.on("GET v2/search/topic", r -> { searched(r.p("keywords")); return page("topics", db.where("topics", t -> hit(r, "keywords", t.get("name"))), r, this::topic); });
        s.on("GET v2/search/user", r -> { searched(r.p("keywords")); return page("users", db.where("users", u -> !blocked(r.uid, u.get("id")) && hit(r, "keywords", u.get("name"), u.get("slogan"))), r, u -> user(u.get("id"), r.uid)); });
        s.on("GET v2/search/tops", r -> {
            List<Map<String, Object>> l = db.all("searches");
            // Most searched first, at most ten names.
            l.sort(Comparator.comparingLong(x -> -num(x.get("count"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : l) if (out.size() < 10) out.add(map("name", x.get("name")));
            return out;
        });

        // share, report, feedback, utilities, uploads
        s.on("GET v2/share/{type}/{id}", r -> share(r.s("type"), r.v("id")));
        s.on("GET v2/report/rules", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> x : db.all("rules")) l.add(map("id", x.get("id"), "rule", x.get("rule")));
            return l;
        });
        s.on("POST* v2/report/{type}/{id}", r -> {
            String t = r.s("type");
            // Only these seven types can be reported, each mapped to its table by adding "s".
            String table = switch (t) { case "joke", "video", "user", "comment", "topic", "show", "exercise" -> t + "s"; default -> throw new Fail(404, "unknown type"); };
            // The reported row must exist, else 404.
            row(table, r.v("id"));
            // A report needs either text or a rule id.
            if (r.p("content").trim().isEmpty() && r.n("rule_id") <= 0) throw bad("tell us what is wrong");
            db.add("reports", "user_id", r.uid, "type", t, "target_id", r.v("id"), "content", r.p("content").trim(), "rule_id", r.n("rule_id"));
            return null;
        });
        s.on("POST v2/feedback", r -> {
            if (r.p("content").trim().isEmpty()) throw bad("write something first");
            db.add("feedback", "user_id", r.uid, "content", r.p("content").trim());
            return null;
        });
        s.on("GET v2/utils/cities", r -> {
            // Depth counts the row plus each ancestor reached: a province with parent 0 is 1, its
            // city 2, a district 3, so level 2 lists provinces and cities; the default level 3
            // lists all three.
            long level = r.params.containsKey("level") ? r.n("level") : 3;
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> d : db.all("districts")) {
                int depth = 1;
                for (Map<String, Object> p = d; num(p.get("parent_id")) != 0 && (p = db.get("districts", num(p.get("parent_id")))) != null; ) depth++;
                if (depth <= level) l.add(map("id", d.get("id"), "name", d.get("name"), "parent_id", num(d.get("parent_id")), "slug", str(d.get("slug")), "is_hot", num(d.get("is_hot"))));
            }
            return l;
        });
        for (String kind : new String[]{"Video", "Image"}) {
            // path is the relative form that video/create expects, url the full link for display.
            s.on("POST* v2/utils/upload" + kind, r -> { String f = saveUpload(r); return map("path", "uploads/" + f, "url", url(r, f)); });
        }
        s.on("POST* v2/chunk-upload/init", r -> {
            // The key is 24 hex digits and belongs to the caller; the file name comes from
            // filename, else name.
            Map<String, Object> c = db.add("chunks", "key", hex(12), "user_id", r.me(), "name", r.p("filename").isEmpty() ? r.p("name") : r.p("filename"));
            return map("key", c.get("key"));
        });
        s.on("POST* v2/chunk-upload/upload", r -> {
            // The key and index come from headers, and only the user who opened the upload may add
            // chunks.
            Map<String, Object> c = need(db.one("chunks", "key", r.h("key"), "user_id", r.me()), "upload");
            if (r.files.isEmpty()) throw bad("no chunk");
            long index = num(r.h("index"));
            // The index must lie from 0 to chunks − 1; resending an index overwrites that part.
            if (index < 0 || index >= num(r.h("chunks"))) throw bad("bad chunk index");
            Files.write(server.uploads.resolve(c.get("key") + ".part" + index), r.files.values().iterator().next());
            return null;
        });
        s.on("POST* v2/chunk-upload/merge", r -> {
            Map<String, Object> c = need(db.one("chunks", "key", r.p("key"), "user_id", r.me()), "upload");
            List<java.nio.file.Path> parts = new ArrayList<>();
            // Parts are found by the key's file-name prefix in the uploads folder.
            try (var st = Files.list(server.uploads)) { st.filter(p -> p.getFileName().toString().startsWith(c.get("key") + ".part")).forEach(parts::add); }
            if (parts.isEmpty()) throw bad("nothing uploaded");
            // Sorted by the number after ".part" as a number, so part10 follows part9 rather than
            // part1.
            parts.sort(Comparator.comparingLong(p -> num(p.getFileName().toString().replaceAll(".*\\.part", ""))));
            String name = c.get("key") + "_" + str(c.get("name")).replaceAll("[^A-Za-z0-9._-]", "_");
            try (var out = Files.newOutputStream(server.uploads.resolve(name))) {
                // Each part is appended and then deleted, so a second merge finds nothing and
                // answers 422.
                for (java.nio.file.Path p : parts) { out.write(Files.readAllBytes(p)); Files.delete(p); }
            }
            db.remove("chunks", num(c.get("id")));
            return map("path", "uploads/" + name, "url", url(r, name));
        });

        // performances
        s.on("GET v2/show/latest", r -> {
            long city = r.n("city"), type = r.n("type");
            // Only recruiting shows that are not calendar events; a type or city of 0 or below
            // means no filter, and a city matches any show in its subtree through inCity().
            List<Map<String, Object>> l = Store.newest(db.where("shows", p -> num(p.get("is_custom")) == 0 && num(p.get("status")) == 2
                    && (type <= 0 || num(p.get("type")) == type) && (city <= 0 || inCity(p.get("city_id"), city))));
            return page("shows", l, r, p -> performance(p, r.uid));
        });
        s.on("POST* v2/show/create", r -> {
            // Only certified clubs (type 2) create performances.
            if (num(row("users", r.me()).get("type")) != 2) throw new Fail(403, "only certified clubs create performances");
            if (r.p("name").trim().isEmpty() || r.p("begin_at").isEmpty()) throw bad("name and time are required");
            // New shows start recruiting (status 2), are not calendar events, and default to type
            // 1.
            Map<String, Object> p = fill(Store.map("user_id", r.uid, "status", 2, "is_custom", 0, "type", 1L), r,
                    "name", "begin_at", "end_at", "location", "address", "address_name", "wechat", "directions");
            return performance(db.add("shows", p), r.uid);
        });
        s.on("GET v2/show/{id}", r -> performance(row("shows", r.v("id")), r.uid));
        s.on("PUT* v2/show/{id}", r -> {
            Map<String, Object> p = ownShow(r, r.v("id"));
            long was = num(p.get("status"));
            // A cancelled show (status 3) cannot be changed.
            if (was == 3) throw bad("this performance was cancelled");
            fill(p, r, "name", "begin_at", "end_at", "location", "address", "address_name", "wechat", "directions");
            if (r.params.containsKey("status")) {
                long st = r.n("status");
                // Status must be 1 to 4.
                if (st < 1 || st > 4) throw bad("unknown status");
                p.put("status", st);
                // Every participant, whatever their status, is told when the status changes: 3 is
                // sent as Cancelled, 4 as Finished and any other value as Recruiting ended.
                if (st != was) for (Map<String, Object> x : db.find("participants", "show_id", p.get("id"))) {
                    showNotice(num(x.get("user_id")), r.uid, p, st == 3 ? "Cancelled" : st == 4 ? "Finished" : "Recruiting ended");
                }
            }
            return performance(p, r.uid);
        });
        s.on("POST* v2/show/apply", r -> {
            Map<String, Object> p = row("shows", r.n("show_id"));
            // Only certified comedians (type 1) apply; an unknown show answers 404 first.
            if (num(row("users", r.me()).get("type")) != 1) throw new Fail(403, "only certified comedians apply");
            recruiting(p);
            Map<String, Object> seat = seat(r.n("show_id"), r.uid);
            // Applied (1), invited (2) or in the line-up (5) blocks a new application.
            if (seat != null && Set.of(1L, 2L, 5L).contains(num(seat.get("status")))) throw bad("you already applied or were invited");
            // Declined or removed rows (3, 4, 6) are reused and set back to 1, so a user keeps one
            // row per show.
            if (seat == null) seat = db.add("participants", "show_id", p.get("id"), "user_id", r.uid, "wage", 0);
            seat.put("status", 1);
            showNotice(num(p.get("user_id")), r.uid, p, "New application");
            return null;
        });
        s.on("DELETE* v2/show/exit", r -> {
            Map<String, Object> p = row("shows", r.n("show_id"));
            // Leaving removes the caller's row whatever its status, and the club is told.
            Map<String, Object> seat = need(seat(r.n("show_id"), r.me()), "application");
            db.remove("participants", num(seat.get("id")));
            showNotice(num(p.get("user_id")), r.uid, p, "An actor left");
            return null;
        });
        s.on("POST* v2/show/accept", r -> {
            Map<String, Object> p = row("shows", r.n("show_id"));
            Map<String, Object> seat = seat(r.n("show_id"), r.me());
            // Only an open invitation (status 2) can be accepted, and only while recruiting with
            // room left.
            if (seat == null || num(seat.get("status")) != 2) throw bad("no invitation to accept");
            recruiting(p);
            room(p);
            seat.put("status", 5);
            showNotice(num(p.get("user_id")), r.uid, p, "Invitation accepted");
            return null;
        });
        s.on("DELETE* v2/show/accept", r -> {
            Map<String, Object> p = row("shows", r.n("show_id"));
            Map<String, Object> seat = seat(r.n("show_id"), r.me());
            if (seat == null || num(seat.get("status")) != 2) throw bad("no invitation to decline");
            // A declined invitation becomes status 4 and stays, so the club can invite that actor
            // again.
            seat.put("status", 4);
            showNotice(num(p.get("user_id")), r.uid, p, "Invitation declined");
            return null;
        });
        s.on("POST* v2/show/invite", r -> {
            Map<String, Object> p = ownShow(r, r.n("show_id"));
            recruiting(p);
            Map<String, Object> actor = row("users", r.n("actor_id"));
            // Only certified comedians can be invited.
            if (num(actor.get("type")) != 1) throw bad("only certified comedians can be invited");
            Map<String, Object> seat = seat(r.n("show_id"), r.n("actor_id"));
            // Already invited (2) or in the line-up (5) refuses a second invitation.
            if (seat != null && Set.of(2L, 5L).contains(num(seat.get("status")))) throw bad("already invited");
            if (seat == null) seat = db.add("participants", "show_id", p.get("id"), "user_id", r.n("actor_id"), "wage", 0);
            // An open application (1) moves straight into the line-up (5); any other row becomes
            // an invitation (2).
            seat.put("status", num(seat.get("status")) == 1 ? 5 : 2);
            showNotice(r.n("actor_id"), r.uid, p, "You are invited");
            return null;
        });
        // Accepting or declining an application shares one handler.
        s.on("POST* v2/show/review", r -> review(r, true));
        s.on("DELETE* v2/show/review", r -> review(r, false));
        s.on("DELETE* v2/show/remove", r -> {
            Map<String, Object> p = ownShow(r, r.n("show_id"));
            Map<String, Object> seat = seat(r.n("show_id"), r.n("actor_id"));
            if (seat == null || num(seat.get("status")) != 5) throw bad("this actor is not in the line-up");
            // Only line-up members (5) can be removed; they become status 6.
            seat.put("status", 6);
            showNotice(r.n("actor_id"), r.uid, p, "You were removed from the line-up");
            return null;
        });
        s.on("GET v2/show/actors", r -> {
            row("shows", r.n("show_id"));
            // apply lists status 1, invite 2, join or joined 5, and any other value lists every
            // row of the show.
            long status = switch (r.p("list")) { case "apply" -> 1; case "invite" -> 2; case "join", "joined" -> 5; default -> 0; };
            return page("actors", db.where("participants", x -> num(x.get("show_id")) == r.n("show_id") && (status == 0 || num(x.get("status")) == status)), r,
                    x -> participant(x, r.uid));
        });
        s.on("GET* v2/my/actor/shows", r -> {
            // The type parameter picks invited (2) for 1, line-up (5) for 4, applied (1) for 5,
            // and all rows otherwise.
            long want = switch ((int) r.n("type")) { case 1 -> 2; case 4 -> 5; case 5 -> 1; default -> 0; };
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : Store.newest(db.find("participants", "user_id", r.me()))) {
                Map<String, Object> p = db.get("shows", num(x.get("show_id")));
                if (p != null && (want == 0 || num(x.get("status")) == want)) l.add(p);
            }
            return page("shows", l, r, p -> performance(p, r.uid));
        });
        s.on("GET* v2/my/club/shows", r -> {
            long st = r.n("status");
            return page("shows", Store.newest(db.where("shows", p -> num(p.get("user_id")) == r.me() && num(p.get("is_custom")) == 0
                    && (st <= 0 || num(p.get("status")) == st || (st == 2 && num(p.get("status")) == 1)))), r, p -> performance(p, r.uid));
        });
        s.on("POST* v2/show/custom/create", r -> {
            if (r.p("name").trim().isEmpty() || r.p("begin_at").isEmpty()) throw bad("name and time are required");
            // Any user may add a calendar event; it starts at status 1 and has no line-up.
            Map<String, Object> p = fill(Store.map("user_id", r.me(), "status", 1, "is_custom", 1, "type", 1L), r, "name", "begin_at", "end_at", "address");
            return performance(db.add("shows", p), r.uid);
        });
        s.on("PUT* v2/show/custom/{id}", r -> {
            Map<String, Object> p = ownShow(r, r.v("id"));
            // Only calendar events can be edited here, and only by their owner.
            if (num(p.get("is_custom")) != 1) throw bad("not a calendar event");
            return performance(fill(p, r, "name", "begin_at", "end_at", "address"), r.uid);
        });
        s.on("DELETE* v2/show/custom/{id}", r -> {
            Map<String, Object> p = ownShow(r, r.v("id"));
            if (num(p.get("is_custom")) != 1) throw bad("not a calendar event");
            db.remove("shows", r.v("id"));
            return null;
        });
        s.on("GET v3/actor/calendar", r -> {
            long actor = r.n("actor_id");
            String month = r.p("month");
            Map<String, Object> days = new java.util.TreeMap<>();
            for (Map<String, Object> p : db.all("shows")) {
                // An actor's days hold their own calendar events and the shows where they hold a
                // line-up place (5).
                boolean mine = num(p.get("is_custom")) == 1 ? num(p.get("user_id")) == actor
                        : db.one("participants", "show_id", p.get("id"), "user_id", actor, "status", 5) != null;
                String d = day(num(p.get("begin_at")));
                // Cancelled shows are dropped; month is a prefix of the yyyyMMdd day, so an empty
                // month matches every day.
                if (mine && num(p.get("status")) != 3 && d.startsWith(month)) {
                    // The TreeMap keeps days in ascending order, each with the list of that day's
                    // shows.
                    @SuppressWarnings("unchecked") List<Object> l = (List<Object>) days.computeIfAbsent(d, k -> new ArrayList<>());
                    l.add(performance(p, r.uid));
                }
            }
            return days;
        });
        // Newest comedians in the city given by the city parameter, each with its join_status for
        // show_id.
        s.on("GET v2/actor/latest", r -> page("actors", Store.newest(actors(r, "city", u -> true)), r, u -> actorRow(r, u)));
        // Only comedians the caller follows.
        s.on("GET* v2/actor/club-follows", r -> page("actors", Store.newest(actors(r, "city", u -> db.one("follows", "user_id", r.me(), "target_id", u.get("id")) != null)), r, u -> actorRow(r, u)));
        s.on("GET v2/actor/search", r -> page("actors", actors(r, "-", u -> hit(r, "keyword", u.get("name"), u.get("slogan"))), r, u -> actorRow(r, u)));
    }

    private boolean inCity(Object districtId, long city) {
        // True when city is the district itself or any ancestor, so a show in a district matches
        // its city's and its province's ids.
        for (Map<String, Object> d = db.get("districts", num(districtId)); d != null; d = db.get("districts", num(d.get("parent_id")))) {
            if (num(d.get("id")) == city) return true;
        }
        return false;
    }

    private Object review(Req r, boolean accept) {
        Map<String, Object> p = ownShow(r, r.n("show_id"));
        Map<String, Object> seat = seat(r.n("show_id"), r.n("actor_id"));
        // Only an open application (status 1) can be answered.
        if (seat == null || num(seat.get("status")) != 1) throw bad("no application from this actor");
        // Accepting needs the show recruiting and room in the line-up; declining needs neither.
        if (accept) { recruiting(p); room(p); }
        // An accepted application joins the line-up (5); a declined one becomes 3.
        seat.put("status", accept ? 5 : 3);
        showNotice(r.n("actor_id"), r.uid, p, accept ? "Application accepted" : "Application declined");
        return null;
    }

    private void searched(String keywords) {
        // Counted by exact trimmed text, so "Cat" and "cat" count apart; blank searches are not
        // counted.
        String k = keywords.trim();
        if (k.isEmpty()) return;
        Map<String, Object> x = db.one("searches", "name", k);
        if (x == null) db.add("searches", "name", k, "count", 1L);
        else x.put("count", num(x.get("count")) + 1);
    }

    /** The gag published on the given day; a day without one gets the seed's gags in turn. */
    private Map<String, Object> gag(long day) {
        // A gag already stored for the day is returned as it is, so repeated calls agree.
        Map<String, Object> g = db.one("gags", "published_day", day);
        if (g == null) {
            // Gags never published (day 0) come first; when none are left, every gag, earlier
            // copies included, can be picked.
            List<Map<String, Object>> pool = db.find("gags", "published_day", 0);
            if (pool.isEmpty()) pool = db.all("gags");
            if (pool.isEmpty()) throw new Fail(404, "no gag today");
            Calendar c = Calendar.getInstance();
            // The pick is whole UTC days since the epoch modulo the pool size, so a day count of
            // 100 with 7 gags picks index 100 % 7 = 2.
            Map<String, Object> src = pool.get((int) ((c.getTimeInMillis() / 86_400_000L) % pool.size()));
            // The pick is copied into a new row for the day, so later calls and the gag list find
            // it.
            g = db.add("gags", "content", src.get("content"), "signature", src.get("signature"), "slogan", src.get("slogan"), "published_day", day);
        }
        return gagView(g);
    }

    private Map<String, Object> gagView(Map<String, Object> g) {
        // Only the fields the client shows; published_day keeps the yyyyMMdd form.
        return map("id", g.get("id"), "content", str(g.get("content")), "published_day", num(g.get("published_day")),
                "signature", str(g.get("signature")), "slogan", str(g.get("slogan")));
    }

    private Map<String, Object> notice(Map<String, Object> n, long viewer) {
        Map<String, Object> v = map("id", n.get("id"), "created_at", n.get("created_at"), "has_read", num(n.get("has_read")));
        // The post is built from post_kind and post_id; notices without a known kind get an empty
        // map.
        Map<String, Object> post = post(str(n.get("post_kind")), n.get("post_id"), viewer);
        switch (str(n.get("kind"))) {
            case "like" -> {
                // nb and awk keep their own labels; any other mood is shown as liked.
                v.putAll(map("likes_user", user(n.get("sender_id"), viewer), "likes_type", switch (str(n.get("mood"))) { case "nb" -> "nbed"; case "awk" -> "awked"; default -> "liked"; }, "post", post));
                // Likes on a comment also carry that comment.
                if ("comment".equals(n.get("target_kind"))) v.put("likes_comment", comment(db.get("comments", num(n.get("target_id"))), viewer, false));
            }
            // The comment and the one it answered; parent_comment is null for a top-level comment.
            case "comment" -> v.putAll(map("comment_user", user(n.get("sender_id"), viewer), "comment", comment(db.get("comments", num(n.get("comment_id"))), viewer, false),
                    "parent_comment", comment(db.get("comments", num(n.get("parent_id"))), viewer, false), "post", post));
            case "show" -> {
                Map<String, Object> p = db.get("shows", num(n.get("show_id")));
                // A show notice carries the show's current view, or null once the show is gone.
                v.putAll(map("content", str(n.get("content")), "sender_id", num(n.get("sender_id")), "show_id", num(n.get("show_id")),
                        "sender", user(n.get("sender_id"), viewer), "show", p == null ? null : performance(p, viewer)));
            }
            // System notices carry their title and content, and the post as data.
            default -> v.putAll(map("title", str(n.get("title")), "content", str(n.get("content")), "data", post));
        }
        return v;
    }
}
