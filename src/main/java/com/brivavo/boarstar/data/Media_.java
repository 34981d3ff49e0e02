/*
 * Describes the Media entity to ObjectBox: its names, its entity ID, the fifteen Property objects
 * used in queries and by MediaCursor, which property is the ID, and how to build cursors and read
 * IDs. Everything lives in static fields created once with the class, and the interface methods
 * just return them.
 */
package com.brivavo.boarstar.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Media". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Media_ implements EntityInfo<Media> {

    public static final String __ENTITY_NAME = "Media";

    public static final String __DB_NAME = "Media";

    public static final int __ENTITY_ID = 1;

    public static final Class<Media> __ENTITY_CLASS = Media.class;

    /**
     * Returned by getCursorFactory so the store builds a MediaCursor for each transaction.
     */
    public static final CursorFactory<Media> __CURSOR_FACTORY = new MediaCursor.Factory();

    public static final MediaIdGetter __ID_GETTER = new MediaIdGetter();

    /**
     * Must stay above the Property fields: static fields initialize in textual order, so moving it
     * below them would hand each Property a null entity.
     */
    public final static Media_ __INSTANCE = new Media_();

    /**
     * The store's ID property, flagged as ID and returned by getIdProperty; MediaIdGetter reads
     * the same field. In each constructor the second argument is the ordinal, matching the
     * position in __ALL_PROPERTIES, and the third is the property ID that MediaCursor reads
     * through .id.
     */
    public final static Property<Media> unique = new Property<>(__INSTANCE, 0, 17, long.class, "unique", true, "unique");

    /**
     * A plain long field separate from unique; MediaCursor writes it as ordinary data, and it
     * plays no part in object identity.
     */
    public final static Property<Media> id = new Property<>(__INSTANCE, 1, 18, long.class, "id");

    public final static Property<Media> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<Media> cover = new Property<>(__INSTANCE, 3, 4, String.class, "cover");

    public final static Property<Media> time = new Property<>(__INSTANCE, 4, 5, long.class, "time");

    public final static Property<Media> views = new Property<>(__INSTANCE, 5, 6, int.class, "views");

    public final static Property<Media> url = new Property<>(__INSTANCE, 6, 7, String.class, "url");

    public final static Property<Media> share = new Property<>(__INSTANCE, 7, 8, int.class, "share");

    public final static Property<Media> collect = new Property<>(__INSTANCE, 8, 9, int.class, "collect");

    public final static Property<Media> defaultId = new Property<>(__INSTANCE, 9, 10, long.class, "defaultId");

    public final static Property<Media> status = new Property<>(__INSTANCE, 10, 11, int.class, "status");

    public final static Property<Media> sort = new Property<>(__INSTANCE, 11, 12, String.class, "sort");

    public final static Property<Media> albumId = new Property<>(__INSTANCE, 12, 13, long.class, "albumId");

    public final static Property<Media> album = new Property<>(__INSTANCE, 13, 15, String.class, "album");

    public final static Property<Media> artist = new Property<>(__INSTANCE, 14, 16, String.class, "artist");

    /**
     * Listed in ordinal order, 0 to 14, matching the second constructor argument of each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Media>[] __ALL_PROPERTIES = new Property[]{
            unique,
            id,
            name,
            cover,
            time,
            views,
            url,
            share,
            collect,
            defaultId,
            status,
            sort,
            albumId,
            album,
            artist
    };

    /**
     * Same object as unique, so queries and getIdProperty both resolve the ID to the unique field.
     */
    public final static Property<Media> __ID_PROPERTY = unique;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Media> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Media>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Media> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Media> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Media> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns unique, so a stored Media is identified by that field and never by its id property.
     */
    public static final class MediaIdGetter implements IdGetter<Media> {
        @Override
        public long getId(Media object) {
            return object.getUnique();
        }
    }

}
