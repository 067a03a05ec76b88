/*
 * Event asking the home screen to refresh one part, chosen by its HomeDisplayType. The constructor
 * sets only that type. The presentation type, device count, participant and update time are filled
 * in through setters as the chosen update needs them, and any left unset stay null or 0.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.db.DBParticipant;

/**
 * 返回主页
 */
public class UpdateHomeDisplay {

    // 更新首页类型
    private HomeDisplayType homeDisplayType;
    // 更新首页  设备名称 设备状态
    private PresentationType presentationType;
    //  活动数量
    private int deviceCount = 0;
    //  更新显示的人员信息
    private DBParticipant dbParticipant;
    // 更新同步时间
    private String updateTime;

    /**
     * deviceCount keeps its 0 default unless setDeviceCount runs, so a receiver cannot tell an
     * unset count from a real zero.
     */
    public UpdateHomeDisplay(HomeDisplayType homeDisplayType) {
        this.homeDisplayType = homeDisplayType;
    }

    public PresentationType getPresentationType() {
        return presentationType;
    }

    public void setPresentationType(PresentationType presentationType) {
        this.presentationType = presentationType;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public DBParticipant getDbParticipant() {
        return dbParticipant;
    }

    public void setDbParticipant(DBParticipant dbParticipant) {
        this.dbParticipant = dbParticipant;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * updateTime is kept as a ready-made string; no parsing or formatting happens here.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public HomeDisplayType getHomeDisplayType() {
        return homeDisplayType;
    }

    public void setHomeDisplayType(HomeDisplayType homeDisplayType) {
        this.homeDisplayType = homeDisplayType;
    }
}
