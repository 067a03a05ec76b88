/*
 * Describes DBMeeting to the ObjectBox store: its names, entity id 1, five properties with
 * seminarId as the key, the DBMeetingCursor factory and a getter that reads the key with
 * getSeminarId. Each EntityInfo getter returns one static field.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DBMeeting_ implements EntityInfo<DBMeeting> {


    public static final String __DB_NAME = "DBMeeting";


    public static final int __ENTITY_ID = 1;


    public static final String __ENTITY_NAME = "DBMeeting";


    public static final Class<DBMeeting> __ENTITY_CLASS = DBMeeting.class;


    public static final CursorFactory<DBMeeting> __CURSOR_FACTORY = new DBMeetingCursor.Factory();

    @Internal
    static final DBMeetingIdGetter __ID_GETTER = new DBMeetingIdGetter();

    /**
     * Sits above the property fields since each passes __INSTANCE during static initialization,
     * which runs in source order.
     */
    public final static DBMeeting_ __INSTANCE = new DBMeeting_();


    /**
     * Position 0 and id 1; the true flag and name make it the key column, which __ID_PROPERTY also
     * points to.
     */
    public static final Property<DBMeeting> seminarId = new Property<>(__INSTANCE, 0, 1, long.class, "seminarId", true, "seminarId");

    public static final Property<DBMeeting> meetingName = new Property<>(__INSTANCE, 1, 2, String.class, "meetingName");

    public static final Property<DBMeeting> location = new Property<>(__INSTANCE, 2, 3, String.class, "location");

    public static final Property<DBMeeting> startTime = new Property<>(__INSTANCE, 3, 4, String.class, "startTime");

    public static final Property<DBMeeting> endTime = new Property<>(__INSTANCE, 4, 5, String.class, "endTime");

    /**
     * Order matches each property's position argument, 0 to 4, with the four string properties
     * following the key.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DBMeeting>[] __ALL_PROPERTIES = new Property[]{
            seminarId,
            meetingName,
            location,
            startTime,
            endTime
    };

    public static final Property<DBMeeting> __ID_PROPERTY = seminarId;

    @Override
    public Class<DBMeeting> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DBMeeting>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBMeeting> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBMeeting> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBMeeting> getCursorFactory() {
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
     * The store's key for a DBMeeting is exactly what getSeminarId returns.
     */
    @Internal
    static final class DBMeetingIdGetter implements IdGetter<DBMeeting> {
        @Override
        public long getId(DBMeeting object) {
            return object.getSeminarId();
        }
    }

}
