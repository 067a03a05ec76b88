/*
 * Writes a DBMeetingSyncInformation into the ObjectBox store. put gathers the 13 string properties
 * in three batches of four, marking any null one so it is not written, then sends the last string
 * together with the six number properties and the key, and stores the returned key back on the
 * entity. The property ids it uses are copied once from DBMeetingSyncInformation_, and the nested
 * Factory is how that class's cursor factory builds instances of this cursor.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DBMeetingSyncInformationCursor extends Cursor<DBMeetingSyncInformation> {

    private final static DBMeetingSyncInformation_.DBMeetingSyncInformationIdGetter ID_GETTER = DBMeetingSyncInformation_.__ID_GETTER;
    /**
     * Each cached id equals the id given in the DBMeetingSyncInformation_ property list, for
     * example __ID_limitMode is 19 and __ID_type is 20.
     */
    private final static int __ID_meetingDataSyncTime = DBMeetingSyncInformation_.meetingDataSyncTime.id;
    private final static int __ID_signDataSyncTime = DBMeetingSyncInformation_.signDataSyncTime.id;
    private final static int __ID_configCodeSyncTime = DBMeetingSyncInformation_.configCodeSyncTime.id;
    private final static int __ID_participantLastContactId = DBMeetingSyncInformation_.participantLastContactId.id;
    private final static int __ID_participantLastModify = DBMeetingSyncInformation_.participantLastModify.id;
    private final static int __ID_rfidLastModify = DBMeetingSyncInformation_.rfidLastModify.id;
    private final static int __ID_faceLastModify = DBMeetingSyncInformation_.faceLastModify.id;
    private final static int __ID_checkInHistoryLastModify = DBMeetingSyncInformation_.checkInHistoryLastModify.id;
    private final static int __ID_signGroupID = DBMeetingSyncInformation_.signGroupID.id;
    private final static int __ID_signGroupName = DBMeetingSyncInformation_.signGroupName.id;
    private final static int __ID_signPointID = DBMeetingSyncInformation_.signPointID.id;
    private final static int __ID_signPointName = DBMeetingSyncInformation_.signPointName.id;


    private final static int __ID_passageID = DBMeetingSyncInformation_.passageID.id;
    private final static int __ID_passageName = DBMeetingSyncInformation_.passageName.id;
    private final static int __ID_passageUserTypes = DBMeetingSyncInformation_.passageUserTypes.id;
    private final static int __ID_passageUserSignMaxCount = DBMeetingSyncInformation_.passageUserSignMaxCount.id;


    private final static int __ID_signJSONData = DBMeetingSyncInformation_.signJSONData.id;
    private final static int __ID_limitMode = DBMeetingSyncInformation_.limitMode.id;
    private final static int __ID_type = DBMeetingSyncInformation_.type.id;



    public DBMeetingSyncInformationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBMeetingSyncInformation_.__INSTANCE, boxStore);
    }

    /**
     * Delegates to the shared id getter, which returns getSeminarId.
     */
    @Override
    public long getId(DBMeetingSyncInformation entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The collect calls must keep this order: the first carries PUT_FLAG_FIRST, the middle ones
     * pass 0 for key and flags, and only the last carries PUT_FLAG_COMPLETE and the key.
     */
    @Override
    public long put(DBMeetingSyncInformation entity) {
        String meetingDataSyncTime = entity.getMeetingDataSyncTime();
        // A null string gets id 0 in place of its property id, so that slot is not written; with
        // the constructor's defaults this happens only after a setter was given null.
        int __id1 = meetingDataSyncTime != null ? __ID_meetingDataSyncTime : 0;
        String signDataSyncTime = entity.getSignDataSyncTime();
        int __id2 = signDataSyncTime != null ? __ID_signDataSyncTime : 0;
        String configCodeSyncTime = entity.getConfigCodeSyncTime();
        int __id3 = configCodeSyncTime != null ? __ID_configCodeSyncTime : 0;
        String participantLastModify = entity.getParticipantLastModify();
        int __id4 = participantLastModify != null ? __ID_participantLastModify : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, meetingDataSyncTime, __id2, signDataSyncTime, __id3, configCodeSyncTime, __id4, participantLastModify);

        String rfidLastModify = entity.getRfidLastModify();
        int __id5 = rfidLastModify != null ? __ID_rfidLastModify : 0;
        String faceLastModify = entity.getFaceLastModify();
        int __id6 = faceLastModify != null ? __ID_faceLastModify : 0;
        String checkInHistoryLastModify = entity.getCheckInHistoryLastModify();
        int __id7 = checkInHistoryLastModify != null ? __ID_checkInHistoryLastModify : 0;
        String signGroupName = entity.getSignGroupName();
        int __id8 = signGroupName != null ? __ID_signGroupName : 0;
        collect400000(cursor, 0, 0, __id5, rfidLastModify, __id6, faceLastModify, __id7, checkInHistoryLastModify, __id8, signGroupName);


        String signPointName = entity.getSignPointName();
        int __id9 = signPointName != null ? __ID_signPointName : 0;
        String passageName = entity.getPassageName();
        int __id10 = passageName != null ? __ID_passageName : 0;
        String passageUserTypes = entity.passageUserTypes;
        int __id11 = passageUserTypes != null ? __ID_passageUserTypes : 0;
        String signJSONData = entity.signJSONData;
        int __id12 = signJSONData != null ? __ID_signJSONData : 0;
        collect400000(cursor, 0, 0, __id9, signPointName, __id10, passageName, __id11, passageUserTypes, __id12, signJSONData);


        String limitMode = entity.limitMode;
        int __id13 = limitMode != null ? __ID_limitMode : 0;

        // Closing call: the key is entity.getSeminarId(), limitMode fills the one used string
        // slot, the other object slots get id 0 and stay empty, and the six number properties are
        // always written since their ids are passed unconditionally; the trailing zeros fill
        // unused slots.
        long __assignedId = collect313311(cursor, entity.getSeminarId(), PUT_FLAG_COMPLETE, __id13, limitMode, 0, null, 0, null, 0, null,
                __ID_participantLastContactId, entity.getParticipantLastContactId(),
                __ID_signGroupID, entity.getSignGroupID(),
                __ID_signPointID, entity.getSignPointID(),
                __ID_passageID, entity.getPassageID(),
                __ID_passageUserSignMaxCount, entity.passageUserSignMaxCount,
                __ID_type, entity.type,
                0, 0, 0, 0);
        // Writes the key the store used back onto the entity, so an object put with seminarId 0
        // comes back carrying its assigned id.
        entity.setSeminarId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DBMeetingSyncInformation> {
        @Override
        public Cursor<DBMeetingSyncInformation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DBMeetingSyncInformationCursor(tx, cursor, boxStore);
        }
    }
}
