/*
 * Builds the binary schema the store is opened with and pairs it with the entity metadata classes.
 * getModel fills one ModelBuilder in a fixed order: first the last-used id/uid pairs, then one
 * entity per build method, then the root table that points at the entity list and those pairs. It
 * finally returns the finished FlatBuffers bytes. builder() wraps those bytes in a new
 * BoxStoreBuilder and registers the EntityInfo instances, whose entity and property ids must agree
 * with the ids written here.
 */
package com.brivavo.boarstar.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.IdUid;

/**
 * A utility that builds Object Box meta data used for database creation and object relational mapping (ORM).
 */
public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // lastEntityId and lastEntityUid repeat the pair that buildEntityUser gives User (5,
        // 3117487816793628526L), the highest entity id built here; Search has 3 and Manuscript 2.
        modelBuilder.lastEntityId = 5;
        modelBuilder.lastEntityUid = 3117487816793628526L;
        // The index and relation pairs are zero, yet they are still written into the root table
        // below, because the null checks only skip a pair whose id is null.
        modelBuilder.lastIndexId = 0;
        modelBuilder.lastIndexUid = 0L;
        modelBuilder.lastRelationId = 0;
        modelBuilder.lastRelationUid = 0L;
        // These calls must run before createVector and startTable. The vector below is built from
        // entityOffsets, which these calls fill, and FlatBuffers cannot create nested objects
        // while a table is open.
        buildEntityUser(modelBuilder);
        buildEntitySearch(modelBuilder);
        buildEntityManuscript(modelBuilder);
        // Writes the model table and finishes the flat buffer
        int nameOffset = modelBuilder.fbb.createString("default");
        int entitiesOffset = modelBuilder.createVector(modelBuilder.entityOffsets);
        // Nine field slots are opened, though only slots 0 to 5 and 7 are set; FlatBuffers leaves
        // unset slots out. When a value equals the default argument given, addInt, addLong and
        // addOffset skip it unless forceDefaults is on.
        modelBuilder.fbb.startTable(9);
        modelBuilder.fbb.addOffset(1, nameOffset, 0);
        modelBuilder.fbb.addInt(0, (int) 2L, 0);
        modelBuilder.fbb.addLong(2, 1L, 0L);
        modelBuilder.fbb.addOffset(3, entitiesOffset, 0);
        Integer lastEntityId = modelBuilder.lastEntityId;
        // Lets a ModelBuilder whose last entity id was never set leave this struct out. Here all
        // three ids were set above, so slots 4, 5 and 7 are all written.
        if (lastEntityId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.fbb, lastEntityId.intValue(), modelBuilder.lastEntityUid);
            modelBuilder.fbb.addStruct(4, idUidOffset, 0);
        }
        Integer lastIndexId = modelBuilder.lastIndexId;
        if (lastIndexId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.fbb, lastIndexId.intValue(), modelBuilder.lastIndexUid);
            modelBuilder.fbb.addStruct(5, idUidOffset, 0);
        }
        Integer lastRelationId = modelBuilder.lastRelationId;
        if (lastRelationId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.fbb, lastRelationId.intValue(), modelBuilder.lastRelationUid);
            modelBuilder.fbb.addStruct(7, idUidOffset, 0);
        }
        int modelOffset = modelBuilder.fbb.endTable();
        // Finishes the buffer: the root offset, so sizedByteArray() returns only the written bytes.
        modelBuilder.fbb.finish(modelOffset);
        return modelBuilder.fbb.sizedByteArray();
    }

    private static void buildEntityUser(ModelBuilder modelBuilder) {
        // User's property ids do not follow list order: noticeStage takes 24 and joinState 25
        // between lower ids, and lastPropertyId repeats joinState's pair because 25 is the
        // highest. Properties that need flags keep their builder in propertyBuilder and set flags
        // after checkNotFinished. The others are declared and given their id in one chained line.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("User");
        entityBuilder.id(5, 3117487816793628526L);
        entityBuilder.lastPropertyId(25, 8830071202456950348L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 553959058910089235L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 129;
        entityBuilder.property("name", 9).id(2, 746695122805931959L);
        entityBuilder.property("avatar", 9).id(3, 987567844413092773L);
        entityBuilder.property("cover", 9).id(4, 8200088419883403305L);
        propertyBuilder = entityBuilder.property("sex", 5);
        propertyBuilder.id(5, 687788157028020088L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        entityBuilder.property("slogan", 9).id(6, 1637599399672880520L);
        entityBuilder.property("province", 9).id(7, 7871473423240359164L);
        entityBuilder.property("city", 9).id(8, 5568382215967828385L);
        propertyBuilder = entityBuilder.property("followed", 5);
        propertyBuilder.id(9, 2023501665992737760L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("follow", 5);
        propertyBuilder.id(10, 5062799907523480177L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("like", 5);
        propertyBuilder.id(11, 1485013544894930190L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("fans", 5);
        propertyBuilder.id(12, 6530815122918414867L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("noticeSystem", 5);
        propertyBuilder.id(13, 5009812786578204602L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("noticeComment", 5);
        propertyBuilder.id(14, 5653784070487275886L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("noticeLike", 5);
        propertyBuilder.id(15, 6004371057168971524L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("newFans", 5);
        propertyBuilder.id(16, 8949069424616532838L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("noticeStage", 5);
        propertyBuilder.id(24, 8601766816059894572L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("newly", 5);
        propertyBuilder.id(17, 1253384184613497054L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        entityBuilder.property("sortId", 9).id(18, 3633226661255094641L);
        propertyBuilder = entityBuilder.property("myself", 5);
        propertyBuilder.id(19, 7330875116928111008L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("joinState", 5);
        propertyBuilder.id(25, 8830071202456950348L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("type", 5);
        propertyBuilder.id(20, 1288543709615450826L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        entityBuilder.property("contact", 9).id(21, 785639017915620006L);
        entityBuilder.property("resume", 9).id(22, 4637382968833290195L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySearch(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("Search");
        // Search takes entity id 3, and lastPropertyId repeats timestamp's pair because 3 is its
        // highest property id; id and timestamp get flags 1 and 2, while content has no flags set.
        entityBuilder.id(3, 1423487854831133220L);
        entityBuilder.lastPropertyId(3, 2532860885905913271L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 8221510550483824996L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 1;
        entityBuilder.property("content", 9).id(2, 6597174051066121591L);
        propertyBuilder = entityBuilder.property("timestamp", 6);
        propertyBuilder.id(3, 2532860885905913271L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 2;
        entityBuilder.entityDone();
    }

    private static void buildEntityManuscript(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("Manuscript");
        // Manuscript's entity id 2 and its property ids (userId 6, mediaId 11 and so on) are the
        // numbers Manuscript_ passes as the third Property argument. The properties follow the
        // order of Manuscript_.__ALL_PROPERTIES, and lastPropertyId repeats mediaId's pair because
        // 11 is the highest.
        entityBuilder.id(2, 7958043209118347543L);
        entityBuilder.lastPropertyId(11, 1343018071614948994L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 7370041510609662154L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 1;
        propertyBuilder = entityBuilder.property("userId", 6);
        propertyBuilder.id(6, 3155853790908190675L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        entityBuilder.property("title", 9).id(2, 7727777089837893230L);
        entityBuilder.property("content", 9).id(3, 9161424889922171620L);
        entityBuilder.property("topic", 9).id(4, 7757152247808512620L);
        propertyBuilder = entityBuilder.property("exerciseId", 6);
        propertyBuilder.id(5, 5093366417609496022L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("punId", 6);
        propertyBuilder.id(7, 1260576611269780027L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        entityBuilder.property("video", 9).id(8, 5789033881656965948L);
        propertyBuilder = entityBuilder.property("mediaId", 6);
        propertyBuilder.id(11, 1343018071614948994L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        propertyBuilder = entityBuilder.property("type", 5);
        propertyBuilder.id(9, 2613153199079148158L);
        propertyBuilder.checkNotFinished();
        propertyBuilder.flags = 4;
        entityBuilder.property("date", 10).id(10, 2240945296745528922L);
        entityBuilder.entityDone();
    }

    /**
     * Each call runs getModel again, so every returned builder gets freshly built model bytes, and
     * each entity class is registered through its shared __INSTANCE.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entityInfoList.add(User_.__INSTANCE);
        builder.entityInfoList.add(Search_.__INSTANCE);
        builder.entityInfoList.add(Manuscript_.__INSTANCE);
        // Media is an @Entity too (Media_, entity id 1): the player's history and album boxes.
        builder.entityInfoList.add(Media_.__INSTANCE);
        return builder;
    }

}
