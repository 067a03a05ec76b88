/*
 * Describes the DBParticipant entity to ObjectBox: its name, its entity id, its 51 Property
 * objects with their ordinals, model ids and Java types, which property is the key, and how to
 * open a cursor and read ids. The store reads all of this through the EntityInfo getters, each of
 * which returns one of the static fields. DBParticipantCursor copies its property ids from here
 * and is created through __CURSOR_FACTORY. Static fields are initialised in textual order, which
 * is why the single instance comes before the Property fields that refer to it.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 参会人
 */
public final class DBParticipant_ implements EntityInfo<DBParticipant> {
    /**
     * Name under which the entity is stored, returned by getDbName; it is the same string as
     * __ENTITY_NAME.
     */
    public static final String __DB_NAME = "DBParticipant";

    /**
     * Entity id returned by getEntityId, identifying this type in the store's model.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "DBParticipant";

    public static final Class<DBParticipant> __ENTITY_CLASS = DBParticipant.class;

    /**
     * The store uses it through getCursorFactory to open DBParticipantCursor instances.
     */
    public static final CursorFactory<DBParticipant> __CURSOR_FACTORY = new DBParticipantCursor.Factory();

    /**
     * Package-private so that DBParticipantCursor can read ids with the same instance.
     */
    @Internal
    static final DBParticipantIdGetter __ID_GETTER = new DBParticipantIdGetter();

    /**
     * Declared above every Property field because each of them is constructed with __INSTANCE as
     * its entity. Moving this line below them would hand those properties a null entity.
     */
    public final static DBParticipant_ __INSTANCE = new DBParticipant_();

    /**
     * The only property built with the id flag set and an explicit db name: ordinal 0, model id 1,
     * type long. It is also __ID_PROPERTY, so contactId is the key that put writes back.
     */
    public final static Property<DBParticipant> contactId = new Property<>(__INSTANCE, 0, 1, long.class, "contactId", true, "contactId");

    /**
     * From here on, the first number is the ordinal, equal to the index in __ALL_PROPERTIES. The
     * second number is the model id that DBParticipantCursor passes to the native cursor:
     * seminarId has ordinal 1 and id 2.
     */
    public final static Property<DBParticipant> seminarId = new Property<>(__INSTANCE, 1, 2, long.class, "seminarId");

    public final static Property<DBParticipant> qrCode = new Property<>(__INSTANCE, 2, 3, String.class, "qrCode");

    public final static Property<DBParticipant> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    /**
     * Ordinal and model id can differ widely: mobile sits at ordinal 4 but has id 104, so neither
     * number can be derived from the other.
     */
    public final static Property<DBParticipant> mobile = new Property<>(__INSTANCE, 4, 104, String.class, "mobile");

    public final static Property<DBParticipant> email = new Property<>(__INSTANCE, 5, 6, String.class, "email");

    public final static Property<DBParticipant> enterprise = new Property<>(__INSTANCE, 6, 7, String.class, "enterprise");

    public final static Property<DBParticipant> department = new Property<>(__INSTANCE, 7, 8, String.class, "department");

    public final static Property<DBParticipant> position = new Property<>(__INSTANCE, 8, 9, String.class, "position");

    public final static Property<DBParticipant> category = new Property<>(__INSTANCE, 9, 10, String.class, "category");

    public final static Property<DBParticipant> lastModify = new Property<>(__INSTANCE, 10, 11, String.class, "lastModify");

    public final static Property<DBParticipant> checkInTime = new Property<>(__INSTANCE, 11, 12, String.class, "checkInTime");

    /**
     * An int property, sent in one of the int slots of the completing put, as isDeleted is.
     */
    public final static Property<DBParticipant> checkInType = new Property<>(__INSTANCE, 12, 13, int.class, "checkInType");

    public final static Property<DBParticipant> identityNum = new Property<>(__INSTANCE, 13, 105, String.class, "identityNum");

    public final static Property<DBParticipant> customFields = new Property<>(__INSTANCE, 14, 16, String.class, "customFields");

    public final static Property<DBParticipant> isDeleted = new Property<>(__INSTANCE, 15, 18, int.class, "isDeleted");

    public final static Property<DBParticipant> passage = new Property<>(__INSTANCE, 16, 20, String.class, "passage");

    /**
     * A long property, sent in a long slot of the completing put together with seminarId and
     * userNumber.
     */
    public final static Property<DBParticipant> indexTime = new Property<>(__INSTANCE, 17, 24, long.class, "indexTime");

    public final static Property<DBParticipant> groupNo = new Property<>(__INSTANCE, 18, 165, String.class, "groupNo");

    public final static Property<DBParticipant> areaNameCn = new Property<>(__INSTANCE, 19, 166, String.class, "areaNameCn");

    public final static Property<DBParticipant> roleNameCn = new Property<>(__INSTANCE, 20, 172, String.class, "roleNameCn");

    public final static Property<DBParticipant> roleNameEn = new Property<>(__INSTANCE, 21, 197, String.class, "roleNameEn");

    public final static Property<DBParticipant> mulAttendInfo = new Property<>(__INSTANCE, 22, 170, String.class, "mulAttendInfo");

    public final static Property<DBParticipant> exhPermission = new Property<>(__INSTANCE, 23, 186, String.class, "exhPermission");

    public final static Property<DBParticipant> regionNameCn = new Property<>(__INSTANCE, 24, 195, String.class, "regionNameCn");

