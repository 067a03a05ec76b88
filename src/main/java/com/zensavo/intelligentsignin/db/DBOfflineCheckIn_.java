/*
 * Describes DBOfflineCheckIn to ObjectBox: its name, its entity id, one Property for each field
 * with an ordinal and a property id, which property is the id, how to read that id, and which
 * cursor factory to use. The store reads this metadata through the EntityInfo methods.
 * DBOfflineCheckInCursor reads the property ids from the static constants when it writes. Queries
 * can use the same Property constants to name fields.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for DBOfflineCheckIn.
 */
public final class DBOfflineCheckIn_ implements EntityInfo<DBOfflineCheckIn> {
    public static final String __DB_NAME = "DBOfflineCheckIn";

    /**
     * getEntityId returns this same literal, so the two must be kept equal.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "DBOfflineCheckIn";

    public static final Class<DBOfflineCheckIn> __ENTITY_CLASS = DBOfflineCheckIn.class;

    /**
     * This must be declared before the Property fields. Java runs static initialisers in text
     * order, and each Property takes __INSTANCE, so declaring it below them would pass null.
     */
    @SuppressWarnings("unchecked")
    public final static DBOfflineCheckIn_ __INSTANCE = new DBOfflineCheckIn_();

    /**
     * The arguments are: ordinal 0, property id 1, the Java type, the field name, true to mark the
     * id property, and the database name.
     */
    public final static Property<DBOfflineCheckIn> PrimaryKey =
            new Property<>(__INSTANCE, 0, 1, long.class, "PrimaryKey",
                    true, "PrimaryKey");

    /**
     * Ordinals follow the order of declaration here, not the order of fields in the entity class,
     * so contactId is ordinal 2. Each property id is its ordinal plus 1.
     */
    public final static Property<DBOfflineCheckIn> signingPointId =
            new Property<>(__INSTANCE, 1, 2, String.class, "signingPointId");

    public final static Property<DBOfflineCheckIn> contactId =
            new Property<>(__INSTANCE, 2, 3, long.class, "contactId");

    public final static Property<DBOfflineCheckIn> passageId =
            new Property<>(__INSTANCE, 3, 4, String.class, "passageId");

    public final static Property<DBOfflineCheckIn> groupId =
            new Property<>(__INSTANCE, 4, 5, String.class, "groupId");

    public final static Property<DBOfflineCheckIn> seminarId =
            new Property<>(__INSTANCE, 5, 6, long.class, "seminarId");

    public final static Property<DBOfflineCheckIn> checkInType =
            new Property<>(__INSTANCE, 6, 7, String.class, "checkInType");

    public final static Property<DBOfflineCheckIn> appId =
            new Property<>(__INSTANCE, 7, 8, String.class, "appId");

    public final static Property<DBOfflineCheckIn> checkInTime =
            new Property<>(__INSTANCE, 8, 9, String.class, "checkInTime");

    public final static Property<DBOfflineCheckIn> userId =
            new Property<>(__INSTANCE, 9, 10, String.class, "userId");

    public final static Property<DBOfflineCheckIn> mediaType =
            new Property<>(__INSTANCE, 10, 11, String.class, "mediaType");

    public final static Property<DBOfflineCheckIn> chipNo =
            new Property<>(__INSTANCE, 11, 12, String.class, "chipNo");

    /**
     * The array order matches the ordinals, so a property's ordinal is also its index, for example
     * contactId at index 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DBOfflineCheckIn>[] __ALL_PROPERTIES = new Property[] {
            PrimaryKey,
            signingPointId,
            contactId,
            passageId,
            groupId,
            seminarId,
            checkInType,
            appId,
            checkInTime,
            userId,
            mediaType,
            chipNo
    };

    public final static Property<DBOfflineCheckIn> __ID_PROPERTY = PrimaryKey;

    /**
     * One factory instance is shared by every transaction that opens a cursor for this entity.
     */
    public final static CursorFactory<DBOfflineCheckIn> __CURSOR_FACTORY = new DBOfflineCheckInCursor.Factory();

    /**
     * This is package-private so that DBOfflineCheckInCursor can reuse the same getter.
     */
    @Internal
    final static DBOfflineCheckInIdGetter __ID_GETTER = new DBOfflineCheckInIdGetter();

    @Override
    public Property<DBOfflineCheckIn>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBOfflineCheckIn> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBOfflineCheckIn> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBOfflineCheckIn> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        // This literal and the one in getDbName match __ENTITY_NAME and __DB_NAME and must change
        // together with them.
        return "DBOfflineCheckIn";
    }

    @Override
    public String getDbName() {
        return "DBOfflineCheckIn";
    }

    @Override
    public Class<DBOfflineCheckIn> getEntityClass() {
        return DBOfflineCheckIn.class;
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Internal
    static final class DBOfflineCheckInIdGetter implements IdGetter<DBOfflineCheckIn> {
        @Override
        public long getId(DBOfflineCheckIn object) {
            // This returns PrimaryKey unchanged, so 0 here means the object has not been stored
            // yet.
            return object.getPrimaryKey();
        }
    }
}
