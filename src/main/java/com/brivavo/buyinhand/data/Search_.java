/*
 * Describes the Search entity to ObjectBox: its name, its entity id, the three properties id,
 * content and timestamp, and which of them is the id. It also supplies how to read an entity's id
 * and which factory makes its cursors. SearchCursor reads the property ids from here when it
 * writes, so the ids given in these Property constructors must match the stored model.
 */
package com.brivavo.buyinhand.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Search_ implements EntityInfo<Search> {
    public static final Class<Search> __ENTITY_CLASS = Search.class;

    public static final String __DB_NAME = "Search";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "Search";

    public static final CursorFactory<Search> __CURSOR_FACTORY = new SearchCursor.Factory();

    static final SearchIdGetter __ID_GETTER = new SearchIdGetter();

    /**
     * __INSTANCE is created before the Property fields because each Property constructor receives
     * it. Static fields initialize in declaration order, so moving it below them would hand them
     * null.
     */
    public static final Search_ __INSTANCE = new Search_();

    /**
     * The true argument marks this property as the entity's id, the same property that
     * __ID_PROPERTY names below.
     */
    public final static Property<Search> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Search> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");

    public final static Property<Search> timestamp = new Property<>(__INSTANCE, 2, 3, Long.class, "timestamp");

    public final static Property<Search>[] __ALL_PROPERTIES = new Property[] {
            id,
            content,
            timestamp
    };

    public final static Property<Search> __ID_PROPERTY = id;

    @Override
    public Property<Search>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Search> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Search> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Search> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Search> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("unchecked")
    static final class SearchIdGetter implements IdGetter<Search> {
        @Override
        public long getId(Search entity) {
            // Delegates to the entity's own getId.
            return entity.getId();
        }
    }
}
