// Stand-in for ObjectBox 2.x io.objectbox.BoxStore, kept in memory (no native library runs here; see README).
package io.objectbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store of the entities a BoxStoreBuilder registered: one Box per entity class, each holding
 * its objects in memory for the life of the store. Ids are handed out per entity, 1, 2, 3...,
 * always above the highest id stored so far.
 */
public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, Long> lastIds = new HashMap<>();
    private final Map<Class<?>, List<Runnable>> observers = new HashMap<>();

    BoxStore(List<EntityInfo<?>> entityInfos) {
        for (EntityInfo<?> info : entityInfos) {
            entities.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /** The id a new entity of this class gets when it is put. */
    synchronized long nextId(Class<?> entityClass) {
        Long last = lastIds.get(entityClass);
        return (last == null ? 0 : last) + 1;
    }

    synchronized void stored(Class<?> entityClass, long id) {
        if (id >= nextId(entityClass)) {
            lastIds.put(entityClass, id);
        }
    }

    /** Runs the observer after each change to the box of this entity class, until removed. */
    public synchronized void addObserver(Class<?> entityClass, Runnable observer) {
        List<Runnable> list = observers.get(entityClass);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(entityClass, list);
        }
        list.add(observer);
    }

    public synchronized void removeObserver(Class<?> entityClass, Runnable observer) {
        List<Runnable> list = observers.get(entityClass);
        if (list != null) {
            list.remove(observer);
        }
    }

    void changed(Class<?> entityClass) {
        List<Runnable> list;
        synchronized (this) {
            List<Runnable> registered = observers.get(entityClass);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (Runnable observer : list) {
            observer.run();
        }
    }
}
