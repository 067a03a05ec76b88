/*
 * Mutable bean holding device settings delivered by a sync command. Every field is a String, and
 * the flags hold "0" or "1" as text rather than booleans, so callers compare strings. Each getter
 * and setter pairs with one field with no conversion or checks, and all fields stay null until
 * set.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

/**
 * 同步设备执行指令实体
 */
public class CMDDeviceInfo {
    // 设备名称
    private String upDeviceName;
    // 是否是设备守护 0 否 1 是
    private String isDeviceService;
    // 是否显示摄像头 0 否 1 是
    private String camera;
    // 是否显示同步按钮 同步标识 显示 1，隐藏 0
    private String clientTime;
    // 是否显示返回按钮 是否显示返回按钮 显示 1，隐藏 0
    private String backPage;
    // 1支持，0不支持 是否显示自助查询按钮
    private String selfSign;

    public String getUpDeviceName() {
        return upDeviceName;
    }

    public void setUpDeviceName(String upDeviceName) {
        this.upDeviceName = upDeviceName;
    }

    public String getIsDeviceService() {
        return isDeviceService;
    }

    public void setIsDeviceService(String isDeviceService) {
        this.isDeviceService = isDeviceService;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    /**
     * The field comment ties clientTime to showing the sync button as a 1/0 flag, not to a time
     * value.
     */
    public String getClientTime() {
        return clientTime;
    }

    public void setClientTime(String clientTime) {
        this.clientTime = clientTime;
    }

    public String getBackPage() {
        return backPage;
    }

    public void setBackPage(String backPage) {
        this.backPage = backPage;
    }

    public String getSelfSign() {
        return selfSign;
    }

    public void setSelfSign(String selfSign) {
        this.selfSign = selfSign;
    }
}
