/*
 * Event identifying a member by contactId, per the class comment the person who signed in, so a
 * list item can be updated. It carries the i_remark and i_collarCardHolder strings and an isQR
 * flag. Values are set through setters; only i_collarCardHolder has a constructor shortcut, and
 * isQR defaults to false.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

/**
 * 通知签到成人员的ContactId  修改成员信息
 */
public class UpdateMemberInformation {

    // 更新列表中的人员信息
    private String contactId;
    // 更新 ListView item 信息
    private String i_remark;
    private String i_collarCardHolder;
    private boolean isQR = false;

    /**
     * Leaves every String field null and isQR false.
     */
    public UpdateMemberInformation() {
    }

    public UpdateMemberInformation(String i_collarCardHolder) {
        this.i_collarCardHolder = i_collarCardHolder;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public boolean isQR() {
        return isQR;
    }

    public void setQR(boolean QR) {
        isQR = QR;
    }

    public String getI_remark() {
        return i_remark;
    }

    public void setI_remark(String i_remark) {
        this.i_remark = i_remark;
    }

    public String getI_collarCardHolder() {
        return i_collarCardHolder;
    }

    public void setI_collarCardHolder(String i_collarCardHolder) {
        this.i_collarCardHolder = i_collarCardHolder;
    }
}
