package com.zensavo.intelligentsignin.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 离线请求表: a request that failed and is sent again later. Type 0 is an updateUser request in
 * JSON, type 1 the "clientId&usedNO&abandoningNO" of setClientNO.
 */
@Entity
public class DBOfflineRequest {
    /**
     * Assigned by the store on the first put and written back by the cursor.
     */
    @Id
    private long PrimaryKey;
    private String requestData;
    private int requestType;
    /**
     * Orders the queue; replay reads the oldest first.
     */
    private long time;

    public long getPrimaryKey() {
        return PrimaryKey;
    }

    public void setPrimaryKey(long primaryKey) {
        this.PrimaryKey = primaryKey;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
