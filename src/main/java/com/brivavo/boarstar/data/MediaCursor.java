/*
 * Writes Media objects into an ObjectBox store. Media_ supplies the property IDs and the ID
 * getter, and Factory lets the store build a MediaCursor for each transaction. put reads every
 * field from the entity and feeds them to the native cursor in three collect calls. It then stores
 * the returned ID in the entity's unique field, which is also what getId reports.
 */
package com.brivavo.boarstar.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * A Cursor implementation sitting right on top of the flat struct buffers managed by Objectbox.
 * <p>
 * Provides type safe properties. Each property covers a specific column in the database table.
 */
public final class MediaCursor extends Cursor<Media> {

    /**
     * Reads the entity's unique field, not its id property; see MediaIdGetter.
     */
    private static final Media_.MediaIdGetter ID_GETTER = Media_.__ID_GETTER;

    /**
     * Property IDs are cached from Media_ so put does not look them up on each call; each one tags
     * the value passed beside it.
     */
    private final static int __ID_id = Media_.id.id;
    private final static int __ID_name = Media_.name.id;
    private final static int __ID_cover = Media_.cover.id;
    private final static int __ID_time = Media_.time.id;
    private final static int __ID_views = Media_.views.id;
    private final static int __ID_url = Media_.url.id;
    private final static int __ID_share = Media_.share.id;
    private final static int __ID_collect = Media_.collect.id;
    private final static int __ID_defaultId = Media_.defaultId.id;
    private final static int __ID_status = Media_.status.id;
    private final static int __ID_sort = Media_.sort.id;
    private final static int __ID_albumId = Media_.albumId.id;
    private final static int __ID_album = Media_.album.id;
    private final static int __ID_artist = Media_.artist.id;

    public MediaCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Media_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Media entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Media entity) {
        String name = entity.getName();
        // A null string is passed with 0 instead of its property ID, the same zero/null pattern
        // that fills the unused slots of the later calls.
        int __id1 = name != null ? __ID_name : 0;
        String cover = entity.getCover();
        int __id2 = cover != null ? __ID_cover : 0;
        String url = entity.getUrl();
        int __id3 = url != null ? __ID_url : 0;
        String sort = entity.getSort();
        int __id4 = sort != null ? __ID_sort : 0;
        // The six string properties are split: name, cover, url and sort go here, and album and
        // artist go in the next call.
        Cursor.collect400000(cursor, 0, 1, __id1, name, __id2, cover, __id3, url, __id4, sort);
        String album = entity.getAlbum();
        int __id5 = album != null ? __ID_album : 0;
        String artist = entity.getArtist();
        int __id6 = artist != null ? __ID_artist : 0;
        // Carries the two remaining strings plus id, time, defaultId, views, share and collect.
        collect313311(cursor, 0, 0,
                __id5, album, __id6, artist, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_time, entity.getTime(), __ID_defaultId, entity.getDefaultId(), __ID_views, entity.getViews(), __ID_share, entity.getShare(), __ID_collect, entity.getCollect(),
                0, 0, 0, 0);

        // The final call receives the entity's current unique value along with albumId and status,
        // and returns the ID the store assigned.
        long __assignedId = collect004000(cursor, entity.getUnique(), 2,
                __ID_albumId, entity.getAlbumId(), __ID_status, entity.getStatus(),
                0, 0, 0, 0);

        // Writing the ID back links the object to its record, so a later put of the same object
        // targets that record.
        entity.setUnique(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<Media> {
        @Override
        public Cursor<Media> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MediaCursor(tx, cursor, boxStore);
        }
    }
}
