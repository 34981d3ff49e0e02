// Stand-in for ObjectBox 2.x io.objectbox.internal.CursorFactory (no native library runs here; see README).
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/** Makes the generated cursor of an entity (XxxCursor.Factory). */
public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
