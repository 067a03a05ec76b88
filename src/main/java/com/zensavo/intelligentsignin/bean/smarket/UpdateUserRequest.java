/*
 * Request data for updating one contact: a list of form entries plus tenant, seminar, contact and
 * session Strings.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

public class UpdateUserRequest {
    /**
     * The getter and setter pass the list reference through unchanged, so edits to it after
     * setting show up in this request; null is allowed.
     */
    private List<UpdateUserFormData> formData;
    private String tenantId;
    private String seminarId;
    private String contactId;
    /**
     * Like the other ids, sess is never checked here; an unset value stays null.
     */
    private String sess;

    public List<UpdateUserFormData> getFormData() {
        return formData;
    }

    public void setFormData(List<UpdateUserFormData> formData) {
        this.formData = formData;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(String seminarId) {
        this.seminarId = seminarId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getSess() {
        return sess;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }

}
