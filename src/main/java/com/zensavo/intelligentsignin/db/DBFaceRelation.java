/*
 * Stores the link between a contact and a face token for one meeting as a stored entity, along
 * with a pass result code and a last-modified string. convertToFaceRelationDBList applies
 * convertToFaceRelationDB to each incoming FaceRelation, binding one caller-supplied seminar id to
 * all of them. DBFaceRelationCursor then writes the resulting objects.
 */
package com.zensavo.intelligentsignin.db;

import com.google.common.base.Function;
import com.zensavo.intelligentsignin.bean.manager.FaceRelation;

import java.util.List;
import java.util.stream.Collectors;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DBFaceRelation {
    @Id
    private long relationID;//人脸关系id，取联系人id
    private long participantID;// 联系人id
    private String faceToken;//人脸令牌
    private long seminarId;//会议id
    private String lastModify;//最后更新时间
    private int facePassResultCode;

    public long getRelationID() {
        return relationID;
    }

    public void setRelationID(long relationID) {
        this.relationID = relationID;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public long getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(long seminarId) {
        this.seminarId = seminarId;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public int getFacePassResultCode() {
        return facePassResultCode;
    }

    public void setFacePassResultCode(int facePassResultCode) {
        this.facePassResultCode = facePassResultCode;
    }

    /**
     * Parses the contact id twice, once for relationID and once for participantID, so both hold
     * the same number; for example, "57" gives 57L in both fields. A null or non-numeric contact
     * id throws NumberFormatException. The seminar id comes from the caller, not from the
     * FaceRelation.
     */
    private static DBFaceRelation convertToFaceRelationDB(FaceRelation faceRelation, long seminarId) {
        DBFaceRelation dbFaceRelation = new DBFaceRelation();
        dbFaceRelation.setRelationID(Long.parseLong(faceRelation.getContactId()));
        dbFaceRelation.setFaceToken(faceRelation.getFaceToken());
        dbFaceRelation.setParticipantID(Long.parseLong(faceRelation.getContactId()));
        dbFaceRelation.setSeminarId(seminarId);
        dbFaceRelation.setFacePassResultCode(faceRelation.getFacePassResultCode());
        dbFaceRelation.setLastModify(faceRelation.getLastModify());
        return dbFaceRelation;
    }

    public static List<DBFaceRelation> convertToFaceRelationDBList(List<FaceRelation> faceRelationList, long seminarId) {
        // A Guava Function wraps the converter so the same seminarId is bound for every element,
        // and function::apply adapts it to the stream's map. The output keeps the input's order
        // and size. An exception on any element ends the conversion.
        Function<FaceRelation, DBFaceRelation> function = faceRelation -> DBFaceRelation.convertToFaceRelationDB(faceRelation, seminarId);
        return faceRelationList.stream().map(function::apply).collect(Collectors.toList());
    }

    public long getParticipantID() {
        return participantID;
    }

    public void setParticipantID(long participantID) {
        this.participantID = participantID;
    }
}
