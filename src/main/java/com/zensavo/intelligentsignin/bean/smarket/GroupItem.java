/*
 * Describes one signing point with its flags, counts, modes, user types and passages; int fields
 * default to 0, so an absent value reads the same as an explicit 0.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

public class GroupItem {
    /**
     * isDeleted is an int here, unlike the String isDeleted in Contact and RFIDItem, so the two
     * cannot be compared directly.
     */
    private int isDeleted;
    private int isNeedPrint;// 0不需要 1需要
    private int checkInNumber;// 签到次数
    private int isDefault;// 0不是 1是
    private String signingPoint;// 签到点名字
    private String mode;// 签到形式
    private String signingPointId;
    /**
     * mode and limitMode are free Strings; nothing here restricts them to known values.
     */
    private String limitMode;
    /**
     * The list getters return the stored list itself, not a copy, and return null when nothing was
     * set, so callers should check before iterating.
     */
    private List<String> userTypes;
    private List<Passage> passages;

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getSigningPointId() {
        return signingPointId;
    }

    public void setSigningPointId(String signingPointId) {
        this.signingPointId = signingPointId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public List<Passage> getPassages() {
        return passages;
    }

    public void setPassages(List<Passage> passages) {
        this.passages = passages;
    }

    public String getSigningPoint() {
        return signingPoint;
    }

    public void setSigningPoint(String signingPoint) {
        this.signingPoint = signingPoint;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getLimitMode() {
        return limitMode;
    }

    public void setLimitMode(String limitMode) {
        this.limitMode = limitMode;
    }

    public int getIsNeedPrint() {
        return isNeedPrint;
    }

    public void setIsNeedPrint(int isNeedPrint) {
        this.isNeedPrint = isNeedPrint;
    }

    public int getCheckInNumber() {
        return checkInNumber;
    }

    /**
     * Accepts any int, negative counts included; nothing here bounds it.
     */
    public void setCheckInNumber(int checkInNumber) {
        this.checkInNumber = checkInNumber;
    }

    public List<String> getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(List<String> userTypes) {
        this.userTypes = userTypes;
    }

}
