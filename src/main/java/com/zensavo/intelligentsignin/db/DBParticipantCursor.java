/*
 * Maps a DBParticipant (参会人) onto an ObjectBox cursor so the store can write it. Factory builds
 * the cursor when the store opens one inside a transaction. getId reads the key through the id
 * getter from DBParticipant_. put streams the entity's fields to the native cursor in a fixed
 * series of calls: eleven four-string batches, the first flagged PUT_FLAG_FIRST, then one final
 * call flagged PUT_FLAG_COMPLETE that carries the numeric fields and the key. The property ids
 * used in every call are copied once from DBParticipant_ into static fields when the class loads.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * 参会人
 */

public final class DBParticipantCursor extends Cursor<DBParticipant> {
    /**
     * Handed to ObjectBox as DBParticipant_.__CURSOR_FACTORY. Each call wraps the native cursor
     * handle of the given transaction in a new DBParticipantCursor, so every cursor it returns is
     * bound to the transaction it was created for.
     */
    static final class Factory implements CursorFactory<DBParticipant> {
        @Override
        public Cursor<DBParticipant> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DBParticipantCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads contactId, the key property. It is the same getter instance that
     * DBParticipant_.getIdGetter returns.
     */
    private static final DBParticipant_.DBParticipantIdGetter ID_GETTER = DBParticipant_.__ID_GETTER;

    /**
     * Property ids are copied once from the Property objects in DBParticipant_ so put can pass
     * plain ints. Each value is the property's model id, not its ordinal: seminarId gives 2 and
     * mobile gives 104.
     */
    private static final int __ID_seminarId = DBParticipant_.seminarId.id;
    private static final int __ID_qrCode = DBParticipant_.qrCode.id;
    private static final int __ID_name = DBParticipant_.name.id;
    private static final int __ID_mobile = DBParticipant_.mobile.id;
    private static final int __ID_email = DBParticipant_.email.id;
    private static final int __ID_enterprise = DBParticipant_.enterprise.id;
    private static final int __ID_department = DBParticipant_.department.id;
    private static final int __ID_position = DBParticipant_.position.id;
    private static final int __ID_category = DBParticipant_.category.id;
    private static final int __ID_lastModify = DBParticipant_.lastModify.id;
    private static final int __ID_checkInTime = DBParticipant_.checkInTime.id;
    private static final int __ID_checkInType = DBParticipant_.checkInType.id;
    private static final int __ID_identityNum = DBParticipant_.identityNum.id;
    private static final int __ID_customFields = DBParticipant_.customFields.id;
    private static final int __ID_isDeleted = DBParticipant_.isDeleted.id;
    private static final int __ID_passage = DBParticipant_.passage.id;
    private static final int __ID_indexTime = DBParticipant_.indexTime.id;
    private static final int __ID_groupNo = DBParticipant_.groupNo.id;
    private static final int __ID_areaNameCn = DBParticipant_.areaNameCn.id;
    private static final int __ID_roleNameCn = DBParticipant_.roleNameCn.id;
    private static final int __ID_roleNameEn = DBParticipant_.roleNameEn.id;
    private static final int __ID_mulAttendInfo = DBParticipant_.mulAttendInfo.id;
    private static final int __ID_exhPermission = DBParticipant_.exhPermission.id;
    private static final int __ID_regionNameCn = DBParticipant_.regionNameCn.id;
    private static final int __ID_roleCode = DBParticipant_.roleCode.id;
    private static final int __ID_badgeColor = DBParticipant_.badgeColor.id;
    private static final int __ID_CNBG = DBParticipant_.CNBG.id;
    private static final int __ID_collarCardHolder = DBParticipant_.collarCardHolder.id;
    private static final int __ID_note = DBParticipant_.note.id;
    private static final int __ID_bigRoleType = DBParticipant_.bigRoleType.id;
    private static final int __ID_roleType = DBParticipant_.roleType.id;
    private static final int __ID_employeeNumber = DBParticipant_.employeeNumber.id;
    private static final int __ID_hasSelect = DBParticipant_.hasSelect.id;
    private static final int __ID_userNumber = DBParticipant_.userNumber.id;
    private static final int __ID_bluetoothId = DBParticipant_.bluetoothId.id;
    private static final int __ID_searchKey = DBParticipant_.searchKey.id;
    private static final int __ID_idCode = DBParticipant_.idCode.id;
    private static final int __ID_signInSource = DBParticipant_.signInSource.id;
    private static final int __ID_nameCn = DBParticipant_.nameCn.id;
    private static final int __ID_nameEn = DBParticipant_.nameEn.id;
    private static final int __ID_company = DBParticipant_.company.id;
    private static final int __ID_cardName = DBParticipant_.cardName.id;
    private static final int __ID_cardNameEn = DBParticipant_.cardNameEn.id;
    private static final int __ID_cardCompany = DBParticipant_.cardCompany.id;
    private static final int __ID_lastNameEn = DBParticipant_.lastNameEn.id;
    private static final int __ID_firstNameEn = DBParticipant_.firstNameEn.id;
    private static final int __ID_firstName = DBParticipant_.firstName.id;
    private static final int __ID_lastName = DBParticipant_.lastName.id;
    private static final int __ID_isEcard = DBParticipant_.isEcard.id;
    private static final int __ID_searchKey2 = DBParticipant_.searchKey2.id;

