/*
 * Stores one participant of a meeting, built from a synced contact. convertToParticipantDBList
 * maps each contact through convertToParticipantDB, which copies the contact's top-level values,
 * serializes its custom fields into customFields, copies selected custom-field keys into their own
 * columns, and last builds the two search keys from the copied columns. Because the search keys
 * are built from the columns, any change to how name, mobile, enterprise, email, identityNum or
 * the card values are filled also changes what the keyword searches match. The indexed columns let
 * queries filter or sort on them.
 */
package com.zensavo.intelligentsignin.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.bean.smarket.Contact;
import com.zensavo.intelligentsignin.util.HuaWeiCustomField;
import com.zensavo.intelligentsignin.util.Macro;

import java.util.List;
import java.util.stream.Collectors;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 参会人表: one participant of a meeting, from the contact list sync. Custom fields the app edits
 * have their own columns as well as their place in customFields.
 */
@Entity
public class DBParticipant {
    /**
     * The server's contact id is the store key, so a later sync of the same contact replaces its row.
     */
    @Id(assignable = true)
    private long contactId;
    /**
     * Taken from the conversion's argument, not from the contact, so every row of one conversion
     * call gets the same meeting.
     */
    private long seminarId;
    private String qrCode;
    private String name;
    private String mobile;
    private String email;
    private String enterprise;
    private String department;
    private String position;
    private String category;
    private String lastModify;
    /**
     * checkInTime and checkInType are not set by the conversion, so a freshly synced row has null
     * time and type 0.
     */
    private String checkInTime;
    private int checkInType;
    /**
     * Filled from the custom field under Macro.FIELD_ID_CARD, not from a top-level contact value,
     * and it feeds searchKey.
     */
    private String identityNum;
    /**
     * The contact's custom fields as JSON object text, never null: the editors parse it and write it back.
     */
    private String customFields;
    /**
     * 0 when the contact sends an empty or missing value.
     */
    private int isDeleted;
    /**
     * The contact's passage ids, stored as the text the contact gives.
     */
    private String passage;
    /**
     * Set on check-in; the member list shows the newest first.
     */
    @Index
    private long indexTime;
    /**
     * Copied from the custom field m_groupNo and indexed so queries can filter by it.
     */
    @Index
    private String groupNo;
    private String areaNameCn;
    private String roleNameCn;
    private String roleNameEn;
    /**
     * Copied from the custom field m_mulAttendInfo; indexed for queries.
     */
    @Index
    private String mulAttendInfo;
    private String exhPermission;
    private String regionNameCn;
    private String roleCode;
    private String badgeColor;
    private String CNBG;
    private String collarCardHolder;
    private String note;
    private String bigRoleType;
    private String roleType;
    private String employeeNumber;
    /**
     * Selection in the member list.
     */
    private boolean hasSelect;
    /**
     * -999 when the participant has no user number (or its role was already submitted).
     */
    private long userNumber;
    /**
     * Copied from a custom field; null when the contact has none.
     */
    private String bluetoothId;
    /**
     * Name, mobile, company, email and ID in one text, for the member-list keyword search.
     */
    @Index
    private String searchKey;
    /**
     * Read from the card-number custom key; identityNum comes from a different key, so the two
     * columns can differ.
     */
    private String idCode;
    private String signInSource;
    private String nameCn;
    private String nameEn;
    /**
     * The conversion always sets this to the contact's enterprise, so it equals enterprise on a
     * synced row.
     */
    private String company;
    private String cardName;
    private String cardNameEn;
    private String cardCompany;
    private String lastNameEn;
    private String firstNameEn;
    private String firstName;
    private String lastName;
    /**
     * Not filled by the conversion; a synced row leaves it null.
     */
    private String isEcard;
    /**
     * Names and company, for the second key of the proxy search.
     */
    private String searchKey2;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public long getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(long seminarId) {
        this.seminarId = seminarId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public int getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(int checkInType) {
        this.checkInType = checkInType;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public String getCustomFields() {
        return customFields;
    }

    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getPassage() {
        return passage;
    }

    public void setPassage(String passage) {
        this.passage = passage;
    }

    public long getIndexTime() {
        return indexTime;
    }

    public void setIndexTime(long indexTime) {
        this.indexTime = indexTime;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getAreaNameCn() {
        return areaNameCn;
    }

    public void setAreaNameCn(String areaNameCn) {
        this.areaNameCn = areaNameCn;
    }

    public String getRoleNameCn() {
        return roleNameCn;
    }

    public void setRoleNameCn(String roleNameCn) {
        this.roleNameCn = roleNameCn;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public void setRoleNameEn(String roleNameEn) {
        this.roleNameEn = roleNameEn;
    }

    public String getMulAttendInfo() {
        return mulAttendInfo;
    }

    public void setMulAttendInfo(String mulAttendInfo) {
        this.mulAttendInfo = mulAttendInfo;
    }

    public String getExhPermission() {
        return exhPermission;
    }

    public void setExhPermission(String exhPermission) {
        this.exhPermission = exhPermission;
    }

    public String getRegionNameCn() {
        return regionNameCn;
    }

    public void setRegionNameCn(String regionNameCn) {
        this.regionNameCn = regionNameCn;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getBadgeColor() {
        return badgeColor;
    }

    public void setBadgeColor(String badgeColor) {
        this.badgeColor = badgeColor;
    }

    public String getCNBG() {
        return CNBG;
    }

    public void setCNBG(String CNBG) {
        this.CNBG = CNBG;
    }

    public String getCollarCardHolder() {
        return collarCardHolder;
    }

    public void setCollarCardHolder(String collarCardHolder) {
        this.collarCardHolder = collarCardHolder;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBigRoleType() {
        return bigRoleType;
    }

    public void setBigRoleType(String bigRoleType) {
        this.bigRoleType = bigRoleType;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public long getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(long userNumber) {
        this.userNumber = userNumber;
    }

    public String getBluetoothId() {
        return bluetoothId;
    }

    public void setBluetoothId(String bluetoothId) {
        this.bluetoothId = bluetoothId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getSignInSource() {
        return signInSource;
    }

    public void setSignInSource(String signInSource) {
        this.signInSource = signInSource;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNameEn() {
        return cardNameEn;
    }

    public void setCardNameEn(String cardNameEn) {
        this.cardNameEn = cardNameEn;
    }

    public String getCardCompany() {
        return cardCompany;
    }

    public void setCardCompany(String cardCompany) {
        this.cardCompany = cardCompany;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getIsEcard() {
        return isEcard;
    }

    public void setIsEcard(String isEcard) {
        this.isEcard = isEcard;
    }

    public String getSearchKey2() {
        return searchKey2;
    }

    public void setSearchKey2(String searchKey2) {
        this.searchKey2 = searchKey2;
    }

    /**
     * Copies one contact and the custom fields that have columns. contactId must be numeric, and
     * so must a non-empty user number; an empty, blank or missing one gives -999.
     */
    private static DBParticipant convertToParticipantDB(Contact contact, long seminarId) {
        DBParticipant dbParticipant = new DBParticipant();
        // Long.parseLong throws NumberFormatException on a null or non-numeric id, which ends the
        // whole list conversion.
        dbParticipant.setContactId(Long.parseLong(contact.getContactId()));
        dbParticipant.setSeminarId(seminarId);
        dbParticipant.setQrCode(contact.getQrCode());
        dbParticipant.setName(contact.getName());
        dbParticipant.setMobile(contact.getMobile());
        dbParticipant.setEmail(contact.getEmail());
        dbParticipant.setEnterprise(contact.getEnterprise());
        dbParticipant.setDepartment(contact.getDepartment());
        dbParticipant.setPosition(contact.getPosition());
        dbParticipant.setCategory(contact.getCategory());
        dbParticipant.setLastModify(contact.getLastModify());
        // Null or empty counts as 0, "1" gives 1, and any non-numeric text throws
        // NumberFormatException.
        dbParticipant.setIsDeleted(TextUtils.isEmpty(contact.getIsDeleted()) ? 0 : Integer.parseInt(contact.getIsDeleted()));
        dbParticipant.setPassage(contact.getPassageIds());

        // A missing custom-field object becomes an empty one, so the stored text is "{}" and every
        // getString below returns null instead of throwing.
        JSONObject customFields = contact.getCustomFields() == null ? new JSONObject() : contact.getCustomFields();
        // Serialized before any column is read, so the stored text keeps every key, including the
        // ones that have no column.
        dbParticipant.setCustomFields(customFields.toJSONString());
        dbParticipant.setCardName(customFields.getString(HuaWeiCustomField.CARD_NAME));
        dbParticipant.setCardNameEn(customFields.getString("m_cardCustNameEn"));
        dbParticipant.setCardCompany(customFields.getString(HuaWeiCustomField.CARD_COMPANY));
        dbParticipant.setCollarCardHolder(customFields.getString(HuaWeiCustomField.COLLAR_CARD_HOLDER));
        dbParticipant.setNote(customFields.getString(HuaWeiCustomField.NOTE));
        dbParticipant.setBluetoothId(customFields.getString(HuaWeiCustomField.BLUE_TOOTH));
        dbParticipant.setIdCode(customFields.getString(HuaWeiCustomField.CARD_NUMBER));
        String userNumber = customFields.getString(HuaWeiCustomField.USER_NUMBER);
        // Example: " 1024 " gives 1024; null, "" or "   " gives -999; "12a" throws
        // NumberFormatException. A number sent as a JSON number still works, because getString
        // turns it into text first.
        dbParticipant.setUserNumber(TextUtils.isEmpty(userNumber) || userNumber.trim().isEmpty() ? -999L : Long.parseLong(userNumber.trim()));
        dbParticipant.setRoleCode(customFields.getString(HuaWeiCustomField.ROLE_CODE));
        dbParticipant.setRoleNameCn(customFields.getString(HuaWeiCustomField.ROLE_NAME_CN));
        dbParticipant.setRoleNameEn(customFields.getString(HuaWeiCustomField.ROLE_NAME_EN));
        dbParticipant.setBadgeColor(customFields.getString(HuaWeiCustomField.BADGE_COLOR));
        dbParticipant.setCNBG(customFields.getString(HuaWeiCustomField.CNBG));
        dbParticipant.setBigRoleType(customFields.getString(HuaWeiCustomField.BIG_ROLE_TYPE));
        dbParticipant.setRoleType(customFields.getString(HuaWeiCustomField.ROLE_TYPE));
        dbParticipant.setSignInSource(customFields.getString("m_signInSource"));
        // Must be set before searchKey is built below, since joinKey reads it through the getter.
        dbParticipant.setIdentityNum(customFields.getString(Macro.FIELD_ID_CARD));
        dbParticipant.setGroupNo(customFields.getString("m_groupNo"));
        dbParticipant.setEmployeeNumber(customFields.getString("m_employeeNumber"));
        dbParticipant.setMulAttendInfo(customFields.getString("m_mulAttendInfo"));
        dbParticipant.setNameCn(customFields.getString("m_nameCn"));
        dbParticipant.setNameEn(customFields.getString("m_nameEn"));
        dbParticipant.setFirstName(customFields.getString("m_firstName"));
        dbParticipant.setLastName(customFields.getString("m_lastName"));
        dbParticipant.setFirstNameEn(customFields.getString("m_firstNameEn"));
        dbParticipant.setLastNameEn(customFields.getString("m_lastNameEn"));
        // the platform sends one company, the contact's enterprise
        dbParticipant.setCompany(contact.getEnterprise());

        // Built only after every column is set, because it reads the columns. Example: name "N",
        // mobile "M", enterprise null, email "", identityNum "I" gives "N\nM\nI\n".
        dbParticipant.setSearchKey(joinKey(dbParticipant.getName(), dbParticipant.getMobile(),
                dbParticipant.getEnterprise(), dbParticipant.getEmail(), dbParticipant.getIdentityNum()));
        // Follows the same rule as searchKey: null and empty parts are dropped, so a contact with
        // only a name gives "name\n".
        dbParticipant.setSearchKey2(joinKey(dbParticipant.getName(), dbParticipant.getCardName(),
                dbParticipant.getCardNameEn(), dbParticipant.getEnterprise(), dbParticipant.getCardCompany()));
        return dbParticipant;
    }

    /**
     * The non-empty values, one per line, so that a keyword does not match across two fields.
     */
    private static String joinKey(String... values) {
        StringBuilder key = new StringBuilder();
        for (String value : values) {
            // TextUtils.isEmpty checks only null and length, so a value of spaces is kept.
            if (!TextUtils.isEmpty(value)) {
                // Every kept value, the last included, ends with a newline.
                key.append(value).append('\n');
            }
        }
        // With no non-empty values the result is "", not null.
        return key.toString();
    }

    /**
     * Converts in input order, one output per contact, each tied to the given meeting.
     */
    public static List<DBParticipant> convertToParticipantDBList(List<Contact> contactList, long seminarId) {
        // The stream is collected at once, so a contact with a bad id throws before any row is
        // returned; contactList itself must not be null.
        return contactList.stream().map(contact -> convertToParticipantDB(contact, seminarId)).collect(Collectors.toList());
    }
}
