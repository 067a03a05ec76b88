/*
 * Describes DBOfflineRequest to ObjectBox: its name, its entity id, four properties with ordinals
 * and property ids, PrimaryKey as the id, a getter for that id, and the factory that builds
 * DBOfflineRequestCursor. The store reads this through the EntityInfo methods. The cursor caches
 * the property ids from the static Property constants.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for DBOfflineRequest.
 */
public final class DBOfflineRequest_ implements EntityInfo<DBOfflineRequest> {
    public static final String __DB_NAME = "DBOfflineRequest";

    /**
     * getEntityId returns the same literal, so a change to one must be made to both.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DBOfflineRequest";

    public static final Class<DBOfflineRequest> __ENTITY_CLASS = DBOfflineRequest.class;

    /**
     * This must stay above the Property fields, because static fields initialise in text order and
     * each Property receives __INSTANCE.
     */
    @SuppressWarnings("unchecked")
    public final static DBOfflineRequest_ __INSTANCE = new DBOfflineRequest_();

    /**
     * The true argument marks this as the id property. Its ordinal is 0 and its property id is 1.
     */
    public final static Property<DBOfflineRequest> PrimaryKey =
            new Property<>(__INSTANCE, 0, 1, long.class, "PrimaryKey",
                    true,"PrimaryKey");

    public final static Property<DBOfflineRequest> requestData =
            new Property<>(__INSTANCE, 1, 2, String.class, "requestData");

    /**
     * The property is declared as int.class, matching the int type given here.
     */
    public final static Property<DBOfflineRequest> requestType =
            new Property<>(__INSTANCE, 2, 3, int.class, "requestType");

    public final static Property<DBOfflineRequest> time =
            new Property<>(__INSTANCE, 3, 4, long.class, "time");

    /**
     * The index of each entry equals its ordinal: PrimaryKey 0, requestData 1, requestType 2, time
     * 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DBOfflineRequest>[] __ALL_PROPERTIES = new Property[] {
            PrimaryKey,
            requestData,
            requestType,
            time
    };

    public final static Property<DBOfflineRequest> __ID_PROPERTY = PrimaryKey;

    public final static CursorFactory<DBOfflineRequest> __CURSOR_FACTORY = new DBOfflineRequestCursor.Factory();

    /**
     * This is package-private so that DBOfflineRequestCursor shares the same getter.
     */
    @Internal
    final static DBOfflineRequestIdGetter __ID_GETTER = new DBOfflineRequestIdGetter();

    @Override
    public Property<DBOfflineRequest>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBOfflineRequest> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBOfflineRequest> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBOfflineRequest> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        // This must match __ENTITY_NAME, and getDbName must match __DB_NAME.
        return "DBOfflineRequest";
    }

    @Override
    public String getDbName() {
        return "DBOfflineRequest";
    }

    @Override
    public Class<DBOfflineRequest> getEntityClass() {
        return DBOfflineRequest.class;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Internal
    static final class DBOfflineRequestIdGetter implements IdGetter<DBOfflineRequest> {
        @Override
        public long getId(DBOfflineRequest object) {
            // This reads PrimaryKey directly, where 0 means the object has not been stored.
            return object.getPrimaryKey();
        }
    }
}