    /**
     * Passing DBParticipant_.__INSTANCE gives the base cursor the entity's property list and id
     * property.
     */
    public DBParticipantCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DBParticipant_.__INSTANCE, boxStore);
    }

    /**
     * Returns the entity's contactId, the key that put sends and then overwrites with the id the
     * store assigns.
     */
    @Override
    public long getId(DBParticipant entity) {
        // Delegates to DBParticipantIdGetter, which calls getContactId.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the entity and returns its ID within this Box.
     */
    @Override
    public long put(DBParticipant entity) {
        // Each string is paired with its property id, or with 0 when the value is null. A 0 id
        // makes the native side skip that slot, so a null field is simply not written. The local
        // names end in the property's model id, so mobile pairs with __id104.
        String qrCode = entity.getQrCode();
        int __id3 = qrCode != null ? __ID_qrCode : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String mobile = entity.getMobile();
        int __id104 = mobile != null ? __ID_mobile : 0;
        String email = entity.getEmail();
        int __id6 = email != null ? __ID_email : 0;
        // The first batch must carry PUT_FLAG_FIRST to start a new record in the native cursor.
        // Its key argument is 0 because the key is only sent with the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id3, qrCode, __id4, name, __id104, mobile, __id6, email);
        String enterprise = entity.getEnterprise();
        int __id7 = enterprise != null ? __ID_enterprise : 0;
        String department = entity.getDepartment();
        int __id8 = department != null ? __ID_department : 0;
        String position = entity.getPosition();
        int __id9 = position != null ? __ID_position : 0;
        String category = entity.getCategory();
        int __id10 = category != null ? __ID_category : 0;
        // Middle batches pass flags 0 and add four more strings to the record begun above. Batches
        // are always four strings wide. Because every batch is full, a new string property needs a
        // new batch placed before the completing call.
        collect400000(cursor, 0, 0, __id7, enterprise, __id8, department, __id9, position, __id10, category);
        String lastModify = entity.getLastModify();
        int __id11 = lastModify != null ? __ID_lastModify : 0;
        String checkInTime = entity.getCheckInTime();
        int __id12 = checkInTime != null ? __ID_checkInTime : 0;
        String identityNum = entity.getIdentityNum();
        int __id105 = identityNum != null ? __ID_identityNum : 0;
        String customFields = entity.getCustomFields();
        int __id16 = customFields != null ? __ID_customFields : 0;
        collect400000(cursor, 0, 0, __id11, lastModify, __id12, checkInTime, __id105, identityNum, __id16, customFields);
        String passage = entity.getPassage();
        int __id20 = passage != null ? __ID_passage : 0;
        String groupNo = entity.getGroupNo();
        int __id165 = groupNo != null ? __ID_groupNo : 0;
        String areaNameCn = entity.getAreaNameCn();
        int __id166 = areaNameCn != null ? __ID_areaNameCn : 0;
        String roleNameCn = entity.getRoleNameCn();
        int __id172 = roleNameCn != null ? __ID_roleNameCn : 0;
        collect400000(cursor, 0, 0, __id20, passage, __id165, groupNo, __id166, areaNameCn, __id172, roleNameCn);
        String roleNameEn = entity.getRoleNameEn();
        int __id197 = roleNameEn != null ? __ID_roleNameEn : 0;
        String mulAttendInfo = entity.getMulAttendInfo();
        int __id170 = mulAttendInfo != null ? __ID_mulAttendInfo : 0;
        String exhPermission = entity.getExhPermission();
        int __id186 = exhPermission != null ? __ID_exhPermission : 0;
        String regionNameCn = entity.getRegionNameCn();
        int __id195 = regionNameCn != null ? __ID_regionNameCn : 0;
        collect400000(cursor, 0, 0, __id197, roleNameEn, __id170, mulAttendInfo, __id186, exhPermission, __id195, regionNameCn);
        String roleCode = entity.getRoleCode();
        int __id171 = roleCode != null ? __ID_roleCode : 0;
        String badgeColor = entity.getBadgeColor();
        int __id174 = badgeColor != null ? __ID_badgeColor : 0;
        String CNBG = entity.getCNBG();
        int __id179 = CNBG != null ? __ID_CNBG : 0;
        String collarCardHolder = entity.getCollarCardHolder();
        int __id180 = collarCardHolder != null ? __ID_collarCardHolder : 0;
        collect400000(cursor, 0, 0, __id171, roleCode, __id174, badgeColor, __id179, CNBG, __id180, collarCardHolder);
        String note = entity.getNote();
        int __id181 = note != null ? __ID_note : 0;
        String bigRoleType = entity.getBigRoleType();
        int __id182 = bigRoleType != null ? __ID_bigRoleType : 0;
        String roleType = entity.getRoleType();
        int __id183 = roleType != null ? __ID_roleType : 0;
        String employeeNumber = entity.getEmployeeNumber();
        int __id169 = employeeNumber != null ? __ID_employeeNumber : 0;
        collect400000(cursor, 0, 0, __id181, note, __id182, bigRoleType, __id183, roleType, __id169, employeeNumber);
        String bluetoothId = entity.getBluetoothId();
        int __id184 = bluetoothId != null ? __ID_bluetoothId : 0;
        String searchKey = entity.getSearchKey();
        int __id143 = searchKey != null ? __ID_searchKey : 0;
        String idCode = entity.getIdCode();
        int __id196 = idCode != null ? __ID_idCode : 0;
        String signInSource = entity.getSignInSource();
        int __id188 = signInSource != null ? __ID_signInSource : 0;
        collect400000(cursor, 0, 0, __id184, bluetoothId, __id143, searchKey, __id196, idCode, __id188, signInSource);
        String nameCn = entity.getNameCn();
        int __id189 = nameCn != null ? __ID_nameCn : 0;
        String nameEn = entity.getNameEn();
        int __id190 = nameEn != null ? __ID_nameEn : 0;
        String company = entity.getCompany();
        int __id199 = company != null ? __ID_company : 0;
        String cardName = entity.getCardName();
        int __id163 = cardName != null ? __ID_cardName : 0;
        // Strings are grouped in the order they appear in put, not by ordinal. Here nameCn
        // (ordinal 39) shares a batch with cardName (ordinal 42).
        collect400000(cursor, 0, 0, __id189, nameCn, __id190, nameEn, __id199, company, __id163, cardName);
        String cardNameEn = entity.getCardNameEn();
        int __id193 = cardNameEn != null ? __ID_cardNameEn : 0;
        String cardCompany = entity.getCardCompany();
        int __id164 = cardCompany != null ? __ID_cardCompany : 0;
        String lastNameEn = entity.getLastNameEn();
        int __id147 = lastNameEn != null ? __ID_lastNameEn : 0;
        String firstNameEn = entity.getFirstNameEn();
        int __id148 = firstNameEn != null ? __ID_firstNameEn : 0;
        collect400000(cursor, 0, 0, __id193, cardNameEn, __id164, cardCompany, __id147, lastNameEn, __id148, firstNameEn);
        String firstName = entity.getFirstName();
        int __id149 = firstName != null ? __ID_firstName : 0;
        String lastName = entity.getLastName();
        int __id150 = lastName != null ? __ID_lastName : 0;
        String isEcard = entity.getIsEcard();
        int __id198 = isEcard != null ? __ID_isEcard : 0;
        String searchKey2 = entity.getSearchKey2();
        int __id200 = searchKey2 != null ? __ID_searchKey2 : 0;
        // This is the last string batch. Eleven batches of four cover all 44 string properties,
        // leaving no free slots.
        collect400000(cursor, 0, 0, __id149, firstName, __id150, lastName, __id198, isEcard, __id200, searchKey2);
        // The completing call ends the record with PUT_FLAG_COMPLETE and sends the key from
        // getContactId. The string and byte-array slots are left empty with id 0. The three long
        // slots carry seminarId, indexTime and userNumber. The three int slots carry checkInType,
        // isDeleted and hasSelect (true as 1, false as 0). The float and double slots are unused.
        // A key of 0 makes ObjectBox insert and return a fresh id such as 12. A key of 12 replaces
        // object 12 and returns 12.
        long __assignedId = collect313311(cursor, entity.getContactId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_seminarId, entity.getSeminarId(),
                __ID_indexTime, entity.getIndexTime(),
                __ID_userNumber, entity.getUserNumber(),
                __ID_checkInType, entity.getCheckInType(),
                __ID_isDeleted, entity.getIsDeleted(),
                __ID_hasSelect, entity.isHasSelect() ? 1 : 0,
                0, 0,
                0, 0);
        // Writing the key back makes a later put of the same object update the stored record
        // instead of inserting a copy.
        entity.setContactId(__assignedId);
        return __assignedId;
    }
}
