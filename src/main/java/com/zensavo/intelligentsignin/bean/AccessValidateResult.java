/*
 * Carries the outcome code of an access check, plus the matched participant when one was found.
 */
package com.zensavo.intelligentsignin.bean;

import com.zensavo.intelligentsignin.db.DBParticipant;

/**
 * 验证结果
 */
public class AccessValidateResult {
    /**
     * 0.默认 1.正常 2.没这个人 3.已签到 4.只能一出多进 5.不在入场日期范围 6.已经检入
     */
    private int result;
    /**
     * 当找到用户时，返回这个人
     */
    private DBParticipant dbParticipant;

    public AccessValidateResult(int result, DBParticipant dbParticipant) {
        this.result = result;
        this.dbParticipant = dbParticipant;
    }

    /**
     * Leaves the participant null, for outcome codes where no person was matched.
     */
    public AccessValidateResult(int result) {
        this.result = result;
    }

    /**
     * The no-arg form leaves result at 0, the default code, and the participant null.
     */
    public AccessValidateResult() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DBParticipant getDbParticipant() {
        return dbParticipant;
    }

    public void setDbParticipant(DBParticipant dbParticipant) {
        this.dbParticipant = dbParticipant;
    }
}
