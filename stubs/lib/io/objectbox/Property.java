/*
 * Conditions made here are Java predicates run over each stored object's field, rather than
 * queries run inside the ObjectBox database. The field is looked up by reflection on first use and
 * then cached in mField.
 */
package io.objectbox;

import java.lang.reflect.Field;
import java.util.Locale;

import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.QueryBuilder.StringOrder;

/**
 * Stand-in for ObjectBox's Property (objectbox-java needs a native library not served for
 * linux-arm64). It names an entity field; the conditions it makes are tested in memory against
 * that Java field, read by reflection.
 */
public class Property<T> {
    public final EntityInfo<T> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;

    private volatile Field mField;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name,
                    boolean isId, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }

    public PropertyQueryCondition<T> equal(String value) {
        return equal(value, StringOrder.CASE_SENSITIVE);
    }

    public PropertyQueryCondition<T> equal(String value, StringOrder order) {
        return e -> {
            Object v = valueOf(e);
            return v instanceof String && fold((String) v, order).equals(fold(value, order));
        };
    }

    public PropertyQueryCondition<T> contains(String value, StringOrder order) {
        return e -> {
            Object v = valueOf(e);
            return v instanceof String && fold((String) v, order).contains(fold(value, order));
        };
    }

    public PropertyQueryCondition<T> equal(long value) {
        return e -> {
            Long v = longValueOf(e);
            return v != null && v == value;
        };
    }

    public PropertyQueryCondition<T> notEqual(long value) {
        return e -> {
            Long v = longValueOf(e);
            return v != null && v != value;
        };
    }

    public PropertyQueryCondition<T> between(long lower, long upper) {
        return e -> {
            Long v = longValueOf(e);
            return v != null && v >= lower && v <= upper;
        };
    }

    public PropertyQueryCondition<T> oneOf(long[] values) {
        return e -> {
            Long v = longValueOf(e);
            if (v != null) {
                for (long value : values) {
                    if (v == value) {
                        return true;
                    }
                }
            }
            return false;
        };
    }

    /**
     * The value of this property's field in the entity (stand-in helper for queries and order).
     */
    public Object valueOf(Object entityObject) {
        try {
            return field(entityObject.getClass()).get(entityObject);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a stored value into the entity's field, narrowing the store's numeric slots (an int
     * travels in a long slot, a boolean as 0 or 1) to the field's type.
     */
    void setValue(Object entityObject, Object value) {
        Field field = field(entityObject.getClass());
        Class<?> fieldType = field.getType();
        try {
            if (value instanceof Number) {
                Number number = (Number) value;
                if (fieldType == int.class || fieldType == Integer.class) {
                    value = number.intValue();
                } else if (fieldType == long.class || fieldType == Long.class) {
                    value = number.longValue();
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    value = number.longValue() != 0;
                } else if (fieldType == float.class || fieldType == Float.class) {
                    value = number.floatValue();
                } else if (fieldType == double.class || fieldType == Double.class) {
                    value = number.doubleValue();
                }
            }
            field.set(entityObject, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Long longValueOf(Object entityObject) {
        Object v = valueOf(entityObject);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1L : 0L;
        }
        return null;
    }

    private static String fold(String s, StringOrder order) {
        return order == StringOrder.CASE_INSENSITIVE ? s.toLowerCase(Locale.ROOT) : s;
    }

    private Field field(Class<?> entityClass) {
        Field field = mField;
        for (Class<?> c = entityClass; field == null && c != null; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField(name);
                field.setAccessible(true);
                mField = field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        if (field == null) {
            throw new IllegalStateException(entityClass.getName() + " has no field " + name);
        }
        return field;
    }
}
