package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;

/**
 * Stand-in for ObjectBox's Query over the in-memory store: each call reads the box afresh, tests
 * every object against the condition and sorts the matches (by id when no order was given).
 */
public class Query<T> {
    private final Box<T> mBox;
    private final QueryCondition<T> mCondition;
    private final Comparator<T> mComparator;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<T> comparator) {
        mBox = box;
        mCondition = condition;
        mComparator = comparator;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T entity : mBox.getAll()) {
            if (mCondition == null || mCondition.matches(entity)) {
                result.add(entity);
            }
        }
        if (mComparator != null) {
            result.sort(mComparator);
        }
        return result;
    }

    /**
     * A limit of 0 means no limit.
     */
    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(offset, all.size());
        int to = limit <= 0 ? all.size() : (int) Math.min(from + limit, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * A second match throws IllegalStateException here, whereas ObjectBox throws its own
     * NonUniqueResultException.
     */
    public T findUnique() {
        List<T> all = find();
        if (all.size() > 1) {
            throw new IllegalStateException("Query does not have a unique result: " + all.size());
        }
        return all.isEmpty() ? null : all.get(0);
    }

    public long[] findIds() {
        return findIds(0, 0);
    }

    public long[] findIds(long offset, long limit) {
        return find(offset, limit).stream().mapToLong(mBox::getId).toArray();
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        long[] ids = findIds();
        mBox.remove(ids);
        return ids.length;
    }

    public PropertyQuery property(Property<T> property) {
        List<Object> values = new ArrayList<>();
        for (T entity : find()) {
            values.add(property.valueOf(entity));
        }
        return new PropertyQuery(values);
    }
}
