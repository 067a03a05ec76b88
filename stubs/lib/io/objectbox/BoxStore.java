package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for ObjectBox's BoxStore, over an in-memory store: objectbox-java needs its native
 * library and none is served for linux-arm64, while the app must run on Arm and x86. One Box (one
 * row map) per entity class; the data lives as long as the process.
 */
public class BoxStore {
    /** Model flag: the id property (see MyObjectBox). */
    static final int FLAG_ID = 1;
    /** Model flag: the app may write its own id value. */
    static final int FLAG_ID_SELF_ASSIGNABLE = 128;

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final Map<Class<?>, Box<?>> mBoxes = new HashMap<>();
    private volatile boolean mClosed;

    BoxStore(byte[] model, List<EntityInfo<?>> entities) {
        // Model lines are "entity property type flags" (see ModelBuilder).
        Map<String, Integer> idFlags = new HashMap<>();
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.split(" ");
            if (parts.length == 4 && (Integer.parseInt(parts[3]) & FLAG_ID) != 0) {
                idFlags.put(parts[0], Integer.parseInt(parts[3]));
            }
        }
        for (EntityInfo<?> info : entities) {
            Integer flags = idFlags.remove(info.getDbName());
            if (flags == null) {
                throw new IllegalStateException("Entity " + info.getDbName() + " is not in the model");
            }
            mBoxes.put(info.getEntityClass(),
                    new Box<>(this, info, (flags & FLAG_ID_SELF_ASSIGNABLE) != 0));
        }
        if (!idFlags.isEmpty()) {
            throw new IllegalStateException("Model entities not registered: " + idFlags.keySet());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        if (mClosed) {
            throw new IllegalStateException("Store is closed");
        }
        Box<T> box = (Box<T>) mBoxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return box;
    }

    public void close() {
        mClosed = true;
    }

    /**
     * Drops every stored object; the in-memory store has no files, so this is all it deletes.
     */
    public boolean deleteAllFiles() {
        for (Box<?> box : mBoxes.values()) {
            box.removeAll();
        }
        return true;
    }

    static long nextCursorHandle() {
        return NEXT_HANDLE.getAndIncrement();
    }
}
