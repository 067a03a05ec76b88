/*
 * Holds per-meeting detail keyed by seminar id: two member counts, a logo id, a label and a flag
 * that marks synchronisation as finished. DBMeetingDetailCursor writes these objects into the
 * store.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DBMeetingDetail {
    @Id
    private long seminarId;
    private int registerMember;
    private int targetMember;
    private String logoID;
    private String label;

    /**
     * Starts false on a new object and can only be turned on through setHasSyncComplete; no method
     * here clears it.
     */
    private boolean hasSyncComplete;

    public long getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(long seminarId) {
        this.seminarId = seminarId;
    }

    public int getRegisterMember() {
        return registerMember;
    }

    public void setRegisterMember(int registMember) {
        this.registerMember = registMember;
    }

    public int getTargetMember() {
        return targetMember;
    }

    public void setTargetMember(int targetMember) {
        this.targetMember = targetMember;
    }

    public String getLogoID() {
        return logoID;
    }

    public void setLogoID(String logoID) {
        this.logoID = logoID;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isHasSyncComplete() {
        return hasSyncComplete;
    }

    public void setHasSyncComplete() {
        this.hasSyncComplete = true;
    }
}
