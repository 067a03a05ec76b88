/*
 * Event message pairing an InteractiveType action with at most one payload: a string, a
 * participant record, a boolean or an integer. Each constructor sets the type plus one payload
 * field and leaves the rest null, so a receiver must read the getter that matches the type it
 * handles.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.db.DBParticipant;

public class InteractiveB2F {

    private InteractiveType interactiveType;

    /**
     * Boxed so an absent value reads as null, which tells "not set" apart from 0.
     */
    private Integer integerValue;

    private DBParticipant dbParticipant;

    private Boolean booleanValue;

    private String stringValue;

    public InteractiveB2F(InteractiveType interactiveType) {
        this.interactiveType = interactiveType;
    }

    /**
     * A bare null second argument matches the String, DBParticipant and Boolean overloads alike,
     * so it needs a cast to compile.
     */
    public InteractiveB2F(InteractiveType interactiveType, String stringValue) {
        this.interactiveType = interactiveType;
        this.stringValue = stringValue;
    }


    public InteractiveB2F(InteractiveType interactiveType, DBParticipant dbParticipant) {
        this.interactiveType = interactiveType;
        this.dbParticipant = dbParticipant;
    }

    public InteractiveB2F(InteractiveType interactiveType, Boolean booleanValue) {
        this.interactiveType = interactiveType;
        this.booleanValue = booleanValue;
    }

    /**
     * Takes a primitive int that is autoboxed into integerValue; getIntegerValue returns null
     * unless this constructor or the setter was used.
     */
    public InteractiveB2F(InteractiveType interactiveType, int integer) {
        this.interactiveType = interactiveType;
        this.integerValue = integer;
    }

    public DBParticipant getDbParticipant() {
        return dbParticipant;
    }

    public void setDbParticipant(DBParticipant dbParticipant) {
        this.dbParticipant = dbParticipant;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public Integer getIntegerValue() {
        return integerValue;
    }

    public void setIntegerValue(Integer integerValue) {
        this.integerValue = integerValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public InteractiveType getInteractiveType() {
        return interactiveType;
    }

    public void setInteractiveType(InteractiveType interactiveType) {
        this.interactiveType = interactiveType;
    }
}
