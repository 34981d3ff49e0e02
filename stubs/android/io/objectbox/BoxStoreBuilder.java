// Stand-in for ObjectBox 2.x io.objectbox.BoxStoreBuilder (no native library runs here; see README).
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Made by the generated MyObjectBox.builder() with the model and each entity's EntityInfo. */
public class BoxStoreBuilder {
    /** The serialized model; the in-memory store needs only the entity infos. */
    final byte[] model;
    public final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    /** The app context; the in-memory store keeps no files. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        return this;
    }

    public BoxStore build() {
        return new BoxStore(entityInfoList);
    }
}
