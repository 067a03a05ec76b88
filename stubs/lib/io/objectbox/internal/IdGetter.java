package io.objectbox.internal;

/**
 * Stand-in for ObjectBox's IdGetter: reads an entity's id, used by Box.remove(entity).
 */
public interface IdGetter<T> {
    long getId(T object);
}
