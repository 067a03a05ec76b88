package io.objectbox.model;

/**
 * Stand-in for ObjectBox's model property types, the ones MyObjectBox names (values as in the
 * ObjectBox model format).
 */
public final class PropertyType {
    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;

    private PropertyType() {
    }
}
