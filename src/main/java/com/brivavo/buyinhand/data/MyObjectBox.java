/*
 * Describes the ObjectBox schema for the Draft, Phrase and Search entities and hands it to a
 * BoxStoreBuilder. getModel feeds each entity's name, id pair and properties into a ModelBuilder
 * and serializes the result; builder pairs those model bytes with each entity's EntityInfo so the
 * store can map classes to stored data. Every id comes with a uid, and these pairs identify
 * entities and properties in the stored data, so changing them for existing data breaks that
 * mapping.
 */
package com.brivavo.buyinhand.data;

import com.brivavo.buyinhand.data.note.Draft_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    private static void buildEntityDraft(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entityDraft = builder.entity("Draft");
        entityDraft.id(2, 1159140827716109667L);
        // Equals the pair given to category below, the property with the highest id in this
        // entity.
        entityDraft.lastPropertyId(10, 8410849729137449952L);
        entityDraft.flags(1);
        // Property ids here do not follow declaration order; each property keeps its own id
        // whatever its position in this method.
        ModelBuilder.PropertyBuilder draftIdProperty = entityDraft.property("id", 6);
        draftIdProperty.id(1, 8258270284951465104L);
        draftIdProperty.flags(1);
        ModelBuilder.PropertyBuilder draftUserIdProperty = entityDraft.property("userId", 6);
        draftUserIdProperty.id(9, 5602908753624136517L);
        draftUserIdProperty.flags(4);
        entityDraft.property("title", 9).id(2, 839450576210731221L);
        entityDraft.property("content", 9).id(3, 4818852159252729657L);
        entityDraft.property("topics", 9).id(4, 73901600948724650L);
        entityDraft.property("category", 9).id(10, 8410849729137449952L);
        entityDraft.property("media", 9).id(5, 1133020060043819223L);
        ModelBuilder.PropertyBuilder draftTypeProperty = entityDraft.property("type", 5);
        draftTypeProperty.id(6, 144924979240243401L);
        draftTypeProperty.flags(4);
        entityDraft.property("date", 10).id(8, 8591897165842402438L);
        ModelBuilder.PropertyBuilder draftShowRemoveProperty = entityDraft.property("showRemove", 1);
        draftShowRemoveProperty.id(7, 3886349540717289527L);
        draftShowRemoveProperty.flags(4);
        entityDraft.entityDone();
    }

    private static void buildEntityPhrase(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entityPhrase = builder.entity("Phrase");
        entityPhrase.id(3, 3723097601598146640L);
        // Matches the trending property's pair, the highest property id of Phrase.
        entityPhrase.lastPropertyId(3, 2850865347989331206L);
        entityPhrase.flags(1);
        ModelBuilder.PropertyBuilder phraseIdProperty = entityPhrase.property("id", 6);
        phraseIdProperty.id(1, 4129202384846920275L);
        phraseIdProperty.flags(1);
        entityPhrase.property("hint", 9).id(2, 3649976690659975161L);
        entityPhrase.property("trending", 9).id(3, 2850865347989331206L);
        entityPhrase.entityDone();
    }

    private static void buildEntitySearch(ModelBuilder builder) {
        ModelBuilder.EntityBuilder entitySearch = builder.entity("Search");
        entitySearch.id(1, 3283856393434206107L);
        // Matches the timestamp property's pair.
        entitySearch.lastPropertyId(3, 6155981495859720398L);
        ModelBuilder.PropertyBuilder searchIdProperty = entitySearch.property("id", 6);
        searchIdProperty.id(1, 2818174537122033057L);
        searchIdProperty.flags(1);
        entitySearch.property("content", 9).id(2, 2427028392279461728L);
        ModelBuilder.PropertyBuilder searchTimestampProperty = entitySearch.property("timestamp", 6);
        searchTimestampProperty.id(3, 6155981495859720398L);
        searchTimestampProperty.flags(2);
        entitySearch.entityDone();
    }

    private static byte[] getModel() {
        ModelBuilder builder = new ModelBuilder();
        // Matches the id pair of Phrase, the entity with the highest id of the three.
        builder.lastEntityId(3, 3723097601598146640L);
        builder.lastIndexId(0, 0L);
        builder.lastRelationId(0, 0L);
        buildEntityDraft(builder);
        buildEntityPhrase(builder);
        buildEntitySearch(builder);
        return builder.build();
    }

    public static BoxStoreBuilder builder() {
        // Registers EntityInfo for the same three entities the model declares.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Draft_.__INSTANCE);
        builder.entity(Phrase_.__INSTANCE);
        builder.entity(Search_.__INSTANCE);
        return builder;
    }
}
