/*
 * Holds one check-in record as a flat set of String fields with plain getters and setters, with no
 * validation or conversion anywhere.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class CheckInHistoryItem {
    /**
     * 签到记录id
     */
    private String checkInId;

    private String appId;
    /**
     * Kept as a String even though its comment notes a Long, so callers parse it themselves;
     * Long.parseLong throws NumberFormatException on null or non-digit text.
     */
    private String checkInTime;//Long 签到时间
    /**
     * The type codes live only in the comment; nothing here limits the String to those values, so
     * a value outside them is stored as given.
     */
    private String checkInType;// Integer 0写卡 1刷卡 2app签到 3自助机签到 4通行证签到 5补签 6车牌签到
    private String entryType;// Integer 出入类型 0入场 1出场
    private String rawContactId;// 用户ID
    /**
     * Nothing keeps this equal to rawContactId: the two setters are independent, so a caller that
     * needs both must set both.
     */
    private String contactId;// 值与rawContactId一致
    private String instanceId;// 会议实例id
    private String lastModify;// Long
    /**
     * Also a String holding a numeric code, so comparisons must be against strings such as "0",
     * not the int 0.
     */
    private String mediaType;// Integer 0人脸1指纹2NFC
    private String personName;// 人员名称
    private String onlyField;// 人员其他信息
    private String signingPoint;// 签到点名称
    private String signingPointId;// 签到点id
    private String passage;// 通道名称
    private String passageId;// 通道id
    private String tenantId;// 所属租户ID
    private String seminarId;// 会议内码
    private String userId;// 所属用户ID
    private String chipNo;// IC卡号
    /**
     * No comment or format is fixed for this field; it stays null unless a setter runs.
     */
    private String groupId;

    public String getCheckInId() {
        return checkInId;
    }

    public void setCheckInId(String checkInId) {
        this.checkInId = checkInId;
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

    /**
     * Stores the text as given with no format check, so null and an empty string are both possible
     * and are different values.
     */
    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(String checkInType) {
        this.checkInType = checkInType;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getRawContactId() {
        return rawContactId;
    }

    public void setRawContactId(String rawContactId) {
        this.rawContactId = rawContactId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getOnlyField() {
        return onlyField;
    }

    public void setOnlyField(String onlyField) {
        this.onlyField = onlyField;
    }

    public String getSigningPoint() {
        return signingPoint;
    }

    public void setSigningPoint(String signingPoint) {
        this.signingPoint = signingPoint;
    }

    public String getSigningPointId() {
        return signingPointId;
    }

    public void setSigningPointId(String signingPointId) {
        this.signingPointId = signingPointId;
    }

    public String getPassage() {
        return passage;
    }

    public void setPassage(String passage) {
        this.passage = passage;
    }

    public String getPassageId() {
        return passageId;
    }

    public void setPassageId(String passageId) {
        this.passageId = passageId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(String seminarId) {
        this.seminarId = seminarId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stored without any normalising of case or padding, so two spellings of one card number
     * compare as different Strings.
     */
    public String getChipNo() {
        return chipNo;
    }

    public void setChipNo(String chipNo) {
        this.chipNo = chipNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
