/*
 * Holds one check-in recorded while offline as an ObjectBox entity, made of plain fields with
 * getters and setters and no logic of its own. The generated cursor reads every field through the
 * getters when it writes a record. After the write it stores the new id back through
 * setPrimaryKey. The ids, seminar and contact are kept as long values, and every other detail is
 * kept as a String.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 离线签到数据表
 */
@Entity
public class DBOfflineCheckIn {
    /**
     * Because the id is assignable, a caller may set PrimaryKey itself. A value of 0 makes the
     * store pick a new id on put, and a non-zero value writes the record under that exact id.
     */
    @Id(assignable = true)
    private long PrimaryKey;
    /**
     * 日程Id
     */
    private long seminarId;
    /**
     * 通道id
     */
    private String passageId;
    /**
     * 定位id
     */
    private String signingPointId;
    /**
     * 流程id
     */
    private String groupId;
    /**
     * 签到类型
     */
    private String checkInType;
    private String appId;
    /**
     * 签到时间
     */
    private String checkInTime;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 媒体类型
     */
    private String mediaType;
    /**
     * This is a primitive, so it is never null and defaults to 0. The cursor writes it on every
     * put, unlike the String fields, which are skipped when they are null.
     */
    private long contactId ;
    /**
     * 芯片号
     */
    private String chipNo;

    public String getChipNo() {
        return chipNo;
    }

    public void setChipNo(String chipNo) {
        this.chipNo = chipNo;
    }

    public long getPrimaryKey() {
        return PrimaryKey;
    }

    /**
     * The cursor calls this after each put with the id the store returned, so a second put of the
     * same object updates it instead of inserting a copy.
     */
    public void setPrimaryKey(long primaryKey) {
        PrimaryKey = primaryKey;
    }

    public long getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(long seminarId) {
        this.seminarId = seminarId;
    }

    public String getSigningPointId() {
        return signingPointId;
    }

    public void setSigningPointId(String signingPointId) {
        this.signingPointId = signingPointId;
    }

    public String getPassageId() {
        return passageId;
    }

    public void setPassageId(String passageId) {
        this.passageId = passageId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(String checkInType) {
        this.checkInType = checkInType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }
}
