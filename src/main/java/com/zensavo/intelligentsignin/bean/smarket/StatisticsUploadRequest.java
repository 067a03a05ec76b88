/*
 * Request data for uploading a check-in count together with the seminar, device, signing point,
 * tenant, passage and session it belongs to; every field is a String with a plain getter and
 * setter.
 */
package com.zensavo.intelligentsignin.bean.smarket;

public class StatisticsUploadRequest {
    /**
     * The count is stored as a String, so a number must be turned into text before setting, for
     * example String.valueOf(12) gives "12".
     */
    private String checkInContactNum;
    private String seminarId;
    private String deviceNum;
    private String signingPointId;
    private String tenantId;
    private String passageId;
    /**
     * sess here is separate from BaseResponse.sess; nothing copies one into the other, so the
     * caller must fill it.
     */
    private String sess;

    public String getCheckInContactNum() {
        return checkInContactNum;
    }

    public void setCheckInContactNum(String checkInContactNum) {
        this.checkInContactNum = checkInContactNum;
    }

    public String getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(String seminarId) {
        this.seminarId = seminarId;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getSigningPointId() {
        return signingPointId;
    }

    public void setSigningPointId(String signingPointId) {
        this.signingPointId = signingPointId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPassageId() {
        return passageId;
    }

    public void setPassageId(String passageId) {
        this.passageId = passageId;
    }

    public String getSess() {
        return sess;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }
}
