/*
 * Describes the DBCheckInHistory entity to the store: its name, its entity id, the eleven
 * properties with their ordinals and ids, which property is the key, how to read that key and how
 * to create a cursor. The store reads these through the EntityInfo getters. DBCheckInHistoryCursor
 * takes its property ids straight from the Property fields here, so changing an id here changes
 * which column put writes.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DBCheckInHistory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DBCheckInHistory_ implements EntityInfo<DBCheckInHistory> {

    // Leave INSTANCE at the top.
    // This also prevents Java from thinking the static fields below are the definition of INSTANCE.
    public static final DBCheckInHistory_ __INSTANCE = new DBCheckInHistory_();

    public static final String __DB_NAME = "DBCheckInHistory";
    /**
     * Must agree with the literal 4 that getEntityId returns.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "DBCheckInHistory";

    /**
     * The arguments are the entity info, the ordinal, the property id, the Java type, the name,
     * the id flag and the stored name. Only checkInId is flagged as the id.
     */
    public static final Property<DBCheckInHistory> checkInId = new Property<>(__INSTANCE, 0, 1, long.class, "checkInId", true, "checkInId");
    public static final Property<DBCheckInHistory> appId = new Property<>(__INSTANCE, 1, 2, String.class, "appId");
    public static final Property<DBCheckInHistory> checkInTime = new Property<>(__INSTANCE, 2, 3, String.class, "checkInTime");
    public static final Property<DBCheckInHistory> checkInType = new Property<>(__INSTANCE, 3, 4, String.class, "checkInType");
    public static final Property<DBCheckInHistory> contactId = new Property<>(__INSTANCE, 4, 5, long.class, "contactId");
    public static final Property<DBCheckInHistory> lastModify = new Property<>(__INSTANCE, 5, 6, String.class, "lastModify");
    /**
     * chipNo sits at ordinal 6 but has property id 11, while seminarId through signingPointId pair
     * ordinals 7 to 10 with ids 7 to 10. The cursor uses the id rather than the ordinal, so the
     * two cannot be assumed equal.
     */
    public static final Property<DBCheckInHistory> chipNo = new Property<>(__INSTANCE, 6, 11, String.class, "chipNo");
    public static final Property<DBCheckInHistory> seminarId = new Property<>(__INSTANCE, 7, 7, long.class, "seminarId");
    public static final Property<DBCheckInHistory> passageId = new Property<>(__INSTANCE, 8, 8, int.class, "passageId");
    public static final Property<DBCheckInHistory> groupId = new Property<>(__INSTANCE, 9, 9, int.class, "groupId");
    public static final Property<DBCheckInHistory> signingPointId = new Property<>(__INSTANCE, 10, 10, int.class, "signingPointId");
    /**
     * Lists the properties in ordinal order, 0 to 10.
     */
    public static final Property<DBCheckInHistory>[] __ALL_PROPERTIES = new Property[]{
            checkInId, appId, checkInTime, checkInType, contactId, lastModify, chipNo, seminarId, passageId, groupId, signingPointId
    };
    public static final Property<DBCheckInHistory> __ID_PROPERTY = checkInId;
    @SuppressWarnings("unchecked")
    public static final Class<DBCheckInHistory> __ENTITY_CLASS = DBCheckInHistory.class;
    public static final CursorFactory<DBCheckInHistory> __CURSOR_FACTORY = new DBCheckInHistoryCursor.Factory();
    static final DBCheckInHistoryIdGetter __ID_GETTER = new DBCheckInHistoryIdGetter();

    @Override
    public Class<DBCheckInHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns __DB_NAME rather than __ENTITY_NAME; both hold the same text, so getEntityName
        // and getDbName give the same result.
        return __DB_NAME;
    }

    @Override
    public Property<DBCheckInHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBCheckInHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBCheckInHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBCheckInHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    /**
     * Supplies the key of a DBCheckInHistory by reading checkInId; the cursor's getId delegates
     * here.
     */
    static final class DBCheckInHistoryIdGetter implements IdGetter<DBCheckInHistory> {
        @Override
        public long getId(DBCheckInHistory object) {
            return object.getCheckInId();
        }
    }

}
