/*
 * Holds one chip record: contact id, chip number, a deletion mark and two time values, all as
 * unparsed Strings.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class RFIDItem {
    /**
     * isDeleted is text here, so checks compare strings, unlike the int isDeleted in GroupItem.
     */
    private String isDeleted;
    private String contactId;
    private String chipNo;
    /**
     * opTime and updateTime are separate fields; setting one does not change the other.
     */
    private String opTime;
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return this.contactId;
    }

    public void setChipNo(String chipNo) {
        this.chipNo = chipNo;
    }

    public String getChipNo() {
        return this.chipNo;
    }

}
