/*
 * Writes Draft objects into the ObjectBox store. put reads each field from the entity and hands it
 * to the native cursor in two collect calls, keyed by the property ids published in Draft_. The
 * column-id constants are read once from Draft_, and the nested Factory lets Draft_ create a
 * cursor for a given transaction.
 */
package com.brivavo.buyinhand.data.note;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class DraftCursor extends Cursor<Draft> {

    private static final Draft_.DraftIdGetter ID_GETTER = Draft_.__ID_GETTER;

    private static final int __ID_category = Draft_.category.id;

    private static final int __ID_content = Draft_.content.id;

    private static final int __ID_date = Draft_.date.id;

    private static final int __ID_media = Draft_.media.id;

    private static final int __ID_showRemove = Draft_.showRemove.id;

    private static final int __ID_title = Draft_.title.id;

    private static final int __ID_topics = Draft_.topics.id;

    private static final int __ID_type = Draft_.type.id;

    private static final int __ID_userId = Draft_.userId.id;

    @Override
    public final long getId(Draft draft) {
        return ID_GETTER.getId(draft);
    }

    @Override
    public final long put(Draft entity) {
        String title = entity.getTitle();
        // A null string is passed with column id 0 so the native write skips that column instead
        // of storing it; media and date use the same guard.
        int title_col = title != null ? __ID_title : 0;
        String content = entity.getContent();
        int content_col = content != null ? __ID_content : 0;
        String topics = entity.getTopics();
        int topics_col = topics != null ? __ID_topics : 0;
        String category = entity.getCategory();
        int category_col = category != null ? __ID_category : 0;
        // First of two calls: carries the four text columns and passes 0 as the id and 1 as the
        // flag; its result is ignored.
        collect400000(this.cursor, 0, 1, title_col, title, content_col, content, topics_col, topics, category_col, category);
        String media = entity.getMedia();
        int media_col = media != null ? __ID_media : 0;
        Date date = entity.getDate();
        int date_col = date != null ? __ID_date : 0;
        // Second call carries the entity id, flag 2, media, userId, date as epoch milliseconds,
        // type widened to long and showRemove as 1 or 0; unused slots are 0 or null, and the
        // returned value is the stored id.
        long id = collect313311(this.cursor, entity.getId(),
                2, media_col, media, 0, null, 0, null, 0, null,
                __ID_userId, entity.getUserId(),
                date_col, date_col != 0 ? date.getTime() : 0L, __ID_type, (long) entity.getType(),
                __ID_showRemove, entity.getShowRemove() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Writing the id back lets a later put of the same object update that row instead of
        // inserting another.
        entity.setId(id);
        return id;
    }

    static class Factory implements CursorFactory<Draft> {

        @Override
        public Cursor<Draft> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new DraftCursor(transaction, cursor, boxStore);
        }
    }

    public DraftCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Draft_.__INSTANCE, boxStore);
    }
}
