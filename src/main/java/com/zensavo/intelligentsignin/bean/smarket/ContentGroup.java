/*
 * Sign-in point group as delivered: an id and a name, a deletion flag held as an int, a check-in
 * count and its GroupItem members.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

/**
 * 签到点分组，items 为组内签到点。
 */
public class ContentGroup {

    private String groupId;
    private String groupName;
    /**
     * Kept as an int rather than a boolean, so readers compare it with a number.
     */
    private int isDeleted;
    private int checkInNumber;// 签到次数
    /**
     * Null until set; setItems stores the given list itself, so later changes to that list show
     * through getItems.
     */
    private List<GroupItem> items;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getCheckInNumber() {
        return checkInNumber;
    }

    public void setCheckInNumber(int checkInNumber) {
        this.checkInNumber = checkInNumber;
    }

    public List<GroupItem> getItems() {
        return items;
    }

    public void setItems(List<GroupItem> items) {
        this.items = items;
    }
}
