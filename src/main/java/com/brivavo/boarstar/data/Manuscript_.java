/*
 * Describes the Manuscript entity to the store: its name, entity id 2 (the same id
 * buildEntityManuscript gives it), one Property per field, the cursor factory and the id getter.
 * ManuscriptCursor reads each Property's id to label the values it writes, so these ids must agree
 * with the model built in MyObjectBox. One shared __INSTANCE is registered by MyObjectBox.builder
 * and is the entity every Property points back to.
 */
package com.brivavo.boarstar.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties and metadata of entity "Manuscript".
 */
public final class Manuscript_ implements EntityInfo<Manuscript> {

    public static final String __DB_NAME = "Manuscript";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Manuscript";
    public static final Class<Manuscript> __ENTITY_CLASS = Manuscript.class;
    public static final CursorFactory<Manuscript> __CURSOR_FACTORY = new ManuscriptCursor.Factory();
    public static final ManuscriptIdGetter __ID_GETTER = new ManuscriptIdGetter();
    /**
     * Must stay above the properties: static fields initialise in text order, so moving it below
     * them would hand each Property a null entity.
     */
    public static final Manuscript_ __INSTANCE = new Manuscript_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the model's
     * property id, so the ids need not follow declaration order. For example, userId is second
     * here but has id 6, and mediaId has id 11, the same numbers buildEntityManuscript uses.
     */
    public static final Property<Manuscript> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Manuscript> userId = new Property<>(__INSTANCE, 1, 6, long.class, "userId");
    public static final Property<Manuscript> title = new Property<>(__INSTANCE, 2, 2, String.class, "title");
    public static final Property<Manuscript> content = new Property<>(__INSTANCE, 3, 3, String.class, "content");
    public static final Property<Manuscript> topic = new Property<>(__INSTANCE, 4, 4, String.class, "topic");
    public static final Property<Manuscript> exerciseId = new Property<>(__INSTANCE, 5, 5, long.class, "exerciseId");
    public static final Property<Manuscript> punId = new Property<>(__INSTANCE, 6, 7, long.class, "punId");
    public static final Property<Manuscript> video = new Property<>(__INSTANCE, 7, 8, String.class, "video");
    public static final Property<Manuscript> mediaId = new Property<>(__INSTANCE, 8, 11, long.class, "mediaId");
    public static final Property<Manuscript> type = new Property<>(__INSTANCE, 9, 9, int.class, "type");
    /**
     * date is the only Date property; ManuscriptCursor stores it as its getTime() value.
     */
    public static final Property<Manuscript> date = new Property<>(__INSTANCE, 10, 10, Date.class, "date");

    /**
     * Keeps the same order as the ordinals above and as the property list built in
     * buildEntityManuscript.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Manuscript>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            title,
            content,
            topic,
            exerciseId,
            punId,
            video,
            mediaId,
            type,
            date
    };

    public static final Property<Manuscript> __ID_PROPERTY = id;

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Manuscript> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Manuscript>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Manuscript> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Manuscript> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Manuscript> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id straight from the entity; ManuscriptCursor.getId goes through this shared
     * instance.
     */
    public final static class ManuscriptIdGetter implements IdGetter<Manuscript> {
        public long getId(Manuscript object) {
            return object.getId();
        }
    }

}
