/*
 * Holds one meeting's sync markers and its currently chosen sign group, sign point and passage as
 * a single row keyed by the meeting's seminarId. Callers fill it through the setters or, for the
 * five public fields, by direct access. DBMeetingSyncInformationCursor writes it, reading the
 * private fields through getters and the public ones directly. The constructor gives every string
 * field a non-null start value, which matters because the cursor leaves out any string property
 * that is null.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DBMeetingSyncInformation {
    /**
     * assignable = true lets the caller choose the key, so a row is stored under the meeting's own
     * id; left at its default 0, the store assigns a new id instead, and the cursor writes that id
     * back through setSeminarId.
     */
    @Id(assignable = true)
    private long seminarId;//会议关联id

    private String meetingDataSyncTime;
    private String signDataSyncTime;
    private String configCodeSyncTime;
    /**
     * Not set in the constructor, so it starts at 0; being a number it is written on every put,
     * unlike the string fields, which are left out when null.
     */
    private long participantLastContactId;
    private String participantLastModify;
    private String rfidLastModify;
    private String faceLastModify;
    private String checkInHistoryLastModify;
    private int signGroupID;//当前签到组id
    private String signGroupName;//当前签到组名称
    private int signPointID;//当前签到点id
    private String signPointName;//当前签到点名称
    private int passageID;//当前通道id
    private String passageName;//当前通道名称
    /**
     * This and the four public fields below are read directly by the cursor rather than through
     * getters, so making them private or renaming them also needs the cursor's put changed.
     */
    public String passageUserTypes;
    public int passageUserSignMaxCount;
    public String signJSONData;
    public String limitMode;
    public int type;

    /**
     * Strings start non-null so a fresh object stores every column; the four LastModify fields
     * start at one fixed timestamp-style string instead of empty, and the sign group, sign point
     * and passage ids start at -1 rather than 0.
     */
    public DBMeetingSyncInformation() {
        meetingDataSyncTime = "";
        signDataSyncTime = "";
        configCodeSyncTime = "";
        participantLastModify = "2017-01-01T12:00:00";
        rfidLastModify = "2017-01-01T12:00:00";
        faceLastModify = "2017-01-01T12:00:00";
        checkInHistoryLastModify = "2017-01-01T12:00:00";
        signGroupID = -1;
        signGroupName = "";
        signPointID = -1;
        signPointName = "";
        passageID = -1;
        passageName = "";
        passageUserTypes = "";
        passageUserSignMaxCount = 0;
        signJSONData = "";
        limitMode = "";
        type = 0;
    }

    public String getLimitMode() {
        return limitMode;
    }

    public void setLimitMode(String limitMode) {
        this.limitMode = limitMode;
    }

    /**
     * Both the DBMeetingSyncInformation_ id getter and the cursor's put read the key through this
     * method.
     */
    public long getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(long seminarId) {
        this.seminarId = seminarId;
    }

    public String getMeetingDataSyncTime() {
        return meetingDataSyncTime;
    }

    public void setMeetingDataSyncTime(String meetingDataSyncTime) {
        this.meetingDataSyncTime = meetingDataSyncTime;
    }

    public String getSignDataSyncTime() {
        return signDataSyncTime;
    }

    public void setSignDataSyncTime(String signDataSyncTime) {
        this.signDataSyncTime = signDataSyncTime;
    }

    public String getConfigCodeSyncTime() {
        return configCodeSyncTime;
    }

    public void setConfigCodeSyncTime(String configCodeSyncTime) {
        this.configCodeSyncTime = configCodeSyncTime;
    }

    public String getSignGroupName() {
        return signGroupName;
    }

    public void setSignGroupName(String signGroupName) {
        this.signGroupName = signGroupName;
    }

    public String getSignPointName() {
        return signPointName;
    }

    public void setSignPointName(String signPointName) {
        this.signPointName = signPointName;
    }

    public String getPassageName() {
        return passageName;
    }

    public void setPassageName(String passageName) {
        this.passageName = passageName;
    }

    public String getPassageUserTypes() {
        return passageUserTypes;
    }

    public void setPassageUserTypes(String passageUserTypes) {
        this.passageUserTypes = passageUserTypes;
    }

    public int getPassageUserSignMaxCount() {
        return passageUserSignMaxCount;
    }

    public void setPassageUserSignMaxCount(int passageUserSignMaxCount) {
        this.passageUserSignMaxCount = passageUserSignMaxCount;
    }

    public String getSignJSONData() {
        return signJSONData;
    }

    public void setSignJSONData(String signJSONData) {
        this.signJSONData = signJSONData;
    }

    public String getParticipantLastModify() {
        return participantLastModify;
    }

    /**
     * Passing null here, or to any other string setter, makes the next put leave this property
     * out.
     */
    public void setParticipantLastModify(String participantLastModify) {
        this.participantLastModify = participantLastModify;
    }

    public String getRfidLastModify() {
        return rfidLastModify;
    }

    public void setRfidLastModify(String rfidLastModify) {
        this.rfidLastModify = rfidLastModify;
    }

    public String getFaceLastModify() {
        return faceLastModify;
    }

    public void setFaceLastModify(String faceLastModify) {
        this.faceLastModify = faceLastModify;
    }

    public String getCheckInHistoryLastModify() {
        return checkInHistoryLastModify;
    }

    public void setCheckInHistoryLastModify(String checkInHistoryLastModify) {
        this.checkInHistoryLastModify = checkInHistoryLastModify;
    }

    public int getSignGroupID() {
        return signGroupID;
    }

    public void setSignGroupID(int signGroupID) {
        this.signGroupID = signGroupID;
    }

    public int getSignPointID() {
        return signPointID;
    }

    public void setSignPointID(int signPointID) {
        this.signPointID = signPointID;
    }

    public int getPassageID() {
        return passageID;
    }

    public void setPassageID(int passageID) {
        this.passageID = passageID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getParticipantLastContactId() {
        return participantLastContactId;
    }

    public void setParticipantLastContactId(long participantLastContactId) {
        this.participantLastContactId = participantLastContactId;
    }


}
