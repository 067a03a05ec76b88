package io.objectbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

/**
 * Stand-in for ObjectBox's Box over an in-memory store (objectbox-java needs a native library not
 * served for linux-arm64). Rows are the values the entity's generated Cursor collects, keyed by
 * property id; a read builds a fresh entity from them, as ObjectBox does. Every call holds the
 * box's lock, so RxJava threads can share it.
 */
public class Box<T> {
    private final BoxStore mStore;
    private final EntityInfo<T> mInfo;
    private final boolean mIdAssignable;
    private final TreeMap<Long, Map<Integer, Object>> mRows = new TreeMap<>();
    private long mLastId;

    Box(BoxStore store, EntityInfo<T> info, boolean idAssignable) {
        mStore = store;
        mInfo = info;
        mIdAssignable = idAssignable;
    }

    public synchronized long put(T entity) {
        Cursor<T> cursor = mInfo.getCursorFactory()
                .createCursor(new Transaction(), BoxStore.nextCursorHandle(), mStore);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized T get(long id) {
        Map<Integer, Object> row = mRows.get(id);
        return row == null ? null : read(id, row);
    }

    public synchronized List<T> getAll() {
        List<T> result = new ArrayList<>(mRows.size());
        for (Map.Entry<Long, Map<Integer, Object>> row : mRows.entrySet()) {
            result.add(read(row.getKey(), row.getValue()));
        }
        return result;
    }

    public synchronized long count() {
        return mRows.size();
    }

    public long getId(T entity) {
        return mInfo.getIdGetter().getId(entity);
    }

    public synchronized boolean remove(long id) {
        return mRows.remove(id) != null;
    }

    public synchronized void remove(long... ids) {
        for (long id : ids) {
            mRows.remove(id);
        }
    }

    public synchronized void remove(T entity) {
        mRows.remove(getId(entity));
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) {
            mRows.remove(getId(entity));
        }
    }

    public synchronized void removeAll() {
        mRows.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        if (condition == null) {
            throw new NullPointerException("Query condition must not be null");
        }
        return query().apply(condition);
    }

    /**
     * Ends a put the Cursor collected: the given id when the model lets the app assign it (or when
     * it names an object already stored), else the next free one. Called under the put's lock.
     */
    long store(long id, Map<Integer, Object> values) {
        if (id == 0 || (!mIdAssignable && id > mLastId && !mRows.containsKey(id))) {
            id = Math.max(mLastId, mRows.isEmpty() ? 0 : mRows.lastKey()) + 1;
        }
        mLastId = Math.max(mLastId, id);
        mRows.put(id, new HashMap<>(values));
        return id;
    }

    private T read(long id, Map<Integer, Object> row) {
        try {
            T entity = mInfo.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<T> property : mInfo.getAllProperties()) {
                Object value = property.isId ? Long.valueOf(id) : row.get(property.id);
                if (value != null) {
                    property.setValue(entity, value);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mInfo.getEntityName(), e);
        }
    }
}
