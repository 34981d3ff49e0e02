// Stand-in for ObjectBox 2.x io.objectbox.query.QueryBuilder, over the in-memory Box (see README).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Collects the conditions (all must hold) and the sort order of a query. */
public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Query.Condition> conditions = new ArrayList<>();
    private Comparator<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(object -> {
            Object v = Query.valueOf(property, object);
            return v instanceof Number && ((Number) v).longValue() == value
                    || v instanceof Boolean && ((Boolean) v ? 1 : 0) == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(object -> {
            Object v = Query.valueOf(property, object);
            return v instanceof String && (order == StringOrder.CASE_SENSITIVE
                    ? v.equals(value) : ((String) v).equalsIgnoreCase(value));
        });
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return addOrder(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return addOrder(property, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private QueryBuilder<T> addOrder(Property<T> property, boolean descending) {
        // nulls come first in ascending order, as in ObjectBox
        Comparator<T> next = (a, b) -> {
            // Strings are ordered by String.compareTo here, so upper case sorts before lower case;
            // ObjectBox orders strings ignoring ASCII case unless the CASE_SENSITIVE flag is
            // given.
            Comparable va = (Comparable) Query.valueOf(property, a);
            Comparable vb = (Comparable) Query.valueOf(property, b);
            int result = va == null ? (vb == null ? 0 : -1) : vb == null ? 1 : va.compareTo(vb);
            return descending ? -result : result;
        };
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), order);
    }
}
