/*
 * Describes the Draft entity to ObjectBox: its name, entity id, class, id getter, cursor factory
 * and one Property per stored field. DraftCursor reads each property's id to choose columns when
 * writing. The getters return these same static objects, so all of the metadata lives in the
 * fields.
 */
package com.brivavo.buyinhand.data.note;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class Draft_ implements EntityInfo<Draft> {

    /**
     * Must be created before any Property, because each Property constructor receives it and
     * static fields initialize in textual order.
     */
    public static final Draft_ __INSTANCE = new Draft_();

    /**
     * Arguments are the entity info, the position in __ALL_PROPERTIES (5), the property id (10,
     * read by DraftCursor as __ID_category), the Java type and the name.
     */
    public static final Property<Draft> category = new Property(__INSTANCE, 5, 10, String.class, "category");

    public static final String __DB_NAME = "Draft";

    public static final int __ENTITY_ID = 2;

    public static final Class<Draft> __ENTITY_CLASS = Draft.class;

    public static final CursorFactory<Draft> __CURSOR_FACTORY = new DraftCursor.Factory();

    public static final Property<Draft>[] __ALL_PROPERTIES;

    public static final Property<Draft> __ID_PROPERTY;

    public static final String __ENTITY_NAME = "Draft";

    static final DraftIdGetter __ID_GETTER = new DraftIdGetter();

    public static final Property<Draft> content = new Property(__INSTANCE, 3, 3, String.class, "content");

    public static final Property<Draft> date = new Property(__INSTANCE, 8, 8, Date.class, "date");

    /**
     * The extra true and name mark this as the id property, which __ID_PROPERTY also points to.
     */
    public static final Property<Draft> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public static final Property<Draft> media = new Property(__INSTANCE, 6, 5, String.class, "media");

    public static final Property<Draft> showRemove = new Property(__INSTANCE, 9, 7, Boolean.TYPE, "showRemove");

    public static final Property<Draft> title = new Property(__INSTANCE, 2, 2, String.class, "title");

    public static final Property<Draft> topics = new Property(__INSTANCE, 4, 4, String.class, "topics");

    public static final Property<Draft> type = new Property(__INSTANCE, 7, 6, Integer.TYPE, "type");

    public static final Property<Draft> userId = new Property(__INSTANCE, 1, 9, Long.TYPE, "userId");

    @Override
    public final String getDbName() {
        // This literal must match __DB_NAME, and getEntityId must return the same 2 as
        // __ENTITY_ID, since the two are kept separately.
        return "Draft";
    }

    @Override
    public final Class<Draft> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public final int getEntityId() {
        return 2;
    }

    @Override
    public final String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public final IdGetter<Draft> getIdGetter() {
        return __ID_GETTER;
    }

    public final Property<Draft> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Draft>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Draft> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static {
        // Runs after every Property field above because it comes last in the class; if it came
        // earlier, the array would hold nulls. The array order follows each Property's first
        // number, from id at 0 through showRemove at 9.
        __ALL_PROPERTIES = new Property[]{id, userId, title, content, topics, category, media, type, date, showRemove};
        __ID_PROPERTY = id;
    }

    final static class DraftIdGetter implements IdGetter<Draft> {

        @Override
        public long getId(Draft draft) {
            return draft.getId();
        }
    }
}
