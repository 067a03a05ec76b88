/*
 * Names which part of the home screen an UpdateHomeDisplay event refreshes, such as the shown
 * person or sync time.
 */
package com.zensavo.intelligentsignin.bean.enumtype;

/**
 * 更新首页 用户头像与人员姓名
 */
public enum HomeDisplayType {
    // 更新首页显示人员姓名
    UPDATE_CURRENT_DISPLAY_USER,
    UPDATE_CURRENT_DISPLAY_USER_NULL,
    // 更新同步时间
    UPDATE_SYNC_TIME,
    UPDATE_DEVICE_INFORMATION,
    UPDATE_CURRENT_PAGE,
    UPDATE_BACK_HOME
}
