/*
 * Plain data for one passage under a check-in point, filled by JSON parsing; it has no logic of
 * its own.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

/**
 * 签到点下的通道。
 */
public class Passage {

    private String passageId;
    private String passage;// 通道名称
    /**
     * Kept as the int the server sends; nothing in this class filters out deleted passages.
     */
    private int isDeleted;
    private int isDefault;// 0不是 1是
    private int totalAmount;
    /**
     * Stays null when the server omits it, so readers must check it before iterating.
     */
    private List<String> userTypes;

    public String getPassageId() {
        return passageId;
    }

    public void setPassageId(String passageId) {
        this.passageId = passageId;
    }

    public String getPassage() {
        return passage;
    }

    public void setPassage(String passage) {
        this.passage = passage;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<String> getUserTypes() {
        return userTypes;
    }

    public void setUserTypes(List<String> userTypes) {
        this.userTypes = userTypes;
    }
}
