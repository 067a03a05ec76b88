/*
 * Holds one contact's details as String fields plus a fastjson JSONObject of custom fields, each
 * reached through a plain getter and setter with no checks.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import com.alibaba.fastjson.JSONObject;

/**
 * 联系人实体类
 */
public class Contact {

    /**
     * 是否是删除的数据
     */
    private String isDeleted;
    /**
     * 联系人姓名
     */
    private String name;
    /**
     * 联系人移动电话
     */
    private String mobile;
    /**
     * 联系人邮箱
     */
    private String email;
    /**
     * 联系人所属企业
     */
    private String enterprise;
    /**
     * 联系人所在部门
     */
    private String department;
    /**
     * 联系人岗位
     */
    private String position;
    /**
     * 联系人唯一标识 可用来判断是否是同一个人
     */
    private String contactId;
    /**
     * 联系人专属二维码
     */
    private String qrCode;
    /**
     * 联系人会员标志，0、1
     */
    private String memberId;

    /**
     * 字符串,签到结果。0 默认待签到 1 已签到  2，未签到 3,订阅
     */
    private String registerStatus;
    /**
     * 联系人类别
     */
    private String category;
    /**
     * 联系人通道ids
     */
    private String passageIds;
    /**
     * 联系人修改时间
     */
    private String lastModify;

    /**
     * 联系人自定义字段
     */
    private JSONObject customFields;

    /**
     * Returns the same JSONObject that was stored, so changes made through it change this
     * contact's custom fields.
     */
    public JSONObject getCustomFields() {
        return customFields;
    }

    /**
     * Keeps the caller's JSONObject itself rather than a copy; later edits by the caller show up
     * here, and null is accepted.
     */
    public void setCustomFields(JSONObject customFields) {
        this.customFields = customFields;
    }

    /**
     * isDeleted is a String here, so a check must compare against string text, not a boolean or an
     * int.
     */
    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getIsDeleted() {
        return this.isDeleted;
    }

    /**
     * The parameter is named title but it sets name; there is no separate title field.
     */
    public void setName(String title) {
        this.name = title;
    }

    public String getName() {
        return this.name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getEnterprise() {
        return this.enterprise;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartment() {
        return this.department;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return this.position;
    }

    /**
     * Setting contactId does not touch qrCode or any other field; identity checks that rely on it
     * see only the value last set.
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return this.contactId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return this.memberId;
    }

    /**
     * Any String is stored; nothing limits it to the codes listed on the field, so unknown codes
     * pass through unchanged.
     */
    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public String getRegisterStatus() {
        return this.registerStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * passageIds is one String, not a list; any splitting into separate ids is left to the caller.
     */
    public void setPassageIds(String passageIds) {
        this.passageIds = passageIds;
    }

    public String getPassageIds() {
        return this.passageIds;
    }

    /**
     * Stored as text with no parsing, so ordering by it as a String is not numeric ordering: "9"
     * sorts after "10".
     */
    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getLastModify() {
        return this.lastModify;
    }

}
