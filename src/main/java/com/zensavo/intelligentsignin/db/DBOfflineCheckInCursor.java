/*
 * Converts a DBOfflineCheckIn into a native ObjectBox record and back, using the property ids
 * taken from DBOfflineCheckIn_. put hands the fields to the native collector in three calls that
 * must run in order: first, middle and complete. The first two calls take four Strings each. The
 * last call takes chipNo, contactId and seminarId, writes the record and returns its id. Factory
 * lets the store build this cursor for each transaction.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DBOfflineCheckIn.
 */
public final class DBOfflineCheckInCursor extends Cursor<DBOfflineCheckIn> {
    /**
     * This getter is shared with the entity info and reads PrimaryKey, which is 0 for an object
     * that was never stored.
     */
    private final static DBOfflineCheckIn_.DBOfflineCheckInIdGetter ID_GETTER = DBOfflineCheckIn_.__ID_GETTER;

    /**
     * The property ids are cached as static ints so put avoids a field lookup on every write. They
     * must match DBOfflineCheckIn_, for example chipNo maps to 12.
     */
    private final static int __ID_signingPointId = DBOfflineCheckIn_.signingPointId.id;
    private final static int __ID_contactId = DBOfflineCheckIn_.contactId.id;
    private final static int __ID_passageId = DBOfflineCheckIn_.passageId.id;
    private final static int __ID_groupId = DBOfflineCheckIn_.groupId.id;
    private final static int __ID_seminarId = DBOfflineCheckIn_.seminarId.id;
    private final static int __ID_checkInType = DBOfflineCheckIn_.checkInType.id;
    private final static int __ID_appId = DBOfflineCheckIn_.appId.id;
    private final static int __ID_checkInTime = DBOfflineCheckIn_.checkInTime.id;
    private final static int __ID_userId = DBOfflineCheckIn_.userId.id;
    private final static int __ID_mediaType = DBOfflineCheckIn_.mediaType.id;
    private final static int __ID_chipNo = DBOfflineCheckIn_.chipNo.id;

    public DBOfflineCheckInCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBOfflineCheckIn_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DBOfflineCheckIn dbOfflineCheckIn) {
        return ID_GETTER.getId(dbOfflineCheckIn);
    }

    /**
     * Writes the entity and stores the resulting id back into it.
     */
    @Override
    public long put(DBOfflineCheckIn entity) {
        String signingPointId = entity.getSigningPointId();
        // A null String is passed with property id 0, which tells the collector to skip that slot,
        // so the property is left absent rather than stored as an empty value.
        int __id2 = signingPointId != null ? __ID_signingPointId : 0;
        String passageId = entity.getPassageId();
        int __id4 = passageId != null ? __ID_passageId : 0;
        String groupId = entity.getGroupId();
        int __id5 = groupId != null ? __ID_groupId : 0;
        String checkInType = entity.getCheckInType();
        int __id7 = checkInType != null ? __ID_checkInType : 0;
        // Flag 1 opens a new record. The key of 0 is a placeholder, because the real id is only
        // passed in the final call.
        collect400000(cursor, 0, 1, __id2, signingPointId, __id4, passageId, __id5, groupId, __id7, checkInType);
        String appId = entity.getAppId();
        int __id8 = appId != null ? __ID_appId : 0;
        String checkInTime = entity.getCheckInTime();
        int __id9 = checkInTime != null ? __ID_checkInTime : 0;
        String userId = entity.getUserId();
        int __id10 = userId != null ? __ID_userId : 0;
        String mediaType = entity.getMediaType();
        int __id11 = mediaType != null ? __ID_mediaType : 0;
        // Flag 0 adds these four Strings to the record that is already open, without finishing it.
        collect400000(cursor, 0, 0, __id8, appId, __id9, checkInTime, __id10, userId, __id11, mediaType);
        String chipNo = entity.getChipNo();
        int __id12 = chipNo != null ? __ID_chipNo : 0;
        // Flag 2 completes and writes the record. The slots with id 0 are unused. contactId and
        // seminarId are always written, so an unset value is stored as 0. If PrimaryKey is 0, the
        // store assigns a new id.
        long insertedId = collect313311(cursor,entity.getPrimaryKey(), 2,__id12, chipNo,0, null, 0, null, 0, null,__ID_contactId, entity.getContactId(), __ID_seminarId, entity.getSeminarId(), 0,0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object updates this record.
        entity.setPrimaryKey(insertedId);
        return insertedId;
    }

    static final class Factory implements CursorFactory<DBOfflineCheckIn> {
        @Override
        public Cursor<DBOfflineCheckIn> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DBOfflineCheckInCursor(tx, cursor, boxStore);
        }
    }
}
