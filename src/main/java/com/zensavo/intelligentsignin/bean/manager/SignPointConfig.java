/*
 * Pairs one group id with a list of point ids; both are null until set, and the setter keeps the
 * given list itself rather than a copy.
 */
package com.zensavo.intelligentsignin.bean.manager;

import java.util.List;

/**
 * 配置码指定的签到点分组和签到点，以 JSON 形式保存在 Session 中。
 */
public class SignPointConfig {

    private String groupId;
    private List<String> signPointIds;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getSignPointIds() {
        return signPointIds;
    }

    public void setSignPointIds(List<String> signPointIds) {
        this.signPointIds = signPointIds;
    }
}
