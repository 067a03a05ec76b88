/*
 * Writes DBMeeting objects into the store, keyed by seminarId. put reads the four string fields
 * through the entity's getters, skips null ones by passing id 0, and sends everything in one
 * native collect call. The Factory lets the store create this cursor for a transaction, and getId
 * reads the key through DBMeeting_'s id getter.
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
public final class DBMeetingCursor extends Cursor<DBMeeting> {
    private static final int __ID_meetingName = DBMeeting_.meetingName.id;
    private static final int __ID_location = DBMeeting_.location.id;
    private static final int __ID_startTime = DBMeeting_.startTime.id;
    private static final int __ID_endTime = DBMeeting_.endTime.id;
    private static final DBMeeting_.DBMeetingIdGetter ID_GETTER = DBMeeting_.__ID_GETTER;

    public DBMeetingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBMeeting_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DBMeeting entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DBMeeting entity) {
        String meetingName = entity.getMeetingName();
        int __id1 = meetingName != null ? __ID_meetingName : 0;
        String location = entity.getLocation();
        int __id2 = location != null ? __ID_location : 0;
        String startTime = entity.getStartTime();
        int __id3 = startTime != null ? __ID_startTime : 0;
        String endTime = entity.getEndTime();
        int __id4 = endTime != null ? __ID_endTime : 0;

        // All four strings fit in one collect400000 call, so the first and complete flags are
        // combined and the seminar id is passed as the key. No numeric fields are sent.
        long __assignedId = collect400000(cursor, entity.getSeminarId(),
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, meetingName, __id2, location, __id3,
                startTime, __id4, endTime);

        // The returned id is written back to seminarId so the object and its stored row share one
        // key.
        entity.setSeminarId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<DBMeeting> {
        @Override
        public Cursor<DBMeeting> createCursor(Transaction tx, long cursorHandle,
                                              BoxStore boxStoreForEntities) {
            return new DBMeetingCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
