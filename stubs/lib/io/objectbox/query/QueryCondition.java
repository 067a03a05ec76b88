package io.objectbox.query;

/**
 * Stand-in for ObjectBox's QueryCondition: a test on one entity, combined with and/or.
 */
public interface QueryCondition<T> {
    /** Whether the entity meets the condition (how the in-memory store evaluates it). */
    boolean matches(T entity);

    default QueryCondition<T> and(QueryCondition<T> other) {
        return e -> matches(e) && other.matches(e);
    }

    default QueryCondition<T> or(QueryCondition<T> other) {
        return e -> matches(e) || other.matches(e);
    }
}
