// Stand-in for ObjectBox 2.x io.objectbox.Box, kept in memory (no native library runs here; see README).
package io.objectbox;

import io.objectbox.internal.IdGetter;
import io.objectbox.query.QueryBuilder;
import sun.reflect.ReflectionFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * The objects of one entity class, by id. put() runs the generated cursor, which gives a new
 * entity (id 0) the next id and writes it back into the object; the box then keeps that object.
 * Reads hand out copies, as the real store builds a fresh object on each read.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final IdGetter<T> idGetter;
    private final TreeMap<Long, T> objects = new TreeMap<>();

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.idGetter = entityInfo.getIdGetter();
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    public long put(T entity) {
        long id;
        synchronized (this) {
            long given = idGetter.getId(entity);
            long handle = given != 0 ? given : store.nextId(getEntityClass());
            Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(), handle, store);
            id = cursor.put(entity);
            store.stored(getEntityClass(), id);
            objects.put(id, entity);
        }
        store.changed(getEntityClass());
        return id;
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public boolean remove(long id) {
        boolean removed;
        synchronized (this) {
            removed = objects.remove(id) != null;
        }
        if (removed) {
            store.changed(getEntityClass());
        }
        return removed;
    }

    public void remove(T entity) {
        remove(idGetter.getId(entity));
    }

    public void remove(Collection<T> entities) {
        boolean removed = false;
        synchronized (this) {
            for (T entity : entities) {
                removed |= objects.remove(idGetter.getId(entity)) != null;
            }
        }
        if (removed) {
            store.changed(getEntityClass());
        }
    }

    public void removeAll() {
        synchronized (this) {
            objects.clear();
        }
        store.changed(getEntityClass());
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Copies of all objects, in id order (what a query starts from). */
    public synchronized List<T> getAll() {
        List<T> copies = new ArrayList<>();
        for (T object : objects.values()) {
            copies.add(copy(object));
        }
        return copies;
    }

    /** A field-by-field copy, made without a constructor (not every entity has a no-argument one). */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T object) {
        try {
            T copy = (T) ReflectionFactory.getReflectionFactory()
                    .newConstructorForSerialization(object.getClass(), Object.class.getDeclaredConstructor()).newInstance();
            for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public BoxStore getStore() {
        return store;
    }
}
