// Stand-in for ObjectBox 2.x io.objectbox.model.IdUid, the FlatBuffers struct of the model (see README).
package io.objectbox.model;

import com.google.flatbuffers.FlatBufferBuilder;

/** The (id, uid) pair of an entity, property, index or relation, written as a struct. */
public final class IdUid {
    private IdUid() {
    }

    public static int createIdUid(FlatBufferBuilder builder, long id, long uid) {
        builder.prep(8, 16);
        builder.putLong(uid);
        builder.pad(4);
        builder.putInt((int) id);
        return builder.offset();
    }
}
