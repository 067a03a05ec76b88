package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ObjectBox's BoxStoreBuilder: collects the model and the entities MyObjectBox
 * registers and builds the in-memory BoxStore. The Android context is taken and not needed,
 * since nothing is written to disk.
 */
public class BoxStoreBuilder {
    private final byte[] mModel;
    private final List<EntityInfo<?>> mEntities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        mModel = model;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        mEntities.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(mModel, mEntities);
    }
}
