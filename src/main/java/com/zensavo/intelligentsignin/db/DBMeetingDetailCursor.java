/*
 * Writes DBMeetingDetail objects into the store keyed by seminarId, using property ids cached from
 * DBMeetingDetail_. put gathers the two strings, the two counts and the sync flag into one native
 * collect call. The Factory builds this cursor for the store, and getId reads the key.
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
public final class DBMeetingDetailCursor extends Cursor<DBMeetingDetail> {
    private static final int __ID_registerMember = DBMeetingDetail_.registerMember.id;
    private static final int __ID_targetMember = DBMeetingDetail_.targetMember.id;
    private static final int __ID_logoID = DBMeetingDetail_.logoID.id;
    private static final int __ID_label = DBMeetingDetail_.label.id;
    private static final int __ID_hasSyncComplete = DBMeetingDetail_.hasSyncComplete.id;
    private static final DBMeetingDetail_.DBMeetingDetailIdGetter ID_GETTER = DBMeetingDetail_.__ID_GETTER;

    public DBMeetingDetailCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBMeetingDetail_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DBMeetingDetail entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DBMeetingDetail entity) {
        String logoID = entity.getLogoID();
        // Null strings are passed with property id 0, so their slots are skipped.
        int __id4 = logoID != null ? __ID_logoID : 0;
        String label = entity.getLabel();
        int __id5 = label != null ? __ID_label : 0;

        // One call carries the whole object, so both put flags are set. The boolean is sent as a
        // number, 1 for true and 0 for false. The trailing zero pairs fill slots this entity does
        // not use.
        long __assignedId = collect313311(cursor, entity.getSeminarId(),
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id4, logoID, __id5, label, 0, null, 0, null,
                __ID_registerMember, entity.getRegisterMember(),
                __ID_targetMember, entity.getTargetMember(),
                __ID_hasSyncComplete, entity.isHasSyncComplete() ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);

        // Writes the returned key back to seminarId.
        entity.setSeminarId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<DBMeetingDetail> {
        @Override
        public Cursor<DBMeetingDetail> createCursor(Transaction tx, long cursorHandle,
                                                    BoxStore boxStoreForEntities) {
            return new DBMeetingDetailCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
