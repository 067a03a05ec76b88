/*
 * Describes DBMeetingSyncInformation to the ObjectBox store: its names, entity id 9, the 20
 * properties with their ids, the key property and the factory that makes
 * DBMeetingSyncInformationCursor. All state is static and fixed at class load. The single
 * __INSTANCE is what each property points back to and what the cursor passes to its superclass.
 * The EntityInfo getters each return one static field, and DBMeetingSyncInformationIdGetter reads
 * the key with getSeminarId, so the key the store sees is the meeting's seminarId.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DBMeetingSyncInformation_ implements EntityInfo<DBMeetingSyncInformation> {


    public static final String __DB_NAME = "DBMeetingSyncInformation";


    public static final int __ENTITY_ID = 9;


    public static final String __ENTITY_NAME = "DBMeetingSyncInformation";


    public static final Class<DBMeetingSyncInformation> __ENTITY_CLASS = DBMeetingSyncInformation.class;


    public static final CursorFactory<DBMeetingSyncInformation> __CURSOR_FACTORY = new DBMeetingSyncInformationCursor.Factory();

    /**
     * The cursor takes this same getter as its ID_GETTER, so both paths to an object's key go
     * through getSeminarId.
     */
    @Internal
    static final DBMeetingSyncInformationIdGetter __ID_GETTER = new DBMeetingSyncInformationIdGetter();

    /**
     * Must stay above the property fields: they pass __INSTANCE while static fields are set in
     * source order, and placed below it they would get null.
     */
    public final static DBMeetingSyncInformation_ __INSTANCE = new DBMeetingSyncInformation_();


    /**
     * The second and third arguments are the position in __ALL_PROPERTIES and the property id,
     * which in this class is always position plus one; the extra true and name mark this as the
     * key.
     */
    public static final Property<DBMeetingSyncInformation> seminarId = new Property<>(__INSTANCE, 0, 1, long.class, "seminarId", true, "seminarId");

    public static final Property<DBMeetingSyncInformation> meetingDataSyncTime = new Property<>(__INSTANCE, 1, 2, String.class, "meetingDataSyncTime");

    public static final Property<DBMeetingSyncInformation> signDataSyncTime = new Property<>(__INSTANCE, 2, 3, String.class, "signDataSyncTime");

    public static final Property<DBMeetingSyncInformation> configCodeSyncTime = new Property<>(__INSTANCE, 3, 4, String.class, "configCodeSyncTime");

    /**
     * The cursor reads .id from this and every other property here to build its cached ids, so
     * changing an id here changes which column the cursor writes that value to.
     */
    public static final Property<DBMeetingSyncInformation> participantLastContactId = new Property<>(__INSTANCE, 4, 5, long.class, "participantLastContactId");

    public static final Property<DBMeetingSyncInformation> participantLastModify = new Property<>(__INSTANCE, 5, 6, String.class, "participantLastModify");

    public static final Property<DBMeetingSyncInformation> rfidLastModify = new Property<>(__INSTANCE, 6, 7, String.class, "rfidLastModify");

    public static final Property<DBMeetingSyncInformation> faceLastModify = new Property<>(__INSTANCE, 7, 8, String.class, "faceLastModify");

    public static final Property<DBMeetingSyncInformation> checkInHistoryLastModify = new Property<>(__INSTANCE, 8, 9, String.class, "checkInHistoryLastModify");

    public static final Property<DBMeetingSyncInformation> signGroupID = new Property<>(__INSTANCE, 9, 10, int.class, "signGroupID");

    public static final Property<DBMeetingSyncInformation> signGroupName = new Property<>(__INSTANCE, 10, 11, String.class, "signGroupName");

    public static final Property<DBMeetingSyncInformation> signPointID = new Property<>(__INSTANCE, 11, 12, int.class, "signPointID");

    public static final Property<DBMeetingSyncInformation> signPointName = new Property<>(__INSTANCE, 12, 13, String.class, "signPointName");


    public static final Property<DBMeetingSyncInformation> passageID = new Property<>(__INSTANCE, 13, 14, int.class, "passageID");

    public static final Property<DBMeetingSyncInformation> passageName = new Property<>(__INSTANCE, 14, 15, String.class, "passageName");

    public static final Property<DBMeetingSyncInformation> passageUserTypes = new Property<>(__INSTANCE, 15, 16, String.class, "passageUserTypes");

    public static final Property<DBMeetingSyncInformation> passageUserSignMaxCount = new Property<>(__INSTANCE, 16, 17, int.class, "passageUserSignMaxCount");


    public static final Property<DBMeetingSyncInformation> signJSONData = new Property<>(__INSTANCE, 17, 18, String.class, "signJSONData");

    public static final Property<DBMeetingSyncInformation> limitMode = new Property<>(__INSTANCE, 18, 19, String.class, "limitMode");

    /**
     * Last property, position 19 and id 20; the cursor writes it in its closing collect call as
     * __ID_type.
     */
    public static final Property<DBMeetingSyncInformation> type = new Property<>(__INSTANCE, 19, 20, int.class, "type");


    /**
     * Entries run in position order 0 to 19, so index i holds the property whose second argument
     * is i; a new property has to be added both here and in the cursor's put.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DBMeetingSyncInformation>[] __ALL_PROPERTIES = new Property[]{
            seminarId,
            meetingDataSyncTime,
            signDataSyncTime,
            configCodeSyncTime,
            participantLastContactId,
            participantLastModify,
            rfidLastModify,
            faceLastModify,
            checkInHistoryLastModify,
            signGroupID,
            signGroupName,
            signPointID,
            signPointName,
            passageID,
            passageName,
            passageUserTypes,
            passageUserSignMaxCount,
            signJSONData,
            limitMode,
            type
    };

    public static final Property<DBMeetingSyncInformation> __ID_PROPERTY = seminarId;

    @Override
    public Class<DBMeetingSyncInformation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DBMeetingSyncInformation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBMeetingSyncInformation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBMeetingSyncInformation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBMeetingSyncInformation> getCursorFactory() {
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
     * Used wherever the store needs an object's key; a seminarId of 0 means the object has no
     * stored key yet.
     */
    @Internal
    static final class DBMeetingSyncInformationIdGetter implements IdGetter<DBMeetingSyncInformation> {
        @Override
        public long getId(DBMeetingSyncInformation object) {
            return object.getSeminarId();
        }
    }

}
