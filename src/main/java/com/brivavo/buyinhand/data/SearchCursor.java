/*
 * Writes Search entities into an ObjectBox store. put reads each property and passes it, with the
 * property ids taken from Search_, to the native collect call, then stores the id that call
 * returns on the entity. Factory, reached through Search_.__CURSOR_FACTORY, builds a cursor for a
 * given transaction.
 */
package com.brivavo.buyinhand.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SearchCursor extends Cursor<Search> {
    private static final Search_.SearchIdGetter ID_GETTER = Search_.__ID_GETTER;

    private final static int __ID_content = Search_.content.id;
    private final static int __ID_timestamp = Search_.timestamp.id;

    public SearchCursor(Transaction tx, long cursor, BoxStore store) {
        super(tx, cursor, Search_.__INSTANCE, store);
    }

    @Override
    public final long getId(Search entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The new entity's ID.
     */
    @Override
    public final long put(Search entity) {
        int __id2;
        String content = entity.getContent();
        // A null content is passed with property id 0, which marks that slot as having no value.
        __id2 = content != null ? __ID_content : 0;

        Long __timestamp;
        int __id4;
        {
            __timestamp = entity.getTimestamp();
            // A null timestamp also gets id 0, and 0 is passed as its value because the long
            // argument cannot hold null.
            if (__timestamp != null) {
                __id4 = __ID_timestamp;
            } else {
                __id4 = 0;
            }
        }

        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, content, 0, null, 0, null, 0, null,
                __id4, __id4 != 0 ? __timestamp : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the returned id back onto the entity means a new entity, put with id 0, carries
        // its assigned id afterwards.
        entity.setId(__assignedId);
        return __assignedId;
    }
    static final class Factory implements CursorFactory<Search> {
        @Override
        public Cursor<Search> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchCursor(tx, cursor, boxStore);
        }
    }
}
