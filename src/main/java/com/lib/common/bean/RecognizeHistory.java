/*
 * Holds one recognition record as a mutable bean: client identity and alias, a Base64 image,
 * contact and meeting ids, the matched name, sign point and passage, face token, similarity and
 * threshold, plus two long timestamps and two int type codes. Every accessor only reads or writes
 * its own field, with no validation, copying or conversion.
 */
package com.lib.common.bean;

/**
 * @description 识别记录
 */

public class RecognizeHistory {

    /**
     * clientId and clinetAlias have no initializer, so they read as null until set, while every
     * other string field starts with a non-null default.
     */
    private String clientId;
    private String clinetAlias;
    private String base64Image = "";
    /**
     * contactId starts as the string "0", as similarity does below, while the other ids start
     * empty; the setters accept any value, null included, and replace these defaults.
     */
    private String contactId = "0";
    private String meetingId = "";
    /**
     * apiType and faceRegType default to 0; this class defines no set of allowed values for
     * either.
     */
    private int apiType;
    private String name = "";
    private String signPoint = "";
    private String passage = "";
    private String faceToken = "";//人脸token
    /**
     * Similarity and threshold are kept as strings, so any numeric comparison must parse them
     * first, and the empty default threshold would not parse as a number.
     */
    private String similarity = "0";//相似度
    private String threshold = "";
    /**
     * Both timestamps default to 0, and nothing here fixes their unit or ties one to the other.
     */
    private long recognizeTime;
    private long time;
    private int faceRegType;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClinetAlias() {
        return clinetAlias;
    }

    public void setClinetAlias(String clinetAlias) {
        this.clinetAlias = clinetAlias;
    }


    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public int getApiType() {
        return apiType;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignPoint() {
        return signPoint;
    }

    public void setSignPoint(String signPoint) {
        this.signPoint = signPoint;
    }

    public String getPassage() {
        return passage;
    }

    public void setPassage(String passage) {
        this.passage = passage;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public long getRecognizeTime() {
        return recognizeTime;
    }

    public void setRecognizeTime(long recognizeTime) {
        this.recognizeTime = recognizeTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getFaceRegType() {
        return faceRegType;
    }

    public void setFaceRegType(int faceRegType) {
        this.faceRegType = faceRegType;
    }


}
