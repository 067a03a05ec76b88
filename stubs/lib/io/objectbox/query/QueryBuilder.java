package io.objectbox.query;

import java.util.Comparator;

import io.objectbox.Box;
import io.objectbox.Property;

/**
 * Stand-in for ObjectBox's QueryBuilder over the in-memory store. Conditions are joined with AND
 * unless or() stands between two of them, which joins those two (ObjectBox's rule: and()/or()
 * combine the last condition with the next one).
 */
public class QueryBuilder<T> {
    /** Order flag: sort from high to low. */
    public static final int DESCENDING = 1;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> mBox;
    private QueryCondition<T> mLastCondition;
    private QueryCondition<T> mCondition;
    private boolean mCombineWithOr;
    private Comparator<T> mComparator;

    public QueryBuilder(Box<T> box) {
        mBox = box;
    }

    public QueryBuilder<T> apply(QueryCondition<T> condition) {
        if (mLastCondition == null) {
            mLastCondition = condition;
        } else if (mCombineWithOr) {
            mLastCondition = mLastCondition.or(condition);
        } else {
            mCondition = mCondition == null ? mLastCondition : mCondition.and(mLastCondition);
            mLastCondition = condition;
        }
        mCombineWithOr = false;
        return this;
    }

    public QueryBuilder<T> and() {
        mCombineWithOr = false;
        return this;
    }

    public QueryBuilder<T> or() {
        mCombineWithOr = true;
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return apply(property.equal(value, order));
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return apply(property.notEqual(value));
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return apply(property.contains(value, order));
    }

    public QueryBuilder<T> between(Property<T> property, long lower, long upper) {
        return apply(property.between(lower, upper));
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return apply(property.oneOf(values));
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    /**
     * Orders by the property; a later order breaks ties of an earlier one, and nulls come first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> property, int flags) {
        // Strings sort by natural, case-sensitive order here, whereas ObjectBox ignores ASCII case
        // when sorting unless the CASE_SENSITIVE flag is set.
        Comparator<T> comparator = Comparator.comparing(e -> (Comparable) property.valueOf(e),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        // Only the DESCENDING bit of flags is read here; ObjectBox also honours other flag bits,
        // such as NULLS_LAST.
        if ((flags & DESCENDING) != 0) {
            comparator = comparator.reversed();
        }
        mComparator = mComparator == null ? comparator : mComparator.thenComparing(comparator);
        return this;
    }

    public Query<T> build() {
        QueryCondition<T> condition = mCondition;
        if (mLastCondition != null) {
            condition = condition == null ? mLastCondition : condition.and(mLastCondition);
        }
        return new Query<>(mBox, condition, mComparator);
    }
}
