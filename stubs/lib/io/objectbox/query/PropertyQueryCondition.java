package io.objectbox.query;

/**
 * Stand-in for ObjectBox's PropertyQueryCondition: a condition made by a Property.
 */
public interface PropertyQueryCondition<T> extends QueryCondition<T> {
}
