// Stand-in for ObjectBox 2.x io.objectbox.internal.IdGetter (no native library runs here; see README).
package io.objectbox.internal;

/** Reads the id of an entity (generated in each Xxx_ class). */
public interface IdGetter<T> {
    long getId(T object);
}
