// Stand-in for ObjectBox 2.x io.objectbox.query.Query, over the in-memory Box (see README).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.reactive.SubscriptionBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** A built query: the box's objects that meet every condition, in the given order (else by id). */
public class Query<T> {
    interface Condition {
        boolean matches(Object object);
    }

    private final Box<T> box;
    private final List<Condition> conditions;
    private final Comparator<T> order;

    Query(Box<T> box, List<Condition> conditions, Comparator<T> order) {
        this.box = box;
        this.conditions = conditions;
        this.order = order;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T object : box.getAll()) {
            boolean matches = true;
            for (Condition condition : conditions) {
                matches &= condition.matches(object);
            }
            if (matches) {
                result.add(object);
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    /** Removes the matching objects from the box; gives how many there were. */
    public long remove() {
        List<T> result = find();
        box.remove(result);
        return result.size();
    }

    /** Delivers the results now and again after each change to the box. */
    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(box.getStore(), box.getEntityClass(), this::find);
    }

    /** The value of the property in the object: the field of the same name. */
    static Object valueOf(Property<?> property, Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(property.name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No property " + property.name + " in " + object.getClass());
    }
}
