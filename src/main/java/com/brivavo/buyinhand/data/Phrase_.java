/*
 * Gives ObjectBox the metadata for Phrase: its entity id and name, the property descriptors, the
 * cursor factory that builds PhraseCursor and the getter that reads an entity's id. The property
 * ids 1, 2 and 3 and the entity id 3 match those in MyObjectBox's model.
 */
package com.brivavo.buyinhand.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class Phrase_ implements EntityInfo<Phrase> {
    public static final String __DB_NAME = "Phrase";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Phrase";
    public static final Class<Phrase> __ENTITY_CLASS = Phrase.class;
    public static final CursorFactory<Phrase> __CURSOR_FACTORY = new PhraseCursor.Factory();
    static final PhraseIdGetter __ID_GETTER = new PhraseIdGetter();
    /**
     * Declared before the properties because their initializers pass __INSTANCE; Java runs static
     * initializers in order, so moving it below them would give them null.
     */
    public static final Phrase_ __INSTANCE = new Phrase_();
    public static final Property<Phrase> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Phrase> hint = new Property<>(__INSTANCE, 1, 2, String.class, "hint");
    /**
     * trending is stored as a String; StringConverter converts the ArrayList field to and from
     * that value.
     */
    public static final Property<Phrase> trending = new Property<>(__INSTANCE, 2, 3, String.class, "trending", false, "trending", StringConverter.class, ArrayList.class);
    /**
     * Order follows each property's second constructor argument, 0 to 2.
     */
    public static final Property<Phrase>[] __ALL_PROPERTIES = new Property[]{id, hint, trending};
    public static final Property<Phrase> __ID_PROPERTY = id;

    @Override
    public Property<Phrase>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Phrase> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "Phrase";
    }

    @Override
    public Class<Phrase> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public String getEntityName() {
        return "Phrase";
    }

    @Override
    public IdGetter<Phrase> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Phrase> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class PhraseIdGetter implements IdGetter<Phrase> {
        @Override
        public long getId(Phrase phrase) {
            return phrase.getId();
        }
    }
}
