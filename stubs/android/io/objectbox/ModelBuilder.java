// Stand-in for ObjectBox 2.x io.objectbox.ModelBuilder (no native library runs here; see README).
package io.objectbox;

import com.google.flatbuffers.FlatBufferBuilder;

import io.objectbox.model.IdUid;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model (entities, their properties, the last ids) as a FlatBuffers table, as the
 * generated MyObjectBox asks. The boarstar MyObjectBox sets the fields and writes the model table
 * itself, so those members are open here.
 */
public class ModelBuilder {
    private static final int MODEL_VERSION = 2;

    public final FlatBufferBuilder fbb = new FlatBufferBuilder();
    public final List<Integer> entityOffsets = new ArrayList<>();

    private final long version = 1;

    public Integer lastEntityId;
    public long lastEntityUid;

    public Integer lastIndexId;
    public long lastIndexUid;

    public Integer lastRelationId;
    public long lastRelationUid;

    /**
     * Only id, uid, name, type and flags reach the property table in this stub; the library's
     * PropertyBuilder also takes an index id, a relation target and a secondary name and writes
     * them.
     */
    public class PropertyBuilder {
        private final int type;
        private final int propertyNameOffset;
        private int id;
        private long uid;
        public int flags;
        private boolean finished;

        PropertyBuilder(String name, int type) {
            this.type = type;
            propertyNameOffset = fbb.createString(name);
        }

        public PropertyBuilder id(int id, long uid) {
            checkNotFinished();
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            checkNotFinished();
            this.flags = flags;
            return this;
        }

        public void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        int finish() {
            checkNotFinished();
            finished = true;
            fbb.startTable(4);
            fbb.addStruct(0, IdUid.createIdUid(fbb, id, uid), 0);
            fbb.addOffset(1, propertyNameOffset, 0);
            fbb.addShort(2, (short) type, 0);
            fbb.addInt(3, flags, 0);
            return fbb.endTable();
        }
    }

    /**
     * The library's EntityBuilder also records relations through a relation call; this stub has no
     * such call, so no relation entries go into the entity table.
     */
    public class EntityBuilder {
        private final String name;
        private final List<Integer> propertyOffsets = new ArrayList<>();
        private int id;
        private long uid;
        private Integer lastPropertyId;
        private long lastPropertyUid;
        private int flags;
        private PropertyBuilder propertyBuilder;
        private boolean finished;

        public EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            checkNotFinished();
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int lastPropertyId, long lastPropertyUid) {
            checkNotFinished();
            this.lastPropertyId = lastPropertyId;
            this.lastPropertyUid = lastPropertyUid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            checkNotFinished();
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            checkNotFinished();
            finishPropertyBuilder();
            propertyBuilder = new PropertyBuilder(name, type);
            return propertyBuilder;
        }

        private void finishPropertyBuilder() {
            if (propertyBuilder != null) {
                propertyOffsets.add(propertyBuilder.finish());
                propertyBuilder = null;
            }
        }

        private void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        public ModelBuilder entityDone() {
            checkNotFinished();
            finishPropertyBuilder();
            finished = true;
            int nameOffset = fbb.createString(name);
            int propertiesOffset = createVector(propertyOffsets);
            fbb.startTable(6);
            fbb.addStruct(0, IdUid.createIdUid(fbb, id, uid), 0);
            fbb.addOffset(1, nameOffset, 0);
            fbb.addOffset(2, propertiesOffset, 0);
            if (lastPropertyId != null) {
                fbb.addStruct(3, IdUid.createIdUid(fbb, lastPropertyId, lastPropertyUid), 0);
            }
            fbb.addInt(5, flags, 0);
            entityOffsets.add(fbb.endTable());
            return ModelBuilder.this;
        }
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public int createVector(List<Integer> offsets) {
        fbb.startVector(4, offsets.size(), 4);
        for (int i = offsets.size() - 1; i >= 0; i--) {
            fbb.addOffset(offsets.get(i));
        }
        return fbb.endVector();
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        lastEntityUid = uid;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id;
        lastIndexUid = uid;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id;
        lastRelationUid = uid;
        return this;
    }

    public byte[] build() {
        int nameOffset = fbb.createString("default");
        int entitiesOffset = createVector(entityOffsets);
        fbb.startTable(9);
        fbb.addOffset(1, nameOffset, 0);
        fbb.addInt(0, MODEL_VERSION, 0);
        fbb.addLong(2, version, 0);
        fbb.addOffset(3, entitiesOffset, 0);
        if (lastEntityId != null) {
            fbb.addStruct(4, IdUid.createIdUid(fbb, lastEntityId, lastEntityUid), 0);
        }
        if (lastIndexId != null) {
            fbb.addStruct(5, IdUid.createIdUid(fbb, lastIndexId, lastIndexUid), 0);
        }
        if (lastRelationId != null) {
            fbb.addStruct(7, IdUid.createIdUid(fbb, lastRelationId, lastRelationUid), 0);
        }
        fbb.finish(fbb.endTable());
        return fbb.sizedByteArray();
    }
}
