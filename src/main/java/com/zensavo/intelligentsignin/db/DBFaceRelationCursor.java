/*
 * Writes DBFaceRelation objects into the store through the native cursor. put reads the entity's
 * getters and sends every field in a single collect call, using property ids cached from
 * DBFaceRelation_. getId and the Factory connect the cursor to the store.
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
public final class DBFaceRelationCursor extends Cursor<DBFaceRelation> {
    private static final int __ID_faceToken = DBFaceRelation_.faceToken.id;
    private static final int __ID_seminarId = DBFaceRelation_.seminarId.id;
    private static final int __ID_lastModify = DBFaceRelation_.lastModify.id;
    private static final DBFaceRelation_.DBFaceRelationIdGetter ID_GETTER = DBFaceRelation_.__ID_GETTER;
    private final static int __ID_participantID =
            DBFaceRelation_.participantID.id;
    private final static int __ID_facePassResultCode =
            DBFaceRelation_.facePassResultCode.id;

    public DBFaceRelationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBFaceRelation_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DBFaceRelation entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DBFaceRelation entity) {
        String faceToken = entity.getFaceToken();
        // A null string gets property id 0, so its slot is skipped and nothing is stored for that
        // field.
        int __id1 = faceToken != null ? __ID_faceToken : 0;
        String lastModify = entity.getLastModify();
        int __id3 = lastModify != null ? __ID_lastModify : 0;

        // With only two strings, the whole object fits in one call, so PUT_FLAG_FIRST and
        // PUT_FLAG_COMPLETE are combined. relationID is the key, the three numeric fields are
        // passed with their ids, and the trailing zero pairs fill unused slots.
        long __assignedId = collect313311(cursor, entity.getRelationID(),
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, faceToken, __id3, lastModify, 0, null,
                0, null,
                __ID_participantID, entity.getParticipantID(),
                __ID_seminarId, entity.getSeminarId(),
                __ID_facePassResultCode, entity.getFacePassResultCode(), 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0);

        // Stores the returned id back in relationID so the object matches its stored row.
        entity.setRelationID(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<DBFaceRelation> {
        @Override
        public Cursor<DBFaceRelation> createCursor(Transaction tx, long cursorHandle,
                                                   BoxStore boxStoreForEntities) {
            return new DBFaceRelationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
