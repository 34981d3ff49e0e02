/*
 * Describes the Search entity to the store: entity id 3, matching buildEntitySearch, three
 * properties whose third constructor argument is the model's property id, the cursor factory and
 * the id getter. SearchCursor labels the content and timestamp values it writes with these ids.
 */
package com.brivavo.boarstar.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties and metadata of entity "Search".
 */
public final class Search_ implements EntityInfo<Search> {

    public static final String __DB_NAME = "Search";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Search";
    public static final Class<Search> __ENTITY_CLASS = Search.class;
    public static final CursorFactory<Search> __CURSOR_FACTORY = new SearchCursor.Factory();
    public static final SearchIdGetter __ID_GETTER = new SearchIdGetter();
    /**
     * Stays above the properties, which initialise in text order and each take this instance.
     */
    public static final Search_ __INSTANCE = new Search_();

    public static final Property<Search> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Search> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");
    /**
     * timestamp is a boxed Long, so it can be null; SearchCursor then writes it with property id 0
     * and value 0.
     */
    public static final Property<Search> timestamp = new Property<>(__INSTANCE, 2, 3, Long.class, "timestamp");

    @SuppressWarnings("unchecked")
    public static final Property<Search>[] __ALL_PROPERTIES = new Property[]{
            id,
            content,
            timestamp
    };

    public static final Property<Search> __ID_PROPERTY = id;

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Search> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Search>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Search> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Search> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Search> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id straight from the entity; SearchCursor.getId calls it through the shared
     * __ID_GETTER.
     */
    public final static class SearchIdGetter implements IdGetter<Search> {
        public long getId(Search object) {
            return object.getId();
        }
    }

}
