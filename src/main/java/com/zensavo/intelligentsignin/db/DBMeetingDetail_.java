/*
 * Describes the stored DBMeetingDetail type to the ObjectBox store: its database and entity names,
 * entity id 3, six properties, the cursor factory used to read and write rows, and how to read an
 * object's key. The store reaches the static members through the single __INSTANCE and the
 * EntityInfo getters, each of which returns one of the static fields. seminarId is both the first
 * property and the key, and DBMeetingDetailIdGetter reads it with getSeminarId.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DBMeetingDetail_ implements EntityInfo<DBMeetingDetail> {


    public static final String __DB_NAME = "DBMeetingDetail";


    public static final int __ENTITY_ID = 3;


    public static final String __ENTITY_NAME = "DBMeetingDetail";


    public static final Class<DBMeetingDetail> __ENTITY_CLASS = DBMeetingDetail.class;


    public static final CursorFactory<DBMeetingDetail> __CURSOR_FACTORY = new DBMeetingDetailCursor.Factory();

    @Internal
    static final DBMeetingDetailIdGetter __ID_GETTER = new DBMeetingDetailIdGetter();

    /**
     * Declared above the property fields because each of them passes __INSTANCE while static
     * fields are set in source order; placed below them, they would receive null.
     */
    public final static DBMeetingDetail_ __INSTANCE = new DBMeetingDetail_();

    /**
     * Arguments are the owning entity, position in __ALL_PROPERTIES (0), property id (1), Java
     * type, name, key flag and database name; the true flag marks seminarId as the key column.
     */
    public static final Property<DBMeetingDetail> seminarId = new Property<>(__INSTANCE, 0, 1, long.class, "seminarId", true, "seminarId");

    public static final Property<DBMeetingDetail> registerMember = new Property<>(__INSTANCE, 1, 2, int.class, "registerMember");

    public static final Property<DBMeetingDetail> targetMember = new Property<>(__INSTANCE, 2, 3, int.class, "targetMember");

    public static final Property<DBMeetingDetail> logoID = new Property<>(__INSTANCE, 3, 4, String.class, "logoID");

    public static final Property<DBMeetingDetail> label = new Property<>(__INSTANCE, 4, 5, String.class, "label");

    public static final Property<DBMeetingDetail> hasSyncComplete = new Property<>(__INSTANCE, 5, 6, boolean.class, "hasSyncComplete");

    /**
     * Order follows each property's second argument, 0 through 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DBMeetingDetail>[] __ALL_PROPERTIES = new Property[]{
            seminarId,
            registerMember,
            targetMember,
            logoID,
            label,
            hasSyncComplete
    };

    public static final Property<DBMeetingDetail> __ID_PROPERTY = seminarId;

    @Override
    public Class<DBMeetingDetail> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DBMeetingDetail>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBMeetingDetail> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBMeetingDetail> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBMeetingDetail> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * The key the store uses for an object is whatever getSeminarId returns.
     */
    @Internal
    static final class DBMeetingDetailIdGetter implements IdGetter<DBMeetingDetail> {
        @Override
        public long getId(DBMeetingDetail object) {
            return object.getSeminarId();
        }
    }

}