    public final static Property<DBParticipant> roleCode = new Property<>(__INSTANCE, 25, 171, String.class, "roleCode");

    public final static Property<DBParticipant> badgeColor = new Property<>(__INSTANCE, 26, 174, String.class, "badgeColor");

    public final static Property<DBParticipant> CNBG = new Property<>(__INSTANCE, 27, 179, String.class, "CNBG");

    public final static Property<DBParticipant> collarCardHolder = new Property<>(__INSTANCE, 28, 180, String.class, "collarCardHolder");

    public final static Property<DBParticipant> note = new Property<>(__INSTANCE, 29, 181, String.class, "note");

    public final static Property<DBParticipant> bigRoleType = new Property<>(__INSTANCE, 30, 182, String.class, "bigRoleType");

    public final static Property<DBParticipant> roleType = new Property<>(__INSTANCE, 31, 183, String.class, "roleType");

    public final static Property<DBParticipant> employeeNumber = new Property<>(__INSTANCE, 32, 169, String.class, "employeeNumber");

    /**
     * Declared boolean but written as an int by DBParticipantCursor.put: 1 for true, 0 for false.
     */
    public final static Property<DBParticipant> hasSelect = new Property<>(__INSTANCE, 33, 154, boolean.class, "hasSelect");

    public final static Property<DBParticipant> userNumber = new Property<>(__INSTANCE, 34, 29, long.class, "userNumber");

    public final static Property<DBParticipant> bluetoothId = new Property<>(__INSTANCE, 35, 184, String.class, "bluetoothId");

    public final static Property<DBParticipant> searchKey = new Property<>(__INSTANCE, 36, 143, String.class, "searchKey");

    public final static Property<DBParticipant> idCode = new Property<>(__INSTANCE, 37, 196, String.class, "idCode");

    public final static Property<DBParticipant> signInSource = new Property<>(__INSTANCE, 38, 188, String.class, "signInSource");

    public final static Property<DBParticipant> nameCn = new Property<>(__INSTANCE, 39, 189, String.class, "nameCn");

    public final static Property<DBParticipant> nameEn = new Property<>(__INSTANCE, 40, 190, String.class, "nameEn");

    public final static Property<DBParticipant> company = new Property<>(__INSTANCE, 41, 199, String.class, "company");

    public final static Property<DBParticipant> cardName = new Property<>(__INSTANCE, 42, 163, String.class, "cardName");

    public final static Property<DBParticipant> cardNameEn = new Property<>(__INSTANCE, 43, 193, String.class, "cardNameEn");

    public final static Property<DBParticipant> cardCompany = new Property<>(__INSTANCE, 44, 164, String.class, "cardCompany");

    public final static Property<DBParticipant> lastNameEn = new Property<>(__INSTANCE, 45, 147, String.class, "lastNameEn");

    public final static Property<DBParticipant> firstNameEn = new Property<>(__INSTANCE, 46, 148, String.class, "firstNameEn");

    public final static Property<DBParticipant> firstName = new Property<>(__INSTANCE, 47, 149, String.class, "firstName");

    public final static Property<DBParticipant> lastName = new Property<>(__INSTANCE, 48, 150, String.class, "lastName");

    public final static Property<DBParticipant> isEcard = new Property<>(__INSTANCE, 49, 198, String.class, "isEcard");

    /**
     * The last property, ordinal 50, so the entity has 51 properties in all.
     */
    public final static Property<DBParticipant> searchKey2 = new Property<>(__INSTANCE, 50, 200, String.class, "searchKey2");

    /**
     * The order must follow the ordinals 0 to 50, since each property's ordinal is its index here.
     * getAllProperties returns this array itself, so every caller sees the same instance.
     */
    public final static Property<DBParticipant>[] __ALL_PROPERTIES = new Property[]{
            contactId,
            seminarId,
            qrCode,
            name,
            mobile,
            email,
            enterprise,
            department,
            position,
            category,
            lastModify,
            checkInTime,
            checkInType,
            identityNum,
            customFields,
            isDeleted,
            passage,
            indexTime,
            groupNo,
            areaNameCn,
            roleNameCn,
            roleNameEn,
            mulAttendInfo,
            exhPermission,
            regionNameCn,
            roleCode,
            badgeColor,
            CNBG,
            collarCardHolder,
            note,
            bigRoleType,
            roleType,
            employeeNumber,
            hasSelect,
            userNumber,
            bluetoothId,
            searchKey,
            idCode,
            signInSource,
            nameCn,
            nameEn,
            company,
            cardName,
            cardNameEn,
            cardCompany,
            lastNameEn,
            firstNameEn,
            firstName,
            lastName,
            isEcard,
            searchKey2
    };

    /**
     * The same object as contactId; getIdProperty returns it.
     */
    public final static Property<DBParticipant> __ID_PROPERTY = contactId;

    @Override
    public Class<DBParticipant> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DBParticipant>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBParticipant> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the same getter that DBParticipantCursor.getId uses.
     */
    @Override
    public IdGetter<DBParticipant> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBParticipant> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the key through getContactId, the value that put sends and then replaces with the
     * assigned id.
     */
    @Internal
    static final class DBParticipantIdGetter implements IdGetter<DBParticipant> {
        @Override
        public long getId(DBParticipant object) {
            return object.getContactId();
        }
    }
}
