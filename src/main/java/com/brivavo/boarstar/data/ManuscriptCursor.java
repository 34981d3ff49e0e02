/*
 * Writes Manuscript entities into the store by splitting each put across three collect calls on
 * the same native cursor. The first call opens the put with the four string properties, and the
 * second adds four numeric ones. The last call adds mediaId and date, passes the entity's own id
 * and closes the put; its result is written back onto the entity and returned.
 */
package com.brivavo.boarstar.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * A Cursor implementation specific to an entity class.
 */
public final class ManuscriptCursor extends Cursor<Manuscript> {
    private static final Manuscript_.ManuscriptIdGetter ID_GETTER = Manuscript_.__ID_GETTER;
    /**
     * Builds a new ManuscriptCursor around each transaction and native cursor handle it is given;
     * Manuscript_ keeps one instance as its cursor factory.
     */
    public final static class Factory implements CursorFactory<Manuscript> {
        @Override
        public Cursor<Manuscript> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ManuscriptCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static int __ID_userId = Manuscript_.userId.id;
    private final static int __ID_title = Manuscript_.title.id;
    private final static int __ID_content = Manuscript_.content.id;
    private final static int __ID_topic = Manuscript_.topic.id;
    private final static int __ID_exerciseId = Manuscript_.exerciseId.id;
    private final static int __ID_punId = Manuscript_.punId.id;
    private final static int __ID_video = Manuscript_.video.id;
    private final static int __ID_type = Manuscript_.type.id;
    private final static int __ID_date = Manuscript_.date.id;
    private final static int __ID_mediaId = Manuscript_.mediaId.id;

    public ManuscriptCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Manuscript_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Manuscript entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (using a new or an existing ID).
     *
     * @param entity to {@link Cursor#put} in the database
     * @return The ID of the entity (new or existing)
     */
    @Override
    public final long put(Manuscript entity) {
        // A null string is sent with property id 0, the same value the unused slots carry, so a
        // Manuscript with a null title puts no title value.
        int __id1 = entity.getTitle() != null ? __ID_title : 0;
        int __id2 = entity.getContent() != null ? __ID_content : 0;
        int __id3 = entity.getTopic() != null ? __ID_topic : 0;
        int __id4 = entity.getVideo() != null ? __ID_video : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, entity.getTitle(), __id2, entity.getContent(), __id3, entity.getTopic(), __id4, entity.getVideo()
        );
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_userId, entity.getUserId(), __ID_exerciseId, entity.getExerciseId(), __ID_punId, entity.getPunId(), __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0);
        int __id11 = entity.getDate() != null ? __ID_date : 0;
        // Only this call passes the entity's id and PUT_FLAG_COMPLETE, so its result is the final
        // id. A null date gets property id 0 and value 0; otherwise the date is stored as its
        // getTime() milliseconds.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_mediaId, entity.getMediaId(), __id11, __id11 != 0 ? entity.getDate().getTime() : 0,
                0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

}
