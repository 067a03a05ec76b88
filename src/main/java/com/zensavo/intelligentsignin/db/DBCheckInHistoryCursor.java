/*
 * Writes DBCheckInHistory objects into the store through the native cursor. The static fields
 * cache each property's numeric id from DBCheckInHistory_. put reads the entity through its
 * getters and hands the values over in two collect calls. The nested Factory lets the store build
 * this cursor for a transaction.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CAUTION: Generated code - do not modify!
 */
@SuppressWarnings("unused")
public final class DBCheckInHistoryCursor extends Cursor<DBCheckInHistory> {
    private static final int __ID_appId = DBCheckInHistory_.appId.id;
    private static final int __ID_checkInTime = DBCheckInHistory_.checkInTime.id;
    private static final int __ID_checkInType = DBCheckInHistory_.checkInType.id;

    private static final int __ID_lastModify = DBCheckInHistory_.lastModify.id;

    private static final int __ID_chipNo = DBCheckInHistory_.chipNo.id;
    private static final int __ID_seminarId = DBCheckInHistory_.seminarId.id;
    private static final DBCheckInHistory_.DBCheckInHistoryIdGetter ID_GETTER =
            DBCheckInHistory_.__ID_GETTER;
    private final static int __ID_contactId =
            DBCheckInHistory_.contactId.id;
    private final static int __ID_passageId =
            DBCheckInHistory_.passageId.id;
    private final static int __ID_groupId =
            DBCheckInHistory_.groupId.id;
    private final static int __ID_signingPointId =
            DBCheckInHistory_.signingPointId.id;

    public DBCheckInHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBCheckInHistory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DBCheckInHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DBCheckInHistory entity) {
        String appId = entity.getAppId();
        // A null string is passed with property id 0, which marks its slot as unused, so nothing
        // is written for that field. The same pattern is used for every string below.
        int __id1 = appId != null ? __ID_appId : 0;
        String checkInTime = entity.getCheckInTime();
        int __id2 = checkInTime != null ? __ID_checkInTime : 0;
        String checkInType = entity.getCheckInType();
        int __id3 = checkInType != null ? __ID_checkInType : 0;
        String lastModify = entity.getLastModify();
        int __id5 = lastModify != null ? __ID_lastModify : 0;

        // The entity has five strings and neither collect call carries all of them. This first
        // call, flagged PUT_FLAG_FIRST with key 0, sends four of the strings, and its return value
        // is ignored.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, appId, __id2, checkInTime, __id3, checkInType, __id5,
                lastModify);

        String chipNo = entity.getChipNo();
        int __id6 = chipNo != null ? __ID_chipNo : 0;

        // The completing call passes the entity's own checkInId as the key. It carries chipNo and
        // the five numeric fields, each paired with its property id, and the trailing zero pairs
        // fill slots this entity does not use. It returns the id the object was stored under.
        long __assignedId = collect313311(cursor, entity.getCheckInId(),
                PUT_FLAG_COMPLETE, __id6, chipNo, 0, null, 0, null, 0, null,
                __ID_contactId, entity.getContactId(),
                __ID_seminarId, entity.getSeminarId(),
                __ID_passageId, entity.getPassageId(),
                __ID_groupId, entity.getGroupId(),
                __ID_signingPointId, entity.getSigningPointId(), 0, 0, 0, 0,
                0, 0);

        // Writing the returned id back keeps the object's key in step with its stored row.
        entity.setCheckInId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<DBCheckInHistory> {
        @Override
        public Cursor<DBCheckInHistory> createCursor(Transaction tx, long cursorHandle,
                                                     BoxStore boxStoreForEntities) {
            return new DBCheckInHistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
