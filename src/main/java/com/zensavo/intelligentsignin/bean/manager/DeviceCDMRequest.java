/*
 * Body that ManagerApi sends both when polling for a device command and when reporting one; every
 * field is a string, so lastRebootTime travels in whatever text form the caller sets.
 */
package com.zensavo.intelligentsignin.bean.manager;

/**
 * 设备命令请求。Fields left null are not written to the JSON body.
 */
public class DeviceCDMRequest {

    /**
     * All fields stay null until set, because the class adds no defaults or checks.
     */
    private String taskId;
    private String deviceCode;
    private String lastRebootTime;
    private String pageName;
    private String pageImg;
    private String loginAccount;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getLastRebootTime() {
        return lastRebootTime;
    }

    public void setLastRebootTime(String lastRebootTime) {
        this.lastRebootTime = lastRebootTime;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageImg() {
        return pageImg;
    }

    public void setPageImg(String pageImg) {
        this.pageImg = pageImg;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }
}
