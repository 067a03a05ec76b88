package io.objectbox.query;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for ObjectBox's PropertyQuery: the values of one property over a query's matches.
 */
public class PropertyQuery {
    private final List<Object> mValues;
    private boolean mDistinct;

    PropertyQuery(List<Object> values) {
        mValues = values;
    }

    public PropertyQuery distinct() {
        mDistinct = true;
        return this;
    }

    /**
     * Counts the non-null values, each once after distinct().
     */
    public long count() {
        return (mDistinct ? new LinkedHashSet<>(mValues).stream() : mValues.stream())
                .filter(Objects::nonNull).count();
    }
}
