/*
 * Converts a DBOfflineRequest into a native ObjectBox record. The only String, requestData, and
 * the two numbers all fit in a single collect313311 call. The returned id is written back into
 * PrimaryKey, so saving the same object again updates it.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DBOfflineRequest.
 */
public final class DBOfflineRequestCursor extends Cursor<DBOfflineRequest> {
    /**
     * The getter comes from DBOfflineRequest_ and reads PrimaryKey.
     */
    private final static DBOfflineRequest_.DBOfflineRequestIdGetter ID_GETTER = DBOfflineRequest_.__ID_GETTER;

    private final static int __ID_requestData = DBOfflineRequest_.requestData.id;
    private final static int __ID_requestType = DBOfflineRequest_.requestType.id;
    private final static int __ID_time = DBOfflineRequest_.time.id;

    public DBOfflineRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBOfflineRequest_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DBOfflineRequest dbOfflineRequest) {
        return ID_GETTER.getId(dbOfflineRequest);
    }

    /**
     * Writes the entity and stores the resulting id back into it.
     */
    @Override
    public long put(DBOfflineRequest entity) {
        String requestData = entity.getRequestData();
        // When requestData is null, property id 0 tells the collector to skip the slot.
        int __id1 = requestData != null ? __ID_requestData : 0;
        // Flag 3 marks the call as both first and complete, so this one call opens and writes the
        // record. If PrimaryKey is 0, a new id is assigned.
        long insertedId = collect313311(cursor,entity.getPrimaryKey(), 3,__id1, requestData,0, null, 0, null, 0, null,__ID_time, entity.getTime(), __ID_requestType, entity.getRequestType(), 0,0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0);
        // Storing the id back makes a later put of this object an update.
        entity.setPrimaryKey(insertedId);
        return insertedId;
    }

    static final class Factory implements CursorFactory<DBOfflineRequest> {
        @Override
        public Cursor<DBOfflineRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DBOfflineRequestCursor(tx, cursor, boxStore);
        }
    }
}
