package com.brivavo.boarstar.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * A Cursor implementation specific to an entity class.
 */
public final class SearchCursor extends Cursor<Search> {
    private static final Search_.SearchIdGetter ID_GETTER = Search_.__ID_GETTER;
    public final static class Factory implements CursorFactory<Search> {
        @Override
        public Cursor<Search> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SearchCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static int __ID_content = Search_.content.id;
    private final static int __ID_timestamp = Search_.timestamp.id;

    public SearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Search_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Search entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (using a new or an existing ID).
     *
     * @param entity to {@link Cursor#put} in the database
     * @return The ID of the entity (new or existing)
     */
    @Override
    public final long put(Search entity) {
        int __id1 = entity.getContent() != null ? __ID_content : 0;
        // timestamp is a boxed Long and may be null. In that case its id is 0 and the value 0 is
        // only a placeholder.
        Long timestamp = entity.getTimestamp();
        int __id2 = timestamp != null ? __ID_timestamp : 0;
        // Both values fit one call, so FIRST and COMPLETE are combined. Content goes in the first
        // string slot, timestamp in the first long slot, and the rest is zeroed.
        long __idValue = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, entity.getContent(), 0, null, 0, null, 0, null, __id2, __id2 != 0 ? timestamp.longValue() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so the object holds its assigned ID.
        entity.setId(__idValue);
        return __idValue;
    }

}
