package com.zensavo.intelligentsignin.bean.enumtype;

/**
 * 同步 类型
 */
public enum SyncType {
    // 初始化
    INIT,
    // 自动同步数据
    SYNC_AUTO,
    /**
     * Constant order fixes each ordinal, so append new members rather than insert them.
     */
    DOWNLOAD,
    SYNC_CHECKIN_HISTROY,
    // 同步设备角色
    SYNC_DEVICE_AUTO
}
