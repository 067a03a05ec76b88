/*
 * Holds one check-in record as a stored entity and converts incoming check-in items into it. Those
 * items carry their ids and numbers as strings. convertToCheckInHistoryDBList sends each item
 * through convertToCheckInHistoryDB, which parses the numeric fields and copies the string fields
 * as they are. DBCheckInHistoryCursor later writes the resulting objects, reading them back
 * through the getters.
 */
package com.zensavo.intelligentsignin.db;

import com.zensavo.intelligentsignin.bean.smarket.CheckInHistoryItem;

import java.util.List;
import java.util.stream.Collectors;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DBCheckInHistory {
    /**
     * Marked assignable, so the value already in checkInId is used as the key when the object is
     * put, instead of one chosen by the store. The converter fills it from the item's check-in id,
     * so two items with the same check-in id target the same key.
     */
    @Id(assignable = true)
    private long checkInId;
    private String appId;
    private String checkInTime;
    private String checkInType;
    private long contactId;
    private String chipNo;
    private int passageId;
    private int groupId;
    private int signingPointId;
    private String lastModify;
    private long seminarId;

    public long getCheckInId() {
        return checkInId;
    }

    public void setCheckInId(long checkInID) {
        this.checkInId = checkInID;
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

    public String getChipNo() {
        return chipNo;
    }

    public void setChipNo(String chipNo) {
        this.chipNo = chipNo;
    }

    public String getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(String checkInType) {
        this.checkInType = checkInType;
    }

    public int getPassageId() {
        return passageId;
    }

    public void setPassageId(int passageID) {
        this.passageId = passageID;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupID) {
        this.groupId = groupID;
    }

    public int getSigningPointId() {
        return signingPointId;
    }

    public void setSigningPointId(int signingPointID) {
        this.signingPointId = signingPointID;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public long getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(long seminarId) {
        this.seminarId = seminarId;
    }

    /**
     * Parses the key, contact id and seminar id with Long.parseLong and the three int fields with
     * Integer.parseInt. A null, blank or non-numeric value throws NumberFormatException, and so
     * does a value outside int range in an int field, such as a passage id of "3000000000". A
     * check-in id of "1024" becomes 1024L. The string fields are copied by reference.
     */
    private synchronized static DBCheckInHistory convertToCheckInHistoryDB(CheckInHistoryItem item) {
        DBCheckInHistory dbCheckInHistory = new DBCheckInHistory();
        dbCheckInHistory.setCheckInId(Long.parseLong(item.getCheckInId()));
        dbCheckInHistory.setAppId(item.getAppId());
        dbCheckInHistory.setCheckInTime(item.getCheckInTime());
        dbCheckInHistory.setCheckInType(item.getCheckInType());
        dbCheckInHistory.setContactId(Long.parseLong(item.getContactId()));
        dbCheckInHistory.setLastModify(item.getLastModify());
        dbCheckInHistory.setSeminarId(Long.parseLong(item.getSeminarId()));
        dbCheckInHistory.setPassageId(Integer.parseInt(item.getPassageId()));
        dbCheckInHistory.setGroupId(Integer.parseInt(item.getGroupId()));
        dbCheckInHistory.setSigningPointId(Integer.parseInt(item.getSigningPointId()));
        dbCheckInHistory.setChipNo(item.getChipNo());

        return dbCheckInHistory;
    }

    /**
     * Maps the items in order on a sequential stream, so the result has the same size and order as
     * the input, and an empty input gives an empty list. An exception from any item stops the
     * conversion, and no partial list is returned. Both methods lock on the class; the nested call
     * re-enters that lock.
     */
    public synchronized static List<DBCheckInHistory> convertToCheckInHistoryDBList(List<CheckInHistoryItem> checkInHistoryItemList) {
        return checkInHistoryItemList.stream().map(DBCheckInHistory::convertToCheckInHistoryDB).collect(Collectors.toList());
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactID) {
        this.contactId = contactID;
    }
}
