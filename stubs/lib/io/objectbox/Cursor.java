package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for ObjectBox's Cursor, the base of the generated db/*Cursor classes. Their put() hands
 * the values to the collect calls below, which gather them (property id to value; an id of 0 marks
 * an unused slot) and, on the call flagged PUT_FLAG_COMPLETE, store them in the entity's Box and
 * return the id used. The static calls find their Cursor by its handle.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final Map<Long, Cursor<?>> OPEN_CURSORS = new ConcurrentHashMap<>();

    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    private final Map<Integer, Object> mValues = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN_CURSORS.put(cursor, this);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    public void close() {
        OPEN_CURSORS.remove(cursor);
    }

    protected static long collect400000(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> c = start(cursor, flags);
        c.collect(idStr1, valueStr1);
        c.collect(idStr2, valueStr2);
        c.collect(idStr3, valueStr3);
        c.collect(idStr4, valueStr4);
        return c.finish(keyOrId, flags);
    }

    protected static long collect313311(long cursor, long keyOrId, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1,
                                        int idDouble1, double valueDouble1) {
        Cursor<?> c = start(cursor, flags);
        c.collect(idStr1, valueStr1);
        c.collect(idStr2, valueStr2);
        c.collect(idStr3, valueStr3);
        c.collect(idBA1, valueBA1);
        c.collect(idLong1, valueLong1);
        c.collect(idLong2, valueLong2);
        c.collect(idLong3, valueLong3);
        c.collect(idInt1, valueInt1);
        c.collect(idInt2, valueInt2);
        c.collect(idInt3, valueInt3);
        c.collect(idFloat1, valueFloat1);
        c.collect(idDouble1, valueDouble1);
        return c.finish(keyOrId, flags);
    }

    private static Cursor<?> start(long cursor, int flags) {
        Cursor<?> c = OPEN_CURSORS.get(cursor);
        if (c == null) {
            throw new IllegalStateException("Cursor " + cursor + " is closed");
        }
        if ((flags & PUT_FLAG_FIRST) != 0) {
            c.mValues.clear();
        }
        return c;
    }

    private void collect(int propertyId, Object value) {
        if (propertyId != 0) {
            mValues.put(propertyId, value);
        }
    }

    private long finish(long keyOrId, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        long id = boxStoreForEntities.boxFor(entityInfo.getEntityClass()).store(keyOrId, mValues);
        mValues.clear();
        return id;
    }
}
