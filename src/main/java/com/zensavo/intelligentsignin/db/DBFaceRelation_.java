/*
 * Gives the store the metadata for DBFaceRelation: its name, entity id 8, six properties with
 * ordinals and ids, relationID as the key, the key reader and the cursor factory.
 * DBFaceRelationCursor reads its property ids from the Property fields. The store reads the rest
 * through the EntityInfo getters.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DBFaceRelation". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DBFaceRelation_ implements EntityInfo<DBFaceRelation> {

    // Leave INSTANCE at the top.
    // This also prevents Java from thinking the static fields below are the definition of INSTANCE.
    public static final DBFaceRelation_ __INSTANCE = new DBFaceRelation_();

    public static final String __DB_NAME = "DBFaceRelation";
    /**
     * Must match the literal 8 that getEntityId returns.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "DBFaceRelation";

    /**
     * Ordinals run 0 to 5 and ids run 1 to 6, each id one above its ordinal. relationID alone is
     * flagged as the id property.
     */
    public static final Property<DBFaceRelation> relationID = new Property<>(__INSTANCE, 0, 1, long.class, "relationID", true, "relationID");
    public static final Property<DBFaceRelation> participantID = new Property<>(__INSTANCE, 1, 2, long.class, "participantID");
    public static final Property<DBFaceRelation> faceToken = new Property<>(__INSTANCE, 2, 3, String.class, "faceToken");
    public static final Property<DBFaceRelation> seminarId = new Property<>(__INSTANCE, 3, 4, long.class, "seminarId");
    public static final Property<DBFaceRelation> lastModify = new Property<>(__INSTANCE, 4, 5, String.class, "lastModify");
    public static final Property<DBFaceRelation> facePassResultCode = new Property<>(__INSTANCE, 5, 6, int.class, "facePassResultCode");
    /**
     * Kept in ordinal order, matching the second constructor argument of each property.
     */
    public static final Property<DBFaceRelation>[] __ALL_PROPERTIES = new Property[]{
            relationID,
            participantID,
            faceToken,
            seminarId,
            lastModify,
            facePassResultCode
    };
    public static final Property<DBFaceRelation> __ID_PROPERTY = relationID;
    @SuppressWarnings("unchecked")
    public static final Class<DBFaceRelation> __ENTITY_CLASS = DBFaceRelation.class;
    public static final CursorFactory<DBFaceRelation> __CURSOR_FACTORY = new DBFaceRelationCursor.Factory();
    static final DBFaceRelationIdGetter __ID_GETTER = new DBFaceRelationIdGetter();

    @Override
    public Class<DBFaceRelation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns __DB_NAME, which holds the same text as __ENTITY_NAME.
        return __DB_NAME;
    }

    @Override
    public Property<DBFaceRelation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBFaceRelation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBFaceRelation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBFaceRelation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return 8;
    }

    /**
     * Reads relationID as the key; the cursor's getId delegates here.
     */
    static final class DBFaceRelationIdGetter implements IdGetter<DBFaceRelation> {
        @Override
        public long getId(DBFaceRelation object) {
            return object.getRelationID();
        }
    }


}
