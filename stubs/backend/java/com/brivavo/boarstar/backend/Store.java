package com.brivavo.boarstar.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in: the in-memory state, a set of named tables of rows (maps), seeded
 * from seed.json. Every row has a numeric "id" and a "created_at" (yyyy-MM-dd HH:mm:ss).
 */
final class Store {
    private final Map<String, Map<Long, Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Long> seq = new LinkedHashMap<>();
    /** Objects of the seed that are not tables (e.g. the invitation cover). */
    final Map<String, Object> singles = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> seed) {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (!(e.getValue() instanceof List)) { singles.put(e.getKey(), e.getValue()); continue; }
            for (Object row : (List<Object>) e.getValue()) add(e.getKey(), new LinkedHashMap<>((Map<String, Object>) row));
        }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static long num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number n) return n.longValue();
        String s = o.toString().trim();
        try { return s.isEmpty() ? 0 : Long.parseLong(s); } catch (NumberFormatException x) { return 0; }
    }

    static String str(Object o) { return o == null ? "" : o.toString(); }

    private Map<Long, Map<String, Object>> table(String t) { return tables.computeIfAbsent(t, k -> new LinkedHashMap<>()); }

    synchronized Map<String, Object> add(String t, Map<String, Object> row) {
        long id = num(row.get("id"));
        if (id <= 0) id = seq.getOrDefault(t, 0L) + 1;
        seq.put(t, Math.max(seq.getOrDefault(t, 0L), id));
        row.put("id", id);
        row.putIfAbsent("created_at", now());
        table(t).put(id, row);
        return row;
    }

    Map<String, Object> add(String t, Object... kv) { return add(t, map(kv)); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    synchronized Map<String, Object> get(String t, long id) { return table(t).get(id); }

    synchronized List<Map<String, Object>> all(String t) { return new ArrayList<>(table(t).values()); }

    synchronized List<Map<String, Object>> where(String t, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : table(t).values()) if (p.test(r)) l.add(r);
        return l;
    }

    /** Rows whose keys equal the given values (compared as text). */
    List<Map<String, Object>> find(String t, Object... kv) { return where(t, r -> matches(r, kv)); }

    Map<String, Object> one(String t, Object... kv) {
        List<Map<String, Object>> l = find(t, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    int count(String t, Object... kv) { return find(t, kv).size(); }

    static boolean matches(Map<String, Object> r, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) if (!Objects.equals(str(r.get((String) kv[k])), str(kv[k + 1]))) return false;
        return true;
    }

    synchronized void remove(String t, long id) { table(t).remove(id); }

    synchronized int removeIf(String t, Predicate<Map<String, Object>> p) {
        int before = table(t).size();
        table(t).values().removeIf(p);
        return before - table(t).size();
    }

    /** Newest first: by created_at, then by id. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.<Map<String, Object>, String>comparing(r -> str(r.get("created_at")))
                .thenComparing(r -> num(r.get("id"))).reversed());
        return rows;
    }
}
