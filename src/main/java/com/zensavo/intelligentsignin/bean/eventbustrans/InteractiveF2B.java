/*
 * Event carrying an InteractiveType and an optional boxed value. The constructor overload picked
 * by the argument's static type decides which field is filled, and the getter for any field that
 * was not set returns null.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;

/**
 * 副屏到主屏的事件，twin of InteractiveB2F. Each constructor fills one value field at most, and
 * the rest stay null.
 */
public class InteractiveF2B {

    private InteractiveType interactiveType;

    private Integer integerValue;

    private Long longValue;

    private Boolean booleanValue;

    private String stringValue;

    public InteractiveF2B(InteractiveType interactiveType) {
        this.interactiveType = interactiveType;
    }

    /**
     * Also chosen for a bare null argument, since String is the only reference type among the
     * two-argument overloads.
     */
    public InteractiveF2B(InteractiveType interactiveType, String stringValue) {
        this.interactiveType = interactiveType;
        this.stringValue = stringValue;
    }

    public InteractiveF2B(InteractiveType interactiveType, boolean booleanValue) {
        this.interactiveType = interactiveType;
        this.booleanValue = booleanValue;
    }

    /**
     * An int or Integer argument lands here and a long or Long one lands in the next constructor:
     * new InteractiveF2B(t, 5) leaves getLongValue null, while new InteractiveF2B(t, 5L) fills it.
     */
    public InteractiveF2B(InteractiveType interactiveType, int integer) {
        this.interactiveType = interactiveType;
        this.integerValue = integer;
    }

    public InteractiveF2B(InteractiveType interactiveType, long longValue) {
        this.interactiveType = interactiveType;
        this.longValue = longValue;
    }

    /**
     * Unboxing the result without a null check throws when the event was built without a boolean.
     */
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

    public Long getLongValue() {
        return longValue;
    }

    public void setLongValue(Long longValue) {
        this.longValue = longValue;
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
