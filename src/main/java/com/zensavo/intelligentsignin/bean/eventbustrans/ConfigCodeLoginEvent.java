/*
 * Event carrying a configuration code, and optionally an IP, between fragments for login. taskId
 * defaults to "0" and the remote flag to false, so an event built by either constructor counts as
 * local unless setRemoteLogin(true) is called.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

/**
 * Fragment 之间通信
 */
public class ConfigCodeLoginEvent {

    private String taskId = "0";
    private boolean isRemoteLogin = false;
    private String configCode;
    private String ip;

    /**
     * ip stays null with this constructor.
     */
    public ConfigCodeLoginEvent(String configCode) {
        this.configCode = configCode;
    }

    /**
     * Both values are stored as given; neither is checked for null or format.
     */
    public ConfigCodeLoginEvent(String configCode, String ip) {
        this.configCode = configCode;
        this.ip = ip;
    }

    public boolean isRemoteLogin() {
        return isRemoteLogin;
    }

    public void setRemoteLogin(boolean remoteLogin) {
        isRemoteLogin = remoteLogin;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
