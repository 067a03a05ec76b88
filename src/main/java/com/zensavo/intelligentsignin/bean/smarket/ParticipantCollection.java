package com.zensavo.intelligentsignin.bean.smarket;

import com.zensavo.intelligentsignin.db.DBParticipant;

import java.util.List;

/**
 * 一页参与者。total is the server's count of all matches, not the size of this page.
 */
public class ParticipantCollection {

    private int total;
    private List<DBParticipant> participantList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DBParticipant> getParticipantList() {
        return participantList;
    }

    public void setParticipantList(List<DBParticipant> participantList) {
        this.participantList = participantList;
    }
}
